/*
 * Runs on the IntentService worker thread, so it can call Retrofit synchronously. It reads the
 * saved login from Paper. When the network is up and the user is logged in, it pulls the location
 * masters top-down: states, then districts per state, cities per district and villages per city,
 * and for each state its pincodes and their post offices. Every record is upserted into its DBFlow
 * table, and a SYNC_STOPPED event is posted on the application bus whether or not the sync ran.
 */
package tfl.com.sonalika.service

import android.app.IntentService
import android.content.Intent

import com.raizlabs.android.dbflow.config.FlowManager

import io.paperdb.Paper

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.db.repository.MasterRepository
import tfl.com.sonalika.events.SyncEvent
import tfl.com.sonalika.model.CityMaster
import tfl.com.sonalika.model.DistrictMaster
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.PincodeMaster
import tfl.com.sonalika.model.PostOfficeMaster
import tfl.com.sonalika.model.StateMaster
import tfl.com.sonalika.model.VillageMaster
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.utils.AppUtils
import tfl.com.sonalika.utils.PrefUtil

class SyncService : IntentService("SyncService") {

    override fun onHandleIntent(intent: Intent) {
        // Falls back to a new LoginDetails when nothing is stored under KEY_USER.
        val user = Paper.book().read(Constants.KEY_USER, LoginDetails())
        MasterRepository.getAllDistricts()
        MasterRepository.getAllPincodes()
        MasterRepository.getAllStates()
        MasterRepository.getAllVillages()
        MasterRepository.getAllPostOffices()
        MasterRepository.getCityMaster()
        val prefUtil = PrefUtil(this)
        // Both checks must pass. Offline or logged-out runs go straight to the stop event, so the
        // waiting screen is released either way.
        if (AppUtils.isNetworkAvailable(this) && prefUtil.isLoggedIn) {
            syncData(user)
        }
        // Home shows its loading dialog until this arrives.
        SonalikaApplication.bus!!.post(SyncEvent(SyncEvent.SyncEventRequest.SYNC_STOPPED))
    }

    // Downloads the state, district, city, village, pincode and post office masters and stores them locally
    private fun syncData(user: LoginDetails) {
        // Each level sends the last-modified value MasterRepository holds for it. Only states
        // present in this response are walked further, so districts, cities, villages, pincodes
        // and post offices are fetched just for those states.
        val lastModifiedState = MasterRepository.getStateMasterLastModified()
        // A new client is built through RestAPI for every request in this method. execute() blocks
        // this worker thread until the response arrives.
        val responseStateMaster = RestAPI.Service.service(user).getStateMaster(lastModifiedState).execute()
        var lastModifiedDistrict: String
        // A non-2xx response skips the whole tree below it. A 2xx response is expected to carry a
        // body, since body()!! throws on null; the same holds at every level below.
        if (responseStateMaster.isSuccessful) {
            val stateMasterList = responseStateMaster.body()!!
            for (state in stateMasterList) {
                // Upsert by id: if state 5 is already stored it is updated in place, and if state
                // 7 is not it is saved as a new row. Districts, cities, villages, pincodes and
                // post offices repeat this pattern for their own tables.
                val stateMaster = MasterRepository.findStateById(state.id)
                if (stateMaster != null) {
                    val databaseWrapper = FlowManager.getWritableDatabaseForTable(StateMaster::class.java)
                    FlowManager.getModelAdapter(StateMaster::class.java).update(state, databaseWrapper)
                } else {
                    val databaseWrapper = FlowManager.getWritableDatabaseForTable(StateMaster::class.java)
                    FlowManager.getModelAdapter(StateMaster::class.java).save(state, databaseWrapper)
                }
                // Districts are requested per state, using that state's own last-modified value
                // rather than one global date.
                lastModifiedDistrict = MasterRepository.getDistrictMasterLastModified(state.id)
                // state.id!! throws if the server sent a state without an id. The same applies to
                // the district, city and pincode ids used below.
                val responseDistrictMaster = RestAPI.Service.service(user).getDistrictMaster(lastModifiedDistrict, state.id!!).execute()
                if (responseDistrictMaster.isSuccessful) {
                    val districtMasterList = responseDistrictMaster.body()!!
                    for (districtMaster in districtMasterList) {
                        val storedDistrict = MasterRepository.findDistById(districtMaster.id)
                        if (storedDistrict != null) {
                            val databaseWrapper = FlowManager.getWritableDatabaseForTable(DistrictMaster::class.java)
                            FlowManager.getModelAdapter(DistrictMaster::class.java).update(districtMaster, databaseWrapper)
                        } else {
                            val databaseWrapper = FlowManager.getWritableDatabaseForTable(DistrictMaster::class.java)
                            FlowManager.getModelAdapter(DistrictMaster::class.java).save(districtMaster, databaseWrapper)
                        }
                        // Cities are requested per district, again with that district's own
                        // last-modified value.
                        val lastModifiedCityMaster = MasterRepository.getCityMasterLastModified(districtMaster.id)
                        val responseCityMaster = RestAPI.Service.service(user).getCityMaster(lastModifiedCityMaster, districtMaster.id!!).execute()
                        if (responseCityMaster.isSuccessful) {
                            val cityMasterList = responseCityMaster.body()!!
                            for (cityMaster in cityMasterList) {
                                val finalCity = MasterRepository.findCityById(cityMaster.id)
                                if (finalCity != null) {
                                    val databaseWrapper = FlowManager.getWritableDatabaseForTable(CityMaster::class.java)
                                    FlowManager.getModelAdapter(CityMaster::class.java).update(cityMaster, databaseWrapper)
                                } else {
                                    val databaseWrapper = FlowManager.getWritableDatabaseForTable(CityMaster::class.java)
                                    FlowManager.getModelAdapter(CityMaster::class.java).save(cityMaster, databaseWrapper)
                                }
                                // Villages are the deepest level, so nothing is fetched beneath
                                // them.
                                val lastModifiedVillageMaster = MasterRepository.getVillageMasterLastModified(cityMaster.id)
                                val responseVillageMaster = RestAPI.Service.service(user).getVillageMaster(lastModifiedVillageMaster, cityMaster.id!!).execute()
                                if (responseVillageMaster.isSuccessful) {
                                    val villageMasterList = responseVillageMaster.body()!!
                                    for (villageMaster in villageMasterList) {
                                        val villageFinal = MasterRepository.findVillageById(villageMaster.id)
                                        if (villageFinal != null) {
                                            val databaseWrapper = FlowManager.getWritableDatabaseForTable(VillageMaster::class.java)
                                            FlowManager.getModelAdapter(VillageMaster::class.java).update(villageMaster, databaseWrapper)
                                        } else {
                                            val databaseWrapper = FlowManager.getWritableDatabaseForTable(VillageMaster::class.java)
                                            FlowManager.getModelAdapter(VillageMaster::class.java).save(villageMaster, databaseWrapper)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Pincodes are fetched for every state in the response after its district subtree,
                // whether or not the district request succeeded. No last-modified value is sent.
                val responsePincodeMaster = RestAPI.Service.service(user).getPincodeMaster(state.id!!).execute()
                if (responsePincodeMaster.isSuccessful) {
                    val pincodeMasterList = responsePincodeMaster.body()!!
                    for (pincodeMaster in pincodeMasterList) {
                        val pincodeFinal = MasterRepository.findPincodeById(pincodeMaster.id)
                        if (pincodeFinal != null) {
                            val databaseWrapper = FlowManager.getWritableDatabaseForTable(PincodeMaster::class.java)
                            FlowManager.getModelAdapter(PincodeMaster::class.java).update(pincodeMaster, databaseWrapper)
                        } else {
                            val databaseWrapper = FlowManager.getWritableDatabaseForTable(PincodeMaster::class.java)
                            FlowManager.getModelAdapter(PincodeMaster::class.java).save(pincodeMaster, databaseWrapper)
                        }
                        // Post offices are requested for each returned pincode, also without a
                        // last-modified value, so every sync asks for them in full.
                        val responsePostOfficeMaster = RestAPI.Service.service(user).getPostOfficeMaster(pincodeMaster.id!!).execute()
                        if (responsePostOfficeMaster.isSuccessful) {
                            val postOfficeMasterList = responsePostOfficeMaster.body()!!
                            for (postOfficeMaster in postOfficeMasterList) {
                                val storedPostOffice = MasterRepository.findPostOfficeById(postOfficeMaster.id)
                                if (storedPostOffice != null) {
                                    val databaseWrapper = FlowManager.getWritableDatabaseForTable(PostOfficeMaster::class.java)
                                    FlowManager.getModelAdapter(PostOfficeMaster::class.java).update(postOfficeMaster, databaseWrapper)
                                } else {
                                    val databaseWrapper = FlowManager.getWritableDatabaseForTable(PostOfficeMaster::class.java)
                                    FlowManager.getModelAdapter(PostOfficeMaster::class.java).save(postOfficeMaster, databaseWrapper)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
