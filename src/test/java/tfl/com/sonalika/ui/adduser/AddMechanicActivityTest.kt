/*
 * Drives the add-user wizard end to end under Robolectric. It signs in, opens the list from a Home
 * tile and presses its add item. It then fills personal details, address and firm, takes or picks
 * photos, and submits to the backend. FedGeocoder shadows Geocoder so that the address lookup
 * returns one fixed address, or none when its companion flag is off; the flag is reset after each
 * test. Clicks, spinner choices and typing go through small helpers that wait on the main looper,
 * because spinner entries, pincode suggestions and server answers arrive later. The tests check
 * the saved user's fields, the order of validation messages, input kept when stepping back, and
 * that a recreated wizard keeps its step.
 */
package tfl.com.sonalika.ui.adduser

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import backend.BackendServer
import com.desmond.squarecamera.CameraActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.ui.Mechanics.MechanicsActivity
import tfl.com.sonalika.ui.Mechanics.MechanicsAdapter
import tfl.com.sonalika.ui.homeScreen.HomeActivity

/** The geocoder of this test: GPSTracker makes its own Geocoder, so every instance gives this address (none when not found). */
@Implements(Geocoder::class)
class FedGeocoder {
    /**
     * Replaces Geocoder.getFromLocation for every instance and ignores the coordinates and
     * maxResults: it returns one address when found is true, and an empty list otherwise.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = if (!found) emptyList() else
            listOf(Address(Locale.US).apply { setAddressLine(0, "Shop 9, Mall Road"); locality = "Ludhiana"; adminArea = "Punjab" })

    companion object { var found = true }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FedGeocoder::class])
class AddMechanicActivityTest {
    /**
     * The list screen's controller is kept so the list can be paused and resumed to reload after a
     * submit.
     */
    private lateinit var list: ActivityController<MechanicsActivity>
    /**
     * Kept so the last test can recreate the wizard; wizard is then reassigned to the recreated
     * activity.
     */
    private lateinit var wizardController: ActivityController<AddMechanicActivity>
    private lateinit var wizard: AddMechanicActivity
    private val app get() = RuntimeEnvironment.getApplication()

    // Robolectric's spinner otherwise reports setSelection at once and again on layout, so every choice loads twice.
    @Before fun realSpinnerSelection() { System.setProperty("robolectric.useRealSpinnerSelection", "true") }
    /**
     * Clears the property and restores the geocoder flag, so one test's settings do not carry into
     * the next.
     */
    @After fun shadowSpinnerSelection() { System.clearProperty("robolectric.useRealSpinnerSelection"); FedGeocoder.found = true }

    /**
     * Looks views up on the current wizard, so after a recreate the new activity's views are used.
     */
    private fun <T : View> v(id: Int): T = wizard.findViewById(id)
    private fun type(id: Int, text: String) = v<TextView>(id).setText(text)
    private fun text(id: Int) = wizard.getString(id)
    /**
     * Null when no error is set, so a comparison with a string resource fails cleanly instead of
     * throwing.
     */
    private fun error(id: Int) = v<TextView>(id).error?.toString()

    /** Clicks as a person would; the bindings' debouncing lets the next click through once the looper idles. */
    private fun click(id: Int) {
        // Waits for the view first, since a fragment change may not have put it on screen yet.
        TestApp.waitUntil { wizard.findViewById<View>(id) != null }
        v<View>(id).performClick()
        // A condition that is already true only gives the wait one pass, so work queued by the
        // click runs.
        TestApp.waitUntil { true }
    }

    /** Clicks and returns the toast it shows. */
    private fun toastOf(id: Int): String? {
        // Reset first, so a click that shows no toast returns null rather than an older toast.
        ShadowToast.reset()
        click(id)
        return ShadowToast.getTextOfLatestToast()
    }

    /** Sends the user; the photos upload and the server answers in the background. */
    private fun submit(): String? {
        click(R.id.btn_submit)
        // The wizard finishes once the server has answered; the latest toast then carries the
        // result text.
        TestApp.waitUntil { wizard.isFinishing }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Signs in as ao1, opens the list from the Home tile and presses its add button. */
    private fun openWizard(tile: Int) {
        TestApp.startBackend()
        val home = Robolectric.buildActivity(HomeActivity::class.java, TestApp.signIn("ao1", "ao@123")).setup().get()
        home.findViewById<View>(tile).performClick()
        list = Robolectric.buildActivity(MechanicsActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // The add item is clicked only after the list has loaded.
        TestApp.waitUntil { list.get().findViewById<RecyclerView>(R.id.rl_userList).adapter != null }
        shadowOf(list.get()).clickMenuItem(R.id.action_add_mechanic)
        // The wizard is given window focus after setup, as a screen that is shown would have.
        wizardController = Robolectric.buildActivity(AddMechanicActivity::class.java, shadowOf(list.get()).nextStartedActivity)
                .setup().windowFocusChanged(true)
        wizard = wizardController.get()
    }

    /**
     * tempUserList holds the rows the adapter loaded from the server; the tests look for the new
     * user there after a reload.
     */
    private fun listed() = (list.get().findViewById<RecyclerView>(R.id.rl_userList).adapter as MechanicsAdapter).tempUserList

    private fun pick(spinner: Int, position: Int) {
        // Waits until the spinner holds more entries than the chosen position, since its entries
        // load from the server; position 0 means nothing chosen, as the validation test shows.
        TestApp.waitUntil { wizard.findViewById<Spinner>(spinner)?.count ?: 0 > position }
        v<Spinner>(spinner).setSelection(position)
        TestApp.waitUntil { true }
    }

    private fun dob() {
        click(R.id.et_DOB)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month argument is zero-based, so month 4 here is saved as 5, with no zero padding,
        // in the DOB text checked later.
        picker.updateDate(1988, 4, 9)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun fillGenInfo(mobile: String) {
        // Picks the first real entry of each dealer spinner, in the order the form checks them.
        pick(R.id.sp_spe, 1); pick(R.id.sp_distributor, 1); pick(R.id.sp_stockiest, 1)
        type(R.id.et_person_name, "Kuldeep Rai"); type(R.id.et_mobileNo1, mobile); dob()
        // Moves to the address step, which opens only if every personal check passes.
        click(R.id.btn_address)
    }

    private fun locate() {
        // Grants both location permissions and enables GPS before feeding one fix, so the wizard's
        // location tracker has a position to report.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.91; longitude = 75.85 })
    }

    /** Types four digits of the pincode and takes the one suggestion; the post offices load for it. */
    private fun choosePincode() {
        // The pincode field gets its adapter once the pincodes have loaded.
        TestApp.waitUntil { wizard.findViewById<AutoCompleteTextView>(R.id.actv_pincode)?.adapter != null }
        // The window manager's word that the window is shown, which Robolectric leaves out (the drop-down needs it).
        wizard.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        val pincode = v<AutoCompleteTextView>(R.id.actv_pincode)
        pincode.requestFocus()
        // Three digits open no suggestions, while four digits open the drop-down with exactly one
        // match.
        pincode.setText("141")
        TestApp.waitUntil { true }
        assertFalse(pincode.isPopupShowing)
        pincode.setText("1410")
        TestApp.waitUntil { pincode.isPopupShowing }
        assertEquals(1, pincode.adapter.count)
        // Choosing row 0 and completing puts the full pincode into the field, which then loads the
        // post offices for it.
        pincode.listSelection = 0
        pincode.performCompletion()
        assertEquals("141001", pincode.text.toString())
        TestApp.waitUntil { v<Spinner>(R.id.sp_post_office).adapter != null }
    }

    private fun fillAddress() {
        // The village spinner gets an adapter once the address step's lists have loaded.
        TestApp.waitUntil { wizard.findViewById<Spinner>(R.id.sp_village)?.adapter != null }
        type(R.id.et_address1, "Near Gurdwara, Jassowal")
        choosePincode()
        // Moves on to the firm step; the address, pincode and post office checks run on this
        // click.
        click(R.id.bt_open_faimie_info)
    }

    /**
     * A few bytes under a unique name, so each pick hands back a distinct file.
     */
    private fun jpeg() = File(app.cacheDir, "pick_${System.nanoTime()}.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }

    /** A photo picked from the gallery, handed back as the gallery would: a file Uri, or a content Uri as the media store gives. */
    private fun gallery(button: Int, content: Boolean = false) {
        // Clearing first makes nextStartedActivityForResult return this click's request.
        shadowOf(wizard).clearNextStartedActivities()
        click(button)
        val request = shadowOf(wizard).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        var uri = Uri.fromFile(jpeg())
        if (content) {
            // For a content Uri, an 8 by 8 bitmap compressed as JPEG is served through the content
            // resolver, so the wizard must read the image as a stream.
            val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            uri = Uri.parse("content://media/external/images/media/${System.nanoTime()}")
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(photo) }
        }
        // Answers the pick request with RESULT_OK and the Uri as the result data.
        shadowOf(wizard).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** A photo taken with the camera stand-in, its result handed back. */
    private fun camera(button: Int) {
        shadowOf(wizard).clearNextStartedActivities()
        click(button)
        val request = shadowOf(wizard).nextStartedActivityForResult
        // Runs the camera activity itself and forwards its own result code and intent as the
        // wizard's result.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup().get()
        shadowOf(wizard).receiveResult(request.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    @Test
    fun addsAMechanicThroughTheWizard() {
        openWizard(R.id.ll_mechanics)
        assertEquals(text(R.string.mechanic_registartion), wizard.supportActionBar!!.title)
        fillGenInfo("9876500001")
        locate()
        fillAddress()
        type(R.id.et_firm_name, "Rai Tractor Works")
        click(R.id.fab_next)
        type(R.id.et_adhar_no, "432143214321")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        camera(R.id.btn_scan_adhar)
        gallery(R.id.btn_altperson_photograph)
        gallery(R.id.btn_alt_account_no)
        // The success toast names the role and gives the mobile number as the user id.
        assertEquals("Mechanic added successfully. User ID: 9876500001", submit())

        list.pause().resume()
        // The list held two users before; the new user makes three once the list reloads on
        // resume.
        TestApp.waitUntil { listed().size == 3 }
        val added = listed().first { it.name == "Kuldeep Rai" }
        // The DOB carries the unpadded month and day; geoAddress joins the fed address line,
        // locality and admin area, each followed by a comma and a space, so it ends with a
        // separator.
        assertEquals(listOf("RET", "301", "1988-5-9", "Shop 9, Mall Road, Ludhiana, Punjab, ", "Rai Tractor Works", "432143214321"),
                listOf(added.userType, added.parentId, added.dob, added.geoAddress, added.companyName, added.adhaarNo))
        // Latitude is stored as a Float, so the fed value compares as a float literal.
        assertEquals(30.91f, added.latitude)
        // The state, district, city and village come from the chosen spinners, and the pincode and
        // post office from the suggestion step.
        assertEquals(listOf("Punjab", "Ludhiana", "Ludhiana East", "Jassowal", "141001", "Ludhiana GPO"),
                listOf(added.stateName, added.districtName, added.cityName, added.villageName, added.pincode, added.rPoName))
        // each photo uploaded with its image_related type, which names the stored file
        assertEquals(listOf("aadhar", "profile", "check"), listOf(added.adhaarPhoto, added.photo, added.accountPhoto).map { it!!.substringBefore('_') })
    }

    @Test
    fun personalDetailsAreCheckedInOrder() {
        openWizard(R.id.ll_mechanics)
        // A count of two means the prompt plus one dealer have loaded.
        TestApp.waitUntil { v<Spinner>(R.id.sp_spe).count == 2 }
        // With nothing chosen, the first check fails on the first dealer spinner; each later click
        // shows the next check that fails.
        assertEquals(text(R.string.Please_Select_spe), toastOf(R.id.btn_address))
        pick(R.id.sp_spe, 1)
        assertEquals(text(R.string.Please_Select_distributor), toastOf(R.id.btn_address))
        pick(R.id.sp_distributor, 1)
        assertEquals(text(R.string.Please_Select_stockiest), toastOf(R.id.btn_address))
        pick(R.id.sp_stockiest, 1)
        click(R.id.btn_address)
        assertEquals(text(R.string.please_enter_name), error(R.id.et_person_name))
        type(R.id.et_person_name, "Kuldeep Rai")
        click(R.id.btn_address)
        assertEquals(text(R.string.please_enter_mobile_number), error(R.id.et_mobileNo1))
        // A number starting with 0 passes the empty check, so the next message is the missing DOB;
        // the number itself is refused only once a DOB is set.
        type(R.id.et_mobileNo1, "0987650000")
        assertEquals(text(R.string.please_enter_dob), toastOf(R.id.btn_address))
        dob()
        click(R.id.btn_address)
        assertEquals(text(R.string.error_phone_valid), error(R.id.et_mobileNo1))
        // The second mobile number is optional, but when typed it must be valid; clearing it lets
        // the checks go on.
        type(R.id.et_mobileNo1, "9876500001"); type(R.id.et_mobileNo2, "98765")
        click(R.id.btn_address)
        assertEquals(text(R.string.error_phone_valid), error(R.id.et_mobileNo2))
        // An email address with no domain suffix is refused; with one, the address step opens.
        type(R.id.et_mobileNo2, ""); type(R.id.et_emailId, "kuldeep@example")
        click(R.id.btn_address)
        assertEquals(text(R.string.error_email_valid), error(R.id.et_emailId))
        type(R.id.et_emailId, "kuldeep@example.com")
        click(R.id.btn_address)
        // The address step is a fragment tagged AddressFragment.
        assertNotNull(wizard.supportFragmentManager.findFragmentByTag("AddressFragment"))
    }

    @Test
    fun addressAndFirmAreRefusedUntilCompleteAndBackKeepsInput() {
        openWizard(R.id.ll_mechanics)
        fillGenInfo("9876500001")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With permission granted but no provider enabled, moving on shows an alert that location
        // is off; its negative button closes it.
        click(R.id.bt_open_faimie_info)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(text(R.string.location_is_disabled), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        locate()
        TestApp.waitUntil { wizard.findViewById<Spinner>(R.id.sp_village)?.adapter != null }
        click(R.id.bt_open_faimie_info)
        // Checks run in order: the address text as a field error, then the pincode and the post
        // office as toasts.
        assertEquals(text(R.string.please_enter_address), error(R.id.et_address1))
        type(R.id.et_address1, "Near Gurdwara, Jassowal")
        assertEquals(text(R.string.Please_enter_pincode), toastOf(R.id.bt_open_faimie_info))
        // Typing the pincode without taking a suggestion loads no post offices, so the post office
        // check fails.
        type(R.id.actv_pincode, "141001")
        assertEquals(text(R.string.Please_Select_post_office), toastOf(R.id.bt_open_faimie_info))

        // Back returns to personal details with their input kept.
        click(R.id.bt_back)
        assertEquals(listOf("Kuldeep Rai", "9876500001", "1988-5-9"), listOf(R.id.et_person_name, R.id.et_mobileNo1, R.id.et_DOB).map { v<TextView>(it).text.toString() })
        BackendServer.stop() // no states to choose from
        click(R.id.btn_address)
        // With the server down no states load, so the state check is the one that fails.
        assertEquals(text(R.string.Please_Select_state), toastOf(R.id.bt_open_faimie_info))
        TestApp.startBackend()
        // After the backend is restarted, going back and forward reloads the lists and keeps the
        // typed address.
        click(R.id.bt_back); click(R.id.btn_address)
        assertEquals("Near Gurdwara, Jassowal", v<TextView>(R.id.et_address1).text.toString())
        fillAddress()

        // An empty firm name is the first check the firm step makes.
        assertEquals(text(R.string.please_enter_firmName), toastOf(R.id.fab_next))
        type(R.id.et_firm_name, "Rai Tractor Works"); type(R.id.et_annual_turnover, "500000")
        // Going back from the firm step and returning keeps the firm name and turnover.
        click(R.id.tv_back)
        fillAddress()
        assertEquals(listOf("Rai Tractor Works", "500000"), listOf(R.id.et_firm_name, R.id.et_annual_turnover).map { v<TextView>(it).text.toString() })
    }

    @Test
    fun retailerNeedsAadhaarAndPhotosBeforeItIsSent() {
        openWizard(R.id.ll_retailer)
        assertEquals(text(R.string.retailer_registration), wizard.supportActionBar!!.title)
        fillGenInfo("9876500002"); locate(); fillAddress()
        // The retailer-only section shows for the retailer role.
        assertEquals(View.VISIBLE, v<View>(R.id.ll_retailers).visibility)
        type(R.id.et_firm_name, "Rai Spares"); click(R.id.fab_next)
        // For a retailer, the photo caption asks for a shop photo.
        assertEquals(text(R.string.shop_photo), v<TextView>(R.id.tv_garage_photograph).text.toString())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        // Without an active network, submit is refused before any field check; the saved network
        // info is then restored.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(text(R.string.error_network), toastOf(R.id.btn_submit))
        shadowOf(connectivity).setActiveNetworkInfo(network)
        assertEquals(text(R.string.please_enter_aadhar_no), toastOf(R.id.btn_submit))
        // Eleven digits are refused as invalid; twelve pass.
        type(R.id.et_adhar_no, "43214321432")
        assertEquals(text(R.string.please_enter_valid_aadhar_no), toastOf(R.id.btn_submit))
        type(R.id.et_adhar_no, "432143214321")
        assertEquals(text(R.string.please_capture_aadhar_card_photo), toastOf(R.id.btn_submit))
        click(R.id.btn_scan_adhar) // the camera needs its permission first
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(wizard).lastRequestedPermission.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        camera(R.id.btn_scan_adhar)
        // After the Aadhaar photo, the person photo and then the bank photo are each required
        // before the submit goes through.
        assertEquals(text(R.string.please_capture_person_photo), toastOf(R.id.btn_submit))
        gallery(R.id.btn_altperson_photograph)
        assertEquals(text(R.string.please_capture_bank_photo), toastOf(R.id.btn_submit))
        gallery(R.id.btn_alt_account_no)
        assertEquals("Retailer added successfully. User ID: 9876500002", submit())
        list.pause().resume()
        TestApp.waitUntil { listed().any { it.name == "Kuldeep Rai" } }
    }

    @Test
    fun addsARetailerWithNoGeocodedAddressAndAPhotoFromTheMediaStore() {
        openWizard(R.id.ll_retailer)
        fillGenInfo("9876500003"); locate()
        FedGeocoder.found = false // offline: the address step goes on without a geocoded address
        fillAddress()
        type(R.id.et_firm_name, "Rai Spares"); click(R.id.fab_next)
        type(R.id.et_adhar_no, "432143214321")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        camera(R.id.btn_scan_adhar)
        gallery(R.id.btn_altperson_photograph, content = true)
        gallery(R.id.btn_alt_account_no)
        assertEquals("Retailer added successfully. User ID: 9876500003", submit())
        list.pause().resume()
        TestApp.waitUntil { listed().any { it.name == "Kuldeep Rai" } }
        val added = listed().first { it.name == "Kuldeep Rai" }
        // With no geocoded address the saved geoAddress is null, while the photo read from a
        // content Uri still uploads as a profile photo.
        assertEquals(listOf(null, "profile"), listOf(added.geoAddress, added.photo?.substringBefore('_')))
    }

    @Test
    fun aRecreatedWizardKeepsItsStepAndTheDealerChoice() {
        openWizard(R.id.ll_mechanics)
        TestApp.waitUntil { v<Spinner>(R.id.sp_spe).count == 2 }
        // Recreating on the first step leaves a single fragment and keeps the dealer spinners
        // visible.
        wizard = wizardController.recreate().get()
        assertEquals(1, wizard.supportFragmentManager.fragments.size)
        assertEquals(View.VISIBLE, v<View>(R.id.ll_Mech_spinners).visibility)
        fillGenInfo("9876500001")
        TestApp.waitUntil { wizard.findViewById<Spinner>(R.id.sp_village)?.adapter != null && v<AutoCompleteTextView>(R.id.actv_pincode).adapter != null }
        wizard = wizardController.recreate().get()
        // After moving to the address step, a recreate restores that step as the only fragment.
        assertEquals(listOf("AddressFragment"), wizard.supportFragmentManager.fragments.map { it.tag })
    }
}
