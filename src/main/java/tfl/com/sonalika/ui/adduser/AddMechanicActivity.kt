/*
 * Hosts mechanic or retailer registration. The presenter, injected into the lateinit field by
 * initDagger, is attached and started before the intent's userType extra selects the action bar
 * title and is handed to the general information fragment.
 */
package tfl.com.sonalika.ui.adduser

import android.content.Context

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.ui.adduser.personalInformation.GenInfoFragment

class AddMechanicActivity : BaseActivity(), AddMEchanicView {

    /**
     * Without a super call, back neither pops fragments nor finishes the activity.
     */
    override fun onBackPressed() {

    }

    @Inject
    internal lateinit var presenter: AddMechanicPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_add_mechnic
    }

    private var userType: String? = null
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        val extras = intent.getExtras()
        // extras!! throws when the intent carries no extras; an absent key leaves userType null.
        if (extras!!.getString("userType") != null) userType = extras.getString("userType")

        // toString turns null into "null", so a missing type matches neither constant and the
        // title is left as is.
        if (userType.toString()==Constants.MECHANICS)
        {
            supportActionBar!!.setTitle(getString(R.string.mechanic_registartion))
        }
        else if (userType.toString()==Constants.RETAILERS)
        {
            supportActionBar!!.setTitle(getString(R.string.retailer_registration))
        }

        // The fragment receives userType as read, null included. A recreated activity already has
        // its step back from the fragment manager.
        if (supportFragmentManager.findFragmentById(R.id.container) == null)
            supportFragmentManager.beginTransaction().add(R.id.container, GenInfoFragment.start(userType), "genInfoFragment").commit()
    }

    override fun getContext(): Context {
        return this
    }

    override fun finishView() {

    }
}
