/*
 * Shows the coupon transaction history screen and acts as the CouponView that CouponPresenter
 * drives. The presenter field is filled by Dagger in initDagger, so initPresenter depends on
 * initDagger having run first. After initPresenter, the presenter shows and dismisses the loading
 * dialog and calls setAdapter once data arrives.
 */
package tfl.com.sonalika.ui.couponHistory

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.widget.Toast

import javax.inject.Inject

import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity

class CouponHistoryActivity : BaseActivity(),CouponView {

    /**
     * Filled only by mApplicationComponent.inject in initDagger; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenter:CouponPresenter
    override fun getLayoutId(): Int = R.layout.activity_coupon_history

    override fun showDialog() {
        SonalikaApplication.showDialog(this,getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun initDagger() {
      mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // attachView must come before onCreate, because onCreate starts the load and calls
        // view.showDialog straight away.
        presenter.attachView(this)
        presenter.onCreate()
        // Throws if the theme gives this activity no action bar; taps on the up arrow arrive as
        // android.R.id.home below.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this@CouponHistoryActivity, errorRes,
                Toast.LENGTH_SHORT).show()
    }

    /**
     * The presenter's failure path calls this String overload.
     */
    override fun showError(serverErrorMsg: String) {

    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
       return this@CouponHistoryActivity
    }


    override fun setAdapter(mcouponAdapter: TransactionAdapter) {
            // The layout manager is set before the adapter so the list can lay out its rows.
            findViewById<RecyclerView>(R.id.rl_couponList).layoutManager = LinearLayoutManager(getContext())
            findViewById<RecyclerView>(R.id.rl_couponList).adapter = mcouponAdapter
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
