/*
 * Declares the callbacks OneTimeUpdatePresenter uses to run the screen: a progress dialog, errors
 * shown as text or string resource, and closing the screen.
 */
package tfl.com.sonalika.ui.oneTimeService

import android.content.Context
import android.support.annotation.StringRes

import tfl.com.sonalika.base.Presenter

interface OneTimeView : Presenter.View {
    open fun showDialog()
    open fun stopDialog()
    open fun showError(serverErrorMsg: String)
    open fun showError(@StringRes errorRes: Int)
    open fun finishView()
    open fun getContext(): Context
    open fun navigateToHome()
}
