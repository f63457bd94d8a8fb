/*
 * Callbacks that OrderHistoryPresenter uses to drive the order history screen.
 */
package tfl.com.sonalika.ui.orderHistory

import android.content.Context

import tfl.com.sonalika.base.Presenter

interface OrderHistoryView : Presenter.View {
    fun setAdapter(morderAdapter: OrderHistoryAdapter)
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
}
