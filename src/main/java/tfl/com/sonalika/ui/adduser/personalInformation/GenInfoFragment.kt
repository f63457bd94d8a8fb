/*
 * Collects a new user's general details and, for mechanics and retailers, a chained choice of SPE,
 * then distributor, then stockiest, each list fetched through the presenter. initPresenter shows
 * the spinner row and asks for the SPE list. Each list comes back through setMasterUI, and
 * choosing an entry in one spinner asks for the next spinner's list by that entry's id. The shared
 * UserMaster from AppUtils is prefilled into the form, and the address button validates the form,
 * writes it back and calls presenter.openAddress. Every view lookup uses view!!, so these methods
 * may run only while the fragment's view exists.
 */
package tfl.com.sonalika.ui.adduser.personalInformation

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick
import butterknife.OnItemSelected

import com.google.gson.Gson

import java.util.Calendar
import java.util.regex.Pattern

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.Constants.Constants.Companion.DISTRIBUTOR
import tfl.com.sonalika.Constants.Constants.Companion.MECHANICS
import tfl.com.sonalika.Constants.Constants.Companion.RETAILERS
import tfl.com.sonalika.Constants.Constants.Companion.SPE
import tfl.com.sonalika.Constants.Constants.Companion.STOCKIEST
import tfl.com.sonalika.R
import tfl.com.sonalika.activity.BaseFragment
import tfl.com.sonalika.model.CityMaster
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.ui.adduser.address.CustomSpinner
import tfl.com.sonalika.utils.AppUtils

class GenInfoFragment : BaseFragment(), GenInfoView {
    /**
     * Read from the "userType" argument. It is compared case-sensitively against MECHANICS and
     * RETAILERS to decide whether the spinner chain is used.
     */
    private var userType: String? = null
    /**
     * Shared user record: setUI reads it, and onStockiestSelect and openAddressFragment write to
     * it with user!!, so it must be non-null by then.
     */
    private var user: UserMaster? = null
    @Inject
    internal lateinit var presenter: GenInfoPresenter

    /**
     * The view is attached before presenter.onCreate. The distributor and stockiest spinners are
     * seeded with only an id-0 placeholder, so they show a prompt until a parent is chosen. The
     * SPE list is requested with parent id 0.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        userType = arguments?.getString("userType")

        if((userType.equals(Constants.MECHANICS, false)) || userType.equals(Constants.RETAILERS, false)) {
            view!!.findViewById<LinearLayout>(R.id.ll_Mech_spinners).setVisibility(View.VISIBLE)
            // Id 0 marks the prompt entry: the selection handlers skip it and openAddressFragment
            // rejects it.
            val spArray1 = mutableListOf<CityMaster>()

            val obj1 =  CityMaster()
            obj1.id = 0
            obj1.name = "Select Distributor*"
            spArray1.add(obj1)
            val distributorAdapter = CustomSpinner(activity as Activity,
                    android.R.layout.simple_list_item_1, spArray1.toTypedArray(), DISTRIBUTOR)
            val spDistributor = view!!.findViewById<Spinner>(R.id.sp_distributor)
            spDistributor.setAdapter(distributorAdapter)

            val spArray2 = mutableListOf<CityMaster>()

            val obj2 =  CityMaster()
            obj2.id = 0
            obj2.name = "Select Stockiest*"
            spArray2.add(obj2)
            val stockiestAdapter = CustomSpinner(activity as Activity,
                    android.R.layout.simple_list_item_1, spArray2.toTypedArray(), STOCKIEST)
            val spStockiest = view!!.findViewById<Spinner>(R.id.sp_stockiest)
            spStockiest.setAdapter(stockiestAdapter)

            //GET SPE
            presenter.getMasters(SPE, 0)
        }

        // Loaded after the spinners are set up; setUI then copies its saved values into the form.
        user = AppUtils.getUserMaster()
        setUI()
    }

    /**
     * Only non-empty stored values are written, so empty ones leave the layout's text in place; a
     * null user changes nothing.
     */
    private fun setUI() {
        if(user!=null){
            if(!user?.name.isNullOrEmpty()){
                view!!.findViewById<EditText>(R.id.et_person_name).setText(user?.name)
            }
            if(!user?.mobileNo1.isNullOrEmpty()){
                view!!.findViewById<EditText>(R.id.et_mobileNo1).setText(user?.mobileNo1)
            }
            if(!user?.mobileNo2.isNullOrEmpty()){
                view!!.findViewById<EditText>(R.id.et_mobileNo2).setText(user?.mobileNo2)
            }
            if(!user?.mailId.isNullOrEmpty()){
                view!!.findViewById<EditText>(R.id.et_emailId).setText(user?.mailId)
            }
            if(!user?.fatherName.isNullOrEmpty()){
                view!!.findViewById<EditText>(R.id.et_father_name).setText(user?.fatherName)
            }
            if(!user?.dob.isNullOrEmpty()){
                view!!.findViewById<TextView>(R.id.et_DOB).setText(user?.dob)
            }
            if(!user?.anniversary.isNullOrEmpty()){
                view!!.findViewById<TextView>(R.id.et_anniversary).setText(user?.anniversary)
            }
        }
    }

    /**
     * Shows a short toast through getContext, which is the hosting activity.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Ends the whole hosting activity, not just this fragment; activity!! requires the fragment to
     * be attached.
     */
    override fun finishView() {
        activity!!.finish()
    }

    /**
     * Returns the hosting activity, or null once the fragment is detached.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    /**
     * Presenter callback with the fetched list for tempType, which is matched ignoring case. The
     * cast requires a mutable list, and the placeholder is inserted into that same list. Example:
     * three distributors become four entries, with "Select Distributor*" at position 0. A tempType
     * other than the three known ones is shown in no spinner.
     */
    override fun setMasterUI(tempType: String, list: List<CityMaster>) {
        val masters = list
                as MutableList<CityMaster>

        if(tempType.equals(SPE, true)) {
            val placeholder = CityMaster()
            placeholder.id = 0
            placeholder.name = "Select SPE*"
            masters.add(0, placeholder)
        }
        else if(tempType.equals(DISTRIBUTOR, true)) {
            val placeholder = CityMaster()
            placeholder.id = 0
            placeholder.name = "Select Distributor*"
            masters.add(0, placeholder)
        }
        else if(tempType.equals(STOCKIEST, true)) {
            val placeholder = CityMaster()
            placeholder.id = 0
            placeholder.name = "Select Stockiest*"
            masters.add(0, placeholder)
        }

        val adapter = CustomSpinner(activity as Activity,
                android.R.layout.simple_list_item_1, masters.toTypedArray(), tempType)
        if(tempType.equals(SPE, true)) {
            val spinner = view!!.findViewById<Spinner>(R.id.sp_spe)
            spinner.setAdapter(adapter)
        }
        else if(tempType.equals(DISTRIBUTOR, true)) {
            val spinner = view!!.findViewById<Spinner>(R.id.sp_distributor)
            spinner.setAdapter(adapter)
        }
        else if(tempType.equals(STOCKIEST, true)) {
            val spinner = view!!.findViewById<Spinner>(R.id.sp_stockiest)
            spinner.setAdapter(adapter)
        }

    }

    /**
     * Fills the lateinit presenter, so it must run before initPresenter reads it, or Kotlin throws
     * on the uninitialised property.
     */
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gen_info
    }

    /**
     * Opens at today's date. The month from the picker is zero-based, hence +1, and nothing is
     * zero-padded: 5 March 2001 is written as "2001-3-5".
     */
    @OnClick(R.id.et_DOB)
    internal fun openDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)      // current year
        val month = c.get(Calendar.MONTH)    // current month
        val day = c.get(Calendar.DAY_OF_MONTH)  // current day

        val datePickerDialog = DatePickerDialog(activity as Context,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int,
                                           monthOfYear: Int, dayOfMonth: Int) {
                        this@GenInfoFragment.view!!.findViewById<TextView>(R.id.et_DOB).setText("${year}-${monthOfYear + 1}-$dayOfMonth")
                    }
                }, year, month, day)
        datePickerDialog.show()
    }

    /**
     * The selected item goes to JSON and back to read it as a CityMaster. Choosing the id-0 prompt
     * sends no request, and a real SPE loads distributors for its id. The selected item must carry
     * an id, or the !! throws.
     */
    @OnItemSelected(R.id.sp_spe)
    fun onSpeSelect(position: Int) {
        val spSpe = view!!.findViewById<Spinner>(R.id.sp_spe)
        val obj = spSpe.selectedItem
        val ObjStr = Gson().toJson(obj)
        val spe = Gson().fromJson(ObjStr, CityMaster::class.java)
        if(spe.id!!.toInt() != 0){
            //GET Distributor
            presenter.getMasters(DISTRIBUTOR, spe.id)
        }
    }

    /**
     * Same round trip as onSpeSelect; a real distributor loads stockiests for its id, which
     * replaces the stockiest adapter with a new placeholder-first list.
     */
    @OnItemSelected(R.id.sp_distributor)
    fun onDistributorSelect(position: Int) {
        val spDistributor =  view!!.findViewById<Spinner>(R.id.sp_distributor)
        val obj = spDistributor.selectedItem
        val ObjStr = Gson().toJson(obj)
        val distributor = Gson().fromJson(ObjStr, CityMaster::class.java)

        if(distributor.id!!.toInt() != 0){
            //GET Stockiest
            presenter.getMasters(STOCKIEST, distributor.id)
        }
    }

    /**
     * Copies the chosen id into user.parentId as text, with no id-0 check, so picking the prompt
     * stores "0"; openAddressFragment writes it again after validation.
     */
    @OnItemSelected(R.id.sp_stockiest)
    fun onStockiestSelect(position: Int) {
        val spStockiest =  view!!.findViewById<Spinner>(R.id.sp_stockiest)
        val obj = spStockiest.selectedItem
        val ObjStr = Gson().toJson(obj)
        val stockiest = Gson().fromJson(ObjStr, CityMaster::class.java)

        user!!.parentId = "${stockiest.id}"
    }

    /**
     * Same picker as openDatePicker, with the same unpadded year-month-day format, but it writes
     * the anniversary field.
     */
    @OnClick(R.id.et_anniversary)
    internal fun openAnniversaryDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)      // current year
        val month = c.get(Calendar.MONTH)    // current month
        val day = c.get(Calendar.DAY_OF_MONTH)  // current day

        val datePickerDialog = DatePickerDialog(activity as Context,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int,
                                           monthOfYear: Int, dayOfMonth: Int) {
                        this@GenInfoFragment.view!!.findViewById<TextView>(R.id.et_anniversary).setText("${year}-${monthOfYear + 1}-$dayOfMonth")
                    }
                }, year, month, day)
        datePickerDialog.show()
    }

    /**
     * For mechanics and retailers, the SPE, distributor and stockiest spinners are checked in that
     * order, and each check stops with a toast on an id-0 entry. The text checks then run in a
     * fixed order, and only the first failure is reported. EditText failures set an error and take
     * focus, while a missing birth date, which is filled only by the picker, gets a toast.
     */
    @OnClick(R.id.btn_address)
    internal fun openAddressFragment() {

        val name = view!!.findViewById<EditText>(R.id.et_person_name).getText()
        val mobileNo1 = view!!.findViewById<EditText>(R.id.et_mobileNo1).getText()
        val mobileNo2 = view!!.findViewById<EditText>(R.id.et_mobileNo2).getText()
        val emailId = view!!.findViewById<EditText>(R.id.et_emailId).getText()
        val fatherName = view!!.findViewById<EditText>(R.id.et_father_name).getText()
        val dob = view!!.findViewById<TextView>(R.id.et_DOB).getText()
        val anniversary = view!!.findViewById<TextView>(R.id.et_anniversary).getText()

        if((userType.equals(MECHANICS, false)) || userType.equals(RETAILERS, false)) {
            val spSpe = view!!.findViewById<Spinner>(R.id.sp_spe)
            val obj = spSpe.selectedItem
            val ObjStr = Gson().toJson(obj)
            val Objspe = Gson().fromJson(ObjStr, CityMaster::class.java)
            if (Objspe.id == 0L) {
                showError(R.string.Please_Select_spe)
                return
            }

            val spDistributor = view!!.findViewById<Spinner>(R.id.sp_distributor)
            val obj1 = spDistributor.selectedItem
            val ObjStr1 = Gson().toJson(obj1)
            val ObjDistributor = Gson().fromJson(ObjStr1, CityMaster::class.java)
            if (ObjDistributor.id == 0L) {
                showError(R.string.Please_Select_distributor)
                return
            }

            val spStockiest = view!!.findViewById<Spinner>(R.id.sp_stockiest)
            val obj2 = spStockiest.selectedItem
            val ObjStr2 = Gson().toJson(obj2)
            val ObjStockiest = Gson().fromJson(ObjStr2, CityMaster::class.java)
            if (ObjStockiest.id == 0L) {
                showError(R.string.Please_Select_stockiest)
                return
            }

            // Written before the text checks, so parentId keeps this value even when a later check
            // fails.
            user!!.parentId = "${ObjStockiest.id}"
        }
        if (name.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_person_name).setError(getString(R.string.please_enter_name))
            view!!.findViewById<EditText>(R.id.et_person_name).requestFocus()
        }
        else if (mobileNo1.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_mobileNo1).setError(getString(R.string.please_enter_mobile_number))
            view!!.findViewById<EditText>(R.id.et_mobileNo1).requestFocus()
        }
        else if (dob.isNullOrEmpty()) {
            showError(R.string.please_enter_dob)
        }
        else if (!isContactno("$mobileNo1")){
            view!!.findViewById<EditText>(R.id.et_mobileNo1).setError(getString(R.string.error_phone_valid))
            view!!.findViewById<EditText>(R.id.et_mobileNo1).requestFocus()
        }
        else if (!mobileNo2.isNullOrEmpty() && !isContactno("$mobileNo2")){
            view!!.findViewById<EditText>(R.id.et_mobileNo2).setError(getString(R.string.error_phone_valid))
            view!!.findViewById<EditText>(R.id.et_mobileNo2).requestFocus()
        }
        else if (!emailId.isNullOrEmpty() && !isValidEmailAddress("$emailId")) {
            view!!.findViewById<EditText>(R.id.et_emailId).setError(getString(R.string.error_email_valid))
            view!!.findViewById<EditText>(R.id.et_emailId).requestFocus()
        }
        else {
            // Reached only after every check passes. A second mobile, e-mail or father's name left
            // empty is stored as null, so clearing one removes any earlier value on user. The
            // anniversary is only ever picked, never cleared.
            user!!.name = "$name"
            user!!.mobileNo1 = "$mobileNo1"
            user!!.dob = "$dob"

            user!!.mobileNo2 = if (mobileNo2.isNullOrEmpty()) null else "$mobileNo2"

            user!!.mailId = if (emailId.isNullOrEmpty()) null else "$emailId"

            user!!.fatherName = if (fatherName.isNullOrEmpty()) null else "$fatherName"

            if (!anniversary.isNullOrEmpty())
                user!!.anniversary = "$anniversary"

            // Maps the plural argument values to the singular constants; any other type leaves
            // user.userType as it was.
            if(userType.equals(MECHANICS, false)){
                user!!.userType = Constants.MECHANIC
            }else if(userType.equals(RETAILERS, false)){
                user!!.userType = Constants.RETAILER
            }

            // The form data travels in the shared user object, not as arguments to this call.
            presenter.openAddress()
        }

    }

    private fun isValidEmailAddress(email: String?): Boolean {
        val ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"
        val p = java.util.regex.Pattern.compile(ePattern)

        val m = p.matcher(email)
        return m.matches()
    }

    /**
     * Exactly ten digits with a non-zero first digit; spaces, a plus sign or a country prefix make
     * it fail.
     */
    private fun isContactno(mobileNo1: String): Boolean {
        return Pattern.compile("""^[1-9][0-9]{9}$""").matcher(mobileNo1).matches()
    }

    override fun showDialog() {

    }

    override fun stopDialog() {

    }

    override fun showError(serverErrorMsg: String) {

    }

    companion object {

        /**
         * Builds the fragment with userType stored in its arguments.
         */
        fun start(userType: String?): GenInfoFragment {
            val infoFragment = GenInfoFragment()
            // userType is kept in the fragment arguments, so a fragment rebuilt after recreation
            // reads it back in initPresenter.
            infoFragment.arguments = Bundle().apply { putString("userType", userType) }
            return infoFragment
        }
    }

    @OnClick(R.id.iv_back)
    internal fun  opengeninfo(){
        presenter.goBack()
        finishView()
    }
}
