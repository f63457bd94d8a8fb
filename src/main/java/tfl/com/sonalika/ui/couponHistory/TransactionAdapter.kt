/*
 * Binds a list of TransactionHistory entries to RecyclerView rows inflated from
 * list_coupon_history, each showing coupon, points and date. Item id and view type both equal the
 * row position. Every position therefore has its own view type, and holders are reused only for
 * the same position.
 */
package tfl.com.sonalika.ui.couponHistory

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tfl.com.sonalika.R
import tfl.com.sonalika.model.TransactionHistory

class TransactionAdapter(private val mActivity:Activity,private var mCouponList: List<TransactionHistory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.list_coupon_history, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mCouponList.size
    }

    /**
     * Only swaps the backing list; rows on screen change only after a notify method is called on
     * this adapter.
     */
    fun setTransList(transList: List<TransactionHistory>) {
        mCouponList = transList
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast below holds because onCreateViewHolder always returns this class's ViewHolder.
        val transaction = mCouponList[position]
        (holder as TransactionAdapter.ViewHolder).bindItems(transaction)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Distinct per position, so rows 0 and 1 never share a recycled holder.
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(transaction: TransactionHistory) {
            itemView.findViewById<TextView>(R.id.tv_upi_code).text=transaction.coupon
            itemView.findViewById<TextView>(R.id.tv_Points).text=transaction.points.toString()
            // Only the date part before the first space is shown
            val time=(transaction.createdOn!!.split(" "))
                // A createdOn without a space yields a one-element list, so the whole string is
                // shown; a null createdOn throws at the !! above.
                itemView.findViewById<TextView>(R.id.tv_date).text= time[0]
        }
    }
}
