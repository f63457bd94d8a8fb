/*
 * Drives SyncService as the system would, through Robolectric's service controller, and checks the
 * master tables it fills and the SyncEvents it posts on the app's EventBus. The test class
 * registers itself on the bus before each test, unregisters after it, and records each event's
 * request kind, so the order of start and stop events can be asserted. A run counts as over once
 * the service has stopped itself and the main looper has been idled. The tests cover a first full
 * download from the backend, a second run that replaces only rows newer than those held, and runs
 * with no sign-in or no network.
 */
package tfl.com.sonalika.service

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.raizlabs.android.dbflow.config.FlowManager
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.db.repository.MasterRepository
import tfl.com.sonalika.events.SyncEvent
import tfl.com.sonalika.model.DistrictMaster
import tfl.com.sonalika.model.StateMaster
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = CopyOnWriteArrayList<SyncEvent.SyncEventRequest>()

    @Before
    fun listen() = SonalikaApplication.bus!!.register(this)

    @After
    fun stopListening() = SonalikaApplication.bus!!.unregister(this)

    @Subscribe
    fun onSync(event: SyncEvent) {
        events.add(event.what)
    }

    /** Runs the service as the system does for a start request and waits until it stops itself. */
    private fun runSync(intent: Intent = Intent(app, SyncService::class.java)) {
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1, as for a first start
        // request.
        val service = Robolectric.buildService(SyncService::class.java, intent).create().startCommand(0, 1).get()
        TestApp.waitUntil { shadowOf(service).isStoppedBySelf }
        // Idling the main looper runs anything the service posted there before the test checks
        // events and tables.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Row counts of the six master tables in one fixed order: states, districts, cities, villages,
     * pincodes, post offices.
     */
    private fun counts() = listOf(MasterRepository.getAllStates(), MasterRepository.getAllDistricts(), MasterRepository.getCityMaster(),
            MasterRepository.getAllVillages(), MasterRepository.getAllPincodes(), MasterRepository.getAllPostOffices()).map { it.size }

    private fun <T> update(model: T, table: Class<T>) =
            FlowManager.getModelAdapter(table).update(model, FlowManager.getWritableDatabaseForTable(table))

    @Test
    fun homeStartsTheSyncWhichStoresTheMastersAndReportsItsEnd() {
        TestApp.startBackend()
        val home = Robolectric.buildActivity(HomeActivity::class.java, TestApp.signIn("ao1", "ao@123")).setup().get()
        // HomeActivity starts the sync on its own during setup; the test takes that exact intent
        // and runs it.
        val started = shadowOf(home).nextStartedService
        assertEquals(SyncService::class.java.name, started.component!!.className)

        runSync(started)
        assertEquals(listOf(SyncEvent.SyncEventRequest.SYNC_STARTED, SyncEvent.SyncEventRequest.SYNC_STOPPED), events)
        // Read in counts() order: 2 states, 3 districts, 4 cities, 5 villages, 4 pincodes and 4
        // post offices stored from the backend.
        assertEquals(listOf(2, 3, 4, 5, 4, 4), counts())
        assertEquals(listOf("Punjab", "Haryana"), MasterRepository.getAllStates().map { it.name })
        assertEquals(listOf("Jalmana"), MasterRepository.findVillagesByCity(211).map { it.name })
        assertEquals(listOf("Khanna HO"), MasterRepository.findPostOfficesByPincode(502).map { it.name })
    }

    @Test
    fun aSecondRunAsksWithTheDatesItHoldsAndUpdatesOnlyWhatIsNewer() {
        TestApp.startBackend()
        TestApp.signIn("ao1", "ao@123")
        runSync()
        // Local names on rows not newer than the held dates stay; Haryana held with an older date
        // is newer on the stand-in and comes back updated.
        update(MasterRepository.findStateById(1)!!.apply { name = "Punjab (held)" }, StateMaster::class.java)
        update(MasterRepository.findStateById(2)!!.apply { name = "Old"; updatedOn = "2024-01-01 00:00:00" }, StateMaster::class.java)
        update(MasterRepository.findDistById(11)!!.apply { districtName = "Ludhiana (held)" }, DistrictMaster::class.java)

        runSync()
        assertEquals(listOf("Punjab (held)", "Haryana"), MasterRepository.getAllStates().map { it.name })
        assertEquals("2024-02-01 09:30:00", MasterRepository.findStateById(2)!!.updatedOn)
        assertEquals(listOf("Ludhiana (held)", "Jalandhar"), MasterRepository.findDistrictsByState(1).map { it.districtName })
        // The second run updates rows in place: every count is unchanged, so no master row was
        // stored twice.
        assertEquals(listOf(2, 3, 4, 5, 4, 4), counts())
    }

    @Test
    fun withoutSignInOrNetworkARunStoresNothingAndStillReportsItsEnd() {
        TestApp.startBackend()
        // Before any sign-in the run stores nothing, yet it still stops itself and posts a stop
        // event.
        runSync()
        TestApp.signIn("ao1", "ao@123")
        // With no active network, a signed-in run also stores nothing.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        runSync()
        assertEquals(listOf(0, 0, 0, 0, 0, 0), counts())
        // Neither run posts a start event, only one stop event each.
        assertEquals(listOf(SyncEvent.SyncEventRequest.SYNC_STOPPED, SyncEvent.SyncEventRequest.SYNC_STOPPED), events)
    }
}
