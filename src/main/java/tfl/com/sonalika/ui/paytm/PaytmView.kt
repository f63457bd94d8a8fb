package tfl.com.sonalika.ui.paytm

import android.content.Context

import tfl.com.sonalika.base.Presenter

/**
 * This class [PaytmView] is a view for the paytm services
 */
interface PaytmView : Presenter.View {

    /**
     * This function is for show dialog when loading
     */
    fun showDialog()

    /**
     * This function is for stop dialog when loading done
     */
    fun stopDialog()

    /**
     * This function is for toast message on success or fail
     */
    fun showToast(msg: String,redirect: Boolean)

    /**
     * This function is for show error
     * @param serverErrorMsg String error message to show.
     */
    fun showError(serverErrorMsg: String)

    /**
     * This function is for show error
     * @param errorRes Int string resource of the error to show.
     */
    fun showError(errorRes: Int)

    /**
     * This function is for get context
     */
    fun getContext(): Context

    /**
     * This function is to finish view
     */
    fun finishView()
}
