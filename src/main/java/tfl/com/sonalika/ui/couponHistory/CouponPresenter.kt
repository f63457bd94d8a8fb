/*
 * Fetches the signed-in user's transaction history over Retrofit and hands the rows to the view as
 * a TransactionAdapter. attachView must be called before onCreate, since loading calls view
 * methods at once. Results arrive asynchronously in one callback, and both of its paths close the
 * loading dialog. The other lifecycle hooks do nothing.
 */
package tfl.com.sonalika.ui.couponHistory

import android.app.Activity

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.TransactionHistory
import tfl.com.sonalika.server.RestAPI

class CouponPresenter @Inject constructor() : Presenter<CouponView> {

    private lateinit var view:CouponView
    /**
     * Assigned only when a non-empty list arrives; until then it stays uninitialized.
     */
    private lateinit var mcouponAdapter:TransactionAdapter
    override fun onResume() {

    }

    override fun onStart() {

    }

    override fun onCreate() {
        loadCouponHistory()
    }

    private fun loadCouponHistory() {
        view.showDialog()
        // Paper returns the supplied new LoginDetails when nothing is stored under KEY_USER.
        val logininfo = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val call = RestAPI.service(logininfo).transactionHistory()
        call!!.enqueue(object : Callback<List<TransactionHistory>> {
            override fun onResponse(call: Call<List<TransactionHistory>>?, response: Response<List<TransactionHistory>>?) {
                val body = response!!.body()
                // Retrofit also calls onResponse for HTTP error codes, with a null body. A null or
                // empty body sets no adapter, so the list stays blank.
                if (body != null && body.isNotEmpty()) {
                    mcouponAdapter = TransactionAdapter((view.getContext() as Activity), body)
                    view.setAdapter(mcouponAdapter)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<TransactionHistory>>?, t: Throwable?) {
                // Covers network or conversion failures: the dialog is closed before the message
                // is passed to the view.
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occured))
            }
        })
    }

    override fun onStop() {

    }

    override fun onPause() {

    }

    fun attachView(view: CouponView) {
        this.view = view

    }
}
