/*
 * Shows a list of users of one kind, chosen by the integer "type" extra of the launching intent,
 * and leaves loading, searching and navigation to the injected MechanicsPresenter. The presenter
 * must be injected by initDagger before initPresenter attaches this view to it and uses it.
 * initPresenter sets the action bar title and passes that title to the presenter as the user type.
 * The presenter then drives the screen back through setAdapter, the dialog methods and
 * hideSearchButton, and onResume asks it to reload each time the screen returns.
 */
package tfl.com.sonalika.ui.Mechanics

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_mechanic_layout.*

import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity

class MechanicsActivity : BaseActivity(), MechanicsView {

    /**
     * Null until onCreateOptionsMenu runs, so hideSearchButton only uses a safe call on it.
     */
    private var searchIcon: MenuItem? = null

    // An empty list can come back before the menu exists; the menu reads this when it is created.
    private var hideSearch = false

    @Inject
    internal lateinit var presenter: MechanicsPresenter

    /**
     * A value of 1 gives the mechanics title and 2 the retailer title; any other value keeps the
     * default title.
     */
    private var type: Int = 0


    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun onResume() {
        // Runs on every resume, so coming back to this screen reloads the list.
        presenter.loadMechanics()
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mechanic_layout
    }

    override fun initPresenter() {
        presenter.attachView(this)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing extras bundle throws here; a missing "type" key reads as 0, which sets no
        // title.
        type = intent.extras.getInt("type")

        if (type == 1) {
            supportActionBar!!.title = getString(R.string.mechanics)
        } else if (type == 2) {
            supportActionBar!!.title = getString(R.string.retailer)
        }
        // The presenter receives the displayed title string, not the numeric type.
        presenter.userType(supportActionBar!!.getTitle().toString())
        presenter.onCreate()
    }

    override fun showDialog() {
        SonalikaApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun getContext(): Context {
        return this
    }



    override fun setAdapter(mechanicsAdapter: MechanicsAdapter) {
        // A new layout manager is set each time the presenter supplies an adapter.
        rl_userList.setLayoutManager(LinearLayoutManager(getContext()));
        rl_userList.setAdapter(mechanicsAdapter);
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu);
        searchIcon = menu!!.findItem(R.id.action_search)
        // Restores the hidden state in case hideSearchButton ran before the menu existed.
        searchIcon!!.isVisible = !hideSearch
        // The presenter gets the whole menu so it can wire up the search action itself.
        presenter.searchMechanic(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item!!.itemId) {

            R.id.action_add_mechanic -> {
                // Passes the same title string that was given to userType.
                presenter.openAddMechanic(supportActionBar!!.getTitle())
            }
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Every item, handled here or not, still goes to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun hideSearchButton() {
        hideSearch = true
        searchIcon?.isVisible = false
    }

    override fun showError(serverErrorMsg: String) {

    }

    override fun finishView() {
    }

}
