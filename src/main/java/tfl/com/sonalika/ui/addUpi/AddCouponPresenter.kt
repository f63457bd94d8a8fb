/*
 * Sends scanned coupons to the server for verification and looks up a user by number, passing each
 * outcome to an AddCouponView. attachView must be called first, since both request methods use the
 * view right away. Each request reads the stored LoginDetails to build the service, shows a
 * progress dialog, and runs asynchronously through a Retrofit callback. A successful coupon reply
 * is wrapped in a new CouponAdapter for the view to display. The lifecycle hooks do nothing.
 */
package tfl.com.sonalika.ui.addUpi

import android.app.Activity

import io.paperdb.Paper

import java.net.HttpURLConnection

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.CouponTransaction
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.server.RestAPI

class AddCouponPresenter
@Inject
constructor() : Presenter<AddCouponView> {
    private lateinit var couponAdapter: CouponAdapter
    // Assigned only by attachView; reading it before that throws
    // UninitializedPropertyAccessException.
    private lateinit var view: AddCouponView
    private var lastResponse: Response<ArrayList<CouponTransaction>>? = null

    override fun onCreate() {
    }

    override fun onStart() {

    }

    override fun onStop() {
    }


    override fun onResume() {
    }

    override fun onPause() {
    }

    fun attachView(view: AddCouponView) {
        this.view = view
    }

    // Only an HTTP 200 reply reaches the adapter; any other code, and any network failure, shows
    // the same generic error text. The submit button comes back in every outcome.
    fun verifyCoupon(couponData: ArrayList<CouponTransaction>) {
        view.showDialog()

        // Falls back to an empty LoginDetails when nothing is saved under KEY_USER.
        val readUser: LoginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        RestAPI.service(readUser).verifyCoupon(couponData).enqueue(object : Callback<ArrayList<CouponTransaction>> {
            override fun onResponse(call: Call<ArrayList<CouponTransaction>>?, response: Response<ArrayList<CouponTransaction>>?) {
                view.stopDialog()
                lastResponse = response
                if (response!!.code() == HttpURLConnection.HTTP_OK) {
                    setToAdapter(response.body()!!)
                } else {
                    view.stopDialog()
                    view.showError(view.context.getString(R.string.error_problem_occured))
                }

                // Placed after both branches so the button returns whether the server accepted the
                // request or not.
                view.showSubmitButton()

            }

            override fun onFailure(call: Call<ArrayList<CouponTransaction>>?, t: Throwable?) {
                view.showSubmitButton()
                view.stopDialog()
                view.showError(view.context.getString(R.string.error_problem_occured))
            }

        })
    }

    // Builds a new adapter on each call. The view's context is cast to Activity, so the view must
    // be backed by an Activity.
    private fun setToAdapter(body: ArrayList<CouponTransaction>) {
        couponAdapter = CouponAdapter(view.context as Activity, body)
        view.setCouponData(couponAdapter)
    }

    // Only a non-null body is passed on. Retrofit gives a null body for non-2xx codes, so such
    // replies just close the dialog with no error shown.
    fun verifyMech(number: String) {

        view.showDialog()
        val user: LoginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        RestAPI.service(user).verifyMech(number).enqueue(object : Callback<UserMaster> {
            override fun onResponse(call: Call<UserMaster>?, response: Response<UserMaster>?) {
                val body = response!!.body()
                if (body != null) {
                    view.setResponse(body)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<UserMaster>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.context.getString(R.string.error_problem_occured))
            }

        })
    }

}
