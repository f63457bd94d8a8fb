/*
 * A coupon entry screen: codes are typed or scanned, collected in couponList and handed to the
 * presenter for verification. When the stored login belongs to a retailer, the coupon form starts
 * hidden behind a mechanic lookup. search() asks presenter.verifyMech, setResponse keeps the
 * returned mechanic, and onClickVerify compares the typed OTP with that mechanic's password before
 * showing the form. Typed codes are batched up to five and sent by the submit button, while a
 * valid scanned code is sent at once. The presenter reports back through the AddCouponView
 * callbacks for the progress dialog, errors, the coupon list adapter and the submit button.
 */
package tfl.com.sonalika.ui.addUpi

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import com.google.android.gms.vision.barcode.Barcode

import io.paperdb.Paper

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.model.CouponTransaction
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.utils.AppUtils

class AddCouponActivity : BaseActivity(), AddCouponView {

    /**
     * Only onActivityResult sets this; it is true when the part of the scan before the first "/"
     * has 10 to 15 characters.
     */
    var isValidQrCode : Boolean = false

    @Inject
    internal lateinit var presenter: AddCouponPresenter

    /**
     * Set by setResponse when the looked-up mechanic has statusFlag "0", and read by onClickVerify
     * and by both coupon-adding paths for retailers; being lateinit, reading it before a
     * successful lookup throws.
     */
    internal lateinit var mechUser: UserMaster

    /**
     * Holds the whole scanned text, since substring(0, length) spans the full string.
     */
    private lateinit var substring: String

    /**
     * Request code for the scanner launch, matched again in onActivityResult to recognise its
     * result.
     */
    private val RC_BARCODE_CAPTURE = 9001

    /**
     * Pending coupons; both send paths clear it after handing it to the presenter so codes are not
     * sent twice.
     */
    var couponList = ArrayList<CouponTransaction>()

    override fun initDagger() {
       mApplicationComponent.inject(this)

    }

    /**
     * The view is attached before onCreate so presenter callbacks have a target, then the stored
     * user type decides whether the mechanic search panel replaces the coupon form.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        // Paper returns the supplied empty LoginDetails when nothing is stored under KEY_USER, and
        // the user type comparison ignores case.
        if (Paper.book().read<LoginDetails>(Constants.KEY_USER, LoginDetails())!!.userMaster.userType.equals(
                Constants.RETAILER, true
            )
        ) {
            findViewById<LinearLayout>(R.id.llUserSearch).visibility = View.VISIBLE
            findViewById<ScrollView>(R.id.llAddCoupon).visibility = View.GONE
            supportActionBar!!.setTitle("Mechanic Coupon")
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun showDialog() {
        SonalikaApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(
            this, serverErrorMsg,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(
            this, errorRes,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun finishView() {
        finish()
    }

    override val context: Context
        get() = this

    @OnClick(R.id.tvSearch)
    internal fun search() {
        // Checks run in order: empty input first, then the AppUtils number format; only a number
        // passing both reaches verifyMech, whose answer arrives in setResponse.
        val mobileNo = findViewById<EditText>(R.id.et_mobileNo1).text.toString()
        if (mobileNo.isEmpty()) {
            findViewById<EditText>(R.id.et_mobileNo1).error = getString(R.string.please_enter_mobile_number)
            findViewById<EditText>(R.id.et_mobileNo1).requestFocus()
            return
        } else if (!AppUtils.isContactno(mobileNo)) {
            findViewById<EditText>(R.id.et_mobileNo1).error = getString(R.string.error_phone_valid)
            findViewById<EditText>(R.id.et_mobileNo1).requestFocus()
            return
        } else {
            presenter.verifyMech(mobileNo)
        }
    }


    @OnClick(R.id.btnScanCode)
    internal fun onClickBarcode(){
        // launch barcode activity.
        val intent = Intent("com.google.zxing.client.android.SCAN")
        intent.putExtra("AutoFocus", true)
        val useFlash = findViewById<CheckBox>(R.id.use_flash)
        intent.putExtra("UseFlash", useFlash.isChecked)
        // The scanner's answer comes back to onActivityResult under RC_BARCODE_CAPTURE.
        startActivityForResult(intent, RC_BARCODE_CAPTURE)
    }

    /**
     * Example: a scan of "ABC1234567/XYZ" has 14 characters, passes the length check, splits to
     * "ABC1234567" (10 characters), is marked scanned "Y", and with network present is sent at
     * once together with any typed coupons still pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_BARCODE_CAPTURE) {
            if (data != null) {

                // With no data or no barcode under the "Barcode" extra, nothing is added; a null
                // barcode also returns before super is called.
                val barCode = data.getParcelableExtra<Barcode>("Barcode")
                var barcodeText: String

                if (barCode != null) {

                    barcodeText = barCode.displayValue.toString()
                    val length = barcodeText.length
                    Log.d("AddCouponActivity","From line 90 Barcode length is : $length and barcode is : $barcodeText")
                    // This checks the whole scanned text, before the "/" split, so text shorter
                    // than 10 characters is rejected early.
                    if(length >= 10){

                        substring = barcodeText.substring(0, length)
                        Log.d("AddCouponActivity","From line 93 substring is : $substring and length is : ${substring.length}")

                        // the code is the part before the first "/"
                        barcodeText = substring.split("/")[0].trim()
                        Log.d("AddCouponActivity","From line 97 barcodeText is : $barcodeText")

                        // Example: "123456789/ABCDE" passes the earlier check with 15 characters,
                        // but its code "123456789" has only 9, so it is rejected here.
                        isValidQrCode = barcodeText.length >= 10 && barcodeText.length <=15

                        if(isValidQrCode){
                            Log.d("AddCouponActivity","Inside barcodeText.length >= 10 && barcodeText.length <=15 and barcodeText.length is : ${barcodeText.length}\nisValidQrCode : $isValidQrCode")
                            findViewById<EditText>(R.id.etScanCode).setText(barcodeText)
                            val coupon = CouponTransaction()
                            coupon.coupon = barcodeText
                            coupon.scanned = "Y"
                            coupon.reportingFrom = Constants.APP
                            if (Paper.book().read<LoginDetails>(Constants.KEY_USER, LoginDetails())!!.userMaster.userType.equals(Constants.RETAILER, true))
                                // For retailers the coupon is credited to the mechanic found by
                                // the search.
                                coupon.selectedUserId = mechUser.id
                            couponList.add(coupon)
                        }else{
                            Toast.makeText(this, getString(R.string.scan_10_digit), Toast.LENGTH_SHORT).show()
                        }

                        // A valid scan is submitted immediately instead of waiting for the submit
                        // button, which is then reset to its plain label.
                        if (AppUtils.isNetworkAvailable(this)) {
                            if(isValidQrCode){
                                presenter.verifyCoupon(couponList)
                                findViewById<EditText>(R.id.etScanCode).setText("")
                                findViewById<Button>(R.id.btnSubmitUPI).text = getString(R.string.lbl_submit)
                                couponList.clear()
                            }else{
                                Toast.makeText(this, getString(R.string.scan_10_digit), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // Without network the valid scanned coupon stays in couponList and
                            // goes out with the next submit; the return also skips super.
                            showError(R.string.error_network)
                            return
                        }
                    }else{
                        Toast.makeText(this, getString(R.string.scan_10_digit), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    return
                }
            }
        }
        // Reached for other request codes, for a null intent and after handled scans, but not on
        // the early returns above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    @OnClick(R.id.btnAddCode)
    internal fun addCoupons() {
        // This reads the field's Editable, so the length checks below count raw characters without
        // trimming.
        val couponCode = findViewById<EditText>(R.id.etScanCode).text
        if (couponCode.isEmpty()) {
            findViewById<EditText>(R.id.etScanCode).error = getString(R.string.please_enter_upi)
            findViewById<EditText>(R.id.etScanCode).requestFocus()
            return
        } else if (couponCode.length < 10) {
            findViewById<EditText>(R.id.etScanCode).error = getString(R.string.please_enter_10_digit_upi_number)
            findViewById<EditText>(R.id.etScanCode).requestFocus()
            return
        } else if (couponList.size == 5) {
            Toast.makeText(
                this, getString(R.string.maximum_coupons),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else {
            val coupon = CouponTransaction()
            coupon.coupon = couponCode.toString()
            // "N" marks a typed code, as opposed to the "Y" set for scans.
            coupon.scanned = "N"
            coupon.reportingFrom = "APP"
            if (Paper.book().read<LoginDetails>(Constants.KEY_USER, LoginDetails())!!.userMaster.userType.equals(Constants.RETAILER, true))
                coupon.selectedUserId = mechUser.id
            couponList.add(coupon)
            findViewById<EditText>(R.id.etScanCode).setText("")
            val size = couponList.size
            // The button label shows the pending count, for example the submit text followed by
            // "(3)" after three adds.
            findViewById<Button>(R.id.btnSubmitUPI).text = getString(R.string.lbl_submit) + "($size)"
        }
    }

    @OnClick(R.id.tvVerify)
    internal fun onClickVerify() {
        val otp = findViewById<EditText>(R.id.et_otp).text.toString()
        if (otp.isEmpty()) {
            findViewById<EditText>(R.id.et_otp).error = getString(R.string.please_enter_otp)
            findViewById<EditText>(R.id.et_otp).requestFocus()
            return
        } else {
            when {
                // The OTP is compared locally with the password on the mechanic returned by the
                // search; a match reveals the form and locks the search and OTP inputs so the
                // chosen mechanic cannot change.
                otp == mechUser.password -> {
                    findViewById<TextView>(R.id.tvVerified).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvNotVerified).visibility = View.GONE
                    findViewById<ScrollView>(R.id.llAddCoupon).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvSearch).isClickable = false
                    findViewById<EditText>(R.id.et_otp).isEnabled= false
                    findViewById<EditText>(R.id.et_mobileNo1).isEnabled = false
                    findViewById<TextView>(R.id.tvVerify).isClickable = false
                }
                else -> {
                    // A mismatch hides the user-not-found message and shows only the not-verified
                    // message.
                    findViewById<TextView>(R.id.tvVerified).visibility = View.GONE
                    findViewById<TextView>(R.id.tvUserNotExists).visibility = View.GONE
                    findViewById<TextView>(R.id.tvNotVerified).visibility = View.VISIBLE
                }
            }
        }
    }

    @OnClick(R.id.btnSubmitUPI)
    internal fun onClickSubmitUpi() {
        // The network check comes first so the list is kept for a retry when offline.
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
            return
        }
        if (!couponList.isEmpty()) {
            // The button stays hidden until the presenter calls showSubmitButton.
            findViewById<Button>(R.id.btnSubmitUPI).visibility = View.GONE
            presenter.verifyCoupon(couponList)
        }
        // The label reset and the list clear run even when the list was empty.
        findViewById<Button>(R.id.btnSubmitUPI).text = getString(R.string.lbl_submit)
        couponList.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_upi_layout
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The presenter builds the adapter; this only attaches it with a vertical list layout.
     */
    override fun setCouponData(couponData: CouponAdapter) {
        findViewById<RecyclerView>(R.id.rv_coupons).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_coupons).adapter = couponData
    }

    override fun showSubmitButton(){
        this.findViewById<Button>(R.id.btnSubmitUPI).visibility=View.VISIBLE
    }

    override fun setResponse(user: UserMaster) {
        findViewById<EditText>(R.id.et_otp).setText("")
        // A statusFlag of "0" is treated as a mechanic who exists; the OTP field is cleared on
        // every lookup so an old code is never reused.
        if (user.statusFlag == "0") {
            mechUser = user
            findViewById<TextView>(R.id.tvname).text = "Mechanic Name - " + user.name
            findViewById<TextView>(R.id.tvNumber).text = "Mobile Number - " + user.mobileNo1
            findViewById<LinearLayout>(R.id.ll_mech_details).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_verifyOTP).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvUserNotExists).visibility = View.GONE
            findViewById<TextView>(R.id.tvNotVerified).visibility = View.GONE
            findViewById<TextView>(R.id.tvVerified).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_mech_details).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_verifyOTP).visibility = View.GONE
            findViewById<TextView>(R.id.tvUserNotExists).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNotVerified).visibility = View.GONE
            findViewById<TextView>(R.id.tvVerified).visibility = View.GONE
        }
    }
}
