/*
 * Binds a list of orders to rows of list_order_history. Each row shows quantity, added-on date,
 * status, part description and part number as plain text. The list is held by reference and can be
 * replaced through setTransList.
 */
package tfl.com.sonalika.ui.orderHistory

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.list_order_history.view.*

import tfl.com.sonalika.R
import tfl.com.sonalika.model.OrderManagement

class OrderHistoryAdapter(private val mActivity: Activity, private var morderList: List<OrderManagement>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setTransList(transList: List<OrderManagement>) {
        morderList = transList
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = mActivity.layoutInflater.inflate(R.layout.list_order_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val order: OrderManagement = morderList[position]
        (holder as ViewHolder).bindItems(order)
    }

    override fun getItemCount(): Int {
        return morderList.size
    }

    /**
     * Copies each order field as is into its text view, so a null field clears that text.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(order: OrderManagement) {
            itemView.tv_upi_code.text = order.qty
            itemView.tv_Points.text = order.addedOn
            itemView.tv_status.text = order.status
            itemView.tv_part_desc.text = order.partDesc
            itemView.tv_part_no.text = order.partNo
        }
    }

    /**
     * Ids are just positions, so they don't follow an order if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()

    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for that same position, so each row inflates its own view.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
