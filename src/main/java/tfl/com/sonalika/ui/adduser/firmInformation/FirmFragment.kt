/*
 * Shows and collects a new user's firm details. initPresenter attaches the presenter, loads the
 * user from AppUtils and fills the form through setUI. setUI dereferences view!!, so the layout
 * must already be inflated. Back saves the form and returns to the address step. Next requires a
 * firm name, saves, and moves to business information.
 */
package tfl.com.sonalika.ui.adduser.firmInformation

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import butterknife.OnClick

import javax.inject.Inject

import tfl.com.sonalika.R
import tfl.com.sonalika.activity.BaseFragment
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.utils.AppUtils

/**
 * Firm-details step of the add-user flow; edits the shared UserMaster from AppUtils and
 * hands navigation to FirmPresenter.
 */
class FirmFragment : BaseFragment(),FirmView {

    /**
     * Filled by initDagger through mApplicationComponent; it must be injected before initPresenter
     * calls attachView.
     */
    @Inject
    internal lateinit var presenter: FirmPresenter
    /**
     * Null until initPresenter; every later use goes through !!, so setUI and saveUserMaster need
     * initPresenter to have run.
     */
    private var user: UserMaster? = null

    override fun showError(errorRes: Int) {
        Toast.makeText(context,errorRes,Toast.LENGTH_SHORT).show()
    }


    /**
     * Server messages, the dialog calls and finishView do nothing in this fragment; only resource
     * errors are shown.
     */
    override fun showError(serverErrorMsg: String) {

    }

    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun showDialog() {

    }

    override fun stopDialog() {
    }

    override fun finishView() {

    }


    override fun getLayoutId() = R.layout.fragment_firm_information

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        user = AppUtils.getUserMaster()
        setUI()
    }
    private fun setUI()
    {
        // "RET" shows ll_mechanics and hides ll_retailers, and "DIS" does the reverse. Any other
        // type leaves both as the layout defines them.
        when (user!!.userType) {
            "RET"-> {
                view!!.findViewById<LinearLayout>(R.id.ll_mechanics).visibility=View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_retailers).visibility=View.GONE

            }
            "DIS"-> {
                view!!.findViewById<LinearLayout>(R.id.ll_mechanics).visibility=View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_retailers).visibility=View.VISIBLE

            }

        }
        val companyName = user!!.companyName
        val totalPartSale = user!!.totalPartSale
        val totalLubSale= user!!.totalLubSale
        val itlPartSale = user!!.itlPartSale
        val itlLubSale = user!!.itlLubSale
        val totalTurnOver = user!!.totalTurnOver
        val totalTractorPerMonth = user!!.totalTractorPerMonth
        val itTractorPerMonth = user!!.itTractorPerMonth
        val annualPartConsumption = user!!.annualPartConsumption

        // All saved values are restored only when a firm name has been stored.
        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.et_firm_name).setText(companyName)

        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.et_total_parts_sale_monthly).setText(totalPartSale)

        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.et_total_lub_sale_monthley).setText(totalLubSale)

        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.tv_sonalika_parts_sale_monthly).setText(itlPartSale)

        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.et_sonalika_lub_sale_monthly).setText(itlLubSale)

        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.et_annual_turnover).setText(totalTurnOver)

        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.tv_total_no_tractors_month).setText(totalTractorPerMonth)

        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.n_of_sonalika_tractors_month).setText(itTractorPerMonth)

        if(companyName!=null && companyName.isNotEmpty())
            view!!.findViewById<EditText>(R.id.et_spare_parts_consumption_month).setText(annualPartConsumption)

    }
    @OnClick(R.id.tv_back)
    internal fun openAddress() {
        // Back saves without checking the firm name, so an empty name is stored as "". When this
        // step is opened again, setUI then restores none of the fields.
        saveUserMaster()
        presenter.openAddress()

    }
    @OnClick(R.id.fab_next)
    internal fun openBusiInfo() {
        // Only an empty field is rejected. Whitespace such as "  " has length 2, passes the check
        // and is saved as the firm name.
        val firmName =  view!!.findViewById<EditText>(R.id.et_firm_name).text
        if(firmName==null || firmName.isEmpty())
        {
          showError(R.string.please_enter_firmName)
            return
        }
        saveUserMaster()
        presenter.openBusiInfo()
    }

    companion object {
        /**
         * Returns a new instance with no arguments; the form reads everything it needs from
         * AppUtils.getUserMaster.
         */
        fun start():FirmFragment {
            return FirmFragment()
        }

    }

    /**
     * Writes into the UserMaster held in user, so the next step sees these values through the same
     * object.
     */
    private fun saveUserMaster()
    {
        val firmName =  view!!.findViewById<EditText>(R.id.et_firm_name).text
        val totalTractorPerMonth = view!!.findViewById<EditText>(R.id.tv_total_no_tractors_month).text
        val itTractorPerMonth  = view!!.findViewById<EditText>(R.id.n_of_sonalika_tractors_month).text
        val annualPartConsumption  = view!!.findViewById<EditText>(R.id.et_spare_parts_consumption_month).text
        val totalPartSale  = view!!.findViewById<EditText>(R.id.et_total_parts_sale_monthly).text
        val totalLubSale  = view!!.findViewById<EditText>(R.id.et_total_lub_sale_monthley).text
        val itlPartSale  = view!!.findViewById<EditText>(R.id.tv_sonalika_parts_sale_monthly).text
        val itlLubSale  = view!!.findViewById<EditText>(R.id.et_sonalika_lub_sale_monthly).text
        val totalTurnOver  = view!!.findViewById<EditText>(R.id.et_annual_turnover).text

        // Empty fields are skipped rather than cleared: if totalTurnOver holds "500" and the field
        // is emptied, "500" stays stored.
        if(totalTractorPerMonth!=null && totalTractorPerMonth.isNotEmpty())
            user!!.totalTractorPerMonth = totalTractorPerMonth.toString()

        if(itTractorPerMonth!=null && itTractorPerMonth.isNotEmpty())
            user!!.itTractorPerMonth = itTractorPerMonth.toString()

        if(annualPartConsumption!=null && annualPartConsumption.isNotEmpty())
            user!!.annualPartConsumption = annualPartConsumption.toString()

        if(totalPartSale!=null && totalPartSale.isNotEmpty())
            user!!.totalPartSale = totalPartSale.toString()

        if(totalLubSale!=null && totalLubSale.isNotEmpty())
            user!!.totalLubSale = totalLubSale.toString()

        if(itlPartSale!=null && itlPartSale.isNotEmpty())
            user!!.itlPartSale = itlPartSale.toString()

        if(itlLubSale!=null && itlLubSale.isNotEmpty())
            user!!.itlLubSale = itlLubSale.toString()


        if(totalTurnOver!=null && totalTurnOver.isNotEmpty())
            user!!.totalTurnOver = totalTurnOver.toString()

        // Unlike the other fields, companyName is always overwritten, even with "".
        user!!.companyName = firmName.toString()
    }

}
