/*
 * Switches the firm-information step of adding a user to the address or business-information
 * screen by replacing the fragment in R.id.container of the attached view's activity. attachView
 * must run before either method, because both read the lateinit view. The lifecycle callbacks do
 * nothing.
 */
package tfl.com.sonalika.ui.adduser.firmInformation

import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.ui.adduser.address.AddressFragment
import tfl.com.sonalika.ui.adduser.businessInformation.BusinessInfoFragment
import javax.inject.Inject

class FirmPresenter @Inject
constructor() : Presenter<FirmView> {

    private lateinit var view: FirmView

    fun attachView(view: FirmView) {
        this.view = view
    }

    fun openAddress() {
        // getContext() may return null, and the !! then throws instead of navigating.
        view.getContext()!!.supportFragmentManager.beginTransaction()
                .replace(R.id.container, AddressFragment.start(), "AddressFragment")
                .commit()
    }

    fun openBusiInfo() {
        view.getContext()!!.supportFragmentManager.beginTransaction()
                .replace(R.id.container, BusinessInfoFragment.start(), "BusinessInfoFragment")
                .commit()
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }
}
