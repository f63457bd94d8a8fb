/*
 * Checks that the gallery item in Home's drawer opens the terms screen in mode 0, where only the
 * mechanics' terms text is shown and the retailers' text, checkbox, proceed button and language
 * spinner are gone.
 */
package tfl.com.sonalika.ui.gallery

import android.support.design.widget.NavigationView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.CacheUtils

@RunWith(RobolectricTestRunner::class)
class GalleryFromDrawerTest {

    @Test
    fun drawerGalleryShowsTheMechanicsTermsWithoutConsentControls() {
        TestApp.startBackend()
        TestApp.signIn("mech1", "mech@123")
        // With the cached value at 0, Home also starts the one-time update screen for mech1, so
        // more than one activity may be queued.
        CacheUtils.setFromOTS(0)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_gallery, 0)
        // Pops started intents until the gallery one; the generator's null ends the sequence, and
        // first then throws if no gallery intent was found.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }
                .first { it.component!!.className == GalleryActivity::class.java.name }
        assertEquals(0, intent.getIntExtra("mode", -1))

        val terms = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val shown = listOf(R.id.tv_terms_mechanics, R.id.tv_terms_retailers, R.id.cb_terms, R.id.btn_proceed, R.id.sp_language)
                .map { terms.findViewById<View>(it).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE), shown)
    }
}
