/*
 * Callbacks the business-information presenter uses to drive its screen: errors, host activity,
 * progress dialog and closing.
 */
package tfl.com.sonalika.ui.adduser.businessInformation

import android.support.v4.app.FragmentActivity

import tfl.com.sonalika.base.Presenter

interface BusiInfoView : Presenter.View {
    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
    fun getContext():FragmentActivity?
    fun showDialog()
    fun stopDialog()
    fun finishView()
}
