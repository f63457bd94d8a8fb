/*
 * Contract that a screen fulfils so a presenter can show or stop a progress dialog, report errors,
 * close the screen and reach a Context.
 */
package tfl.com.sonalika.ui.gallery

import android.content.Context
import android.support.annotation.StringRes

import tfl.com.sonalika.base.Presenter

interface ContactUsView : Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun finishView()
    fun showError(serverErrorMsg: String)
    fun showError(@StringRes errorRes: Int)
    fun getContext(): Context
}
