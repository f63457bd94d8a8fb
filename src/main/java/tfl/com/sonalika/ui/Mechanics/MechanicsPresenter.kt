/*
 * Drives a screen that lists users of one type. attachView and userType must be called first.
 * loadMechanics then reads the stored login from Paper and fetches either the mechanic list or the
 * retailer list through RestAPI. A non-empty result goes into a new MechanicsAdapter that is
 * handed to the view. searchMechanic connects the menu's SearchView to that adapter's filter.
 */
package tfl.com.sonalika.ui.Mechanics

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.SearchView
import android.view.Menu

import io.paperdb.Paper

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.adduser.AddMechanicActivity
import tfl.com.sonalika.utils.AppUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MechanicsPresenter @Inject constructor() : Presenter<MechanicsView> {
    /**
     * Set by attachView. Until then, every method that touches it throws because the lateinit
     * field is unassigned.
     */
    private lateinit var view: MechanicsView
    /**
     * Assigned only after a non-empty list arrives, so the search listeners check isInitialized
     * before using it.
     */
    private lateinit var mechanicsAdapter: MechanicsAdapter
    /**
     * Set by userType. loadMechanics reads it and throws if it was never assigned.
     */
    private lateinit var usertype: String

    override fun onCreate() {
    }

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onStop() {

    }

    override fun onPause() {

    }

    fun loadMechanics() {
        view.showDialog()

        val loginDetails = Paper.book().read("userMaster", LoginDetails())

        // Both branches handle the response the same way; only the endpoint differs.
        if (usertype.equals(Constants.MECHANICS)) {
            RestAPI.Service.service(loginDetails).getMechanicList()!!.enqueue(object : Callback<List<UserMaster>> {
                override fun onResponse(call: Call<List<UserMaster>>, response: Response<List<UserMaster>>) {
                    val list = response.body()
                    // A null body, as Retrofit returns for a non-2xx response, is treated like an
                    // empty list: search is hidden and no error is shown.
                    if (list != null && list.isNotEmpty()) {
                        setToAdapter(list)
                    } else {
                        view.hideSearchButton()
                    }
                    view.stopDialog()
                }

                override fun onFailure(call: Call<List<UserMaster>>, t: Throwable) {
                    val message = t.message
                    view.stopDialog()
                    // A null message becomes the text "null" through toString.
                    view.showError(message.toString())
                }
            })
        } else if (usertype.equals(Constants.RETAILERS)) {
            RestAPI.Service.service(loginDetails).getRetailerList()!!.enqueue(object : Callback<List<UserMaster>> {
                override fun onResponse(call: Call<List<UserMaster>>, response: Response<List<UserMaster>>) {
                    val list = response.body()
                    if (list != null && list.isNotEmpty()) {
                        setToAdapter(list)
                    } else {
                        view.hideSearchButton()
                    }
                    view.stopDialog()
                }

                override fun onFailure(call: Call<List<UserMaster>>, t: Throwable) {
                    val message = t.message
                    view.stopDialog()
                    view.showError(message.toString())
                }
            })
        }
    }

    private fun setToAdapter(result: List<UserMaster>) {
        // Each successful load replaces any earlier adapter. The view's context must be an
        // Activity or this cast throws.
        mechanicsAdapter = MechanicsAdapter(view.getContext() as Activity, result)
        view.setAdapter(mechanicsAdapter)

    }

    /**
     * Must run after the menu holding action_search is inflated; a null menu throws here.
     */
    fun searchMechanic(menu: Menu?) {
        // Get the SearchView from the menu's search item
        val searchItem = menu!!.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView

        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true

        // Closing search restores the full list from tempUserList. Returning false leaves the
        // SearchView's default close behaviour in place.
        searchView.setOnCloseListener {
            if (this::mechanicsAdapter.isInitialized) {
                val allUsers = mechanicsAdapter.tempUserList
                mechanicsAdapter.setUsersList(allUsers)
            }
            false
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filters on every keystroke, so submitting the query has nothing more to do.
            override fun onQueryTextChange(newText: String): Boolean {
                if (this@MechanicsPresenter::mechanicsAdapter.isInitialized) {
                    mechanicsAdapter.filter.filter(newText)
                }
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

        })
    }

    fun attachView(view: MechanicsView) {
        this.view = view
    }

    fun openAddMechanic(userType: CharSequence?) {
        val intent = Intent(view.getContext(), AddMechanicActivity::class.java)
        // Stores a new blank UserMaster in AppUtils before the add screen starts.
        AppUtils.setUserMaster(UserMaster())
        intent.putExtra("userType",userType)
        view.getContext().startActivity(intent)
    }

    fun userType(title: String) {
        // Compared in loadMechanics against Constants.MECHANICS and Constants.RETAILERS.
        usertype = title
    }

}
