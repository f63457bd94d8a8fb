/*
 * Loads the signed-in user's cash redemption history and pushes it to the attached view. onCreate
 * starts the request, so attachView must run first. The stored login details build the REST
 * service, and the asynchronous callback dismisses the progress dialog and then either installs a
 * RedemptionHistoryAdapter or reports a generic error.
 */
package tfl.com.sonalika.ui.cashRedemptionHistory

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
import tfl.com.sonalika.model.RedemptionHistory
import tfl.com.sonalika.server.RestAPI

class RedemptionHistoryPresenter @Inject constructor() : Presenter<CashRedemptionHistoryView> {
    /**
     * Set only by attachView; reaching onCreate before that throws an uninitialized property
     * exception.
     */
    private lateinit var view: CashRedemptionHistoryView


    override fun onCreate() {
        loadTransactionHistory()
    }


    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    fun attachView(view: CashRedemptionHistoryView) {
        this.view = view
    }


    private fun loadTransactionHistory() {
        view.showDialog()
        // A default LoginDetails is used when nothing is stored under the user key.
        val userInfo = Paper.book().read(Constants.KEY_USER, LoginDetails())
        RestAPI.Service.service(loginInfo = userInfo).redemptionHistory()
                .enqueue(object : Callback<List<RedemptionHistory>> {
                    override fun onFailure(call: Call<List<RedemptionHistory>>?, t: Throwable?) {
                        view.stopDialog()
                        // Network failures show the same generic string as a null body, not the
                        // throwable's message.
                        view.showError(view.context.getString(R.string.error_problem_occured))
                    }

                    override fun onResponse(call: Call<List<RedemptionHistory>>?, response: Response<List<RedemptionHistory>>?) {
                        val body = response!!.body()
                        // An empty body sets no adapter and shows no error; a null body (an error
                        // status) shows the generic error. The dialog is dismissed either way.
                        if ((body != null) && (body.isNotEmpty())) {
                            println("cashHistory ----> ${body}")
                            // The view's context is cast to Activity for the adapter, so the view
                            // must be backed by an activity.
                            val adapter = RedemptionHistoryAdapter(view.context as Activity, body)
                            view.setAdapter(adapter)
                        } else if (body == null) {
                            view.showError(view.context.getString(R.string.error_problem_occured))
                        }
                        view.stopDialog()
                    }

                })
    }
}
