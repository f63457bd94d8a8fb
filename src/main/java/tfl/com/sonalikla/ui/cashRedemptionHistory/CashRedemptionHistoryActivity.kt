/*
 * Shows the redemption history as a list. Dagger fills the presenter in initDagger, and
 * initPresenter attaches this activity as the view before starting the load. The presenter then
 * drives the screen through the view methods here: a shared progress dialog while loading, toasts
 * for errors, the filled list adapter, and closing the screen.
 */
package tfl.com.sonalikla.ui.cashRedemptionHistory

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.widget.Toast

import javax.inject.Inject

import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.ui.cashRedemptionHistory.CashRedemptionHistoryView
import tfl.com.sonalika.ui.cashRedemptionHistory.RedemptionHistoryAdapter
import tfl.com.sonalika.ui.cashRedemptionHistory.RedemptionHistoryPresenter

/**
 * The redemption history (GET redeem/), built like the coupon and order history screens.
 */
class CashRedemptionHistoryActivity : BaseActivity(), CashRedemptionHistoryView {

    /**
     * Set by mApplicationComponent.inject in initDagger; because it is lateinit, reading it before
     * then throws.
     */
    @Inject
    internal lateinit var presenter: RedemptionHistoryPresenter

    /**
     * The activity itself serves as the context that the view contract asks for.
     */
    override val context: Context
        get() = this

    override fun getLayoutId(): Int = R.layout.activity_redemption_history

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView comes first: onCreate starts the load, which calls back into the view.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        // supportActionBar!! throws when the theme gives no action bar; the up arrow shown here is
        // handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun showDialog() {
        // The dialog is held in a static field of SonalikaApplication, so stopDialog closes it
        // without a reference kept here.
        SonalikaApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    /**
     * errorRes is a string resource id, while the overload below shows server text as it is given.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun setAdapter(adapter: RedemptionHistoryAdapter) {
        // Each call installs a new vertical LinearLayoutManager, replacing any earlier one before
        // the adapter is set.
        findViewById<RecyclerView>(R.id.rvRedemptionHistory).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRedemptionHistory).adapter = adapter
    }

    override fun finishView() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow acts as back.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        // item!! throws on a null item; after onBackPressed, the item still goes to super, whose
        // result is returned.
        return super.onOptionsItemSelected(item)
    }
}
