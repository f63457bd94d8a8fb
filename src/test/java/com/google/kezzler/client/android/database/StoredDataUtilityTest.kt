/*
 * Robolectric tests for StoredDataUtility's local store of jobs, scanned barcodes and failed
 * barcodes. The helpers drain a cursor column into a list, add a job with fixed location fields,
 * and look up a job's id by its name. The tests cover adding, updating, sync marking and deleting,
 * counting barcodes by validity per job, and the history list together with the table's pruning.
 */
package com.google.kezzler.client.android.database

import android.content.Context
import android.database.Cursor
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoredDataUtilityTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        StoredDataUtility.db = null // each test has a fresh application and database
    }

    /**
     * Reads the column from every remaining row as text and then closes the cursor, so each cursor
     * can be drained only once; a missing column throws.
     */
    private fun Cursor.strings(column: String): List<String> {
        val values = ArrayList<String>()
        while (moveToNext()) values.add(getString(getColumnIndexOrThrow(column)))
        close()
        return values
    }

    /**
     * sync 0 makes a job offline and 1 makes it synced, as the first test's two lists show.
     */
    private fun addJob(name: String, sync: Int, dateTime: String = "2026-01-01 10:00") =
            StoredDataUtility.AddJobName(name, dateTime, sync, "IN", 30.7, 76.7, "Mohali", "Mohali", context)

    /**
     * single() fails the test unless exactly one row has that name.
     */
    private fun jobId(name: String): Int = StoredDataUtility.getJobIdByJobName(name, context).strings("jobId").single().toInt()

    @Test
    fun jobsAreAddedUpdatedSyncedAndDeleted() {
        addJob("first", 0)
        addJob("second", 1)
        // A job added with sync 0 shows only in the offline list, and one with sync 1 only in the
        // online list.
        assertEquals(listOf("first"), StoredDataUtility.getAllJobsOffline(context).strings("jobName"))
        assertEquals(listOf("second"), StoredDataUtility.getAllJobsOnline("", "", "", context).strings("jobName"))
        assertTrue(StoredDataUtility.JobNameExists("first", context))
        assertFalse(StoredDataUtility.JobNameExists("third", context))

        val first = jobId("first")
        // The update changes the job's stored address, which the map query reads back by id.
        StoredDataUtility.UpdateJobName("renamed", "2026-01-02 10:00", "0", "IN", first.toString(), 1.0, 2.0, "Delhi", context)
        assertEquals(listOf("Delhi"), StoredDataUtility.getAllJobsOnlineMap(context, first).strings("jobAddress"))

        // the row synced is the one whose id is given, whatever the count
        StoredDataUtility.UpdateJobSynced(first.toString(), 1, 99, 1.0, 2.0, "Noida", context)
        // Both jobs now read as synced; sorted() keeps the check independent of the list's order.
        assertEquals(listOf("renamed", "second"), StoredDataUtility.getCursorAllJobsOnline(context).strings("jobName").sorted())
        assertEquals(listOf("Noida"), StoredDataUtility.getAllJobsOnlineMap(context, first).strings("jobAddress"))

        StoredDataUtility.DeleteJobName("renamed", first.toString(), context)
        // Deleting by name and id leaves only the second job.
        assertEquals(listOf("second"), StoredDataUtility.getAllJobs("", context).strings("jobName"))
    }

    @Test
    fun barcodesAreStoredCountedAndSplitByValidity() {
        // Job 1 gets one valid barcode (fifth argument 1) and two invalid ones; the fourth row
        // reuses BBB under job 2, so a match by value alone can be told apart from a match by
        // value and job.
        StoredDataUtility.AddBarCode(1, "job", "AAA", "2026-01-01 10:00", 1, 1, "IN", context)
        StoredDataUtility.AddBarCode(1, "job", "BBB", "2026-01-01 11:00", 0, 1, "IN", context)
        StoredDataUtility.AddBarCode(1, "job", "CCC", "2026-01-01 12:00", 0, 1, "IN", context)
        StoredDataUtility.AddBarCode(2, "other", "BBB", "2026-01-01 13:00", 0, 1, "IN", context)
        // Counts are per job id and name: 3 = 1 valid + 2 invalid, and job 2's row is not counted.
        assertEquals(3, StoredDataUtility.getTotalBarcodeByJobId(1, "job"))
        assertEquals(1, StoredDataUtility.getValidBarcodeCount(1, "job"))
        assertEquals(2, StoredDataUtility.getInvallidBarcodeCount(1, "job"))
        // Failed barcodes come newest first: CCC, added after BBB with a later time, leads.
        assertEquals(listOf("CCC", "BBB"), StoredDataUtility.getAllFailedBarcodeByJobId("job", 1, context).strings("barcodeValue"))
        assertEquals(listOf("CCC", "BBB"), StoredDataUtility.getAllFailedBarcodeByJobIdloc("job", 1, context).strings("barcodeValue"))
        assertTrue(StoredDataUtility.BarcodeExists("BBB", context))
        assertFalse(StoredDataUtility.BarcodeExists("ZZZ", context))

        // by value and job: the same value under job 2 stays invalid
        StoredDataUtility.UpdateBarCodeByBarCodeAndJobId("BBB", 1, 1, context)
        assertEquals(2, StoredDataUtility.getValidBarcodeCount(1, "job"))
        assertEquals(1, StoredDataUtility.getInvallidBarcodeCount(2, "other"))

        // Job 1's barcode ids come in the order AAA, BBB, CCC, as the final check bears out, so
        // ids[0] is AAA and ids[2] is CCC.
        val ids = StoredDataUtility.getAllBarcodeOnlineOffline("", 1, context).strings("barcodeId")
        // Rewriting the CCC row as a valid DDD raises job 1's valid count from 2 to 3.
        StoredDataUtility.UpdateBarCode("1", "job", "DDD", "2026-01-01 14:00", "1", "1", "IN", ids[2], context)
        assertEquals(3, StoredDataUtility.getValidBarcodeCount(1, "job"))
        // Deleting AAA's row leaves BBB and DDD.
        StoredDataUtility.DeleteBarcode("job", ids[0], context)
        assertEquals(listOf("BBB", "DDD"), StoredDataUtility.getAllBarcodeOnlineOffline("", 1, context).strings("barcodeValue"))
    }

    @Test
    fun failedBarcodesAreAddedFoundAndDeleted() {
        StoredDataUtility.AddFailedBarCode("F1", context)
        StoredDataUtility.AddFailedBarCode("F2", context)
        // Updating F2 does not remove it: it is still found after F1 is deleted.
        StoredDataUtility.UpdateFailedBarCode("F2", context)
        assertTrue(StoredDataUtility.BarcodeExistsInFailedCode("F1", context))
        StoredDataUtility.DeleteFailedBarcode("F1", context)
        assertFalse(StoredDataUtility.BarcodeExistsInFailedCode("F1", context))
        assertTrue(StoredDataUtility.BarcodeExistsInFailedCode("F2", context))
        // The delete-all call removes the remaining failed barcode.
        StoredDataUtility.DeleteAllFailedBarcode("", context)
        assertFalse(StoredDataUtility.BarcodeExistsInFailedCode("F2", context))
    }

    @Test
    fun historyListsSyncedJobsNewestFirstAndPrunesPastFiveSynced() {
        // Fifty-five offline jobs, offline10 to offline64, get times that sort in that order; the
        // five synced ones get later times, so they are the newest.
        for (i in 10..64) addJob("offline$i", 0, "2026-01-01 10:$i")
        for (i in 1..5) addJob("synced$i", 1, "2026-01-02 10:0$i")
        // This overload, taking only a context, returns job objects rather than a cursor, with the
        // newest synced job first.
        val history = StoredDataUtility.getAllJobsOnline(context)
        assertEquals(listOf("synced5", "synced4", "synced3", "synced2", "synced1"), history.map { it.jobName })
        assertEquals("Mohali", history[0].address)
        // 55 + 5 = 60 rows all stay, even though 60 is more than the 50 that are kept later.
        assertEquals(60, StoredDataUtility.getAllJobs("", context).count) // five synced: no pruning

        // A sixth synced job passes the threshold: the history still lists all six synced jobs,
        // while the table is cut to 50 rows.
        addJob("synced6", 1, "2026-01-02 10:06")
        assertEquals(6, StoredDataUtility.getAllJobsOnline(context).size)
        val kept = StoredDataUtility.getAllJobs("", context).strings("jobName")
        assertEquals(50, kept.size) // the 50 newest jobs stay, offline or synced
        // 61 rows less the 11 oldest: offline10 through offline20 go, and offline64 stays.
        assertFalse(kept.contains("offline10"))
        assertTrue(kept.contains("offline64"))
    }
}
