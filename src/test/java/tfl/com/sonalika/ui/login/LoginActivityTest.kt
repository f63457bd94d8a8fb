/*
 * Tests sign-in: where each user type lands and what gets stored, server refusals and field
 * errors, forgotten-password replies, and how a later start of LoginActivity behaves after terms
 * are agreed or after logout. A backend is started before each test, and the JVM default locale is
 * restored after it, because choosing a language changes it. Successful sign-ins go through
 * TestApp.signIn, while refusals, validation and forgotten password drive the form directly.
 * Expected messages are read from string resources through the application, so they follow the
 * current locale.
 */
package tfl.com.sonalika.ui.login

import android.content.Context
import android.net.ConnectivityManager
import android.support.design.widget.NavigationView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import io.paperdb.Paper
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.ui.gallery.GalleryActivity
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.PrefUtil

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private val locale = Locale.getDefault()

    @Before
    fun backend() = TestApp.startBackend()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Fills both fields and returns the activity so that a click can be chained; an empty string
     * leaves a field blank for the validation cases.
     */
    private fun LoginActivity.type(name: String, password: String): LoginActivity {
        findViewById<EditText>(R.id.etUserName).setText(name)
        findViewById<EditText>(R.id.etPassword).setText(password)
        return this
    }

    /** Clicks and runs the looper, which lets butterknife's debouncing take the next click (in any test). */
    private fun LoginActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        TestApp.waitUntil { true }
    }

    /**
     * Polls until the latest toast matches the resource string, because responses arrive
     * asynchronously.
     */
    private fun waitForToast(res: Int) = TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(res) }

    @Test
    fun eachKindOfUserLandsOnItsScreenWithTheUserStored() {
        // mech1 and ret1 are stored with user types RET and DIS; both land on the terms screen in
        // mode 1 with terms not yet agreed.
        for ((name, password, type) in listOf(Triple("mech1", "mech@123", "RET"), Triple("ret1", "ret@123", "DIS"))) {
            val next = TestApp.signIn(name, password)
            assertEquals(GalleryActivity::class.java.name, next.component!!.className)
            assertEquals(1, next.getIntExtra("mode", -1))
            val user = Paper.book().read(Constants.KEY_USER, LoginDetails())
            assertEquals(listOf(name, password, type), listOf(user.name, user.password, user.userMaster.userType))
            assertFalse(PrefUtil(app).termsAgreed)
        }
        // ao1 skips the terms screen and goes to Home, with the logged-in and terms-agreed flags
        // both set.
        assertEquals(HomeActivity::class.java.name, TestApp.signIn("ao1", "ao@123").component!!.className)
        assertEquals("ao@123", Paper.book().read(Constants.KEY_USER, LoginDetails()).password)
        assertTrue(PrefUtil(app).isLoggedIn && PrefUtil(app).termsAgreed)
    }

    @Test
    fun refusalsShowTheirMessageAndCloseTheProgressDialog() {
        val login = login()
        // apm1 gets a message of its own, and ao1 with a wrong password gets the
        // invalid-credentials one; in both cases the progress dialog must be closed afterwards.
        for ((name, password, message) in listOf(Triple("apm1", "apm@123", R.string.error_apm_login_error),
                Triple("ao1", "wrong", R.string.error_invalid_credentails))) {
            login.type(name, password).click(R.id.btnSignIn)
            waitForToast(message)
            // The latest dialog is the progress dialog shown while the request runs.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        login.type("ao1", "").click(R.id.btnSignIn)
        // An empty password is reported as an error on the password field.
        assertEquals(app.getString(R.string.error_password), login.findViewById<EditText>(R.id.etPassword).error.toString())
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, sign-in is refused with the network toast, the screen stays open
        // and nothing is marked as logged in.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        login.type("ao1", "ao@123").click(R.id.btnSignIn)
        waitForToast(R.string.error_network)
        assertFalse(login.isFinishing || PrefUtil(app).isLoggedIn)
        assertNull(shadowOf(login).nextStartedActivity?.component) // only the permission request
    }

    @Test
    fun forgotPasswordShowsTheServersMessageInADialog() {
        // Forgotten password needs only the user name; the password stays empty.
        login().type("mech1", "").click(R.id.tvForgotPassword)
        TestApp.waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The dialog shows the server's message as given, including the masked number.
        assertEquals("Your password has been sent to your registered mobile number ******0003",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun forgotPasswordRefusesAnUnknownOrEmptyUserName() {
        val login = login().type("nobody", "")
        login.click(R.id.tvForgotPassword)
        waitForToast(R.string.error_invalid_credentails)
        login.type("", "").click(R.id.tvForgotPassword)
        // An empty name is caught as a field error, and neither attempt in this test opens a
        // dialog.
        assertEquals(app.getString(R.string.error_user), login.findViewById<EditText>(R.id.etUserName).error.toString())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun signedInWithTermsAgreedTheNextStartGoesToHomeInTheSavedLanguage() {
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, TestApp.signIn("mech1", "mech@123")).setup().get()
        // Signed in but without agreeing to the terms, a new LoginActivity stays open instead of
        // forwarding.
        assertFalse(login().isFinishing) // signed in, terms not yet agreed: sign-in again
        gallery.findViewById<Spinner>(R.id.sp_language).setSelection(1) // Hindi
        gallery.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        gallery.findViewById<View>(R.id.btn_proceed).performClick()
        TestApp.waitUntil { gallery.isFinishing }
        // Resetting the default locale acts as a restart, so the later check shows that the saved
        // language is applied again.
        Locale.setDefault(Locale.ENGLISH) // a new start of the app

        val login = login()
        // With both flags set, LoginActivity finishes at once and forwards to Home.
        assertTrue(login.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals("hi", Locale.getDefault().language)
    }

    @Test
    fun logoutFromTheDrawerOpensSignInAndTheNextStartStaysThere() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, TestApp.signIn("ao1", "ao@123")).setup().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_logout, 0)
        // Logout clears the logged-in flag and starts the sign-in screen.
        assertFalse(PrefUtil(app).isLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        val login = login()
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity?.component) // only the permission request
    }
}
