/*
 * The calls the presenter makes on its screen: a loading dialog, an error given as text or as a
 * resource, the points themselves, and closing.
 */
package tfl.com.sonalika.ui.ujjwalPoint

import android.content.Context
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.UjjwalPoints

interface UjjwalPointView : Presenter.View{
    fun getContext(): Context
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun navigateToHome()
    fun setUI(points: UjjwalPoints)
}
