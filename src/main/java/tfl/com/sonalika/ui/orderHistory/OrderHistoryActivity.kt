/*
 * Shows the signed-in user's order history in a RecyclerView. The activity gets its presenter from
 * Dagger and hands itself over as the view. The presenter then calls back to show or hide the
 * loading dialog, install the adapter once orders arrive, or toast an error.
 */
package tfl.com.sonalika.ui.orderHistory

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.order_history_activity.*

import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity

class OrderHistoryActivity : BaseActivity(), OrderHistoryView {

    @Inject
    lateinit var presenter: OrderHistoryPresenter

    public override fun getLayoutId(): Int {
        return R.layout.order_history_activity
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView must come before onCreate, because onCreate starts the load, which reads the
     * presenter's lateinit view straight away. The !! throws if the theme provides no action bar.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun setAdapter(morderAdapter: OrderHistoryAdapter) {
        rl_order_list.layoutManager = LinearLayoutManager(getContext())
        rl_order_list.adapter = morderAdapter
    }

    override fun showDialog() {
        SonalikaApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    /**
     * The presenter casts this result to Activity to build the adapter, so it must stay the
     * activity itself.
     */
    override fun getContext(): Context {
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
