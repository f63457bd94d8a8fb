/*
 * Contract for a gallery screen's presenter to show or stop progress, report errors, close the
 * screen and obtain a Context.
 */
package tfl.com.sonalika.ui.gallery

import android.content.Context
import android.support.annotation.StringRes

import tfl.com.sonalika.base.Presenter

interface GalleryView : Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun finishView()
    fun showError(serverErrorMsg: String)
    fun showError(@StringRes errorRes: Int)
    fun getContext(): Context
}
