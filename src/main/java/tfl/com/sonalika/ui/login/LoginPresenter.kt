/*
 * Runs the login and forgot-password network calls for a LoginView, using asynchronous Retrofit
 * callbacks. attachView must come before every other call, because view is lateinit and each
 * callback reports through it. login trims the credentials, copies them onto the returned
 * LoginDetails, and either rejects APM users or passes the result to view.setPreferences.
 * forgotPassword builds its service from the user stored in Paper. It then shows the server
 * message in an alert, or shows a toast for failures.
 */
package tfl.com.sonalika.ui.login

import android.widget.Toast
import io.paperdb.Paper
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.ApplicationDetails
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.utils.AppUtils

class LoginPresenter @Inject
constructor() : Presenter<LoginView> {


    // Set only by attachView; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var view: LoginView

    override fun onCreate() {
        view.hideToolbar()
    }

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    fun attachView(view: LoginView) {
        this.view = view
    }

    fun login(userName: String, password: String) {
        view.showDialog()

        // The trimmed values are used both for the request and for the stored result, so " abc "
        // is sent and saved as "abc".
        val finalUserName = userName.trim()
        val finalPassword = password.trim()
        val details = ApplicationDetails()
        details.appVersion = AppUtils.getVersion(view.context)
        details.reqFrom = view.context.getString(R.string.lbl_app)
        RestAPI.Service.service(finalUserName, finalPassword).getLoginUser().enqueue(object : Callback<LoginDetails> {
            override fun onResponse(call: Call<LoginDetails>, response: Response<LoginDetails>) {
                // Retrofit returns a null body for non-2xx responses, so a rejected login ends in
                // the invalid-credentials branch.
                val loginDetails = response.body()
                if (loginDetails != null) {
                    loginDetails.name = finalUserName
                    loginDetails.password = finalPassword
                    view.stopDialog()
                    // The check ignores case, so "apm" is rejected too. The return skips
                    // setPreferences and the stopDialog below, which is why the dialog is stopped
                    // just above.
                    if ("APM".equals(loginDetails.userType, ignoreCase = true)) {
                        view.showError(R.string.error_apm_login_error)
                        return
                    }
                    view.setPreferences(loginDetails)
                } else {
                    view.showError(R.string.error_invalid_credentails)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<LoginDetails>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occured)
            }
        })
    }

    fun forgotPassword(userDetails: LoginDetails) {
        // Falls back to a fresh LoginDetails when no user is stored yet, for example before the
        // first login.
        val details = Paper.book().read(Constants.KEY_USER, LoginDetails())

        val call = RestAPI.Service.service(details).forgotPassword(userDetails)
        call!!.enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status?>?, response: Response<Status?>?) {
                val status = response!!.body()
                // There are three outcomes. A success code shows the server message in an alert.
                // Any other code shows the invalid-credentials toast. A null body, such as from a
                // non-2xx response, shows the generic problem toast.
                if (status != null && status.code == Constants.SUCCESS_CODE) {
                    view.stopDialog()
                    view.showAlertDialog(status.message)
                } else if (status != null && status.code != Constants.SUCCESS_CODE) {
                    view.stopDialog()
                    Toast.makeText(view.context, R.string.error_invalid_credentails, Toast.LENGTH_LONG).show()
                } else {
                    view.stopDialog()
                    Toast.makeText(view.context, R.string.error_problem_occured, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<Status?>?, t: Throwable?) {
                view.stopDialog()
                Toast.makeText(view.context, R.string.error_problem_occured, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
