/*
 * Callbacks the presenter uses to drive the coupon screen: dialog, errors, results and the submit
 * button, plus a Context for strings and inflation.
 */
package tfl.com.sonalika.ui.addUpi

import android.content.Context

import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.UserMaster

interface AddCouponView : Presenter.View {
    fun setResponse(user: UserMaster)
    fun showDialog()
    fun stopDialog()
    val context: Context
    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
    fun setCouponData(couponData: CouponAdapter)
    fun finishView()
    fun showSubmitButton()
}
