/*
 * Runs the address step of adding a user. It swaps the neighbouring form steps into the container,
 * checks for and requests GPS, and fetches master lists for the location pickers. getMasters and
 * getPincodeMasters read the saved login details, build a relative path from a type and a parent
 * id, and queue a Retrofit call. Their callbacks pass the reply through processMasterView to the
 * view's setMasterUI or setPincodeUI, or send it to showError. attachView must run before any
 * other method, since each view call uses the lateinit view. The lifecycle hooks do nothing.
 */
package tfl.com.sonalika.ui.adduser.address

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.support.v4.app.FragmentManager

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.PincodeMaster
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.adduser.firmInformation.FirmFragment
import tfl.com.sonalika.ui.adduser.personalInformation.GenInfoFragment

class AddressPresenter @Inject constructor() : Presenter<AddressView> {

    /**
     * Set only by attachView, and reading it before then throws
     * UninitializedPropertyAccessException. The network callbacks read it when the reply arrives,
     * so they reach whichever view is attached at that moment.
     */
    private lateinit var view: AddressView
    /**
     * Null until checkLocationServiceEnabled runs, which sets it again on every call.
     */
    var mLocationManager: LocationManager? = null
    fun attachView(view: AddressView) {
        this.view = view
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    /**
     * A null user commits nothing. Otherwise the general information step, built for the user's
     * type, replaces whatever is in R.id.container and is tagged so it can be found by name.
     * commit() schedules the change rather than applying it at once.
     */
    fun openGenInfo(fm: FragmentManager, user: UserMaster?) {
        if (user != null) {
            fm.beginTransaction()
                    .replace(R.id.container,
                            GenInfoFragment.start(user.userType),
                            "GenInfoFragment")
                    .commit()
        }
    }

    /**
     * Does the same container swap as openFirmInfo's neighbour openGenInfo, but it always runs and
     * passes no user data on.
     */
    fun openFirmInfo(fm: FragmentManager) {
        fm.beginTransaction()
                .replace(R.id.container,
                        FirmFragment.start(),
                        "FirmFragment")
                .commit()
    }

    /**
     * Needs a non-null view.context or the !! throws. Only the GPS provider is checked, so the
     * method returns false even when other location providers are on.
     */
    fun checkLocationServiceEnabled(): Boolean {
        mLocationManager = view.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
        return mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Because cancelable is false, back presses and outside taps can't close the dialog. The user
     * must pick Enable, which opens the system location settings, or Cancel.
     */
    fun requestLocationService() {
        AlertDialog.Builder(view.context).setMessage(view.context!!.getString(R.string.location_is_disabled))
                .setPositiveButton(view.context!!.getString(R.string.enable)) { _, _ ->
                    view.context!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(view.context!!.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
    }

    /**
     * The type, compared ignoring case, picks the endpoint, and id fills its parent slot: DISTRICT
     * with id 7 gives "district/state/7/". A null id is written into the path as the text "null".
     * The progress dialog opened here is closed in both callbacks.
     */
    fun getMasters(type: String, id: Long?) {
        view.showDialog()
        // Falls back to an empty LoginDetails when nothing is stored under "userMaster".
        val details = Paper.book().read("userMaster", LoginDetails())
        var call: Call<List<Any>>? = null
        if (type.equals(Constants.STATE, true)) {
            call = RestAPI.Service.service(details).getMasters("state/")
        } else if (type.equals(Constants.DISTRICT, true)) {
            call = RestAPI.Service.service(details).getMasters("district/state/" + id + "/")
        } else if (type.equals(Constants.CITY, true)) {
            call = RestAPI.Service.service(details).getMasters("city/district/" + id + "/")
        } else if (type.equals(Constants.VILLAGE, true)) {
            call = RestAPI.Service.service(details).getMasters("village/city/" + id + "/")
        } else if (type.equals(Constants.POST_OFFICE, true)) {
            call = RestAPI.Service.service(details).getMasters("postOffice/pincode/" + id + "/")
        }

        // type must be STATE, DISTRICT, CITY, VILLAGE or POST_OFFICE; any other value leaves
        // call null and this throws.
        call!!.enqueue(object : Callback<List<Any>> {
            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                val list = response.body()
                // An empty body leaves the current UI unchanged; a null one, an error status from
                // the server, shows an error. The dialog is closed either way.
                if (list != null && !list.isEmpty()) {
                    processMasterView(type, list)
                } else if (list == null) {
                    view.showError(R.string.error_problem_occured)
                }
                view.stopDialog()
            }

            // A transport failure shows the exception's message, and a null message becomes the
            // text "null" through toString().
            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                val message = t.message
                view.stopDialog()
                view.showError(message.toString())
            }
        })
    }

    /**
     * Sends PINCODE lists to setPincodeUI and every other type to setMasterUI. Because of type
     * erasure, the cast to List<PincodeMaster> is not checked at runtime, so the elements are
     * passed on unchanged.
     */
    private fun processMasterView(type: String, list: List<Any>) {
        if (type.equals(Constants.PINCODE, true)) {
            view.setPincodeUI(list as List<PincodeMaster>, type)
        } else {
            view.setMasterUI(list, type)
        }
    }

    /**
     * Always asks for pincodes under the state with the given id, so id 3 gives
     * "pincode/state/3/". The type is used only to route the reply. It closes the progress dialog
     * in both callbacks without opening one, and treats empty, null and failed replies the same
     * way getMasters does.
     */
    fun getPincodeMasters(type: String, id: Long?) {
        val details = Paper.book().read("userMaster", LoginDetails())
        val masters = RestAPI.Service.service(details).getMasters("pincode/state/" + id + "/")
        masters!!.enqueue(object : Callback<List<Any>> {
            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                val list = response.body()
                if (list != null && !list.isEmpty()) {
                    processMasterView(type, list)
                } else if (list == null) {
                    view.showError(R.string.error_problem_occured)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                val message = t.message
                view.stopDialog()
                view.showError(message.toString())
            }
        })
    }
}
