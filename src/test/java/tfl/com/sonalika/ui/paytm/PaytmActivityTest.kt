/*
 * Tests the Paytm KYC screen under Robolectric. It covers the mobile number shown, what a save
 * does and where Skip leads with the extras it passes on. It also covers how status and save
 * replies, plain-text ones among them, change the button and the cached message. Each test signs
 * in first, then open() builds the screen with one extra and waits until its dialog is no longer
 * showing. save() clears toasts, taps the KYC button and waits for a new toast. The @Before step
 * empties the cached status and message so that no test starts from what another left behind.
 */
package tfl.com.sonalika.ui.paytm

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.ui.cashRedemption.CashRedemptionActivity
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.CacheUtils

@RunWith(RobolectricTestRunner::class)
class PaytmActivityTest {

    @Before
    fun noCachedKycStatus() {
        CacheUtils.setPaytmStatus("")
        CacheUtils.setPaytmMessage("")
    }

    /** Opens the screen with the extra its opener puts: Home's drawer HOME_TO_PAYTM_ACTIVITY, cash redemption HOME_REDEEMPTION. */
    private fun open(extra: String = Constants.HOME_TO_PAYTM_ACTIVITY): PaytmActivity {
        // The extra's name is also used as its value; the skip test checks that the drawer's value
        // is passed on unchanged.
        val intent = Intent(RuntimeEnvironment.getApplication(), PaytmActivity::class.java).putExtra(extra, extra)
        val screen = Robolectric.buildActivity(PaytmActivity::class.java, intent).setup().get()
        TestApp.waitUntil { !ShadowDialog.getLatestDialog().isShowing } // the KYC status has come
        return screen
    }

    private fun kycButton(screen: PaytmActivity) = screen.findViewById<View>(R.id.llPaytmKYC)

    private fun save(screen: PaytmActivity) {
        // Resetting first makes the wait below end on the toast this click produces, not on one
        // left from earlier.
        ShadowToast.reset()
        kycButton(screen).performClick()
        TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun showsStoredMobileAndSavingReturnsHome() {
        TestApp.startBackend()
        TestApp.signIn("mech1", "mech@123")
        val screen = open()
        val mobile = screen.findViewById<EditText>(R.id.etPaytmNo)
        assertEquals("9810000003", mobile.text.toString())
        // The number comes from the signed-in user and the field is disabled, so it cannot be
        // edited on this screen.
        assertFalse(mobile.isEnabled)
        assertEquals(screen.getString(R.string.lbl_paytm_kyc), screen.findViewById<TextView>(R.id.btnPaytmKyc).text.toString())

        save(screen)
        assertEquals("Paytm details saved successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        // A successful save both finishes the screen and starts Home.
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun skipOpensCashRedemptionWithTheExtrasPassedOn() {
        TestApp.startBackend()
        TestApp.signIn("mech1", "mech@123")
        val fromRedemption = open(Constants.HOME_REDEEMPTION)
        fromRedemption.findViewById<View>(R.id.btnSkip).performClick()
        val next = shadowOf(fromRedemption).nextStartedActivity
        assertTrue(fromRedemption.isFinishing)
        assertEquals(CashRedemptionActivity::class.java.name, next.component!!.className)
        // Skip from cash redemption starts CashRedemptionActivity with REDIRECT "true" and
        // HOME_REDEEMPTION "home_redemption_2", without the drawer's extra; the screen built from
        // that intent hides the cash option and shows the Paytm layout.
        assertEquals("true", next.getStringExtra(Constants.REDIRECT))
        assertEquals("home_redemption_2", next.getStringExtra(Constants.HOME_REDEEMPTION))
        assertNull(next.getStringExtra(Constants.HOME_TO_PAYTM_ACTIVITY))
        val redemption = Robolectric.buildActivity(CashRedemptionActivity::class.java, next).setup().get()
        assertEquals(View.GONE, redemption.findViewById<View>(R.id.rb_cash).visibility)
        assertEquals(View.VISIBLE, redemption.findViewById<View>(R.id.ll_paytmLayout).visibility)

        // Opened from the drawer, Skip passes the drawer extra on and no redemption extra.
        val fromDrawer = open()
        fromDrawer.findViewById<View>(R.id.btnSkip).performClick()
        val other = shadowOf(fromDrawer).nextStartedActivity
        assertEquals(Constants.HOME_TO_PAYTM_ACTIVITY, other.getStringExtra(Constants.HOME_TO_PAYTM_ACTIVITY))
        assertNull(other.getStringExtra(Constants.HOME_REDEEMPTION))
    }

    @Test
    fun kycStatusAndSaveReplyBranches() {
        TestApp.startBackend()
        TestApp.signIn("mech1", "mech@123")
        // stale is opened before any save, so its cached message is still not verified; the second
        // screen's save succeeds, so the later save from stale gets the already-saved reply.
        val stale = open()
        assertEquals(Constants.kyc_not_verified, CacheUtils.getPaytmMessage())
        save(open())

        // a FAILURE reply shows its message and stays
        save(stale)
        assertEquals("Paytm details are already saved", ShadowToast.getTextOfLatestToast())
        assertFalse(stale.isFinishing)

        // status DE_001 marks the button verified
        val verified = open()
        assertEquals("Paytm verified", verified.findViewById<TextView>(R.id.btnPaytmKyc).text.toString())
        assertFalse(kycButton(verified).isEnabled)
    }

    @Test
    fun plainRepliesCountAsNotVerifiedAndAsAFailedSave() {
        TestApp.startBackend()
        TestApp.signIn("mech1", "mech@123")
        // This server is running while the screen below checks status and saves, and it is stopped
        // only after the save's toast has come.
        val server = TestApp.plainTextServer()
        val screen = open()
        assertEquals(Constants.kyc_not_verified, CacheUtils.getPaytmMessage())
        assertTrue(kycButton(screen).isEnabled)

        save(screen)
        server.stop(0)
        // The save ends in the generic error toast: the screen stays open, its dialog is closed
        // and the cached message is still kyc_not_verified.
        assertEquals(screen.getString(R.string.error_problem_occured), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(Constants.kyc_not_verified, CacheUtils.getPaytmMessage())
    }
}
