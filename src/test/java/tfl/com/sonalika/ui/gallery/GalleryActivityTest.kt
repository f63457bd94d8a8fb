/*
 * Drives the terms screen that a mechanic reaches after sign-in, under Robolectric, against the
 * backend TestApp starts before each test. Each test builds the activity from the intent
 * TestApp.signIn returns, then asserts on views, toasts, stored preferences and the next started
 * activity. The default locale is captured when the test instance is created and put back after
 * each test, because choosing a language changes it for the whole process.
 */
package tfl.com.sonalika.ui.gallery

import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import io.paperdb.Paper
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.PrefUtil

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    private val locale = Locale.getDefault()

    @Before
    fun backend() = TestApp.startBackend()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    /** The terms screen as sign-in opens it for a mechanic (mode 1). */
    private fun terms() = Robolectric.buildActivity(GalleryActivity::class.java, TestApp.signIn("mech1", "mech@123")).setup().get()

    /** Clicks and runs the looper, which lets butterknife's debouncing take the next click (in any test). */
    private fun GalleryActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        TestApp.waitUntil { true }
    }

    @Test
    fun proceedNeedsTheBoxThenStoresTheAgreementAndOpensHome() {
        val terms = terms()
        for (id in intArrayOf(R.id.tv_terms_mechanics, R.id.cb_terms, R.id.btn_proceed, R.id.sp_language)) {
            assertEquals(View.VISIBLE, terms.findViewById<View>(id).visibility)
        }
        terms.click(R.id.btn_proceed)
        assertEquals("Please agree to Terms and Conditions", ShadowToast.getTextOfLatestToast())
        // A refused proceed neither finishes the screen nor records agreement; both are checked in
        // one assertion, so a failure does not say which of the two went wrong.
        assertFalse(terms.isFinishing || PrefUtil(terms).termsAgreed)
        assertNull(shadowOf(terms).nextStartedActivity?.component) // only the permission request

        terms.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        terms.click(R.id.btn_proceed)
        assertTrue(terms.isFinishing && PrefUtil(terms).termsAgreed)
        assertEquals(HomeActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingALanguageStoresItsLabelAndSetsTheLocale() {
        val terms = terms()
        terms.findViewById<Spinner>(R.id.sp_language).setSelection(2) // Bengali
        // The label is written to Paper's default book asynchronously, so the test waits until the
        // key reads as something other than the default it passes in.
        TestApp.waitUntil { Paper.book().read(Constants.KEY_LANGUAGE, "") != "" }
        assertEquals("Bengali", Paper.book().read(Constants.KEY_LANGUAGE, ""))
        assertEquals("bn", Locale.getDefault().language)
        // The choice shows up in two places: the JVM default locale and the resource configuration
        // of the activity's base context.
        assertEquals("bn", terms.baseContext.resources.configuration.locales[0].language)

        terms.findViewById<Spinner>(R.id.sp_language).setSelection(6) // Kannada is kn (ka is Georgian)
        // Waits for the exact label rather than any value, because Bengali is still stored from
        // the first selection and would end a looser wait at once.
        TestApp.waitUntil { Paper.book().read(Constants.KEY_LANGUAGE, "") == "Kannada" }
        assertEquals("kn", Locale.getDefault().language)
    }
}
