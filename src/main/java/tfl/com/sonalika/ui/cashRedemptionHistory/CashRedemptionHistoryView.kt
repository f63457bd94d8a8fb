/*
 * Callbacks the redemption history presenter calls to toggle progress, report errors, install the
 * list adapter and close the screen.
 */
package tfl.com.sonalika.ui.cashRedemptionHistory

import android.content.Context

import tfl.com.sonalika.base.Presenter

interface CashRedemptionHistoryView : Presenter.View {
    val context: Context

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun setAdapter(adapter: RedemptionHistoryAdapter)

    fun finishView()
}
