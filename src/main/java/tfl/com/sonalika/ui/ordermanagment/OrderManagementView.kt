/*
 * Callbacks the order screen offers its presenter and the part adapter: loading dialogs, errors,
 * delivery of the part list, order count and editing, plus progress and result hooks for the
 * filter.
 */
package tfl.com.sonalika.ui.ordermanagment

import android.content.Context

import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.OrderManagement
import tfl.com.sonalika.model.PartMaster

interface OrderManagementView : Presenter.View {
    fun showDialog()

    fun stopDialog()

    fun getContext(): Context

    fun showError(serverErrorMsg: String)

    fun showError(errorRes: Int)

    fun finishView()

    fun setPartMasterList(partList: List<PartMaster>?)

    fun setOrdersNumber(size : Int)

    fun editOrder(order: OrderManagement)

    /**
     * Called by CustomSpinnerOrder's filter; showDialogs is invoked from its background filtering
     * pass.
     */
    fun showDialogs()
    fun stopDialogs()

    /**
     * Receives the filter's matches for display.
     */
    fun sendResults(results: ArrayList<Any>)
}
