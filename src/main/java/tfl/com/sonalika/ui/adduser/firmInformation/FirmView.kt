/*
 * Screen contract for the firm step: the host activity, the progress dialog, errors as a resource
 * or as text, and closing.
 */
package tfl.com.sonalika.ui.adduser.firmInformation

import android.support.v4.app.FragmentActivity
import tfl.com.sonalika.base.Presenter

interface FirmView : Presenter.View {

    fun getContext(): FragmentActivity?

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun finishView()


}
