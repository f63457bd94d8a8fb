/*
 * Checks MasterRepository's finders and last-modified queries against rows written directly
 * through DBFlow model adapters. The rows form two parent chains by id: state, district, city,
 * village; and pincode, post office. Each finder is then checked by its parent key. Each test
 * expects an empty database at its start, as the empty-result checks show. Absent keys and null
 * parents are checked to give null, empty lists or an empty string, never an exception.
 */
package tfl.com.sonalika.db.repository

import android.app.Application
import com.raizlabs.android.dbflow.config.FlowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tfl.com.sonalika.model.CityMaster
import tfl.com.sonalika.model.DistrictMaster
import tfl.com.sonalika.model.PincodeMaster
import tfl.com.sonalika.model.PostOfficeMaster
import tfl.com.sonalika.model.StateMaster
import tfl.com.sonalika.model.VillageMaster
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MasterRepositoryTest {

    @Before
    fun setUp() {
        // Must run before any adapter or repository call, since every helper below reaches its
        // table through FlowManager.
        FlowManager.init(RuntimeEnvironment.getApplication())
    }

    // The calls SyncService makes: save a new row, update a known one.
    private fun <T> save(model: T, table: Class<T>) =
            FlowManager.getModelAdapter(table).save(model, FlowManager.getWritableDatabaseForTable(table))

    /**
     * Update writes over the row with the same primary key; the first test uses it to change a
     * saved state's name and date.
     */
    private fun <T> update(model: T, table: Class<T>) =
            FlowManager.getModelAdapter(table).update(model, FlowManager.getWritableDatabaseForTable(table))

    /**
     * Names each district "D" plus its id, so the expected name D10 in the first test comes from
     * id 10; updatedOn may be null for an undated row.
     */
    private fun district(id: Long, stateId: Int, updatedOn: String?) =
            save(DistrictMaster().apply { this.id = id; this.stateId = stateId; districtName = "D$id"; this.updatedOn = updatedOn }, DistrictMaster::class.java)

    @Test
    fun mastersSavedAndUpdatedAreFoundAgain() {
        // createdOn and deletedFlag are read back below, to check that a Date column and a Boolean
        // column survive the round trip.
        val state = StateMaster().apply { id = 1; name = "Punjab"; createdOn = Date(1000); deletedFlag = false; updatedOn = "2024-01-01" }
        save(state, StateMaster::class.java)
        state.name = "Punjab (PB)"
        state.updatedOn = "2024-02-01"
        // After this update getAllStates still returns one row, carrying the new name, and the
        // last-modified value is the newer updatedOn string.
        update(state, StateMaster::class.java)
        district(10, 1, "2024-01-01")
        save(CityMaster().apply { id = 100; districtId = 10; name = "Kharar" }, CityMaster::class.java)
        save(VillageMaster().apply { id = 1000; cityId = 100; name = "Landran"; usedTransaction = true }, VillageMaster::class.java)
        save(PincodeMaster().apply { id = 5; pinCode = "140307" }, PincodeMaster::class.java)
        save(PostOfficeMaster().apply { id = 50; pincodeId = 5; name = "Landran BO" }, PostOfficeMaster::class.java)

        assertEquals(listOf("Punjab (PB)"), MasterRepository.getAllStates().map { it.name })
        val found = MasterRepository.findStateById(1)!!
        assertEquals(Date(1000), found.createdOn)
        assertEquals(false, found.deletedFlag)
        assertEquals("2024-02-01", MasterRepository.getStateMasterLastModified())
        // Each finder is queried with the parent id its row was saved under: district 10 under
        // state 1, city 100 under district 10, village 1000 under city 100, post office 50 under
        // pincode 5.
        assertEquals(listOf("D10"), MasterRepository.findDistrictsByState(1).map { it.districtName })
        assertEquals(listOf("Kharar"), MasterRepository.findCitiesByDistrict(10).map { it.name })
        val village = MasterRepository.findVillagesByCity(100).single()
        assertEquals("Landran", village.name)
        assertEquals(true, village.usedTransaction)
        assertEquals("140307", MasterRepository.findPincodeById(5)!!.pinCode)
        assertEquals(listOf("Landran BO"), MasterRepository.findPostOfficesByPincode(5).map { it.name })
    }

    @Test
    fun lastModifiedIsTheLatestDatedRowOfItsParent() {
        // An undated row alone yields an empty string, not null, as the held value.
        district(1, 1, null)
        assertEquals("", MasterRepository.getDistrictMasterLastModified(1))
        district(2, 1, "2024-03-05 10:00:00")
        district(3, 1, "2024-01-02 10:00:00")
        // District 4 belongs to state 2, so its later value must not leak into state 1's answer;
        // the answer is the latest dated row of the given parent only, skipping undated rows.
        district(4, 2, "2025-01-01 10:00:00")
        assertEquals("2024-03-05 10:00:00", MasterRepository.getDistrictMasterLastModified(1))
        assertEquals("2025-01-01 10:00:00", MasterRepository.getDistrictMasterLastModified(2))

        // A city under district 2 and a village under city 7 show the same per-parent rule one and
        // two levels lower.
        save(CityMaster().apply { id = 7; districtId = 2; updatedOn = "2024-05-01" }, CityMaster::class.java)
        save(VillageMaster().apply { id = 8; cityId = 7; updatedOn = "2024-06-01" }, VillageMaster::class.java)
        assertEquals("", MasterRepository.getCityMasterLastModified(1))
        assertEquals("2024-05-01", MasterRepository.getCityMasterLastModified(2))
        // A null city id gives an empty string rather than matching rows that have no city.
        assertEquals("", MasterRepository.getVillageMasterLastModified(null))
        assertEquals("2024-06-01", MasterRepository.getVillageMasterLastModified(7))
    }

    @Test
    fun missingRowsGiveNullOrEmpty() {
        district(1, 1, null)
        // Only district 1 exists, so id 2 has no row and the finder returns null.
        assertNull(MasterRepository.findDistById(2))
        // A null id returns null instead of throwing.
        assertNull(MasterRepository.findStateById(null))
        assertNull(MasterRepository.findPostOfficeById(1))
        assertTrue(MasterRepository.findDistrictsByState(2).isEmpty())
        assertTrue(MasterRepository.findCitiesByDistrict(null).isEmpty())
        assertTrue(MasterRepository.getAllPincodes().isEmpty())
        // With no state rows saved, the state last-modified value is an empty string.
        assertEquals("", MasterRepository.getStateMasterLastModified())
    }
}
