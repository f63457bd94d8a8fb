/*
 * Robolectric tests of the contact screen, which is reached the way Home reaches it: sign in,
 * build Home, fire the drawer's Contact us item, and start ContactUsActivity from the intent Home
 * started. Mechanic and SPE users see the toll-free number and timing. Tapping the number places
 * an ACTION_CALL to it when CALL_PHONE is granted; without that permission the tap asks for it
 * instead. An AO user signed in directly gets both texts empty.
 */
package tfl.com.sonalika.ui.contactUs

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.support.design.widget.NavigationView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalika.utils.PermissionUtils
import tfl.com.sonalika.utils.PrefUtil

@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {

    /** Signs in, opens Home and taps Contact us in the drawer; returns the screen it opens. */
    private fun openFromDrawer(name: String, password: String): ContactUsActivity {
        TestApp.signIn(name, password)
        CacheUtils.setFromOTS(0)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_contactus, 0)
        // The sequence ends when Home has no more started intents; first throws if none of them
        // targets ContactUsActivity, which fails the test.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }
                .first { it.component!!.className == ContactUsActivity::class.java.name }
        return Robolectric.buildActivity(ContactUsActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the number text and then the timing text, in that order.
     */
    private fun ContactUsActivity.shown() = listOf(R.id.tollFreeNumber, R.id.timing).map { findViewById<TextView>(it).text.toString() }

    @Test
    fun mechanicSeesTheTollFreeNumberAndTimingAndTappingCalls() {
        TestApp.startBackend()
        val contact = openFromDrawer("mech1", "mech@123")
        assertEquals(listOf("Toll Free Number:- \n18000000000", "Timing:- 9:00 AM to 6:00 PM"), contact.shown())

        // The permission is granted before the tap, so the tap dials rather than asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        contact.findViewById<TextView>(R.id.tollFreeNumber).performClick()
        val call = generateSequence { shadowOf(contact).nextStartedActivity }.first { it.action == Intent.ACTION_CALL }
        assertEquals(Uri.parse("tel:18000000000"), call.data)
    }

    @Test
    fun speSeesItAoSeesNothingAndWithoutPermissionTheTapAsks() {
        TestApp.startBackend()
        val spe = openFromDrawer("spe1", "spe@123")
        assertEquals(listOf("Toll Free Number:- \n18000000000", "Timing:- 9:00 AM to 6:00 PM"), spe.shown())
        spe.findViewById<TextView>(R.id.tollFreeNumber).performClick()
        // none drains every started intent and checks that no call was placed.
        assertTrue(generateSequence { shadowOf(spe).nextStartedActivity }.none { it.action == Intent.ACTION_CALL })
        val asked = shadowOf(spe).lastRequestedPermission
        // The request must use PermissionUtils' call request code and list CALL_PHONE alone.
        assertEquals(PermissionUtils.REQUEST_CALL_PERMISSION, asked.requestCode)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), asked.requestedPermissions.toList())

        // The drawer hides Contact us from AO users; the screen itself shows them nothing.
        PrefUtil(spe).setIsLoggedIn(false) // as the drawer's logout does
        TestApp.signIn("ao1", "ao@123")
        // The screen is built without an intent, directly, because the drawer does not offer it to
        // AO users.
        val ao = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        assertEquals(listOf("", ""), ao.shown())
    }
}
