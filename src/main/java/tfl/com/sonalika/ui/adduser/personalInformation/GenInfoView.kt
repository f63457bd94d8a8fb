/*
 * Screen contract for the general-information step: the host activity, showing a loaded master
 * list for its type, the progress dialog, errors and closing.
 */
package tfl.com.sonalika.ui.adduser.personalInformation

import android.support.v4.app.FragmentActivity
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.CityMaster

interface GenInfoView : Presenter.View {

    fun getContext(): FragmentActivity?

    fun setMasterUI(tempType: String, list: List<CityMaster>)

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun finishView()


}
