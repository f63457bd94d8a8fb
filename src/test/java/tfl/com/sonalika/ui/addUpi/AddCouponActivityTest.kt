/*
 * Walks the add-coupon screen, opened from Home's tile, for a signed-in mechanic and for a
 * retailer, against the backend. A mechanic types or scans codes into a pending list, submits
 * them, and reads a result for each code from the coupon list. A retailer must first find a
 * mechanic by mobile number and verify with that mechanic's sign-in password before the coupon
 * section shows; the points then go to that mechanic. The input rules are checked through field
 * errors and toasts: code shape, a cap of five pending codes, mobile number and verification
 * input.
 */
package tfl.com.sonalika.ui.addUpi

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.vision.barcode.Barcode
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.TestApp.click
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.homeScreen.HomeActivity

@RunWith(RobolectricTestRunner::class)
class AddCouponActivityTest {

    /** The app keeps its one progress dialog in a static: leave none open for the next test. */
    @After
    fun noDialogLeftOpen() = TestApp.waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }

    /**
     * Signs in before Home is built so that Home reads the stored user; the controller is returned
     * so a test can pause and resume Home later.
     */
    private fun home(user: String, password: String): ActivityController<HomeActivity> {
        TestApp.startBackend()
        TestApp.signIn(user, password)
        return Robolectric.buildActivity(HomeActivity::class.java).setup()
    }

    /** Home's add-coupon tile opens the screen. */
    private fun openCoupons(home: HomeActivity): AddCouponActivity {
        // Runs whatever Home queued on the main looper before its tile is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.ll_add_UPI).performClick()
        // Takes the last activity Home started, since any earlier starts are queued ahead of the
        // click's.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.last()
        return Robolectric.buildActivity(AddCouponActivity::class.java, intent).setup().get()
    }

    private fun type(a: Activity, id: Int, text: String, button: Int) {
        a.findViewById<EditText>(id).setText(text)
        click(a, button)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun visible(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Answers the scanner request with a Barcode whose displayValue is the given text, under the
     * extra key Barcode, as the screen reads it.
     */
    private fun scan(a: Activity, value: String) {
        click(a, R.id.btnScanCode)
        val scanner = shadowOf(a).nextStartedActivityForResult.intent
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("Barcode", Barcode().apply { displayValue = value }))
    }

    /** The coupon and its points or error, per row, once the server's answer is shown. */
    private fun rows(a: Activity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.rv_coupons)
        // The adapter is set only once the server's answer for the submitted codes arrives.
        TestApp.waitUntil { rv.adapter != null }
        // Exact specs give the list a fixed size, so each of the few items has a bound holder for
        // the lookup below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        return (0 until rv.adapter!!.itemCount).map {
            val row = rv.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.tv_coupon).text.toString() + " " + row.findViewById<TextView>(R.id.tv_valid).text
        }
    }

    @Test
    fun mechanicAddsCouponsAndHomeShowsTheNewBalance() {
        val home = home("mech2", "mech2@123")
        val a = openCoupons(home.get())
        // Three codes: the server redeems the first, reports the second as already used and
        // rejects the third, as the row check below shows.
        for (code in listOf("SNK1000000001", "SNK1000000009", "SNK1000000077")) type(a, R.id.etScanCode, code, R.id.btnAddCode)
        // The submit button shows the pending count in parentheses and returns to plain Submit
        // after the answer.
        assertEquals("Submit(3)", text(a, R.id.btnSubmitUPI))
        click(a, R.id.btnSubmitUPI)
        assertEquals(listOf("SNK1000000001 Redeemed: 50", "SNK1000000009 Coupon already used", "SNK1000000077 Invalid coupon code"), rows(a))
        assertEquals("Submit", text(a, R.id.btnSubmitUPI))
        home.pause().resume() // Home signs in again and stores the fresh user ...
        TestApp.waitUntil { Paper.book().read(Constants.KEY_USER, LoginDetails()).balancePoints == "1750" }
        home.pause().resume() // ... and shows it
        assertEquals("1750", text(home.get(), R.id.tv_points_balance))
    }

    @Test
    fun scannedCodeBeforeTheSlashIsSubmitted() {
        val a = openCoupons(home("mech2", "mech2@123").get())
        // Only the part before the first slash is taken as the code.
        scan(a, "SNK1000000003/LOT7/2024")
        assertEquals(listOf("SNK1000000003 Redeemed: 75"), rows(a))
    }

    @Test
    fun retailerVerifiesAMechanicAndAddsCouponsForThem() {
        val a = openCoupons(home("ret1", "ret@123").get())
        // For a retailer, the search section shows and the coupon section stays hidden until a
        // mechanic is verified.
        assertEquals(listOf(true, false), listOf(visible(a, R.id.llUserSearch), visible(a, R.id.llAddCoupon)))
        type(a, R.id.et_mobileNo1, "9810000003", R.id.tvSearch)
        TestApp.waitUntil { visible(a, R.id.ll_mech_details) }
        assertEquals(listOf("Mechanic Name - Ramesh Singh", "Mobile Number - 9810000003"), listOf(text(a, R.id.tvname), text(a, R.id.tvNumber)))
        // The verification field takes the found mechanic's sign-in password; success shows the
        // verified mark and opens the coupon section.
        type(a, R.id.et_otp, "mech@123", R.id.tvVerify)
        assertEquals(listOf(true, true), listOf(visible(a, R.id.tvVerified), visible(a, R.id.llAddCoupon)))
        type(a, R.id.etScanCode, "SNK1000000004", R.id.btnAddCode)
        click(a, R.id.btnSubmitUPI)
        assertEquals(listOf("SNK1000000004 Redeemed: 200"), rows(a))
        // Signing in as that mechanic shows the redeemed points added to their balance.
        assertEquals("3250", RestAPI.service("mech1", "mech@123").getLoginUser().execute().body()!!.balancePoints)
    }

    @Test
    fun retailerScansACouponForTheVerifiedMechanic() {
        val a = openCoupons(home("ret1", "ret@123").get())
        type(a, R.id.et_mobileNo1, "9810000003", R.id.tvSearch)
        // Waits for the verify section, which appears once the search answer arrives.
        TestApp.waitUntil { visible(a, R.id.ll_verifyOTP) }
        type(a, R.id.et_otp, "mech@123", R.id.tvVerify)
        scan(a, "SNK1000000004")
        assertEquals(listOf("SNK1000000004 Redeemed: 200"), rows(a))
        assertEquals("3250", RestAPI.service("mech1", "mech@123").getLoginUser().execute().body()!!.balancePoints)
    }

    @Test
    fun mechanicsCodesAreRefused() {
        val a = openCoupons(home("mech2", "mech2@123").get())
        // Three scans of the wrong shape: a code too short, a short code before the slash, and a
        // code too long before the slash; each gives the same toast.
        for (value in listOf("SNK100", "SNK10/1234567", "SNK100000000000001/7")) {
            scan(a, value)
            assertEquals(a.getString(R.string.scan_10_digit), ShadowToast.getTextOfLatestToast())
        }
        val code = a.findViewById<EditText>(R.id.etScanCode)
        // Empty input and a too-short code each set an error on the field rather than showing a
        // toast.
        for ((typed, error) in listOf("" to R.string.please_enter_upi, "SNK100000" to R.string.please_enter_10_digit_upi_number)) {
            type(a, R.id.etScanCode, typed, R.id.btnAddCode)
            assertEquals(a.getString(error), code.error.toString())
        }
        // Six valid codes: the sixth is refused with a toast, so five stay pending; nothing has
        // been sent, so the list has no adapter.
        for (i in 1..6) type(a, R.id.etScanCode, "SNK100000000$i", R.id.btnAddCode)
        assertEquals(a.getString(R.string.maximum_coupons), ShadowToast.getTextOfLatestToast())
        assertEquals("Submit(5)", text(a, R.id.btnSubmitUPI))
        assertNull(a.findViewById<RecyclerView>(R.id.rv_coupons).adapter)
    }

    @Test
    fun retailersSearchAndVerificationAreRefused() {
        val a = openCoupons(home("ret1", "ret@123").get())
        val mobile = a.findViewById<EditText>(R.id.et_mobileNo1)
        // An empty number and a nine-digit number give field errors before any request is made.
        for ((typed, error) in listOf("" to R.string.please_enter_mobile_number, "981000000" to R.string.error_phone_valid)) {
            type(a, R.id.et_mobileNo1, typed, R.id.tvSearch)
            assertEquals(a.getString(error), mobile.error.toString())
        }
        // An unknown number shows the not-exists message and no mechanic details.
        type(a, R.id.et_mobileNo1, "9899999999", R.id.tvSearch)
        TestApp.waitUntil { visible(a, R.id.tvUserNotExists) }
        assertEquals(false, visible(a, R.id.ll_mech_details))
        type(a, R.id.et_mobileNo1, "9810000003", R.id.tvSearch)
        TestApp.waitUntil { visible(a, R.id.ll_verifyOTP) }
        type(a, R.id.et_otp, "", R.id.tvVerify)
        assertEquals(a.getString(R.string.please_enter_otp), a.findViewById<EditText>(R.id.et_otp).error.toString())
        // A wrong password shows the not-verified mark and keeps the coupon section hidden.
        type(a, R.id.et_otp, "mech@999", R.id.tvVerify)
        assertEquals(listOf(true, false), listOf(visible(a, R.id.tvNotVerified), visible(a, R.id.llAddCoupon)))
    }
}
