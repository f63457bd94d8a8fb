/*
 * Contract that CouponPresenter uses to drive the history screen: dialog control, errors, context,
 * and installing the list adapter.
 */
package tfl.com.sonalika.ui.couponHistory

import android.content.Context

import tfl.com.sonalika.base.Presenter

interface CouponView:Presenter.View{
    fun showDialog()
    fun stopDialog()
    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
    fun finishView()
    fun getContext(): Context
    fun setAdapter(mcouponAdapter: TransactionAdapter)
}
