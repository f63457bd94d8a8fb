/*
 * Contract that the address screen fulfils for AddressPresenter: it supplies the Activity used for
 * dialogs and system services, and it receives master lists, errors and progress dialog calls.
 */
package tfl.com.sonalika.ui.adduser.address

import android.app.Activity

import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.PincodeMaster

interface AddressView : Presenter.View {
    val context: Activity?

    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
    fun finishView()
    fun showDialog()
    fun setMasterUI(list: List<Any>, type: String)
    fun stopDialog()
    fun setPincodeUI(list: List<PincodeMaster>, type: String)
}
