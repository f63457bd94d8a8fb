/*
 * Lists the calls LoginPresenter makes on the login screen: the progress dialog, errors and
 * alerts, navigation after login, and a Context for resources.
 */
package tfl.com.sonalika.ui.login

import android.content.Context
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails

interface LoginView : Presenter.View {
    val context: Context

     fun checkStoragePermission(): Boolean

    fun stopDialog()

    fun finishView()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun setPreferences(logindetails: LoginDetails)

    fun showDialog()

    fun hideToolbar()

    fun showAlertDialog(message: String?)
}
