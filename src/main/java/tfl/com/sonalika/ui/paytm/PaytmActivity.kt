/*
 * Shows the signed-in user's stored mobile number read-only, asks the presenter for the Paytm KYC
 * status when set up, and then lets the user submit that number or skip to cash redemption. The
 * presenter answers through the PaytmView methods: it brackets each request with showDialog and
 * stopDialog, and after a save it calls showToast, whose redirect flag decides whether the screen
 * goes on to HomeActivity. Skipping passes the redemption extras this screen received on to
 * CashRedemptionActivity.
 */
package tfl.com.sonalika.ui.paytm

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import io.paperdb.Paper

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.ui.cashRedemption.CashRedemptionActivity
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.AppUtils

class PaytmActivity : BaseActivity(), PaytmView {
    @Inject
    internal lateinit var presenter: PaytmPresenter
    private var etPaytmNo: EditText?=null
    private var btnSkip: Button? =null
    private var btnPaytmKyc: LinearLayout? =null
    private var tvPaytmKyc: TextView? =null
    var redemptionExtra: String =""
    var isHomeRedemption=""
    var isFromHomeToPaytmActivity=""
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Order matters here: attachView must run before getPaytmStatus, because the presenter calls
     * view.showDialog at once. The views must also be looked up before the status call and before
     * the click listeners are set.
     */
    override fun initPresenter(){
        presenter.attachView(this)
        presenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        btnPaytmKyc = findViewById(R.id.llPaytmKYC)
        btnSkip = findViewById(R.id.btnSkip)
        etPaytmNo = findViewById(R.id.etPaytmNo)
        tvPaytmKyc =findViewById(R.id.btnPaytmKyc)

        // A missing extra becomes an empty string, so the later isNotEmpty checks treat it as "not
        // set".
        redemptionExtra = intent.getStringExtra(Constants.REDEEMPTION) ?: ""

        isHomeRedemption = intent.getStringExtra(Constants.HOME_REDEEMPTION) ?: ""
        isFromHomeToPaytmActivity=intent.getStringExtra(Constants.HOME_TO_PAYTM_ACTIVITY) ?: ""

        // Local copies let the nullable fields be smart-cast so they can be passed as non-null
        // parameters. The status request is skipped if either view is missing from the layout.
        val btnKyc = btnPaytmKyc
        val tvKyc = tvPaytmKyc
        if (btnKyc != null && tvKyc != null) {
            presenter.getPaytmStatus(btnKyc, tvKyc);
        }

        setUI();
         setClicks();
    }

    private fun setUI() {
        // If nothing is stored under KEY_USER, a default LoginDetails is read instead. The field
        // is disabled, so the number shown is always the stored one.
        etPaytmNo?.setText(Paper.book().read(Constants.KEY_USER,LoginDetails()).mobileNo)
        etPaytmNo?.setTextColor(Color.parseColor("#000000"))
        etPaytmNo?.isEnabled=false;
    }

    private fun setClicks() {
        btnPaytmKyc?.setOnClickListener {

            // Only a number that passes isContactno starts the save, and savePaytmData reads the
            // number from storage again rather than from this field.
            if(!AppUtils.isContactno(etPaytmNo?.text.toString().trim())){
                showError(getString(R.string.please_provide_mobile_number));
            }else if(AppUtils.isContactno(etPaytmNo?.text.toString().trim())){
                presenter.savePaytmData()
            }
        }
        btnSkip?.setOnClickListener {

            var intent= Intent(this,CashRedemptionActivity::class.java);
            intent.putExtra(Constants.REDIRECT,"true")
            // Each extra is forwarded only when it was set. HOME_REDEEMPTION is sent with a fixed
            // value, not the value this screen received.
            if(redemptionExtra.isNotEmpty()){
                intent.putExtra(Constants.REDEEMPTION, redemptionExtra)
            }
            if(isHomeRedemption.isNotEmpty()){
                intent.putExtra(Constants.HOME_REDEEMPTION, "home_redemption_2")
            }

            if(isFromHomeToPaytmActivity.isNotEmpty()){
                intent.putExtra(Constants.HOME_TO_PAYTM_ACTIVITY, Constants.HOME_TO_PAYTM_ACTIVITY)
            }
           startActivity(intent)
           finish()
        }
    }

    /**
     * This function for home back button.
     * @param item for onBackPressed or finish activity.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val itemId = item!!.itemId
        // While home redemption is set, any menu item opens HomeActivity and finishes this screen.
        // The home item then still reaches onBackPressed.
        if(isHomeRedemption.isNotEmpty())
        {
            var intent = Intent(this, HomeActivity::class.java);
            startActivity(intent)
            finish()
        }
        when (itemId) {

            android.R.id.home -> {
                this.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int = R.layout.paytm_layout

    override fun showDialog() {
        SonalikaApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this,serverErrorMsg,Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this,errorRes,Toast.LENGTH_SHORT).show()
    }

    override fun getContext(): Context {
        return this;
    }

    override fun showToast(msg: String, redirect: Boolean) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
        // The presenter passes redirect as true when the save result is anything other than
        // "FAILURE".
        if(redirect){
            var intent= Intent(this,HomeActivity::class.java);
            startActivity(intent);
            finishView()
        }
    }

    override fun finishView() {
        finish()
    }
}
