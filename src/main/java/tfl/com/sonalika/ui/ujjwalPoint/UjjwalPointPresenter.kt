/*
 * Loads points for the logged-in user and passes the result to an attached UjjwalPointView.
 * getPoints reads the stored LoginDetails from Paper, builds the REST service from them and
 * enqueues the request. Both callbacks stop the loading dialog first, then either fill the UI or
 * show an error resource. The lifecycle hooks do nothing, and attachView must be called before
 * getPoints.
 */
package tfl.com.sonalika.ui.ujjwalPoint

import io.paperdb.Paper
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.UjjwalPoints
import tfl.com.sonalika.server.RestAPI

class UjjwalPointPresenter @Inject constructor() : Presenter<UjjwalPointView> {


    /**
     * Set only by attachView, so any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: UjjwalPointView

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

    fun attachView(view: UjjwalPointView) {
        this.view = view
    }

    fun getPoints() {
        view.showDialog()
        // If nothing is stored under KEY_USER, a default LoginDetails() is used to build the
        // service.
        val loginDetails: LoginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val call = RestAPI.Service.service(loginDetails).getUjjwalPoints()
        call.enqueue(object : Callback<UjjwalPoints> {
            override fun onFailure(call: Call<UjjwalPoints>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occured)
            }

            // Retrofit gives a null body for non-2xx responses, so server errors end in the
            // no_data_found branch here, not in onFailure.
            override fun onResponse(call: Call<UjjwalPoints>?, response: Response<UjjwalPoints>?) {
                view.stopDialog()
                if (response?.body() != null) {
                    view.setUI(response.body()!!)
                } else {
                    view.showError(R.string.no_data_found)
                }
            }
        })

    }
}
