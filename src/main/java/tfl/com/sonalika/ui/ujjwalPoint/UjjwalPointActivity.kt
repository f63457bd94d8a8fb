/*
 * Shows the user's point totals on one screen. Once the layout is up, initPresenter attaches this
 * activity to the presenter and then asks it for points. The presenter's callback fills six text
 * views through setUI, or shows a toast through showError. Both the toolbar up arrow and the back
 * key go through finishView, which sets CacheUtils' fromOTS flag to 1 before the activity closes.
 */
package tfl.com.sonalika.ui.ujjwalPoint

import android.content.Context
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import javax.inject.Inject
import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.model.UjjwalPoints
import tfl.com.sonalika.utils.CacheUtils

class UjjwalPointActivity:BaseActivity(), UjjwalPointView {

    @Inject
    internal lateinit var presenter: UjjwalPointPresenter
    private var panfile: String? = null
    private val panPhoto = 1
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ujjwal_point

    }

    /**
     * attachView has to come before getPoints, because the presenter's view is lateinit and
     * getPoints uses it at once. The !! on supportActionBar throws if the theme or layout gives
     * this activity no action bar.
     */
    override fun initPresenter() {

        presenter.attachView(this)
        presenter.onCreate()
        presenter.getPoints()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    override fun getContext(): Context {
        return this
    }

    override fun showDialog() {
        SonalikaApplication.showDialog(getContext(), getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this@UjjwalPointActivity, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this@UjjwalPointActivity, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Leaves fromOTS at 1 for any later reader of CacheUtils.getFromOTS, then closes the screen.
     */
    override fun finishView() {
        CacheUtils.setFromOTS(1)
        finish()
    }

    override fun navigateToHome() {
        finishView()
    }

    /**
     * The presenter calls this only with a non-null response body, and each field is assigned as
     * it comes.
     */
    override fun setUI(points: UjjwalPoints) {
        findViewById<TextView>(R.id.tv_total_points).text = points.totalPoints
        findViewById<TextView>(R.id.tv_redeemed_points).text = points.redeemedPoints
        findViewById<TextView>(R.id.tv_balance_points).text = points.balancePoints
        findViewById<TextView>(R.id.tv_available_points).text = points.availablePoints
        findViewById<TextView>(R.id.tv_helpline).text = points.helpline
        findViewById<TextView>(R.id.tv_timing).text = points.timing
    }

    /**
     * The up arrow is sent to onBackPressed so that it also sets the flag through finishView;
     * super still supplies the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the default back handling without calling super, so finishView is the only way this
     * screen closes on back.
     */
    override fun onBackPressed() {
        finishView()
    }

}
