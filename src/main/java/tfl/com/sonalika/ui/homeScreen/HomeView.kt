/*
 * Home screen contract that HomePresenter drives: progress and error display, a Context for
 * intents and strings, the Up button, banner list, one-time screen launch and app version text.
 */
package tfl.com.sonalika.ui.homeScreen

import android.content.Context
import android.support.annotation.StringRes

import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.BannerDetails

interface HomeView : Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun finishView()
    fun showError(serverErrorMsg: String)
    fun showError(@StringRes errorRes: Int)
    val context: Context
    fun setHomeButton()
    fun showBannerDetails(banners: List<BannerDetails>)
    fun launchOneTime()
    fun showAppVersion(version: String?)

}
