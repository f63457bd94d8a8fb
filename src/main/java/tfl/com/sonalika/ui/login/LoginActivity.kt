/*
 * Runs the sign-in screen. It checks that the user name and password fields are not empty, then
 * hands them to LoginPresenter, which reports back through the LoginView methods here. At startup,
 * initPresenter attaches this view first, because the presenter's onCreate calls back into
 * hideToolbar. If the saved preferences already mark the user as logged in and as having agreed to
 * terms, the screen skips itself: it applies the saved language and opens HomeActivity. After a
 * successful login, setPreferences stores the user and picks the next screen by user type.
 */
package tfl.com.sonalika.ui.login

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import butterknife.OnClick
import io.paperdb.Paper
import java.util.Locale
import javax.inject.Inject
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.ui.gallery.GalleryActivity
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.AppUtils
import tfl.com.sonalika.utils.PermissionUtils
import tfl.com.sonalika.utils.PrefUtil

class LoginActivity : BaseActivity(), LoginView {


    /**
     * presenter is lateinit and is only assigned by this injection, so this must run before
     * initPresenter touches it.
     */
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    private var progressDialog: ProgressDialog? = null

    override fun hideToolbar() {
        supportActionBar!!.hide()
    }

    @Inject
    internal lateinit var presenter: LoginPresenter


    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        // Both flags are needed. setPreferences sets termsAgreed only for users who are neither
        // retailers nor mechanics, so those two types are not auto-forwarded by this branch unless
        // the flag is set somewhere else.
        if (PrefUtil(this).getIsLoggedIn() && PrefUtil(this).getTermsAgreed()) {
            // The language is applied before HomeActivity starts, so the new screen is created
            // with the saved locale.
            checkLanguage()
            startActivity(Intent(this, HomeActivity::class.java))
            finishView()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Reads the saved language name from Paper and maps it to a code with
     * AppUtils.getLanguageCode. It then sets that code both as the JVM default locale and on the
     * base context's resource configuration. A missing or empty value returns early, leaving the
     * device locale in place.
     */
    private fun checkLanguage() {
        val lang = Paper.book().read(Constants.KEY_LANGUAGE, "")
        if (TextUtils.isEmpty(lang))
            return

        val displayLanguage = AppUtils.getLanguageCode(lang!!)
        val res = baseContext.resources
        val conf = res.configuration
        val newLocale = Locale(displayLanguage)
        Paper.book().write(Constants.KEY_LANGUAGE, lang)

        Locale.setDefault(newLocale)
        // LocaleList and setLocales need API 24, so older devices set the single locale field
        // instead.
        if (Build.VERSION.SDK_INT >= 24)
            conf.setLocales(LocaleList(newLocale))
        else
            conf.locale = newLocale
        getBaseContext().resources.updateConfiguration(conf, getBaseContext().resources.getDisplayMetrics())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login

    }


    @OnClick(R.id.btnSignIn)
    internal fun onClickSignIn() {
        // These are live Editable objects from the fields; they are only converted to String after
        // validation passes.
        val username = findViewById<EditText>(R.id.etUserName).text
        val password = findViewById<EditText>(R.id.etPassword).text

        // The user name is checked before the password, so only one field error shows at a time
        // and focus lands on the first empty field. Input of only spaces passes here; the
        // presenter trims it later.
        if (username == null || username.isEmpty()) {
            findViewById<EditText>(R.id.etUserName).error = getString(R.string.error_user)
            findViewById<View>(R.id.etUserName).requestFocus()
            return
        }
        if (password == null || password.isEmpty()) {
            findViewById<EditText>(R.id.etPassword).error = getString(R.string.error_password)
            findViewById<View>(R.id.etPassword).requestFocus()
            return
        }

        // For Request
        if (AppUtils.isNetworkAvailable(this)) {
            presenter.login(username.toString(), password.toString())
        } else {
            showError(R.string.error_network)
        }
    }

    /**
     * Called by the presenter only after the server returned a non-null body whose user type is
     * not APM.
     */
    override fun setPreferences(logindetails: LoginDetails) {
        Paper.book().write(Constants.KEY_USER, logindetails)
        PrefUtil(this).setIsLoggedIn(true)

        // Retailers and mechanics are sent to the gallery instead of the home screen
        if (!(logindetails.userType == Constants.RETAILER || logindetails.userType == Constants.MECHANIC)) {
            PrefUtil(this).setTermsAgreed(true)
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            val intent = Intent(this, GalleryActivity::class.java)
            intent.putExtra("mode", 1)

            startActivity(intent)
        }
        // Finishing the login screen keeps it off the back stack, so Back from the next screen
        // does not return here.
        finishView()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
   }



    override fun showDialog() {
        SonalikaApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    /**
     * Lets the presenter reach string resources, the app version and toasts without holding an
     * Activity type.
     */
    override val context: Context
        get() = this

    override fun checkStoragePermission(): Boolean {
        return PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun showError(serverErrorMsg: String) {

    }

    @OnClick(R.id.tvForgotPassword)
    internal fun onClickForgotPassword() {
        val userName = findViewById<EditText>(R.id.etUserName).text
        if (userName == null || userName.isEmpty()) {
            findViewById<EditText>(R.id.etUserName).error = getString(R.string.error_user)
            findViewById<View>(R.id.etUserName).requestFocus()
            return
        }
        val userDetails = LoginDetails()
        userDetails.userName = userName.toString()
        presenter.forgotPassword(userDetails)
    }

    /**
     * The message may be null. The Ok button has an empty handler, so pressing it just dismisses
     * the dialog.
     */
    override fun showAlertDialog(message: String?) {
        val builder  = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setNegativeButton("Ok") { dialog, which ->

        }
        val dialog = builder.create()
        dialog.show()
    }
}
