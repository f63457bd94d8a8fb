package tfl.com.sonalika.ui.paytm

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.utils.CacheUtils

/**
 * This class [PaytmPresenter] is used to handle Paytm Data related tasks.
 */
class PaytmPresenter @Inject constructor() : Presenter<PaytmView> {
    /**
     * attachView must run before getPaytmStatus or savePaytmData. Until then this lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: PaytmView

    /**
     * This function is attached to the paytm view
     * @param view PaytmView from where call is initiated.
     */
    fun attachView(view: PaytmView) {
        this.view = view
    }

    /**
     * This function is to check weather already paytm kyc submitted or not.
     */
    fun getPaytmStatus(btnPaytmKyc: LinearLayout,tvPaytmKyc: TextView) {
        view.showDialog();
        // Falls back to an empty LoginDetails when no user is stored.
        val loginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val contactNo = loginDetails.mobileNo;

        val status = Status()
        // The mobile number travels in the message field of Status.
        status.message = contactNo

        val call = RestAPI.Service.service(loginDetails).verifyPaytmKyc(status)
        call.enqueue(object : Callback<Status> {
            @SuppressLint("ResourceAsColor")
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                val body = response!!.body()
                if (body != null) {
                    println("it is -----> " + body.message)
                    val message = body.message
                    // The reply is "~~"-delimited and field 2 holds the status code. For example,
                    // "a~~b~~DE_001" gives "DE_001". A null message, or one with fewer than three
                    // fields, yields the text "null".
                    val split = message?.split("~~")

                    val status = split?.getOrNull(2).toString().trim()
                    println("status -----> " + status)
                    // Cached before any check, even when it is "" or "null".
                    CacheUtils.setPaytmStatus(status)

                    // Only the exact code DE_001 marks the button verified and disables it.
                    if (status == "DE_001"){
                        btnPaytmKyc.setBackgroundResource(R.color.green);
                        tvPaytmKyc.text="Paytm verified"
                        btnPaytmKyc.isEnabled=false;
                    }
                    if(status!=null){
                        // The text "null" here comes from a null message or field turned into a string.
                        if(status.trim() == "" || status.trim() == "null")
                            CacheUtils.setPaytmMessage(Constants.kyc_not_verified)
                    }
                    else{
                        CacheUtils.setPaytmMessage(Constants.kyc_not_verified)
                    }
                }
                else{
                    CacheUtils.setPaytmMessage(Constants.kyc_not_verified)
                }
                // The dialog is closed only after the body was handled.
                view.stopDialog()
            }

            /**
             * Override function [onFailure] to view for stop dialog and show error
             */
            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                // Runs on network or conversion failure, with no status cached.
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occured))
            }
        })
    }

    /**
     * This function is to save paytm kyc data.
     */
    fun savePaytmData() {
        view.showDialog();
        val loginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val contactNo = loginDetails.mobileNo;
        val status = Status()
        status.message = contactNo

        val call = RestAPI.Service.service(loginDetails).savePaytmData(status)
        call.enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                val body = response!!.body()
                // A missing body, or a message without the four fields, is shown as an error.
                if (body != null && (body.message?.split("~~")?.size ?: 0) > 3) {
                    println("it is -----> " + body.message)
                    val message = body.message
                    // Save reply fields: index 1 is the result, index 3 is the user message.
                    val split = message?.split("~~")
                    println("status -----> " + split?.get(2).toString().trim())
                    val msg = split?.get(3).toString().trim()
                    // Anything other than exactly "FAILURE" counts as success and sends the user
                    // home.
                    if(split?.get(1).toString() != "FAILURE"){
                       view.showToast(msg,true)
                    }else{
                        if(split?.get(1).toString()=="FAILURE"){
                            view.showToast(msg,false)
                        }
                    }
                    // Cached whatever the outcome.
                    CacheUtils.setPaytmMessage(msg)
                } else {
                    view.showError(view.getContext().getString(R.string.error_problem_occured))
                }
                view.stopDialog()
            }

            /**
             * Override function [onFailure] to view for stop dialog and show error
             */
            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occured))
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
