/*
 * Redeems points as a cash or Paytm payout and checks Paytm KYC through Retrofit services built
 * from the user record stored in Paper under Constants.KEY_USER. attachView must run first,
 * because every callback reads the lateinit view. The redeem calls and the KYC check show the
 * progress dialog before they enqueue and stop it in their callbacks; checkEarlierRedemptions
 * shows none. The KYC check caches its status in CacheUtils and changes the visibility and labels
 * of widgets that the caller passes in.
 */
package tfl.com.sonalika.ui.cashRedemption

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import io.paperdb.Paper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.RedemptionHistory
import tfl.com.sonalika.model.RedemptionOrder
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalika.utils.PrefUtil
import javax.inject.Inject

class RedemptionPresenter @Inject
constructor() : Presenter<CashRedemptionView> {

    private lateinit var view: CashRedemptionView

    fun attachView(view: CashRedemptionView) {
        this.view = view
    }

    fun setUI() {
        // Paper returns the fresh LoginDetails when nothing is stored under the key.
        val userMaster = Paper.book().read(Constants.KEY_USER, LoginDetails())
        view.setBankDetails(userMaster)
    }

    fun doRedemption(redemption: RedemptionOrder) {
        val amount = redemption.amount

        view.showDialog()

        val userMaster = Paper.book().read(Constants.KEY_USER, LoginDetails())

        val redeemCall = RestAPI.service(userMaster).redeem(redemption)

        redeemCall.enqueue(object : Callback<RedemptionOrder> {
            override fun onResponse(call: Call<RedemptionOrder>?,
                                    response: Response<RedemptionOrder>?) {
                // The response's errorMsg is shown as the result text in every case, and a missing
                // body falls back to the generic error string; the input is cleared either way.
                var order = response!!.body()

                view.stopDialog()
                view.showError(order?.errorMsg ?: view.getContext().getString(R.string.error_problem_occured))
                view.clearText()
            }

            override fun onFailure(call: Call<RedemptionOrder>?, t: Throwable?) {

                // Unlike onResponse, a failure does not call clearText, so the entered values
                // stay.
                view.showError(R.string.error_problem_occured)
                view.stopDialog()
            }
        })

    }

    // Sets the earlier-redemption preference only when the history is non-empty. Nothing here ever
    // sets it back to false, and a failed call is ignored.
    fun checkEarlierRedemptions() {
        val userMaster = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val historyCall = RestAPI.service(userMaster).redemptionHistory()

        historyCall.enqueue(object : Callback<List<RedemptionHistory>> {
            override fun onResponse(call: Call<List<RedemptionHistory>>?,
                                    response: Response<List<RedemptionHistory>>?) {
                val body = response!!.body()

                if (body != null && body.size > 0) {
                    PrefUtil(view.getContext()).setHasEarlierRedemption(true)
                }
            }

            override fun onFailure(call: Call<List<RedemptionHistory>>?, t: Throwable?) {

            }

        })

    }


    // paytm redemption api

    fun doPaytmRedemption(redemption: RedemptionOrder) {
        // This follows the same flow as doRedemption but posts to the Paytm endpoint, and the
        // reply is handled the same way.
        view.showDialog()

        val userMaster = Paper.book().read(Constants.KEY_USER, LoginDetails())

        val redeemCall = RestAPI.service(userMaster).redeemPaytm(redemption)

        redeemCall.enqueue(object : Callback<RedemptionOrder> {
            override fun onResponse(call: Call<RedemptionOrder>?,
                                    response: Response<RedemptionOrder>?) {
                var order = response!!.body()

                view.stopDialog()
                view.showError(order?.errorMsg ?: view.getContext().getString(R.string.error_problem_occured))
                view.clearText()
            }

            override fun onFailure(call: Call<RedemptionOrder>?, t: Throwable?) {

                view.showError(R.string.error_problem_occured)
                view.stopDialog()
            }
        })


    }


    // Sends the stored mobile number in Status.message to the KYC check. isHomeActivityRedemption
    // selects the mode: any value other than Constants.HOME_REDEEMPTION switches between a
    // not-verified panel and the payment choices, while home mode acts on only one cached status.
    fun getPaytmKycStatus(llInnerPaytm: LinearLayout, rb_paytm: RadioButton, rb_cash: RadioButton,
                          ll_cashLayout:LinearLayout,llPaytm:LinearLayout,ll_paytmLayout:LinearLayout,
                          tv_points:TextView,context: Context,isHomeActivityRedemption:String) {

        view.showDialog()

        val userMaster = Paper.book().read(Constants.KEY_USER, LoginDetails())
        var mobileNumber: String? = userMaster.mobileNo

        val status = Status()
        status.message = mobileNumber
        val kycCall = RestAPI.service(userMaster).verifyPaytmKyc(status)

        kycCall.enqueue(object : Callback<Status> {
            @SuppressLint("ResourceAsColor")
            override fun onResponse(call: Call<Status>?,
                                    response: Response<Status>?) {
                var status = response!!.body()

                // With a null body no widget changes, and only the dialog is stopped.
                if(status != null){

                    System.out.println("it is -----> "+status.message)

                    // the response message is "~~"-separated; its third field is the KYC status
                    // ("null" when the message has fewer fields)
                    var message= status.message
                         var fields=   message?.split("~~")

                         // When message itself is null, toString also gives the text null, so a
                         // missing status is always that four-letter string and never a Kotlin
                         // null.
                         var kycField =  fields?.getOrNull(2).toString()

                         var kycStatus=kycField.trim()
                    System.out.println("status -----> "+kycStatus)
                 // The status is cached before the mode check, so the home branch below reads the
                 // value just stored.
                 CacheUtils.setPaytmStatus(kycStatus)

                    if(isHomeActivityRedemption != Constants.HOME_REDEEMPTION) {
                        // Blank or null text means not verified: the Paytm radio is hidden, the
                        // inner Paytm panel is shown, and the not-verified message is cached.
                        if (kycStatus == null ||kycStatus.trim().equals("null") ||kycStatus.trim().equals("")) {
                            CacheUtils.setPaytmMessage(Constants.kyc_not_verified)
                            llInnerPaytm.visibility =View.VISIBLE
                            rb_paytm.visibility =View.GONE
                        }else{
                            llInnerPaytm.visibility =View.GONE
                            rb_cash.visibility=View.VISIBLE
                            rb_paytm.visibility =View.VISIBLE
                            tv_points.visibility =View.VISIBLE

                        }
                    }else if(isHomeActivityRedemption == Constants.HOME_REDEEMPTION){
                        // In home mode only this exact cached code changes the UI; any other
                        // status leaves the widgets as they are.
                        if(CacheUtils.getPaytmStatus().trim().equals("DE_001")) {
                            llInnerPaytm.visibility =View.GONE
                            rb_paytm.visibility =View.VISIBLE
                            // The two radios swap labels here: rb_paytm reads cash, rb_cash reads
                            // Paytm and is checked, and the Paytm layouts replace the cash layout.
                            rb_paytm.text =context.getString(R.string.cash)
                            rb_cash.visibility =View.VISIBLE
                            rb_cash.isChecked =true
                            rb_paytm.isChecked =false

                            rb_cash.text =context.getString(R.string.Paytm)
                            ll_cashLayout.visibility=View.GONE
                            llPaytm.visibility=View.VISIBLE
                            ll_paytmLayout.visibility =View.VISIBLE
                        }
                    }
                }

                view.stopDialog()
            }
            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                // A failure shows the same choices as the verified case, then stops the dialog and
                // shows the generic error as text.
                llInnerPaytm.visibility =View.GONE
                rb_cash.visibility=View.VISIBLE
                rb_paytm.visibility =View.VISIBLE
                tv_points.visibility =View.VISIBLE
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
