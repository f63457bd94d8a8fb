/*
 * Checks the points screen under Robolectric. Reached from Home's drawer by a signed-in retailer,
 * it shows the totals, the helpline and the timing. Back finishes it and sets the cached FromOTS
 * flag to 1. When the stored credentials are rejected, it shows the no-data toast and leaves the
 * totals empty. openPoints() sets that flag to 0 before Home is built, so the 1 read after Back is
 * set after that point.
 */
package tfl.com.sonalika.ui.ujjwalPoint

import android.support.design.widget.NavigationView
import android.widget.TextView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.CacheUtils

@RunWith(RobolectricTestRunner::class)
class UjjwalPointActivityTest {

    /** The retailer signs in, opens Home and taps Points in the drawer; returns the points screen. */
    private fun openPoints(): UjjwalPointActivity {
        TestApp.startBackend()
        TestApp.signIn("ret1", "ret@123")
        CacheUtils.setFromOTS(0)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_ujjwal_point, 0)
        // The first started intent is taken and checked to open the points screen before it is
        // replayed.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UjjwalPointActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(UjjwalPointActivity::class.java, intent).setup().get()
    }

    private fun UjjwalPointActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun retailerSeesPointsHelplineAndTimingAndLeavingSetsTheFlag() {
        val points = openPoints()
        // The texts are filled once the reply has come; a non-empty timing marks that moment for
        // the reads below.
        TestApp.waitUntil { points.text(R.id.tv_timing).isNotEmpty() }
        assertEquals(listOf("2000", "0", "2000", "2000", "18000000000", "9:00 AM to 6:00 PM"),
                listOf(R.id.tv_total_points, R.id.tv_redeemed_points, R.id.tv_balance_points,
                        R.id.tv_available_points, R.id.tv_helpline, R.id.tv_timing).map { points.text(it) })

        points.onBackPressed()
        assertTrue(points.isFinishing)
        assertEquals(1, CacheUtils.getFromOTS())
    }

    @Test
    fun withoutDataTheScreenSaysSo() {
        TestApp.startBackend()
        TestApp.signIn("ret1", "ret@123")
        // credentials the server no longer takes: an answer with no body
        val stored = Paper.book().read(Constants.KEY_USER, LoginDetails())
        // Only the password in the stored KEY_USER record is changed and written back, so the
        // screen, built directly without Home, still finds a signed-in user.
        stored.password = "changed"
        Paper.book().write(Constants.KEY_USER, stored)
        val points = Robolectric.buildActivity(UjjwalPointActivity::class.java).setup().get()
        TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(points.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast())
        // With no data in the reply the total points view is never filled and stays empty.
        assertEquals("", points.text(R.id.tv_total_points))
    }
}
