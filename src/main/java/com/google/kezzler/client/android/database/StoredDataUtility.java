/*
 * Provides static create, read, update and delete helpers over three SQLite tables: jobTable for
 * scanning jobs, barcodeTable for barcodes scanned under a job, and failedBarcodeTable for
 * rejected codes. All helpers share the single static db handle. openDatabase fills it lazily on
 * first use through KoradDatabaseHelper and then keeps it for the rest of the process. Query
 * methods hand back raw Cursors that the caller must close, while the count and existence checks
 * close their own. getAllJobsOnline(Context) ties the pieces together by pruning old jobs and then
 * mapping synced rows into HistoryOnlineJobNameData objects.
 */
package com.google.kezzler.client.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.kezzler.client.android.dataholder.HistoryOnlineJobNameData;

import java.util.ArrayList;

public class StoredDataUtility {
	/**
	 * Shared writable handle. It is null until the first openDatabase call, after which every
	 * caller reuses the same object rather than reopening.
	 */
	public static SQLiteDatabase db;

	/**
	 * Inserts one new job row with no jobId in the values; getJobIdByJobName can read the row back
	 * by its name. The queries below treat a jobSync of 1 as synced and 0 as offline.
	 */
	public static void  AddJobName(String jobName, String jobDateTime, int jobSync, String jobCountry,double jobLatitude, double jobLongitude,String jobAddress,String jobcity,
			Context context) {

		openDatabase(context);
			ContentValues contentValues = new ContentValues();	
			contentValues.put("jobName", jobName);
			contentValues.put("jobDateTime", jobDateTime);
			contentValues.put("jobSync",jobSync);
			contentValues.put("jobCountry", jobCountry);
			contentValues.put("jobLatitude",jobLatitude);
			contentValues.put("jobLongitude",jobLongitude);
			contentValues.put("jobAddress",jobAddress);
			contentValues.put("jobcity",jobcity);
			db.insert("jobTable", null, contentValues);
	}
	/**
	 * Overwrites the listed columns of the row whose jobId matches, with jobSync stored as the
	 * String given. If no row matches, update changes nothing and raises no error.
	 */
	public static void  UpdateJobName(String jobName, String jobDateTime, String jobSync, String jobCountry,String jobId,double jobLatitude, double jobLongitude,String jobAddress,
			Context context) {

		openDatabase(context);
		ContentValues contentValues = new ContentValues();	
		contentValues.put("jobName", jobName);
		contentValues.put("jobDateTime", jobDateTime);
		contentValues.put("jobSync",jobSync);
		contentValues.put("jobCountry", jobCountry);
		contentValues.put("jobLatitude",jobLatitude);
		contentValues.put("jobLongitude",jobLongitude);
		contentValues.put("jobAddress",jobAddress);
	
		db.update("jobTable", contentValues, "jobId=?", new String[] { String.valueOf(jobId) });
		
	}
	
	/**
	 * Changes only jobSync, the coordinates and the address of the matching job, so its name, date
	 * and country keep their stored values.
	 */
	public static void  UpdateJobSynced(String jobId, int jobSync, int jobcount,double jobLatitude, double jobLongitude,String jobAddress,
			Context context) {

		 openDatabase(context);
			ContentValues contentValues = new ContentValues();	
			
			contentValues.put("jobSync",jobSync);
			contentValues.put("jobLatitude",jobLatitude);
			contentValues.put("jobLongitude",jobLongitude);
			contentValues.put("jobAddress",jobAddress);
		
			db.update("jobTable", contentValues, "jobId=?", new String[] { jobId });
			
		}
	
	/**
	 * Matching is by jobId alone.
	 */
	public static void DeleteJobName(String jobName,String Id, Context context) {
		openDatabase(context);

	    	db.delete("jobTable", "jobId = ?",
	    			new String[] { String.valueOf(Id) });
	    	
	}
	
	/**
	 * Returns every job row, synced or not, in storage order. The caller owns the Cursor and must
	 * close it.
	 */
	public static Cursor getAllJobs(String jobName,Context context) {
		
		openDatabase(context);
		
		 Cursor cursor=db.rawQuery ("select * from jobTable",null);
		
		return cursor;

	}
	/**
	 * Returns only jobs whose jobSync is '1', highest jobId first. getAllJobsOnline(Context) runs
	 * this query twice.
	 */
	public static Cursor getCursorAllJobsOnline(Context context) {

		Cursor cursor;
		openDatabase(context);
		System.out.println("QUERYYYY"+"select * from jobTable Where jobSync='1' ORDER BY jobId DESC ");
		cursor=db.rawQuery("select * from jobTable Where jobSync='1' ORDER BY jobId DESC ", null);

		return cursor;
		 
	}
	/**
	 * The id is spliced into the SQL text, so for id 7 the query ends in jobId='7'.
	 */
	public static Cursor getAllJobsOnlineMap(Context context,int id){
		
		Cursor cursor;
		openDatabase(context);
		String QUERY="select * from jobTable Where jobId='"+id+"'";
		System.out.println("QUERYYYY"+QUERY);
		cursor=db.rawQuery(QUERY, null);

		return cursor;
	}
	/**
	 * Counterpart of getCursorAllJobsOnline for jobSync '0', using the same descending jobId
	 * order.
	 */
	public static Cursor getAllJobsOffline(Context context) {

		Cursor cursor;
		 openDatabase(context);
		 
		 	cursor=db.rawQuery("select * from jobTable Where jobSync='0' ORDER BY jobId DESC ", null);
			return cursor;
			
	}

	/**
	 * Looks a job up by name through a bound parameter. Duplicate names yield several rows, and
	 * the caller must close the Cursor.
	 */
	public static Cursor getJobIdByJobName(String jobName,Context context) {
		Cursor cursor = null;

			openDatabase(context);
			String QUERY="select * from jobTable Where jobName=?";
			cursor=db.rawQuery(QUERY, new String[] { String.valueOf(jobName) });

				
		return cursor;
		
	}


	/**
	 * Stores one scanned barcode under a job. barcodeValid is 1 for a good scan and 0 for a failed
	 * one, which is what the count and failed-barcode queries below filter on.
	 */
	public static void AddBarCode(int jobId,String jobName, String barCodeValue, String barcodeDateTime,int validBarcode,int count,String country,
			Context context) {

		openDatabase(context);
			ContentValues contentValues=new ContentValues();
			contentValues.put("barcodeJobId", jobId);
			contentValues.put("barcodeJobName", jobName);
			contentValues.put("barcodeValue",barCodeValue);
			contentValues.put("barcodeDateTime",barcodeDateTime);
			contentValues.put("barcodeValid",validBarcode);
			contentValues.put("barcodeCount",count);
			contentValues.put("barcodeCountry",country);
			db.insert("barcodeTable", null, contentValues);

			
	}
	
	/**
	 * Rewrites every barcode column of the row with this barcodeId, taking all values as Strings.
	 */
	public static void UpdateBarCode(String jobId,String jobName, String barCodeValue, String barcodeDateTime,String validBarcode,String count,String country,
			 String barcodeId,Context context) {

		openDatabase(context);
			ContentValues contentValues=new ContentValues();
			contentValues.put("barcodeJobId", jobId);
			contentValues.put("barcodeJobName", jobName);
			contentValues.put("barcodeValue",barCodeValue);
			contentValues.put("barcodeDateTime",barcodeDateTime);
			contentValues.put("barcodeValid",validBarcode);
			contentValues.put("barcodeCount",count);
			contentValues.put("barcodeCountry",country);
			db.update("barcodeTable", contentValues, "barcodeId=?", new String[] { String.valueOf(barcodeId) });

			
	}

	/**
	 * Sets the valid flag for one code within one job. barcodeValue is bound, while jobId is
	 * appended to the WHERE text, so for job 3 the clause reads barcodeValue=? AND barcodeJobId=3.
	 * Writing barcodeJobId again leaves it as it was, because the row already matches it.
	 */
	public static void UpdateBarCodeByBarCodeAndJobId(String barCodeValue,int jobId,int validBarcode,Context context) {

		openDatabase(context);
			ContentValues contentValues=new ContentValues();
			contentValues.put("barcodeJobId", jobId);
			contentValues.put("barcodeValid",validBarcode);
			db.update("barcodeTable", contentValues, "barcodeValue=?"+" AND barcodeJobId="+jobId, new String[] { String.valueOf(barCodeValue) });

			
	}
	
	public static void DeleteBarcode(String jobName,String Id, Context context) {
		openDatabase(context);

			db.delete("barcodeTable", "barcodeId = ?",
					new String[] { String.valueOf(Id) });
					
	}
	

	
	/**
	 * Returns every job with jobSync '1' in storage order, unlike getCursorAllJobsOnline, which
	 * sorts.
	 */
	public static Cursor getAllJobsOnline(String jobName, String country,String jobId,Context context) {
		openDatabase(context);
		Cursor cursor = null;
	
				cursor=db.rawQuery("select * from jobTable Where jobSync='1'", null);
	
		return cursor;
	}

	/**
	 * Returns all of a job's barcodes regardless of their valid flag, selected by barcodeJobId
	 * alone.
	 */
	public static Cursor getAllBarcodeOnlineOffline(String barCodeValue,int JobId,Context context) {
		openDatabase(context);
		Cursor cursor;
		
		String query = "select * from barcodeTable Where barcodeJobId='"+JobId+"'";
		cursor=db.rawQuery(query,null);
		
		return cursor;
		
	}
	/**
	 * Returns the failed scans (barcodeValid '0') of one job, ordered by barcodeDateTime
	 * descending.
	 */
	public static Cursor getAllFailedBarcodeByJobId(String jobName,int jobId,Context context) {
		Cursor cursor;
		openDatabase(context);
		
		String query = "select * from barcodeTable Where barcodeJobId='"+jobId+"' AND barcodeValid='0' ORDER BY barcodeDateTime DESC ";
		cursor=db.rawQuery(query,null);
		return cursor;
		}
	/**
	 * Runs exactly the same query as getAllFailedBarcodeByJobId.
	 */
	public static Cursor getAllFailedBarcodeByJobIdloc(String jobName,int jobId,Context context) {
		Cursor cursor;
		openDatabase(context);
		
		String query = "select * from barcodeTable Where barcodeJobId='"+jobId+"' AND barcodeValid='0' ORDER BY barcodeDateTime DESC ";
		cursor=db.rawQuery(query,null);
		return cursor;
		}



	/**
	 * Counts a job's barcodes by fetching all matching rows and taking getCount. It never calls
	 * openDatabase, so db must already have been opened by an earlier helper; while db is null the
	 * call throws NullPointerException.
	 */
	public static int getTotalBarcodeByJobId(int jobId,String jobName)
	{
		Cursor cursor;
		
		int totalCount = 0;
		cursor=db.rawQuery("select * from barcodeTable Where barcodeJobId='"+jobId+"'", null);
		totalCount=cursor.getCount();
		cursor.close();
		
		return totalCount;
	}
	/**
	 * Same pattern, restricted to barcodeValid '1'. When flags are only 0 or 1, this count plus
	 * the invalid count equals the total: for example, 10 total = 7 valid + 3 invalid.
	 */
	public static int getValidBarcodeCount(int jobId,String jobName)
	{
		Cursor cursor;
		
		int validCount = 0;
		cursor=db.rawQuery("select * from barcodeTable Where barcodeJobId='"+jobId+"' AND barcodeValid='1'", null);
		validCount=cursor.getCount();
		cursor.close();
		
		return validCount;
	}
	/**
	 * Counts a job's barcodeValid '0' rows. Like the two methods above, it needs db opened
	 * beforehand.
	 */
	public static int getInvallidBarcodeCount(int jobId,String jobName)
	{
		Cursor cursor;
		int invalidCount=0;
		cursor=db.rawQuery("select * from barcodeTable Where barcodeJobId='"+jobId+"' AND barcodeValid='0'", null);
		invalidCount=cursor.getCount();
		cursor.close();
		
		return invalidCount;
	}
	
	/**
	 * Records a rejected code in failedBarcodeTable, the table that BarcodeExistsInFailedCode
	 * searches.
	 */
	public static void AddFailedBarCode(String failedBarCodeValue,Context context)
	{
		openDatabase(context);
		ContentValues contentValues=new ContentValues();
		contentValues.put("failedBarcodeValue", failedBarCodeValue);
		db.insert("failedBarcodeTable", null, contentValues);
	}
	
	public static void UpdateFailedBarCode(String failedBarCodeValue,Context context)
	{
		openDatabase(context);
		ContentValues contentValues=new ContentValues();
		contentValues.put("failedBarcodeValue", failedBarCodeValue);
		db.update("failedBarcodeTable", contentValues,"failedBarcodeValue=?", new String[] { String.valueOf(failedBarCodeValue) });
	}
	/**
	 * Deletes every row holding this exact value, duplicates included.
	 */
	public static void DeleteFailedBarcode(String failedBarCodeValue,Context context)
	{
		openDatabase(context);
		db.delete("failedBarcodeTable","failedBarcodeValue = ?",
				new String[] { String.valueOf(failedBarCodeValue) });
	}
	
	/**
	 * Empties failedBarcodeTable entirely.
	 */
	public static void DeleteAllFailedBarcode(String failedBarCodeValue,Context context)
	{
		openDatabase(context);
		String query="delete from failedBarcodeTable";
		db.execSQL(query);
	}
	// DATABASE INITIALIZATION
	
	public static void openDatabase(Context mContext) {
		// A helper object is built on each call, but the database is fetched only while db is
		// null. The first context passed therefore opens the handle, and later calls reuse it.
		KoradDatabaseHelper databaseOpenHelper = new KoradDatabaseHelper(
				mContext);
		if (db == null) {
			db = databaseOpenHelper.getWritableDatabase();
		}
	}

	/**
	 * Checks for a job with this exact name through a bound parameter and closes its own Cursor.
	 * Returns true when at least one row matches.
	 */
	public static boolean JobNameExists(String jobName, Context context) {
		openDatabase(context);
		boolean result = false;
		String query = "select * from jobTable where jobName=?";
		Cursor cursor = db.rawQuery(query, new String[] { jobName });

		System.out.println("Cursor Count"+cursor.getCount());
		result = cursor.getCount() > 0;
		System.out.println("Exists"+result);
		cursor.close();

		return result;
	}
	
	/**
	 * The lookup spans all of barcodeTable, so this returns true if any job already holds the
	 * value.
	 */
	public static boolean BarcodeExists(String barCodeValue, Context context) {
		openDatabase(context);
		boolean result = false;

		String query = "select * from barcodeTable where "
				+ "barcodeValue=?";

		Cursor cursor = db.rawQuery(query, new String[] { barCodeValue });

		result = cursor.getCount() > 0;

		cursor.close();

		return result;
		
	}
	/**
	 * Same existence test, run against failedBarcodeTable.
	 */
	public static boolean BarcodeExistsInFailedCode(String barCodeValue, Context context) {
		openDatabase(context);
		boolean result = false;

		Cursor cursor ;
		String QUERY="select * from failedBarcodeTable Where failedBarcodeValue=?";
		System.out.println("ENTER INTO COUNTERFEED"+barCodeValue+QUERY);
		cursor=db.rawQuery(QUERY, new String[] { String.valueOf(barCodeValue) });
		result = cursor.getCount() > 0;

		cursor.close();

		return result;
		
	}
	/**
	 * Keeps the 50 jobTable rows with the latest jobDateTime and deletes the rest, synced or
	 * offline alike. With 60 jobs the 10 oldest go; with 50 or fewer, nothing is removed.
	 */
	public static void deletAllJobsButKeepFiftyRecentJobs(Context context)
	{
		openDatabase(context);
		String query="delete from jobTable where jobId not in ( select jobId from jobTable order by jobDateTime desc  limit 50 )";
		db.execSQL(query);
	}

	/**
	 * Builds the history list of synced jobs. It counts them and prunes the table when there are
	 * more than five, then closes and re-queries the Cursor so the rows it reads reflect the
	 * deletion.
	 */
	public static ArrayList<HistoryOnlineJobNameData> getAllJobsOnline(Context context)
	{
		ArrayList<HistoryOnlineJobNameData> jobArray=new ArrayList<HistoryOnlineJobNameData>();
		Cursor cursor=StoredDataUtility.getCursorAllJobsOnline(context);
		int countOfJobs=cursor.getCount();
		// For example, 8 synced jobs trigger the prune, but it removes nothing unless the table
		// holds more than 50 jobs in total.
		if(countOfJobs>5)
		{
			deletAllJobsButKeepFiftyRecentJobs(context);
		}
		cursor.close();
		cursor=StoredDataUtility.getCursorAllJobsOnline(context);
			// moveToFirst returns false on an empty result, so having no synced jobs yields an
			// empty list instead of reads on a missing row.
			if(cursor.moveToFirst())
			{
				do
				{
					// Columns are looked up by name on each pass, so the order of columns in the
					// table does not matter.
					String jobName=cursor.getString(cursor.getColumnIndex("jobName"));
					String jobDateTime=cursor.getString(cursor.getColumnIndex("jobDateTime"));
					int jobId=cursor.getInt(cursor.getColumnIndex("jobId"));
					double jobLatitude=cursor.getDouble(cursor.getColumnIndex("jobLatitude"));
					double jobLongitude=cursor.getDouble(cursor.getColumnIndex("jobLongitude"));
					String jobAddress=cursor.getString(cursor.getColumnIndex("jobAddress"));
					HistoryOnlineJobNameData onlineJobNameData=new HistoryOnlineJobNameData(jobName,jobDateTime,jobId,jobLatitude,jobLongitude,jobAddress);
					jobArray.add(onlineJobNameData);
				}while(cursor.moveToNext());
			}
			cursor.close();
			return jobArray;
	}
}
