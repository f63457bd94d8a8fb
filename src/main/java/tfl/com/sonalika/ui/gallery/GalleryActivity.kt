/*
 * Terms-and-conditions screen: on start it attaches the injected ContactUsPresenter, then shows
 * the terms text that matches the stored user's type, and when launched with mode 1 it also
 * reveals the agreement checkbox, proceed button and language spinner. Proceeding requires the box
 * to be ticked, records agreement through PrefUtil and replaces this screen with HomeActivity.
 * Picking a different language saves it in Paper and switches the app's default locale and
 * resource configuration. The presenter is a lateinit field, so Dagger injection must happen
 * before initPresenter reads it.
 */
package tfl.com.sonalika.ui.gallery

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick
import butterknife.OnItemSelected

import io.paperdb.Paper

import java.util.Locale

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.AppUtils
import tfl.com.sonalika.utils.PrefUtil

class GalleryActivity : BaseActivity(), ContactUsView {
    override fun showDialog() {
    }

    override fun stopDialog() {
    }

    @Inject
    internal lateinit var presenter: ContactUsPresenter
    override fun getLayoutId(): Int = R.layout.activity_gallary_layout

    override fun initDagger() = mApplicationComponent.inject(this)

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        setUI()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing "mode" key reads as 0, so the extra controls stay hidden unless the caller
        // passes exactly 1.
        val mode = getIntent().extras.getInt("mode")
        if (mode == 1) {
            findViewById<CheckBox>(R.id.cb_terms).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_proceed).visibility = View.VISIBLE
            findViewById<Spinner>(R.id.sp_language).visibility = View.VISIBLE
        }
    }

    private fun setUI() {
        // Falls back to an empty LoginDetails when no user is stored, in which case the user type
        // normally matches neither branch.
        val userModel = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val userType = userModel.userType

        // A user type that is neither MECHANIC nor RETAILER, or is null, leaves both terms texts
        // hidden.
        if (userType.equals(Constants.MECHANIC)) {
            findViewById<TextView>(R.id.tv_terms_mechanics).visibility = View.VISIBLE
        } else if (userType.equals(Constants.RETAILER)) {
            findViewById<TextView>(R.id.tv_terms_retailers).visibility = View.VISIBLE

        }
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    @OnClick(R.id.btn_proceed)
    internal fun onProceed() {

        // An unticked box only shows a toast; nothing is saved and the screen stays open.
        if (!findViewById<CheckBox>(R.id.cb_terms).isChecked) {
            showError("Please agree to Terms and Conditions")
            return
        }

        // Agreement is persisted before HomeActivity starts, and finishing afterwards keeps Back
        // from returning to this screen.
        PrefUtil(getContext()).setTermsAgreed(true)

        startActivity(Intent(getContext(), HomeActivity::class.java))
        finish()
    }



    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The action-bar Up arrow behaves like Back, and the event is still passed on to the
        // superclass.
        when (item!!.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @OnItemSelected(R.id.sp_language)
    internal fun onSelectLanguage(position: Int) {
        val languageSelected = findViewById<Spinner>(R.id.sp_language).selectedItem.toString()
        var lang = Paper.book().read<String>(Constants.KEY_LANGUAGE, "")
        // An empty stored language counts as "english", so selecting "English" on a first run
        // compares equal ignoring case and changes nothing.
        if (TextUtils.isEmpty(lang)) {
            lang = "english"
        }

        // Locale work runs only when the spinner value is non-empty and differs from the saved
        // language, which also skips redundant selection callbacks.
        if (!lang.equals(languageSelected, ignoreCase = true) && languageSelected.isNotEmpty()) {

            val languageToLoad = AppUtils.getLanguageCode(languageSelected) // language code

            val context: Context = baseContext
            val resources: Resources = context.resources
            val config: Configuration = resources.configuration
            val locale: Locale = Locale(languageToLoad)
            // The choice is saved before the locale is applied so later selections compare against
            // the new value.
            Paper.book().write(Constants.KEY_LANGUAGE, languageSelected)
            Locale.setDefault(locale)
            // API 24 and later take a LocaleList; older versions use the single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                config.setLocales(LocaleList(locale))
            } else {
                config.locale = locale
            }
            baseContext.getResources().updateConfiguration(config, baseContext.resources.displayMetrics)


        }
    }

}
