/*
 * Drives the general-information step of adding a user: it moves to the address fragment, returns
 * to the home activity, and loads a master list from the server for a chosen type. attachView must
 * be called first, because every method reads the lateinit view. getMasters reads the stored login
 * details from Paper and builds a Retrofit call whose path depends on the type. It then reports
 * the result through setMasterUI, showError and the dialog methods.
 */
package tfl.com.sonalika.ui.adduser.personalInformation

import android.content.Intent
import io.paperdb.Paper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.CityMaster
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.adduser.address.AddressFragment
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import javax.inject.Inject

class GenInfoPresenter @Inject
constructor() : Presenter<GenInfoView> {

    private lateinit var view: GenInfoView

    fun attachView(view: GenInfoView) {
        this.view = view
    }

    fun openAddress() {
        view.getContext()!!.supportFragmentManager.beginTransaction()
                .replace(R.id.container, AddressFragment.start(), "AddressFragment")
                .commit()
    }

    fun goBack() {
        // HomeActivity is started before finishView closes the current screen.
        val intent = Intent(view.getContext(), HomeActivity::class.java)
        view.getContext()!!.startActivity(intent)

        view.finishView()
    }

    fun getMasters(tempType: String, id: Long?) {
        view.showDialog()
        val details = Paper.book().read("userMaster", LoginDetails())
        var call: Call<List<CityMaster>>? = null
        // Only the three type constants, compared ignoring case, create a call; any other value
        // leaves call null, and the !! below throws. DISTRIBUTOR and STOCKIEST put id into the
        // path, so id 5 with STOCKIEST gives mechanic/getStockiest/distributor/5/.
        if (tempType.equals(Constants.SPE, ignoreCase = true)) {
            call = RestAPI.service(details).getCityMasters("mechanic/spe")
        } else if (tempType.equals(Constants.DISTRIBUTOR, ignoreCase = true)) {
            call = RestAPI.service(details).getCityMasters("mechanic/getDistributor/spe/" + id + "/")
        } else if (tempType.equals(Constants.STOCKIEST, ignoreCase = true)) {
            call = RestAPI.service(details).getCityMasters("mechanic/getStockiest/distributor/" + id + "/")
        }
        call!!.enqueue(object : Callback<List<CityMaster>> {
            override fun onResponse(call: Call<List<CityMaster>>, response: Response<List<CityMaster>>) {
                val list = response.body()
                // An empty list neither updates the UI nor shows an error; only the dialog is
                // closed.
                if (list != null && list.isNotEmpty()) {
                    view.setMasterUI(tempType, list)
                } else if (list == null) {
                    // An error status from the server comes with no body.
                    view.showError(R.string.error_problem_occured)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<CityMaster>>, t: Throwable) {
                val message = t.message
                // A failure shows the exception message as text, and a null message appears as the
                // word null.
                view.stopDialog()
                view.showError(message.toString())
            }
        })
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
}
