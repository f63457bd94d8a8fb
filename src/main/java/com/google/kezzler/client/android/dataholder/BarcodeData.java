/*
 * Holds one scanned barcode in memory: its job name, value, scan time, country, repeat count,
 * serial number and a counterfeit flag. Every field is public and also has a matching setter and
 * getter, so callers may use either route.
 */
package com.google.kezzler.client.android.dataholder;

public class BarcodeData {
	public int count = 1;
	public boolean counterfeit = false;
	public String jobName, barCodeValue, dateTime,country;
	public int serialNo;

	/**
	 * Assigns every field from its arguments, so the declared defaults (count 1, counterfeit
	 * false) never survive construction.
	 */
	public BarcodeData(String jobName, String barCodeValue, String dateTime, int count, String country,
			int serialNo, boolean Counterfeit) {
		this.jobName = jobName;
		this.barCodeValue = barCodeValue;
		this.dateTime = dateTime;
		this.country=country;
		this.count = count;
		this.serialNo = serialNo;
		this.counterfeit = Counterfeit;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public void setBarcodeVal(String BarCodeVal) {
		this.barCodeValue = BarCodeVal;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public void setCountry(String country) {
		this.country = country;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCounterfeit(boolean Counterfeit) {
		this.counterfeit = Counterfeit;
	}
	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}

	public String getJobName() {
		return jobName;
	}

	public String getBarcodeVal() {
		return barCodeValue;
	}

	public String getDateTime() {
		return dateTime;
	}
	public String getCountry() {
		return country;
	}
	public int getCount()
	{
		return count;
	}

	public int getSerialNo() {
		return serialNo;
	}
	public boolean getCounterfeit()
	{
		return counterfeit;
	}
	}
