/*
 * Shows coupon verification results in a RecyclerView, one row per CouponTransaction in the list
 * it is given. Each row shows the coupon code and the promotion points. It also shows either a
 * redeemed label with points or the server's error message. The Activity supplies both the layout
 * inflater and string resources.
 */
package tfl.com.sonalika.ui.addUpi

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tfl.com.sonalika.R
import tfl.com.sonalika.model.CouponTransaction

class CouponAdapter
// Constructor of the class
(
        // get the activity and the coupon list
        private var mActivity: Activity,
        private var coupons: ArrayList<CouponTransaction>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = mActivity.layoutInflater.inflate(R.layout.list_coupon_data, parent, false)
        return ViewHolder(view)
    }

    // The cast holds because onCreateViewHolder returns only this ViewHolder type.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val couponTransaction: CouponTransaction = coupons[position]
        val viewHolder: ViewHolder = holder as ViewHolder
        viewHolder.bindItems(couponTransaction)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(coupon: CouponTransaction) {
            itemView.findViewById<TextView>(R.id.tv_coupon).text = coupon.coupon
            val errorMsg = coupon.errorMsg
            val couponPoints = coupon.couponPoints
            Log.d("CouponAdapter", "From line 51 coupon is : ${coupon.coupon}\n${coupon.couponPoints}\n${coupon.promotionPoints}")
            Log.d("CouponAdapter", "From line 52 errorMsg is : $errorMsg")
            // A null or empty errorMsg means the coupon was accepted. For example, couponPoints 10
            // shows the redeemed string with 10 appended. Otherwise the error text replaces it.
            if (errorMsg.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_valid).text = mActivity.getString(R.string.redeemed) + couponPoints
            } else {
                itemView.findViewById<TextView>(R.id.tv_valid).text = coupon.errorMsg
            }
            itemView.findViewById<TextView>(R.id.tv_bonus_points).text = coupon.promotionPoints
        }
    }

    // This Method returns the size of the Array list
    override fun getItemCount(): Int {
        return coupons.size
    }

    // Ids follow the row position, not the coupon itself.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position gets its own view type. RecyclerView reuses holders only within one type, so
    // rows never share a recycled holder, though every row inflates the same layout.
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
