/*
 * Shows pending order lines in a RecyclerView and lets the user delete or edit each one. The
 * adapter keeps the caller's ArrayList itself rather than a copy, so removals here change that
 * list too. Each delete or edit click reports the row count to OrderManagementView through
 * setOrdersNumber, and an edit also hands the row's order back to the view before dropping it from
 * the list.
 */
package tfl.com.sonalika.ui.ordermanagment

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import tfl.com.sonalika.R
import tfl.com.sonalika.model.OrderManagement

class OrderedPartsAdapter(activity: Activity, ordersList: ArrayList<OrderManagement>, view: OrderManagementView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mActivity: Activity = activity

    private var mOrderList: ArrayList<OrderManagement>

    var orderView: OrderManagementView = view

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout params apply.
        val view = mActivity.layoutInflater.inflate(R.layout.list_item_order_managment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mOrderList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

        val order = mOrderList.get(position)

        holder!!.itemView.findViewById<LinearLayout>(R.id.iv_delete_order).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The bound position goes stale once earlier rows are removed
                val current = holder.adapterPosition
                if (current == RecyclerView.NO_POSITION) return
                // For example, with three rows, deleting the middle one removes index 1, animates
                // that row out and reports 2.
                mOrderList.removeAt(current)
                notifyItemRemoved(current)
                orderView.setOrdersNumber(mOrderList.size)
            }
        })

        holder.itemView.findViewById<LinearLayout>(R.id.iv_edit_order).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val current = holder.adapterPosition
                if (current == RecyclerView.NO_POSITION) return
                // The count is reported before removal, so editing one of three rows reports 3,
                // not 2.
                orderView.setOrdersNumber(mOrderList.size)
                orderView.editOrder(order)
                mOrderList.removeAt(current)
                notifyItemRemoved(current)
            }
        })

        (holder as ViewHolder).bindItems(order)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only recycled for the same position
        // number.
        return position
    }


    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(order: OrderManagement) {

            var tvPartNo = itemView.findViewById<TextView>(R.id.tv_part_no)
            tvPartNo.text = order.partNo

            var tvPartDesc = itemView.findViewById<TextView>(R.id.tv_part_desc)
            tvPartDesc.text = order.partDesc

            var tvQuantity = itemView.findViewById<TextView>(R.id.tv_quantity)
            tvQuantity.text = order.qty
        }
    }

    init {
        mOrderList = ordersList
    }
}
