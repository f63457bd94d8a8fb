/*
 * Lets a logged-in user redeem balance points by entering an amount and choosing between a cash
 * (bank) option and a paytm option, then hands a RedemptionOrder to the injected
 * RedemptionPresenter. initPresenter attaches the view, then reads three intent extras and the
 * status cached in CacheUtils to decide which radio buttons and layouts are shown; for the status
 * "DE_001" it swaps the labels of the two radio buttons. The rb_cash, rb_paytm and btnAction
 * handlers re-apply visibility from the same extras and status. redeemCash validates the amount
 * against the balance in tv_points and picks doRedemption or doPaytmRedemption. The presenter
 * writes that balance and the bank fields back through setBankDetails, so the text redeemCash
 * reads depends on that callback having run.
 */
package tfl.com.sonalika.ui.cashRedemption

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import io.paperdb.Paper

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.RedemptionOrder
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.ui.paytm.PaytmActivity
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalika.utils.PrefUtil

/**
 * Implements CashRedemptionView, so the presenter drives the loading dialog, error toasts,
 * closing, field filling and clearing through the overrides below, using getContext for a Context.
 */
class CashRedemptionActivity : BaseActivity(), CashRedemptionView {
    /**
     * Holds the HOME_REDEEMPTION extra, or "" when the extra is absent. The literal
     * "home_redemption_2" is also tested against it; that value selects a paytm-only layout in
     * initPresenter and a jump to HomeActivity from the action bar.
     */
    var isHomeActivityRedemption: String=""
    /**
     * Filled from the HOME_TO_PAYTM_ACTIVITY extra in initPresenter and read again by every click
     * handler. Defaulting to "" keeps the equals checks false rather than null when the extra is
     * missing.
     */
    var isFromHomeToPaytmActivity: String = ""
    var isFromHomeToRedemptionActivity: String = ""
    /**
     * Assigned in initPresenter and read by redeemCash. Blocks in initPresenter declare locals
     * with the same name, and those locals shadow this field.
     */
    lateinit var rbCash: RadioButton
    lateinit var tvPoints: TextView

    @Inject
    internal lateinit var presenter: RedemptionPresenter
    override fun initDagger() {
        // The application component fills the @Inject fields of this activity, presenter included.
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cash_redemption
    }



    /**
     * The view is attached before onCreate and setUI, so a callback such as setBankDetails or
     * showDialog fired from them has a view to reach.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        presenter.setUI()
        // Kept in fields because redeemCash reads rb_cash and the balance text long after this
        // setup.
        rbCash = findViewById(R.id.rb_cash)
        tvPoints = findViewById(R.id.tv_points)
        // The !! throws if the theme gives the activity no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Earlier redemptions are looked up only while hasEarlierRedemption is false. The same flag
        // also lifts the 1500 balance minimum in redeemCash.
        if (!PrefUtil(this).hasEarlierRedemption) {
            presenter.checkEarlierRedemptions()
        }
        // Paper returns the default LoginDetails() when nothing is stored under KEY_USER, and its
        // userType then matches neither MECHANIC nor RETAILER.
        val loginMaster = Paper.book()
            .read(Constants.KEY_USER, LoginDetails())

        // Any user who is not a mechanic loses llInnerPaytm, whatever the extras say.
        if (!loginMaster.userType.equals(Constants.MECHANIC)) {
            val llInnerPaytm: LinearLayout = findViewById(R.id.llInnerPaytm)
            llInnerPaytm?.visibility = View.GONE
        }
            isHomeActivityRedemption = intent.getStringExtra(Constants.HOME_REDEEMPTION) ?: ""
        isFromHomeToPaytmActivity = intent.getStringExtra(Constants.HOME_TO_PAYTM_ACTIVITY)?:""
        isFromHomeToRedemptionActivity = intent.getStringExtra(Constants.HOME_TO_REDEMPTION_ACTIVITY) ?: ""

        // In either home flow, getPaytmKycStatus receives the views it can change, plus the
        // context and the home extra. The synchronous blocks below still run right after, and each
        // changes the same views.
        if(isFromHomeToRedemptionActivity.equals(Constants.HOME_TO_REDEMPTION_ACTIVITY) ||
            isHomeActivityRedemption.equals(Constants.HOME_REDEEMPTION)) {
            if (presenter != null) {
                val llInnerPaytm = findViewById<LinearLayout>(R.id.llInnerPaytm)
                val rbPaytm = findViewById<RadioButton>(R.id.rb_paytm)
                val rbCash = findViewById<RadioButton>(R.id.rb_cash)
                val llCashLayout = findViewById<LinearLayout>(R.id.ll_cashLayout)
                val llPaytm = findViewById<LinearLayout>(R.id.llPaytm)
                val llPaytmLayout = findViewById<LinearLayout>(R.id.ll_paytmLayout)
                val tvPoints = findViewById<TextView>(R.id.tv_points)
                presenter.getPaytmKycStatus(
                    llInnerPaytm,
                    rbPaytm,
                    rbCash,
                    llCashLayout,
                    llPaytm,
                    llPaytmLayout,
                    tvPoints,
                    getContext(),
                    isHomeActivityRedemption
                )
            }
        }

        // Home-to-paytm flow: it starts by showing both radios, the cash layout and the points,
        // then lets the cached status decide the rest.
        if(!isFromHomeToPaytmActivity.isNullOrEmpty() && isFromHomeToPaytmActivity.equals(Constants.HOME_TO_PAYTM_ACTIVITY))
        {
            val rbCash: RadioButton = findViewById(R.id.rb_cash)
             rbCash.visibility = View.VISIBLE

            val rbPaytm: RadioButton = findViewById(R.id.rb_paytm)
            rbPaytm.visibility = View.VISIBLE

            val llCashLayout: LinearLayout = findViewById(R.id.ll_cashLayout)
            llCashLayout.visibility=View.VISIBLE

            val tvPoints: TextView = findViewById(R.id.tv_points)
            tvPoints.visibility=View.VISIBLE

            // The status is trimmed before comparing, so "DE_001" padded with spaces still takes
            // the swapped branch.
            val paytmStatus = CacheUtils.getPaytmStatus()
            if (paytmStatus.trim().equals("DE_001")) {
                // Show ll_paytmLayout and hide ll_cashLayout
                val llInnerPaytm: LinearLayout = findViewById(R.id.llInnerPaytm)
                llInnerPaytm?.visibility = View.GONE

                // rb_paytm is hidden here and shown again a few lines down. Final state for
                // "DE_001": rb_cash labelled with the paytm string, rb_paytm labelled with the
                // cash string, llPaytm and ll_paytmLayout visible, ll_cashLayout and llInnerPaytm
                // gone.
                val RbPaytm: RadioButton = findViewById(R.id.rb_paytm)
                RbPaytm.visibility=View.GONE

                val RbCash: RadioButton? = findViewById(R.id.rb_cash)
                RbCash?.visibility = View.VISIBLE

                //the cash and paytm switched here
                val rbCash: RadioButton? = findViewById(R.id.rb_cash)
                rbCash?.text=(getContext().getString(R.string.Paytm))

                val llCashLayout: LinearLayout? = findViewById(R.id.ll_cashLayout)
                llCashLayout?.visibility = View.GONE
                val llPaytm: LinearLayout? = findViewById(R.id.llPaytm)
                llPaytm?.visibility = View.VISIBLE
                val llPaytmLayout: LinearLayout? = findViewById(R.id.ll_paytmLayout)
                llPaytmLayout?.visibility = View.VISIBLE

                val rbPaytm: RadioButton? = findViewById(R.id.rb_paytm)
                rbPaytm?.visibility = View.VISIBLE

                rbPaytm?.text=(getContext().getString(R.string.cash))

            }
            else {
                // For any other status only rb_cash is offered, and llInnerPaytm is shown beside
                // it.
                val llInnerPaytm: LinearLayout? = findViewById(R.id.llInnerPaytm)
                llInnerPaytm?.visibility = View.VISIBLE

                val rbPaytm: RadioButton? = findViewById(R.id.rb_paytm)
                rbPaytm?.visibility = View.GONE
            }

        }

        // Home-to-redemption flow: only the two radios and the points are made visible; which
        // layout shows is left to the presenter call above and to later clicks.
        if(!isFromHomeToRedemptionActivity.isNullOrEmpty() && isFromHomeToRedemptionActivity.equals(Constants.HOME_TO_REDEMPTION_ACTIVITY))
        {
            val rbCash: RadioButton = findViewById(R.id.rb_cash)
            rbCash.visibility = View.VISIBLE

            val rbPaytm: RadioButton = findViewById(R.id.rb_paytm)
            rbPaytm.visibility = View.VISIBLE

            val tvPoints: TextView = findViewById(R.id.tv_points)
            tvPoints.visibility=View.VISIBLE
        }

        if (isHomeActivityRedemption.equals(Constants.HOME_REDEEMPTION)) {
            // Retrieve the paytmStatus from CacheUtils
            val paytmStatus = CacheUtils.getPaytmStatus()

            // Check if paytmStatus equals "DE_001"
            if (paytmStatus.trim().equals("DE_001")) {
                val llInnerPaytm: LinearLayout = findViewById(R.id.llInnerPaytm)
                llInnerPaytm?.visibility = View.GONE

                val RbPaytm: RadioButton = findViewById(R.id.rb_paytm)
                RbPaytm.visibility=View.VISIBLE

                val RbCash: RadioButton? = findViewById(R.id.rb_cash)
                RbCash?.visibility = View.VISIBLE

                    //the cash and paytm switched here
                val rbCash: RadioButton? = findViewById(R.id.rb_cash)
                rbCash?.text=getString(R.string.Paytm)
                val llCashLayout: LinearLayout? = findViewById(R.id.ll_cashLayout)
                llCashLayout?.visibility = View.GONE
                val llPaytm: LinearLayout? = findViewById(R.id.llPaytm)
                llPaytm?.visibility = View.VISIBLE
                val llPaytmLayout: LinearLayout? = findViewById(R.id.ll_paytmLayout)
                llPaytmLayout?.visibility = View.VISIBLE

                // This undoes the two lines above. Final state for "DE_001": ll_cashLayout
                // visible, ll_paytmLayout gone, rb_cash labelled with the paytm string, and
                // rb_paytm checked.
                val llPaytmLayout1: LinearLayout = findViewById(R.id.ll_paytmLayout)
                llPaytmLayout1.visibility = View.GONE

                val llCashLayout1: LinearLayout = findViewById(R.id.ll_cashLayout)
                llCashLayout1.visibility = View.VISIBLE

                val rbPaytm: RadioButton? = findViewById(R.id.rb_paytm)
                // rb_paytm starts checked and rb_cash unchecked. Under the swapped handling in
                // redeemCash, the unchecked rb_cash sends the request to doRedemption.
                rbPaytm?.isChecked=true
                rbCash?.isChecked=false

            }

            else {
                // Show ll_cashLayout and hide ll_paytmLayout
                val llInnerPaytm: LinearLayout = findViewById(R.id.llInnerPaytm)
                llInnerPaytm.visibility = View.GONE
                val rbCash: RadioButton = findViewById(R.id.rb_cash)
                rbCash.visibility = View.VISIBLE

                val rbPaytm: RadioButton = findViewById(R.id.rb_paytm)
                rbPaytm.visibility = View.VISIBLE

                val llCashLayout: LinearLayout = findViewById(R.id.ll_cashLayout)
                llCashLayout.visibility = View.VISIBLE

                val llPaytmLayout: LinearLayout = findViewById(R.id.ll_paytmLayout)
                llPaytmLayout.visibility = View.GONE

                val tvPoints: TextView = findViewById(R.id.tv_points)
                tvPoints.visibility = View.VISIBLE
            }
        }

        // The paytm-only layout: both radios, the cash layout, the points and llInnerPaytm are
        // hidden. redeemCash still reads the text of the hidden tv_points as the balance.
        if (isHomeActivityRedemption.equals("home_redemption_2")) {
            val rbCash: RadioButton = findViewById(R.id.rb_cash)
            rbCash.visibility = View.GONE

            val rbPaytm: RadioButton = findViewById(R.id.rb_paytm)
            rbPaytm.visibility = View.GONE

            val llCashLayout: LinearLayout = findViewById(R.id.ll_cashLayout)
            llCashLayout.visibility = View.GONE

            val llPaytmLayout: LinearLayout = findViewById(R.id.ll_paytmLayout)
            llPaytmLayout.visibility = View.VISIBLE

            val tvPoints: TextView = findViewById(R.id.tv_points)
            tvPoints.visibility = View.GONE

            val llInnerPaytm: LinearLayout = findViewById(R.id.llInnerPaytm)
            llInnerPaytm.visibility = View.GONE
        }


   }
    /**
     * Shows the shared loading dialog on this activity with the please-wait text.
     */
    override fun showDialog() {
        SonalikaApplication.showDialog(this@CashRedemptionActivity, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    /**
     * This overload shows a message text from the server; the next one shows a string resource.
     */
    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this@CashRedemptionActivity, serverErrorMsg, Toast.LENGTH_LONG).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this@CashRedemptionActivity, errorRes, Toast.LENGTH_LONG).show()
    }

    override fun finishView() {
        finish()
    }

    /**
     * Returns this activity; initPresenter passes it to getPaytmKycStatus.
     */
    override fun getContext(): Context {
       return  this@CashRedemptionActivity
    }

    /**
     * In a home flow with status "DE_001", rb_cash carries the paytm label, so tapping it shows
     * the paytm layout and unchecks rb_paytm. In a home flow with any other status, nothing
     * changes here. Outside the home flows the whole cash form is reset and enabled, and rb_paytm
     * is re-enabled.
     */
    @OnClick(R.id.rb_cash)
    internal fun showCashLayout() {


        // && binds tighter than ||, so this reads as (the paytm extra is set and matches) or the
        // home extra equals HOME_REDEEMPTION.
        if (!isFromHomeToPaytmActivity.isNullOrEmpty() && isFromHomeToPaytmActivity.equals(Constants.HOME_TO_PAYTM_ACTIVITY) || (isHomeActivityRedemption.equals(Constants.HOME_REDEEMPTION)) ) {
            val paytmStatus = CacheUtils.getPaytmStatus()

            if (paytmStatus.trim().equals("DE_001")) {

                findViewById<LinearLayout>(R.id.ll_paytmLayout)?.visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_cashLayout)?.visibility =
                    View.GONE


                findViewById<RadioButton>(R.id.rb_paytm)?.isChecked = false

            }
        }
        else {

            findViewById<LinearLayout>(R.id.ll_cashLayout)?.visibility =
                View.VISIBLE
            findViewById<RadioButton>(R.id.rb_cash)?.isChecked = true
            findViewById<RadioButton>(R.id.rb_paytm)?.isChecked = false
            findViewById<EditText>(R.id.etRedemptionAmount)?.isEnabled = true
            findViewById<Button>(R.id.btnRedemption)?.isEnabled = true

            findViewById<LinearLayout>(R.id.ll_paytmLayout)?.visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_points)?.visibility =
                View.VISIBLE

            findViewById<LinearLayout>(R.id.llPaytm)?.isEnabled = true
            findViewById<RadioButton>(R.id.rb_paytm)?.isClickable = true
            findViewById<RadioButton>(R.id.rb_paytm)?.isEnabled = true
        }
    }

    /**
     * Each home flow gets its own block, and both run if both extras are set. A status that is
     * neither "" nor "null" opens the paytm layout and hides the points. Otherwise llInnerPaytm is
     * shown, rb_paytm is hidden, and the cached paytm message is toasted.
     */
    @OnClick(R.id.btnAction)
    internal fun doAction() {
        if(!isFromHomeToPaytmActivity.isNullOrEmpty() && isFromHomeToPaytmActivity
                .equals(Constants.HOME_TO_PAYTM_ACTIVITY))
        {
            // getPaytmStatus is called again for each check, so all three tests read the value
            // cached at click time.
            if(!CacheUtils.getPaytmStatus().equals("") && !CacheUtils.getPaytmStatus()
                    .equals("null") && CacheUtils.getPaytmStatus()!=null) {


              findViewById<LinearLayout?>(R.id.ll_cashLayout)?.visibility= View.GONE
                findViewById<LinearLayout?>(R.id.ll_paytmLayout)?.visibility= View.VISIBLE
                findViewById<TextView?>(R.id.tv_points)?.visibility=View.GONE

            }
             else {

                findViewById<LinearLayout?>(R.id.llInnerPaytm)?.visibility=View.VISIBLE
                findViewById<RadioButton?>(R.id.rb_paytm)?.visibility=View.GONE
                // Only the paytm flow re-enables rb_cash when the status is missing; the
                // redemption flow's matching block does not.
                findViewById<RadioButton?>(R.id.rb_cash)?.isEnabled=true
                Toast.makeText(this, CacheUtils.getPaytmMessage().toString(), Toast.LENGTH_SHORT).show()
            }
        }
        if(!isFromHomeToRedemptionActivity.isNullOrEmpty() && isFromHomeToRedemptionActivity
                .equals(Constants.HOME_TO_REDEMPTION_ACTIVITY))
        {
            if(!CacheUtils.getPaytmStatus().equals("") && !CacheUtils.getPaytmStatus().equals("null") && CacheUtils.getPaytmStatus()!=null) {


                findViewById<LinearLayout?>(R.id.ll_cashLayout)?.visibility= View.GONE
                findViewById<LinearLayout?>(R.id.ll_paytmLayout)?.visibility= View.VISIBLE
                findViewById<TextView?>(R.id.tv_points)?.visibility=View.GONE

            }
            else {

                findViewById<LinearLayout?>(R.id.llInnerPaytm)?.visibility=View.VISIBLE
                findViewById<RadioButton?>(R.id.rb_paytm)?.visibility=View.GONE
                Toast.makeText(this, CacheUtils.getPaytmMessage().toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * rb_cash is unchecked first in every case. Mechanics go through up to three blocks in order,
     * and a later block can override an earlier one. Every other user type just gets the paytm
     * layout with the points hidden.
     */
    @OnClick(R.id.rb_paytm)
    internal fun showPaytmLayout()
    {
        val loginMaster = Paper.book()
            .read(Constants.KEY_USER, LoginDetails())
        findViewById<RadioButton?>(R.id.rb_cash)?.isChecked = false
        if (loginMaster.userType.equals(Constants.MECHANIC)) {
            findViewById<RadioButton?>(R.id.rb_cash)?.isChecked = false

            // HOME_REDEEMPTION flow: any status other than "DE_001" leaves this screen for
            // PaytmActivity, and this activity stays open underneath it.
            if (isHomeActivityRedemption.isNullOrEmpty().not() && isHomeActivityRedemption
                    .equals(Constants.HOME_REDEEMPTION)) {

                val paytmStatus = CacheUtils.getPaytmStatus()

                // This test ignores case but does not trim, unlike the trimmed checks elsewhere. A
                // padded " DE_001" therefore takes the PaytmActivity branch here but the swapped
                // branch in other places.
                if (!paytmStatus.equals("DE_001", ignoreCase = true)) {
                    findViewById<LinearLayout?>(R.id.llInnerPaytm)?.visibility=View.GONE
                    findViewById<LinearLayout?>(R.id.llPaytm)?.visibility=View.GONE
                    findViewById<RadioButton?>(R.id.rb_paytm)?.isChecked = false

                    // The HOME_REDEEMPTION extra is passed on with its own constant as the value.
                    val intent =
                        Intent(this@CashRedemptionActivity, PaytmActivity::class.java)
                    intent.putExtra(Constants.HOME_REDEEMPTION, Constants.HOME_REDEEMPTION)
                    startActivity(intent)

                }
                else {

                    // "DE_001" with HOME_REDEEMPTION shows the paytm layout and hides the points,
                    // but the block below runs next for the same case.
                    findViewById<LinearLayout>(R.id.ll_cashLayout)?.visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.ll_paytmLayout)?.visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_points)?.visibility =
                        View.GONE


                    findViewById<LinearLayout?>(R.id.ll_paytmLayout)?.visibility=View.VISIBLE
                   }
            }

            // Runs after the block above. For HOME_REDEEMPTION with "DE_001", it turns the layouts
            // back: ll_paytmLayout gone, ll_cashLayout visible, rb_paytm checked. That matches
            // what initPresenter set up for this case.
            if (
                ( isFromHomeToPaytmActivity.isNullOrEmpty().not() && isFromHomeToPaytmActivity
                    .equals(Constants.HOME_TO_PAYTM_ACTIVITY)) || (isHomeActivityRedemption
                    .equals(Constants.HOME_REDEEMPTION)
                        ))
            {
                val paytmStatus = CacheUtils.getPaytmStatus()

                if (paytmStatus.trim().equals("DE_001")) {

                    findViewById<LinearLayout>(R.id.ll_paytmLayout)?.visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.ll_cashLayout)?.visibility =
                        View.VISIBLE

                    findViewById<RadioButton>(R.id.rb_paytm)?.isChecked = true
                    findViewById<RadioButton>(R.id.rb_cash)?.isChecked = false

                }
                 else if((CacheUtils.getPaytmStatus().equals("") || CacheUtils.getPaytmStatus().equals("null") || CacheUtils.getPaytmStatus()==null) && (!isHomeActivityRedemption.equals(
                         Constants.HOME_REDEEMPTION
                     )))
                {

                    findViewById<LinearLayout?>(R.id.llInnerPaytm)?.visibility=View.VISIBLE
                    findViewById<RadioButton?>(R.id.rb_paytm)?.visibility=View.GONE
                    Toast.makeText(this, CacheUtils.getPaytmMessage().toString(), Toast.LENGTH_SHORT).show()

                }

            }

            // The same status handling as the redemption block in doAction, repeated when rb_paytm
            // is tapped.
            if(!isFromHomeToRedemptionActivity.isNullOrEmpty() && isFromHomeToRedemptionActivity
                    .equals(Constants.HOME_TO_REDEMPTION_ACTIVITY))
            {
                if(!CacheUtils.getPaytmStatus().equals("") && !CacheUtils.getPaytmStatus().equals("null") && CacheUtils.getPaytmStatus()!=null) {


                    findViewById<LinearLayout?>(R.id.ll_cashLayout)?.visibility = View.GONE
                    findViewById<LinearLayout?>(R.id.ll_paytmLayout)?.visibility = View.VISIBLE
                    findViewById<TextView?>(R.id.tv_points)?.visibility = View.GONE

                }
                else {

                    findViewById<LinearLayout?>(R.id.llInnerPaytm)?.visibility = View.VISIBLE
                    findViewById<RadioButton?>(R.id.rb_paytm)?.visibility = View.GONE
                    Toast.makeText(this, CacheUtils.getPaytmMessage().toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
        else {
            findViewById<LinearLayout>(R.id.ll_cashLayout)?.visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.ll_paytmLayout)?.visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tv_points)?.visibility =
                View.GONE

        }
    }

    /**
     * The checks run in order: cached-status checks for two flows, then an empty amount, then
     * amount against balance, then the rule that the amount is at least 500 and a multiple of 500.
     * Only after that does it branch on user type, flow and status to call doRedemption or
     * doPaytmRedemption.
     */
    @OnClick(R.id.btnRedemption)
    internal fun redeemCash() {

        // With "home_redemption_2" and no status, the message is toasted but there is no return,
        // so validation and the submit below still go ahead.
        if (isHomeActivityRedemption.equals("home_redemption_2")) {
           val  paytmStatus = CacheUtils.getPaytmStatus()
            if (paytmStatus.equals("") || paytmStatus.equals("null") || paytmStatus==null) {

                Toast.makeText(this, CacheUtils.getPaytmMessage().toString(), Toast.LENGTH_SHORT
                ).show()
            }
        }

        // In the home-to-paytm flow with rb_cash unchecked, a status that is "" or "null" stops
        // the submit after the toast.
        if (!isFromHomeToPaytmActivity.isNullOrEmpty() &&
            isFromHomeToPaytmActivity.equals(Constants.HOME_TO_PAYTM_ACTIVITY)) {
            if (!rbCash.isChecked ) {
              val  paytmStatus = CacheUtils.getPaytmStatus()
                if (paytmStatus.equals("") || paytmStatus.equals("null") || paytmStatus==null) {

                    Toast.makeText(this, CacheUtils.getPaytmMessage().toString(), Toast.LENGTH_SHORT
                    ).show()
                    return
                }

            }
        }



        // An empty field sets an inline error, moves focus to the field and stops.
        if (findViewById<EditText>(R.id.etRedemptionAmount).text.isNullOrEmpty()) {
            findViewById<EditText>(R.id.etRedemptionAmount).error =
                    getString(R.string.please_enter_amount)
            findViewById<EditText>(R.id.etRedemptionAmount).requestFocus()
            return
        }

        val totalPoints = findViewById<TextView>(R.id.tv_points).text
        if (totalPoints.toString().toDouble() < findViewById<EditText>(R.id.etRedemptionAmount).text.toString()
                .toDouble()
        ) {
            findViewById<EditText>(R.id.etRedemptionAmount).error =
                getString(R.string.please_enter_amount)
            return
        }
        // The amount goes through toInt, so a decimal entry such as "500.5" throws here. It must
        // be at least 500 and a multiple of 500: 1200 fails because 1200 % 500 = 200; 1500 passes.
        if ((findViewById<EditText>(R.id.etRedemptionAmount).text?.toString()?.toInt()
                ?.toDouble() ?: 0.0 < 500.0) || ((findViewById<EditText>(R.id.etRedemptionAmount).text
                ?.toString()?.toInt()
                ?.toDouble() ?: 0.0) % 500.0 != 0.0
        )
        ) {
            findViewById<EditText>(R.id.etRedemptionAmount).error =
                    getString(R.string.please_enter_multiples_of_500)
            findViewById<EditText>(R.id.etRedemptionAmount).requestFocus()
            return
        }
        val loginMaster = Paper.book()
            .read(Constants.KEY_USER, LoginDetails())
        // The order carries the raw amount text and uses the stored user's id as selectedId.
        val redemptionRequest = RedemptionOrder()
        redemptionRequest.amount = findViewById<EditText>(R.id.etRedemptionAmount).text.toString()
        redemptionRequest.selectedId = loginMaster.id
        val amount = findViewById<EditText>(R.id.etRedemptionAmount).text.toString()
        // The balance is parsed again as a Float for the comparisons below; amountEntered is an
        // Int and is widened for each comparison.
        val currentBalance =
            java.lang.Float.valueOf(findViewById<TextView>(R.id.tv_points).text.toString())
        val amountEntered = amount.toInt()

        if (loginMaster.userType.equals(Constants.MECHANIC, ignoreCase = true)) {
            // For home_redemption_2 both radio buttons are hidden and are cleared here. When the
            // status is not DE_001, the request goes once to doPaytmRedemption, behind the same
            // balance and 1500 rules, and nothing below runs.
            if (isHomeActivityRedemption.equals("home_redemption_2")) {
                val paytmStatus = CacheUtils.getPaytmStatus()
                if (!paytmStatus.trim().equals("DE_001")) {
                    findViewById<RadioButton>(R.id.rb_cash).isChecked = false
                    findViewById<RadioButton>(R.id.rb_paytm).isChecked = false
                    if (PrefUtil(this@CashRedemptionActivity).hasEarlierRedemption) {
                        if (amountEntered <= currentBalance) {
                            presenter.doPaytmRedemption(redemptionRequest)
                        } else {
                            showError(R.string.please_enter_avilable_points)
                        }
                    } else if (amountEntered <= currentBalance && currentBalance > 1500) {
                        presenter.doPaytmRedemption(redemptionRequest)
                    } else {
                        showError(R.string.minmum_points)
                    }
                    return
                }
            }
            // Outside the home flows the radios map directly: rb_cash checked goes to
            // doRedemption, anything else to doPaytmRedemption. Without an earlier redemption the
            // balance must be strictly above 1500: with balance 1500 and amount 500, minmum_points
            // shows; with balance 1600 and amount 1000, the order is sent.
            if (!isHomeActivityRedemption.equals(Constants.HOME_REDEEMPTION) &&
                !isFromHomeToPaytmActivity.equals(Constants.HOME_TO_PAYTM_ACTIVITY)) {
                if (PrefUtil(this@CashRedemptionActivity).hasEarlierRedemption) {
                    if (amountEntered <= currentBalance) {
                        if (findViewById<RadioButton>(R.id.rb_cash).isChecked) {
                            presenter.doRedemption(redemptionRequest)
                        } else {
                            presenter.doPaytmRedemption(redemptionRequest)
                        }
                    } else {
                        showError(R.string.please_enter_avilable_points)
                    }
                } else if (amountEntered <= currentBalance && currentBalance > 1500) {
                    if (findViewById<RadioButton>(R.id.rb_cash).isChecked) {
                        presenter.doRedemption(redemptionRequest)
                    } else {
                        presenter.doPaytmRedemption(redemptionRequest)
                    }
                } else {
                    showError(R.string.minmum_points)
                }
            } else {
                // Home flows: the same balance rules apply, but the mapping from radio button to
                // redemption call depends on the cached status.
                val paytmStatus = CacheUtils.getPaytmStatus()
                // With "DE_001" the cash and paytm buttons are switched
                if (paytmStatus.trim().equals("DE_001")) {
                    // The button with id rb_cash carries the paytm label in this case, so having
                    // it checked sends doPaytmRedemption and leaving it unchecked sends
                    // doRedemption.
                    if (PrefUtil(this@CashRedemptionActivity).hasEarlierRedemption) {
                        if (amountEntered <= currentBalance) {
                            if (findViewById<RadioButton>(R.id.rb_cash).isChecked) {
                                presenter.doPaytmRedemption(redemptionRequest)
                            } else {
                                presenter.doRedemption(redemptionRequest)
                            }
                        } else {
                            showError(R.string.please_enter_avilable_points)
                        }
                    } else if (amountEntered <= currentBalance && currentBalance > 1500) {
                        if (findViewById<RadioButton>(R.id.rb_cash).isChecked) {
                            presenter.doPaytmRedemption(redemptionRequest)
                        } else {
                            presenter.doRedemption(redemptionRequest)
                        }
                    } else {
                        showError(R.string.minmum_points)
                    }
                } else if (PrefUtil(this@CashRedemptionActivity).hasEarlierRedemption) {
                    if (amountEntered <= currentBalance) {
                        if (findViewById<RadioButton>(R.id.rb_cash).isChecked) {
                            presenter.doRedemption(redemptionRequest)
                        } else {
                            presenter.doPaytmRedemption(redemptionRequest)
                        }
                    } else {
                        showError(R.string.please_enter_avilable_points)
                    }
                } else if (amountEntered <= currentBalance && currentBalance > 1500) {
                    if (findViewById<RadioButton>(R.id.rb_cash).isChecked) {
                        presenter.doRedemption(redemptionRequest)
                    } else {
                        presenter.doPaytmRedemption(redemptionRequest)
                    }
                } else {
                    showError(R.string.minmum_points)
                }
            }
        } else if (loginMaster.userType.equals(Constants.RETAILER, ignoreCase = true)) {
            if (findViewById<RadioButton>(R.id.rb_cash).isChecked) {
                presenter.doRedemption(redemptionRequest)
            } else {
                presenter.doPaytmRedemption(redemptionRequest)
            }
        }

    }


    /**
     * The points shown come from balancePoints. "0" is written instead when balancePoints is empty.
     */
    override fun setBankDetails(loginMaster: LoginDetails) {
        // userMaster is read without a null check, and each field below is copied into its view as
        // it stands.
        val userMaster = loginMaster.userMaster
        val totalPoints = loginMaster.balancePoints

        if(totalPoints.isNullOrEmpty()){
            findViewById<TextView?>(R.id.tv_points)?.text=("0")
        }
        else
            findViewById<TextView?>(R.id.tv_points)?.text=(totalPoints)

        // The paytm form gets the user's name and mobileNo1; the fields below get the name and the
        // bank details.
        findViewById<EditText?>(R.id.et_paytm_username)?.setText(userMaster.name )
        findViewById<EditText?>(R.id.et_paytm_mobilenumber)?.setText(userMaster.mobileNo1 )



        findViewById<EditText?>(R.id.et_userName)?.setText(userMaster.name)
        findViewById<EditText?>(R.id.et_bank_account_name)?.setText(userMaster.accountHolderName)
        findViewById<EditText?>(R.id.et_bank_name)?.setText(userMaster.bankName)
        findViewById<EditText?>(R.id.et_bank_city)?.setText(userMaster.bankCityName)
        findViewById<EditText?>(R.id.et_account_number)?.setText(userMaster.accountNo)
        findViewById<EditText?>(R.id.et_bank_branch_details)?.setText(userMaster.bankBranchName)
        findViewById<EditText?>(R.id.et_ifsc_code)?.setText(userMaster.ifscCode)

    }

    /**
     * Empties only the amount field; the balance and bank fields keep their text.
     */
    override fun clearText() {
        findViewById<EditText?>(R.id.etRedemptionAmount)?.text?.clear()
    }

    /**
     * The !! throws if the framework passes a null item.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId
        // In the "home_redemption_2" flow, any menu item, not only home, starts HomeActivity with
        // the CASH_REDEMPTION_TO_HOME_ACTIVITY extra and finishes this activity. The home check
        // below still runs afterwards.
        if (isHomeActivityRedemption == "home_redemption_2") {
            val homeActivityIntent =
                Intent(this@CashRedemptionActivity, HomeActivity::class.java)

            // Pass the value to HomeActivity with a specific key
            homeActivityIntent.putExtra(
                Constants.CASH_REDEMPTION_TO_HOME_ACTIVITY,
                Constants.CASH_REDEMPTION_TO_HOME_ACTIVITY
            )
            startActivity(homeActivityIntent)

            // Finish the current activity (CashRedemptionActivity)
            finish()
        }
        // The up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


}
