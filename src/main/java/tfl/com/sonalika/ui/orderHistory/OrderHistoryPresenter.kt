/*
 * Loads the order list for the stored user through Retrofit and turns the result into view calls.
 * onCreate is the only lifecycle hook that acts, and attachView must already have run. The loading
 * dialog shows before the request and is dismissed on both success and failure.
 */
package tfl.com.sonalika.ui.orderHistory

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
import tfl.com.sonalika.model.OrderManagement
import tfl.com.sonalika.server.RestAPI

class OrderHistoryPresenter @Inject constructor() : Presenter<OrderHistoryView> {
    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onCreate() {
        loadOrderHistory()
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    private lateinit var view: OrderHistoryView

    private fun loadOrderHistory() {
        view.showDialog()
        // Falls back to an empty LoginDetails when no user is stored under Constants.KEY_USER.
        val loginDetails = Paper.book().read<LoginDetails>(Constants.KEY_USER, LoginDetails())

        val call = RestAPI.Service.service(loginDetails).getOrderList()
        call!!.enqueue(object : Callback<List<OrderManagement>> {
            override fun onResponse(call: Call<List<OrderManagement>>?, response: Response<List<OrderManagement>>?) {
                val orderList = response!!.body()
                // A null body (such as an unsuccessful HTTP response) or an empty list sets no
                // adapter and shows no error. The screen just stays blank after the dialog closes.
                if (orderList != null && orderList.isNotEmpty()) {
                    val activity = view.getContext() as Activity
                    val adapter = OrderHistoryAdapter(activity, orderList)
                    view.setAdapter(adapter)
                }
                view.stopDialog()
            }

            // Network or conversion failures all show the same generic message, and the Throwable
            // is not shown.
            override fun onFailure(call: Call<List<OrderManagement>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occured))

            }
        })

    }

    fun attachView(view: OrderHistoryView) {
        this.view = view
    }

}
