/*
 * Serializable holder for one history entry, readable only through getters once built. One
 * constructor fills it with a full job row, as getAllJobsOnline(Context) does, while the other
 * holds just a barcode value and date.
 */
package com.google.kezzler.client.android.dataholder;

import java.io.Serializable;

public class HistoryOnlineJobNameData implements Serializable{
	
	String jobName,dateTime,barcodeValue,address;
	int jobId;
	double latitude;
	double longitude;
	
	public HistoryOnlineJobNameData(String JobName,String date,int JobId,double Latitude,double Longitude,String Address)
	{
		this.jobName=JobName;
		this.dateTime=date;
		this.jobId=JobId;
		this.latitude=Latitude;
		this.longitude=Longitude;
		this.address=Address;
	}
	/**
	 * Leaves jobName and address null, jobId 0 and both coordinates 0.0.
	 */
	public HistoryOnlineJobNameData(String BarCode,String Date)
	{
		this.barcodeValue=BarCode;
		this.dateTime=Date;
	}
	
	public String getJobName()
	{
		return jobName;
	}
	public String getJobDateTime()
	{
		return dateTime;
	}
	public int getJobId()
	{
		return jobId;
	}
	public String getBarcodeVal()
	{
		return barcodeValue;
	}
	public String getAddress()
	{
		return address;
	}
	public double getLatitude()
	{
		return latitude;
	}
	public double getLongitude()
	{
		return longitude;
	}
}
