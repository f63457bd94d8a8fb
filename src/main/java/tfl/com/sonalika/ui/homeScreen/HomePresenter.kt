/*
 * Presenter for the home screen: attachView must be called before onCreate, because the view is a
 * lateinit field used by every method. onCreate sets up the Up button and sends a version check.
 * The network methods read the stored LoginDetails from Paper, build a RestAPI service and enqueue
 * Retrofit callbacks, and each callback stops the progress dialog, with failures shown as a
 * generic error. login refreshes the stored user from the server and may trigger the one-time
 * screen, while the open* methods start other activities through the view's context.
 */
package tfl.com.sonalika.ui.homeScreen

import android.content.Intent

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.ApplicationDetails
import tfl.com.sonalika.model.BannerDetails
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.Mechanics.MechanicsActivity
import tfl.com.sonalika.ui.addUpi.AddCouponActivity
import tfl.com.sonalika.ui.cashRedemption.CashRedemptionActivity
import tfl.com.sonalika.ui.couponHistory.CouponHistoryActivity
import tfl.com.sonalika.utils.AppUtils
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalikla.ui.cashRedemptionHistory.CashRedemptionHistoryActivity

class HomePresenter @Inject constructor(): Presenter<HomeView> {
    override fun onStop() {

    }

    private lateinit var view: HomeView
    override fun onCreate() {
        view.setHomeButton()
        checkAppVersion()
    }

    private fun checkAppVersion() {
        val userModel: LoginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val versionCode: String = AppUtils.getVersion(view.context)
        // Any reply, whatever its status code, only dismisses the progress dialog.
        RestAPI.Service.service(userModel).getAppVersion(versionCode)!!
            .enqueue(object : Callback<Status> {
                override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                    response!!.code()
                    view.stopDialog()
                }

                override fun onFailure(call: Call<Status>?, t: Throwable?) {
                    view.stopDialog()
                    view.showError(view.context.getString(R.string.error_problem_occured))
                }
            })
    }


    fun getBanners() {
        val userModel: LoginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        AppUtils.getVersion(view.context)
        RestAPI.Service.service(userModel).getHomeBanners()!!
            .enqueue(object : Callback<List<BannerDetails>> {
                override fun onResponse(
                    call: Call<List<BannerDetails>>?,
                    response: Response<List<BannerDetails>>?
                ) {
                    // Only a non-null body reaches the view; an empty reply simply stops the
                    // dialog.
                    if (response != null && response.body() != null) {
                        view.showBannerDetails(response.body() as List<BannerDetails>)
                    }
                    view.stopDialog()
                }

                override fun onFailure(call: Call<List<BannerDetails>>?, t: Throwable?) {
                    view.stopDialog()
                    view.showError(view.context.getString(R.string.error_problem_occured))
                }

            })
    }

    override fun onPause() {

    }

    override fun onResume() {
    }

    override fun onStart() {

    }


    fun attachView(view: HomeView) {
        this.view = view
    }

    fun openMechanics(type: Int) {
        var intent = Intent(view.context, MechanicsActivity::class.java)
        // The caller's type value travels as the "type" extra for MechanicsActivity to read.
        intent.putExtra("type", type)
        view.context.startActivity(intent)
    }

    fun openCashRedemption() {
        var intent = Intent(view.context, CashRedemptionActivity::class.java)
        // The same constant serves as both key and value, marking that the redemption screen was
        // opened from home.
        intent.putExtra(Constants.HOME_REDEEMPTION, Constants.HOME_REDEEMPTION)
        view.context.startActivity(intent)
    }

    fun openRedemptionHistory() {
        var intent = Intent(view.context, CouponHistoryActivity::class.java)
        view.context.startActivity(intent)
    }

    fun openCashRedemptionHistory() {
        var intent = Intent(view.context, CashRedemptionHistoryActivity::class.java)
        view.context.startActivity(intent)
    }
    fun openAddUPI() {
        var intent = Intent(view.context, AddCouponActivity::class.java)
        view.context.startActivity(intent)
    }
    fun login() {
        view.showDialog()
        // Re-authenticates with the name and password saved by an earlier login.
        val userDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val userName = userDetails.name
        val userPassword = userDetails.password
        val applicationDetails = ApplicationDetails()
        applicationDetails.appVersion = AppUtils.getVersion(view.context)
        applicationDetails.reqFrom = view.context.getString(R.string.lbl_app)

        RestAPI.Service.service(
            userName, userPassword
        ).getLoginUser().enqueue(object : Callback<LoginDetails> {
            override fun onResponse(call: Call<LoginDetails>, response: Response<LoginDetails>) {

                val details = response.body()
                if (details != null) {
                    // The stored user is replaced by this response, so the credentials are copied
                    // back first so that the next login can read them again.
                    details.name = userName
                    details.password = userPassword
                    view.stopDialog()
                    Paper.book().write(Constants.KEY_USER, details)
                   view.showAppVersion(details.verion)
                    val ots = details.userMaster.ots
                    // The one-time screen opens only when ots is 0, CacheUtils.getFromOTS()
                    // returns 0 and the user type matches MECHANIC exactly, case-sensitive; for
                    // example ots 0, cache 0 and MECHANIC launches it, while ots 1 does not.
                    if (ots != null && ots == 0 && CacheUtils.getFromOTS() == 0 && details.userType.equals(
                            Constants.MECHANIC, ignoreCase = false
                        )
                    ) {
                        view.launchOneTime()
                    }
                } else {
                    // A reply with no body is reported as invalid credentials.
                    view.showError(R.string.error_invalid_credentails)
                }
                view.stopDialog()

            }

            // Network or conversion failures show the generic problem message instead.
            override fun onFailure(call: Call<LoginDetails>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occured)
            }
        })
    }
}
