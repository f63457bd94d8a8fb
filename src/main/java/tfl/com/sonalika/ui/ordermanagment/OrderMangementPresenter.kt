/*
 * Sends order data and part searches to the server for the order management screen, and reports
 * each outcome through the attached OrderManagementView. attachView must run before any request
 * method, because every callback reads the lateinit view. Each request reads the stored
 * LoginDetails from Paper, builds the service from them and enqueues a Retrofit call. That call's
 * callback closes the progress dialog on every path. Order submissions finish the view on the
 * success code and otherwise stay open with a toast, while part searches pass a non-empty list to
 * the view or show an error.
 */
package tfl.com.sonalika.ui.ordermanagment

import android.widget.Toast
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
import tfl.com.sonalika.model.PartMaster
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.server.RestAPI

class OrderMangementPresenter @Inject constructor() : Presenter<OrderManagementView> {

    /**
     * This is set only by attachView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: OrderManagementView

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

    fun attachView(view: OrderManagementView) {
        this.view = view
    }


    /**
     * Unlike the other two requests, this one does not open the dialog itself, yet every branch
     * below closes it.
     */
    fun orderManagment(orderManagement: OrderManagement) {
        // When no user has been stored under KEY_USER, an empty LoginDetails is used instead.
        val loginDetails = Paper.book().read<LoginDetails>(Constants.KEY_USER, LoginDetails())

        val call = RestAPI.service(loginDetails).orderManagment(orderManagement)

        call!!.enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                // Retrofit leaves body() null for a non-2xx reply or an empty body, and that case
                // falls through to the generic error toast.
                val status = response!!.body()
                if (status != null && status.code.equals(Constants.SUCCESS_CODE)) {

                    view.stopDialog()
                    Toast.makeText(view.getContext(), status.message.toString(), Toast.LENGTH_SHORT)
                            .show()
                    view.finishView()

                } else if (status != null && status.code.equals(Constants.SUCCESS_CODE).not()) {

                    // A non-success code closes the dialog and shows the server's message.
                    view.stopDialog()
                    Toast.makeText(view.getContext(), status.message.toString(), Toast.LENGTH_SHORT)
                            .show()

                } else {

                    view.stopDialog()
                    Toast.makeText(view.getContext(), R.string.error_problem_occured, Toast.LENGTH_SHORT)
                            .show()
                }
            }

            // This handles network errors and replies that could not be converted to a Status.
            override fun onFailure(call: Call<Status>?, t: Throwable?) {

                view.stopDialog()
                Toast.makeText(view.getContext(), R.string.error_problem_occured, Toast.LENGTH_SHORT)
                        .show()
            }
        })
    }


    /**
     * The whole list goes out in one request, and finishView runs only when the server answers
     * with the success code.
     */
    fun sendOrderManagmentList(orderManagement: ArrayList<OrderManagement>) {

        view.showDialog()

        val loginDetails = Paper.book().read<LoginDetails>(Constants.KEY_USER, LoginDetails())

        val sendList = RestAPI.service(loginDetails).sendOrderManagementList(orderManagement)

        sendList!!.enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                val status = response!!.body()
                if (status != null && status.code.equals(Constants.SUCCESS_CODE)) {


                    view.stopDialog()
                    Toast.makeText(view.getContext(), status.message.toString(), Toast.LENGTH_SHORT)
                            .show()
                    view.finishView()

                } else if (status != null && status.code.equals(Constants.SUCCESS_CODE).not()) {

                    view.stopDialog()
                    Toast.makeText(view.getContext(), status.message.toString(), Toast.LENGTH_SHORT)
                            .show()

                } else {

                    view.stopDialog()
                    Toast.makeText(view.getContext(), R.string.error_problem_occured, Toast.LENGTH_SHORT)
                            .show()
                }
            }

            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                view.stopDialog()
                Toast.makeText(view.getContext(), R.string.error_problem_occured, Toast.LENGTH_SHORT)
                        .show()
            }
        })
    }


    fun getPartList(partNo: String) {


        view.showDialog()

        //***send Data to Server***//

        val loginDetails = Paper.book().read<LoginDetails>(Constants.KEY_USER, LoginDetails())
        val call = RestAPI.service(loginDetails).getFilteredPartList(partNo)

        call!!.enqueue(object : Callback<List<PartMaster>> {
            override fun onResponse(call: Call<List<PartMaster>>?, response: Response<List<PartMaster>>?) {

                val partList = response!!.body()
                // A null body and an empty list are treated alike, and both show the no parts
                // message.
                if (partList != null && partList.size > 0) {
                    view.setPartMasterList(partList)
                    view.stopDialog()

                } else {

                    view.showError(view.getContext().getString(R.string.no_parts))
                    view.stopDialog()
                }

                view.stopDialog()


            }

            // Here the error goes through showError rather than a toast, the same way as the
            // empty-result branch.
            override fun onFailure(call: Call<List<PartMaster>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occured))

            }
        })

    }


}
