/*
 * Adapts an array of part records for a spinner and filters them by part-number prefix. Each row
 * is drawn by converting the item to JSON with Gson and back into a PartMaster, so an item only
 * needs the matching fields. Every filtering pass starts from the array given at construction.
 * publishResults swaps in the matches and reports to the OrderManagementView: showDialogs when a
 * real search starts, then stopDialogs and sendResults with the matches.
 */
package tfl.com.sonalika.ui.ordermanagment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.google.gson.Gson

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.model.PartMaster

class CustomSpinnerOrder(
        context: Activity?,
        resource: Int,
        values: Array<Any>?,
        private val type: String,
        private var view: OrderManagementView
) : ArrayAdapter<Any>(context, resource, values), Filterable {
    /**
     * Array currently shown; getCount, getItem and both view methods read it, and publishResults
     * replaces it with each filter result.
     */
    private var values: Array<Any>
    // Full unfiltered list, restored before each filtering pass
    private var tempValues: Array<Any>

    init {
        this.values = values!!
        tempValues = values
    }

    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(i: Int): Any? {
        return values[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * The closed spinner shows only partNo when the type is PART_MASTER; for any other type the
     * ArrayAdapter default text stays.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val item = values[position]
        val mapString = Gson().toJson(item)
        if (type.equals(Constants.PART_MASTER, ignoreCase = true)) {
            val partMaster = Gson().fromJson(mapString, PartMaster::class.java)
            view.text = partMaster.partNo
        }
        return view
    }

    /**
     * Open drop-down rows show partNo and partDesc on two lines.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val label = super.getDropDownView(position, convertView, parent) as TextView
        val item = values[position]
        val mapString = Gson().toJson(item)
        if (type.equals(Constants.PART_MASTER, ignoreCase = true)) {
            val partMaster = Gson().fromJson(mapString, PartMaster::class.java)
            label.text = partMaster.partNo + "\n" + partMaster.partDesc
        }
        return label
    }

    fun getItems(): Array<Any>? {
        return values
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    inner class ValueFilter : Filter() {

        /**
         * Runs off the UI thread. A constraint of four or more characters keeps parts whose partNo
         * starts with it, ignoring case, so "ab12" keeps "AB1234" but not "XAB12". A shorter
         * constraint returns a copy of the full list without showing the dialog.
         */
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val allValues = tempValues
            val results = Filter.FilterResults()

            if (constraint.length >= 4) {
                view.showDialogs()
                val filterList = ArrayList<Any>()
                val length = allValues.size
                for (i in 0 until length) {
                    val mapString = Gson().toJson(allValues[i])
                    val partMaster = Gson().fromJson(mapString, PartMaster::class.java)
                    if (partMaster is PartMaster) {
                        if (partMaster.partNo!!.startsWith(constraint.toString(), ignoreCase = true)) {
                            filterList.add(partMaster)
                        }
                    }
                }

                results.count = filterList.size
                results.values = filterList


            } else {
                results.count = allValues.size
                results.values = ArrayList(allValues.asList())
            }

            return results
        }

        /**
         * Runs on the UI thread, and the same list is passed to sendResults, which rebuilds the
         * spinner from it.
         */
        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
            if (results != null && results.values != null) {
                view.stopDialogs()
                val filteredList = results.values as ArrayList<Any>
                values = filteredList.toTypedArray()

                notifyDataSetChanged()
                view.sendResults(filteredList)

            }
        }
    }
}
