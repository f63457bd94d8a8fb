/*
 * Robolectric tests drive the cash redemption screen against the backend that TestApp.startBackend
 * starts, and each test calls it before signing in. open builds the screen with one entry extra,
 * waits for its opening dialog to close and clears toasts. redeem types an amount, taps the button
 * and returns the toast it produced, then clears it. ShadowToast, the Paper book under KEY_USER
 * and the CacheUtils Paytm status are shared by the helpers and the tests, so the before-hook
 * empties the status and each helper resets the toasts it reads; server effects are checked
 * through RestAPI with the stored user's credentials.
 */
package tfl.com.sonalika.ui.cashRedemption

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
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
import tfl.com.sonalika.model.CouponTransaction
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.paytm.PaytmActivity
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalika.utils.PrefUtil

@RunWith(RobolectricTestRunner::class)
class CashRedemptionActivityTest {

    /**
     * Runs before every test so that each screen opens with an empty cached Paytm status and
     * message; the "no status" cases below depend on this, and a status left by an earlier test
     * would change which choices are shown.
     */
    @Before
    fun noCachedKycStatus() {
        CacheUtils.setPaytmStatus("")
        CacheUtils.setPaytmMessage("")
    }

    /** Signs in and opens the screen as Home does: the tile puts HOME_REDEEMPTION, the drawer HOME_TO_REDEMPTION_ACTIVITY. */
    private fun open(user: String, password: String, extra: String = Constants.HOME_REDEEMPTION): CashRedemptionActivity {
        TestApp.signIn(user, password)
        // The extra's key and value are both the constant, so the screen finds it under the key it
        // checks; the Paytm-skip test below sends a different value under the same key.
        val intent = Intent(RuntimeEnvironment.getApplication(), CashRedemptionActivity::class.java).putExtra(extra, extra)
        val screen = Robolectric.buildActivity(CashRedemptionActivity::class.java, intent).setup().get()
        // This expects the screen to have shown a dialog during setup; the status answer is in
        // once that dialog is no longer showing.
        TestApp.waitUntil { !ShadowDialog.getLatestDialog().isShowing } // the Paytm KYC status has come
        // Toasts raised while opening are cleared so that redeem reads only the answer to its own
        // tap.
        ShadowToast.reset()
        return screen
    }

    /** Types the amount and taps redeem; a server answer is waited for when one is expected. */
    private fun redeem(screen: CashRedemptionActivity, amount: String, answered: Boolean = false): String? {
        shadowOf(Looper.getMainLooper()).idle() // lets the debounced click listener take the next tap
        screen.findViewById<EditText>(R.id.etRedemptionAmount).setText(amount)
        screen.findViewById<View>(R.id.btnRedemption).performClick()
        // A refused amount only sets an error on the field and shows no toast, so the wait is made
        // only when the server is expected to answer.
        if (answered) TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // Returns null when no toast appeared; the reset keeps this toast from being read as the
        // answer to the next call.
        return ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
    }

    private fun text(screen: CashRedemptionActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * Reads whatever user the last signIn stored, or an empty LoginDetails if none is stored;
     * RestAPI.service(stored()) therefore calls the server as that user.
     */
    private fun stored() = Paper.book().read(Constants.KEY_USER, LoginDetails())

    /** A mechanic that AO ao1 adds (login 9810000099 / 000099), with the 645 points of five coupons and no redemption. */
    private fun newMechanicWithCoupons() {
        // The mechanic is added with the AO account's credentials, before anyone signs in as the
        // mechanic.
        RestAPI.service("ao1", "ao@123").addMechanic(UserMaster().apply { name = "Jaspal Rai"; mobileNo1 = "9810000099" }).execute()
        TestApp.signIn("9810000099", "000099")
        // Coupon codes are the fixed prefix with 1 to 5 appended, giving SNK1000000001 to
        // SNK1000000005.
        val coupons = (1..5).map { CouponTransaction().apply { coupon = "SNK100000000$it" } }
        // signIn has just stored the new mechanic, so the coupons are verified on that mechanic's
        // account.
        RestAPI.service(stored()).verifyCoupon(ArrayList(coupons)).execute()
    }

    @Test
    fun showsBalanceAndBankDetailsAndRedeemsCash() {
        TestApp.startBackend()
        val screen = open("mech1", "mech@123")
        assertEquals("3000", text(screen, R.id.tv_points))
        assertEquals("123456789012", text(screen, R.id.et_account_number))
        assertEquals("SBIN0001234", text(screen, R.id.et_ifsc_code))
        assertEquals("9810000003", text(screen, R.id.et_paytm_mobilenumber))

        // 3000 points less the 1000 redeemed leaves the 2000 balance in the message, and the
        // amount field is emptied afterwards.
        assertEquals("Your cash redemption request of 1000 points has been placed. Balance: 2000",
            redeem(screen, "1000", answered = true))
        assertEquals("", text(screen, R.id.etRedemptionAmount))
        assertEquals("2000", RestAPI.service(stored()).getLoginUser().execute().body()!!.balancePoints)
    }

    @Test
    fun amountIsRefusedEmptyAboveBalanceUnder500OffTheStepAndForALowFirstBalance() {
        TestApp.startBackend()
        newMechanicWithCoupons()
        val low = open("9810000099", "000099")
        assertEquals("645", text(low, R.id.tv_points))
        // The new mechanic has no earlier redemption, so 500 of the 645 points is refused with a
        // toast rather than with a field error.
        assertEquals(low.getString(R.string.minmum_points), redeem(low, "500"))

        val screen = open("mech1", "mech@123")
        // Each pair is an amount and the error string the amount field must show: empty or 3500,
        // which is above the 3000 balance, gives the enter-amount error; 400 and 750, which are
        // not steps of 500, give the multiples error.
        for ((amount, error) in listOf("" to R.string.please_enter_amount, "3500" to R.string.please_enter_amount,
                "400" to R.string.please_enter_multiples_of_500, "750" to R.string.please_enter_multiples_of_500)) {
            // A refused amount raises no toast.
            assertEquals(null, redeem(screen, amount))
            assertEquals(screen.getString(error), screen.findViewById<EditText>(R.id.etRedemptionAmount).error.toString())
        }
        assertEquals("Your cash redemption request of 1500 points has been placed. Balance: 1500",
            redeem(screen, "1500", answered = true))

        // with an earlier redemption a balance of 1500 is enough
        val again = open("mech1", "mech@123")
        // The earlier-redemption flag is waited for before tapping, because a 1500 balance is
        // accepted only once this account has redeemed before.
        TestApp.waitUntil { PrefUtil(again).hasEarlierRedemption }
        assertEquals("1500", text(again, R.id.tv_points))
        // 1500 less 500 leaves 1000.
        assertEquals("Your cash redemption request of 500 points has been placed. Balance: 1000",
            redeem(again, "500", answered = true))
    }

    @Test
    fun paytmKycStatusSetsTheChoices() {
        TestApp.startBackend()
        // no status, from the drawer: the KYC-not-verified panel instead of the Paytm choice
        val drawer = open("mech1", "mech@123", Constants.HOME_TO_REDEMPTION_ACTIVITY)
        assertEquals(View.VISIBLE, drawer.findViewById<View>(R.id.llInnerPaytm).visibility)
        assertEquals(View.GONE, drawer.findViewById<View>(R.id.rb_paytm).visibility)
        // With no status, the action button answers only with the not-verified toast.
        drawer.findViewById<View>(R.id.btnAction).performClick()
        assertEquals(Constants.kyc_not_verified, ShadowToast.getTextOfLatestToast())

        // no status, from the tile: the Paytm choice opens the Paytm KYC screen
        val tile = open("mech1", "mech@123")
        tile.findViewById<View>(R.id.rb_paytm).performClick()
        // Choosing Paytm starts PaytmActivity, and the started intent carries the tile's extra
        // with the same value.
        val kyc = shadowOf(tile).nextStartedActivity
        assertEquals(PaytmActivity::class.java.name, kyc.component!!.className)
        assertEquals(Constants.HOME_REDEEMPTION, kyc.getStringExtra(Constants.HOME_REDEEMPTION))

        // DE_001, from the tile: the choices swap, the first (now Paytm) goes to redeem/paytm, the second to redeem
        val swapped = open("mech2", "mech2@123")
        assertEquals("1700", text(swapped, R.id.tv_points))
        // For mech2 the two radio buttons swap labels, so rb_cash reads Paytm, rb_paytm reads
        // Cash, and the Paytm layout is shown first.
        assertEquals("Paytm", text(swapped, R.id.rb_cash))
        assertEquals("Cash", text(swapped, R.id.rb_paytm))
        assertEquals(View.VISIBLE, swapped.findViewById<View>(R.id.ll_paytmLayout).visibility)
        assertEquals(View.GONE, swapped.findViewById<View>(R.id.ll_cashLayout).visibility)
        // The first choice redeems by Paytm: 1700 less 500 leaves 1200.
        assertEquals("Your Paytm redemption request of 500 points has been placed. Balance: 1200",
            redeem(swapped, "500", answered = true))
        // Tapping rb_paytm, now labelled Cash, switches to the cash layout, and the next 500 comes
        // off the 1200, leaving 700.
        swapped.findViewById<View>(R.id.rb_paytm).performClick()
        assertEquals(View.VISIBLE, swapped.findViewById<View>(R.id.ll_cashLayout).visibility)
        assertTrue(swapped.findViewById<RadioButton>(R.id.rb_paytm).isChecked)
        assertEquals("Your cash redemption request of 500 points has been placed. Balance: 700",
            redeem(swapped, "500", answered = true))
    }

    @Test
    fun secondEntryFromPaytmSkipRedeemsOnce() {
        TestApp.startBackend()
        TestApp.signIn("mech2", "mech2@123") // KYC done on the server, no status cached here
        val intent = Intent(RuntimeEnvironment.getApplication(), CashRedemptionActivity::class.java)
            .putExtra(Constants.HOME_REDEEMPTION, "home_redemption_2")
        val screen = Robolectric.buildActivity(CashRedemptionActivity::class.java, intent).setup().get()
        ShadowToast.reset()
        screen.findViewById<EditText>(R.id.etRedemptionAmount).setText("500")
        screen.findViewById<View>(R.id.btnRedemption).performClick()
        // Two toasts are expected, so the wait counts them rather than waiting for the latest one.
        TestApp.waitUntil { ShadowToast.shownToastCount() >= 2 } // the missing-status notice, then the answer
        assertEquals("Your Paytm redemption request of 500 points has been placed. Balance: 1200", ShadowToast.getTextOfLatestToast())
        // The server balance confirms that the 500 was taken only once: 1700 less 500 is 1200.
        assertEquals("1200", RestAPI.service(stored()).getLoginUser().execute().body()!!.balancePoints)
    }

    @Test
    fun anErrorStatusOrAPlainKycReplyIsShownNotCrashed() {
        TestApp.startBackend()
        // DE_001 from the tile: the first choice redeems by Paytm, the second by cash
        val screen = open("mech2", "mech2@123")
        Paper.book().write(Constants.KEY_USER, stored().apply { password = "changed elsewhere" }) // the server answers 401
        val error = screen.getString(R.string.error_problem_occured)
        // Both the Paytm path and, after the switch, the cash path answer a failed request with
        // the same generic error toast.
        assertEquals(error, redeem(screen, "500", answered = true))
        screen.findViewById<View>(R.id.rb_paytm).performClick()
        assertEquals(error, redeem(screen, "500", answered = true))

        // a KYC status reply without the "~~" fields counts as not verified
        TestApp.startBackend()
        TestApp.signIn("mech1", "mech@123")
        // The KYC status request of the screen built next is answered by this server, whose reply
        // holds none of the "~~" fields.
        val server = TestApp.plainTextServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), CashRedemptionActivity::class.java)
            .putExtra(Constants.HOME_TO_REDEMPTION_ACTIVITY, Constants.HOME_TO_REDEMPTION_ACTIVITY)
        val drawer = Robolectric.buildActivity(CashRedemptionActivity::class.java, intent).setup().get()
        TestApp.waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        // The server is stopped only after the status answer has been handled, and the checks
        // below read the state the screen kept from it.
        server.stop(0)
        assertEquals(View.VISIBLE, drawer.findViewById<View>(R.id.llInnerPaytm).visibility)
        assertEquals(View.GONE, drawer.findViewById<View>(R.id.rb_paytm).visibility)
        // The not-verified message is also written to the cache, where later screens read it.
        assertEquals(Constants.kyc_not_verified, CacheUtils.getPaytmMessage())
    }
}
