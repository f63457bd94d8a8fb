/*
 * Creates and opens the app's local SQLite database, with three tables: jobs, barcodes tied to a
 * job by job id and name, and failed barcode values. The public column and table name constants
 * define the schema so other code can build queries from them. Table creation uses IF NOT EXISTS
 * and runs both on first creation and on every open, so any missing table is added again.
 */
package com.google.kezzler.client.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KoradDatabaseHelper extends SQLiteOpenHelper {

	private static final int DATABASEVERSION = 1;
	private static String DATABASENAME = "Kezzler.db";

	/** JobTable Columns **/
	public static final String jobTable = "jobTable";
	public static final String JOBID = "jobId";
	public static final String JOBNAME = "jobName";
	public static final String JOBDATETIME = "jobDateTime";
	public static final String JOBSYNC = "jobSync";
	public static final String JOBLATITUDE = "jobLatitude";
	public static final String JOBLONGITUDE = "jobLongitude";
	public static final String JOBADDRESS = "jobAddress";
	public static final String JOBCOUNTRY = "jobCountry";
	public static final String JOBCITY = "jobcity";

	/** BarcodeTable Columns **/
	public static final String barcodeTable = "barcodeTable";
	public static final String BARCODEID = "barcodeId";
	public static final String BARCODEJOBID = "barcodeJobId";
	public static final String BARCODEJOBNAME = "barcodeJobName";
	public static final String BARCODEVALUE = "barcodeValue";
	public static final String BARCODEDATETIME = "barcodeDateTime";
	public static final String BARCODEVALID = "barcodeValid";
	public static final String BARCODECOUNTRY = "barcodeCountry";
	public static final String BARCODECOUNT = "barcodeCount";

	/** FailedBarcode Columns **/
	public static final String failedBarcodeTable = "failedBarcodeTable";
	public static final String FAILEDBARCODEID = "failedBarcodeId";
	public static final String FAILEDBARCODEVALUE = "failedBarcodeValue";

	Context con;

	public KoradDatabaseHelper(Context context) {
		// The null cursor factory selects SQLite's default cursors; the file itself is only
		// created or opened when a database is first requested from this helper.
		super(context, DATABASENAME, null, DATABASEVERSION);
		con = context;

	}

	/**
	 * On a brand-new database this runs after onCreate, so the CREATE statements execute twice and
	 * the second pass changes nothing.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		System.out.println("Sqlite onOpen");
		// Make sure all tables exist every time the database is opened
		onCreate(db);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("OnCreate DB");
		// An integer PRIMARY KEY column aliases SQLite's rowid, so a row inserted without an id
		// gets one assigned.
		String query = "CREATE TABLE IF NOT EXISTS " + jobTable + "(" + JOBID
				+ " integer PRIMARY KEY," + JOBNAME + " TEXT," + JOBDATETIME
				+ " TEXT," + JOBSYNC + " integer," + JOBLATITUDE + " Real,"
				+ JOBLONGITUDE + " Real," + JOBADDRESS + " TEXT," + JOBCOUNTRY
				+ " TEXT," + JOBCITY + " TEXT)";

		db.execSQL(query);

		// barcodeJobId holds a job's jobId, but no foreign key is declared, so the link is not
		// enforced by SQLite.
		query = "CREATE TABLE IF NOT EXISTS " + barcodeTable + "("
				+ BARCODEID + " integer PRIMARY KEY," + BARCODEJOBID
				+ " integer," + BARCODEJOBNAME + " TEXT," + BARCODEVALUE
				+ " TEXT," + BARCODEDATETIME + " TEXT," + BARCODEVALID
				+ " integer," + BARCODECOUNT + " integer," + BARCODECOUNTRY
				+ " TEXT)";
		db.execSQL(query);

		query = "CREATE TABLE IF NOT EXISTS " + failedBarcodeTable + "("
				+ FAILEDBARCODEID + " integer PRIMARY KEY,"
				+ FAILEDBARCODEVALUE + " TEXT)";

		db.execSQL(query);
	}

	/**
	 * A higher DATABASEVERSION would only record the new version here; onOpen would still add new
	 * tables but not alter existing ones.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No schema migrations

	}

}
