/*
 * Binds a list of redemption history records to rows inflated from list_redemption_history.
 * onBindViewHolder looks up the record at a position and hands it to the inner holder. The holder
 * formats the mode, date, points and status text, and the adapter's activity supplies both the
 * inflater and the string resources.
 */
package tfl.com.sonalika.ui.cashRedemptionHistory

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.list_redemption_history.view.*

import tfl.com.sonalika.R
import tfl.com.sonalika.model.RedemptionHistory

class RedemptionHistoryAdapter(activity: Activity, cashList: List<RedemptionHistory>) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var mActivity: Activity = activity
    private var mCashList: List<RedemptionHistory> = cashList


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.list_redemption_history, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = mCashList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val redemption = mCashList.get(position)
        (holder as ViewHolder).bindItems(redemption)
    }

    /**
     * Ids are the positions themselves, so they identify list slots rather than particular
     * records.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports a view type equal to itself, but onCreateViewHolder ignores the type,
     * so every row inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(redemption: RedemptionHistory) {
            // The check ignores case, but only "Request" and "request" are removed. For example,
            // "Cash Request" becomes "Cash " with its space kept, while "REQUEST" stays as it is.
            val pattern = "request"
            var modeType = redemption.mode.toString()
            // strip the "request" wording from the mode label
            if (modeType.contains(pattern, true))
                modeType = modeType.replace("Request", "", false)
                        .replace("request", "", false)
            println("From Adapter mode is -----> ${modeType}")
            itemView.tv_added_on_date.text = redemption.orderDate.toString()
            itemView.tvAccountNumber.text = redemption.finalPoint.toString()
            itemView.tvAmount.text = redemption.points.toString()
            itemView.tv_mode.text = modeType

            // Sets the same text a second time, using NA only when the string form of finalPoint
            // is empty.
            if (redemption.finalPoint.toString().isNotEmpty())
                itemView.tvAccountNumber.text = redemption.finalPoint.toString()
            else
                itemView.tvAccountNumber.text = "NA"

            // Any status other than P, in either case, is shown as approved.
            if (redemption.orderStatus.equals("P", ignoreCase = true))
                itemView.tv_status.text = mActivity.getString(R.string.pending)
            else
                itemView.tv_status.text = mActivity.getString(R.string.approved)

        }
    }
}
