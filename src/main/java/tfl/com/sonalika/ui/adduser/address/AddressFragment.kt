/*
 * Collects a user's postal address: it prefills three address lines from the stored UserMaster,
 * then fills cascading lists through the presenter. Choosing a state asks for districts and
 * pincodes, a district asks for tehsils, a tehsil asks for villages, and a picked pincode asks for
 * post offices. The presenter hands each list back through setMasterUI or setPincodeUI, which
 * install a new adapter on the matching widget. On the forward button, openFirmInfo reads GPS,
 * checks the fields in a fixed order, copies each value into the shared user object, saves it
 * through AppUtils and moves to the next screen. initPresenter must run before any click, because
 * the click handlers dereference user with !!.
 */
package tfl.com.sonalika.ui.adduser.address

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import butterknife.OnClick
import butterknife.OnItemSelected

import com.google.gson.Gson

import io.paperdb.Paper

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.activity.BaseFragment
import tfl.com.sonalika.location.GPSTracker
import tfl.com.sonalika.model.CityMaster
import tfl.com.sonalika.model.DistrictMaster
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.PincodeMaster
import tfl.com.sonalika.model.PostOfficeMaster
import tfl.com.sonalika.model.StateMaster
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.model.VillageMaster
import tfl.com.sonalika.utils.AppUtils

class AddressFragment : BaseFragment(), AddressView {

    @Inject
    internal lateinit var presenter: AddressPresenter
    /**
     * Loaded in initPresenter. It is changed by openFirmInfo and by the pincode suggestion
     * listener, but only openFirmInfo writes it back through AppUtils.setUserMaster.
     */
    private var user: UserMaster? = null

    companion object {
        /**
         * Takes no arguments, so the screen's data comes from AppUtils and the presenter, not from
         * fragment arguments.
         */
        fun start() = AddressFragment()
    }

    override fun finishView() {
    }

    /**
     * Only errors given as resource ids are shown, as a short Toast; the String overload below
     * does nothing.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    override val context: Activity? get() = activity

    override fun showError(serverErrorMsg: String) {
    }

    override fun getLayoutId() = R.layout.addressfragment

    override fun showDialog() {
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * The view is attached and the presenter created before setUI, so the list requested there can
     * call back into setMasterUI; user must be loaded before setUI reads it.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        user = AppUtils.getUserMaster()
        setUI()
    }

    /**
     * With a null user the text fields stay as laid out, but the state list is still requested
     * with id 0.
     */
    private fun setUI() {
        if (user != null) {
            user?.let {
                val address1: String? = it.address1
                val address2: String? = it.address2
                val address3: String? = it.address3

                // Only non-empty stored lines overwrite the fields, so an empty value never
                // replaces what the layout shows.
                if (!address1.isNullOrEmpty())
                    view!!.findViewById<EditText>(R.id.et_address1).setText(address1)

                if (!address2.isNullOrEmpty())
                    view!!.findViewById<EditText>(R.id.et_address2).setText(address2)

                if (!address3.isNullOrEmpty())
                    view!!.findViewById<EditText>(R.id.et_address3).setText(address3)
            }
        }
        presenter.getMasters(Constants.STATE, 0)
    }

    @OnClick(R.id.bt_back)
    internal fun openGenInfo() {
        // Hands over the in-memory user; edits made on this screen are not saved through AppUtils
        // on this path.
        presenter.openGenInfo(activity!!.supportFragmentManager, user)
    }

    @OnClick(R.id.bt_open_faimie_info)
    internal fun openFirmInfo() {

        var gpsTracker = GPSTracker(activity)
        var latitude: Double
        var longitude: Double

        // Without a location fix, the method asks for the location service and returns before any
        // field is read, so nothing on user changes.
        if (!gpsTracker.canGetLocation()) {
            presenter.requestLocationService()
            return
        } else {
            latitude = gpsTracker.latitude
            longitude = gpsTracker.longitude
            // Coordinates are narrowed from Double to Float when stored.
            user!!.latitude = latitude.toFloat()
            user!!.longitude = longitude.toFloat()
            var address = gpsTracker.getAddress(activity, latitude, longitude)

            // A null address (geocoder failure, no network) leaves geoAddress unset; the checks
            // below still run.
            run {
                var joinAddress: String? = address?.joinAddress
                if (!joinAddress.isNullOrEmpty()) {
                    // Removes every literal "null" substring, for example "Main St, null, Pune"
                    // becomes "Main St, , Pune".
                    if (joinAddress!!.contains("null"))
                        joinAddress = joinAddress.replace("null", "")
                    user!!.geoAddress = joinAddress
                }

                val address1 = view!!.findViewById<EditText>(R.id.et_address1).text
                // The first address line is required; on failure the field shows an error, takes
                // focus, and nothing below runs.
                if (address1.isNullOrEmpty()) {
                    view!!.findViewById<EditText>(R.id.et_address1).error = getString(R.string.please_enter_address)
                    view!!.findViewById<EditText>(R.id.et_address1).requestFocus()
                    return
                } else {
                    val address2 = view!!.findViewById<EditText>(R.id.et_address2).text
                    val address3 = view!!.findViewById<EditText>(R.id.et_address3).text
                    // An empty second or third line clears the value the user already had.
                    user!!.address2 = if (address2.isNullOrEmpty()) null else address2.toString()
                    user!!.address3 = if (address3.isNullOrEmpty()) null else address3.toString()
                    user!!.address1 = address1.toString()
                }

                // Selected spinner items are converted to their model type through a JSON round trip
                val stateMaster = view!!.findViewById<Spinner>(R.id.sp_state).selectedItem
                // Checks run in order: state, district, tehsil, village, pincode text, post
                // office. A failure returns early, so values already copied stay only on the
                // in-memory user and are not saved, because setUserMaster comes last.
                if (stateMaster == null) {
                    showError(R.string.Please_Select_state)
                    return
                }
                var json = Gson().toJson(stateMaster)
                val state = Gson().fromJson(json, StateMaster::class.java)
                val stateId = state.id
                val stateName = state.name

                user!!.stateId = stateId.toString()
                user!!.stateName = stateName

                val districtMaster = view!!.findViewById<Spinner>(R.id.sp_district).selectedItem
                if (districtMaster == null) {
                    showError(R.string.Please_Select_district)
                    return
                }
                json = Gson().toJson(districtMaster)
                val district = Gson().fromJson(json, DistrictMaster::class.java)
                val districtId = district.id
                val districtName = district.districtName

                user!!.districtId = districtId.toString()
                user!!.districtName = districtName

                val cityMaster = view!!.findViewById<Spinner>(R.id.sp_tehsil).selectedItem
                if (cityMaster == null) {
                    showError(R.string.Please_Select_tehsil)
                    return
                }
                json = Gson().toJson(cityMaster)
                val city = Gson().fromJson(json, CityMaster::class.java)
                val cityId = city.id
                val cityName = city.name

                user!!.cityId = cityId.toString()
                user!!.cityName = cityName

                val villageMaster = view!!.findViewById<Spinner>(R.id.sp_village).selectedItem
                if (villageMaster == null) {
                    showError(R.string.Please_Select_village)
                    return
                }
                json = Gson().toJson(villageMaster)
                val village = Gson().fromJson(json, VillageMaster::class.java)
                val villageId = village.id
                val villageName = village.name

                user!!.villageId = villageId.toString()
                user!!.villageName = villageName

                val actvPincodeTxt = view!!.findViewById<AutoCompleteTextView>(R.id.actv_pincode)
                val actvPincode = actvPincodeTxt.text
                // This checks only that some text was typed. pincodeId and pincode on user are set
                // only when a suggestion is picked in the listener from setPincodeUI, so typed
                // text alone keeps the earlier pincode values.
                if (actvPincode.isNullOrEmpty()) {
                    showError(R.string.Please_enter_pincode)
                    return
                }
                val postOfficeMaster = view!!.findViewById<Spinner>(R.id.sp_post_office).selectedItem
                if (postOfficeMaster == null) {
                    showError(R.string.Please_Select_post_office)
                    return
                }
                json = Gson().toJson(postOfficeMaster)
                val postOffice = Gson().fromJson(json, PostOfficeMaster::class.java)
                val rpoID = postOffice.id
                val rpoName = postOffice.name

                user!!.rPoId = rpoID.toString()
                user!!.rPoName = rpoName

                // Reads the stored login under KEY_USER, falling back to a new LoginDetails when
                // none is stored; its id becomes the user's parent id.
                val loginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
                user!!.intParentId = loginDetails.id

                // The user is saved before the second location check, so the entered data is kept
                // even if that check stops navigation.
                AppUtils.setUserMaster(user)

                // A second location check through the presenter; if it fails, the service is
                // requested and the screen stays open.
                if (!presenter.checkLocationServiceEnabled()) {
                    presenter.requestLocationService()
                    return
                }
                presenter.openFirmInfo(activity!!.supportFragmentManager)
            }
        }
    }

    /**
     * A new state fetches both its districts and its pincodes with the same state id; the results
     * arrive in setMasterUI and setPincodeUI.
     */
    @OnItemSelected(R.id.sp_state)
    fun onStateSelect(position: Int) {
        val stateMaster = view!!.findViewById<Spinner>(R.id.sp_state).selectedItem
        val json = Gson().toJson(stateMaster)
        val state = Gson().fromJson(json, StateMaster::class.java)
        val stateId = state.id
        presenter.getMasters(Constants.DISTRICT, stateId)
        presenter.getPincodeMasters(Constants.PINCODE, stateId)
    }

    @OnItemSelected(R.id.sp_district)
    fun onDistrictSelect(position: Int) {
        // The selected item goes through the same Gson round trip as in openFirmInfo to read its
        // id, which then keys the city request.
        val districtMaster = view!!.findViewById<Spinner>(R.id.sp_district).selectedItem
        val json = Gson().toJson(districtMaster)
        val district = Gson().fromJson(json, DistrictMaster::class.java)
        val districtId = district.id
        presenter.getMasters(Constants.CITY, districtId)
    }

    @OnItemSelected(R.id.sp_tehsil)
    fun onCitySelect(position: Int) {
        val cityMaster = view!!.findViewById<Spinner>(R.id.sp_tehsil).selectedItem
        val json = Gson().toJson(cityMaster)
        val city = Gson().fromJson(json, CityMaster::class.java)
        val cityId = city.id
        presenter.getMasters(Constants.VILLAGE, cityId)
    }

    @OnItemSelected(R.id.sp_post_office)
    fun onPostofficeSelect(position: Int) {
        val postOfficeMaster = view!!.findViewById<Spinner>(R.id.sp_post_office).selectedItem
        val json = Gson().toJson(postOfficeMaster)
        val postOffice = Gson().fromJson(json, PostOfficeMaster::class.java)
    }

    @OnItemSelected(R.id.sp_village)
    fun onVillageSelect(position: Int) {
        val villageMaster = view!!.findViewById<Spinner>(R.id.sp_village).selectedItem
        val json = Gson().toJson(villageMaster)
        val village = Gson().fromJson(json, VillageMaster::class.java)
    }

    override fun setPincodeUI(list: List<PincodeMaster>, type: String) {
        // The pincode list feeds an AutoCompleteTextView rather than a Spinner, so the user types
        // and then picks a suggestion.
        val adapter = CustomSpinner(activity, android.R.layout.simple_list_item_1, list.toTypedArray(), type)
        val actvPincode = view!!.findViewById<AutoCompleteTextView>(R.id.actv_pincode)
        actvPincode.threshold = 4//suggestions start after four characters
        view!!.findViewById<AutoCompleteTextView>(R.id.actv_pincode).setAdapter(adapter)
        // Picking a suggestion is the only place the pincode is written to user, and it also
        // triggers the post office request for that pincode id.
        view!!.findViewById<AutoCompleteTextView>(R.id.actv_pincode).setOnItemClickListener { parent, view, position, id ->
            val pincode = adapter.getItem(position)
            val pincodeId = (pincode as PincodeMaster).id
            val pinCode = pincode.pinCode
            user!!.pincodeId = pincodeId.toString()
            user!!.pincode = pinCode
            presenter.getMasters(Constants.POST_OFFICE, pincodeId)
        }
    }

    /**
     * Chooses the target widget by a case-insensitive match on type, and a type not listed is
     * ignored. Each call replaces the whole adapter. On a non-empty list the Spinner selects the
     * first item and fires its OnItemSelected handler, which requests the next level down.
     */
    override fun setMasterUI(list: List<Any>, type: String) {
        val adapter = CustomSpinner(activity, android.R.layout.simple_list_item_1, list.toTypedArray(), type)

        if (type.equals(Constants.STATE, true)) {
            val spinner = view!!.findViewById<Spinner>(R.id.sp_state)
            spinner.setAdapter(adapter)
        } else if (type.equals(Constants.DISTRICT, true)) {
            val spinner = view!!.findViewById<Spinner>(R.id.sp_district)
            spinner.setAdapter(adapter)
        } else if (type.equals(Constants.CITY, true)) {
            val spinner = view!!.findViewById<Spinner>(R.id.sp_tehsil)
            spinner.setAdapter(adapter)
        } else if (type.equals(Constants.VILLAGE, true)) {
            val spinner = view!!.findViewById<Spinner>(R.id.sp_village)
            spinner.setAdapter(adapter)
        } else if (type.equals(Constants.POST_OFFICE, true)) {
            val spinner = view!!.findViewById<Spinner>(R.id.sp_post_office)
            spinner.setAdapter(adapter)
        }
    }

    override fun stopDialog() {
    }
}
