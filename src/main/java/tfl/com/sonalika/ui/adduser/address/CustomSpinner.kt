/*
 * Adapter for spinners and autocomplete fields that shows master records of one kind, chosen by
 * the type string, and filters pincode entries by the typed text. Each element is turned into JSON
 * with Gson and read back as the model class for its type, so a row can be labelled whatever
 * runtime class the element has. The adapter keeps its own values array, which getCount, getItem
 * and the row views read. It also keeps tempValues, the full set that every filter pass starts
 * from. publishResults replaces values and refreshes the list.
 */
package tfl.com.sonalika.ui.adduser.address

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.google.gson.Gson

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.model.CityMaster
import tfl.com.sonalika.model.DistrictMaster
import tfl.com.sonalika.model.PartMaster
import tfl.com.sonalika.model.PincodeMaster
import tfl.com.sonalika.model.PostOfficeMaster
import tfl.com.sonalika.model.StateMaster
import tfl.com.sonalika.model.VillageMaster

class CustomSpinner(context: Activity?, textViewResourceId: Int, values: Array<Any>?,
                    private val type: String) : ArrayAdapter<Any>(context, textViewResourceId, values), Filterable {
    /**
     * A null array passed in throws here. tempValues keeps this first array for the filter even
     * after values is replaced.
     */
    private var values: Array<Any> = values!!
    private var tempValues: Array<Any> = this.values

    override fun getCount(): Int {
        return values.size
    }

    /**
     * Reads the current, possibly filtered, array rather than ArrayAdapter's own list.
     */
    override fun getItem(position: Int): Any? {
        return values[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * super.getView inflates or reuses the row, and its text is then replaced with the field that
     * matches the type, compared ignoring case. SPE, DISTRIBUTOR and STOCKIEST are read as
     * CityMaster and show its name. A type that matches no branch keeps the text that super set.
     * The row layout must be a bare TextView or the cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            val txt = this as TextView
            val `object` = values[position]
            val json = Gson().toJson(`object`)
            if (type.equals(Constants.STATE, true)) {
                val stateMaster = Gson().fromJson(json, StateMaster::class.java)
                txt.text = stateMaster.name
            } else if (type.equals(Constants.DISTRICT, true)) {
                val districtMaster = Gson().fromJson(json, DistrictMaster::class.java)
                txt.text = districtMaster.districtName
            } else if (type.equals(Constants.CITY, true)) {
                val cityMaster = Gson().fromJson(json, CityMaster::class.java)
                txt.text = cityMaster.name
            } else if (type.equals(Constants.SPE, true)) {
                val spe = Gson().fromJson(json, CityMaster::class.java)
                txt.text = spe.name
            } else if (type.equals(Constants.DISTRIBUTOR, true)) {
                val distributor = Gson().fromJson(json, CityMaster::class.java)
                txt.text = distributor.name
            } else if (type.equals(Constants.STOCKIEST, true)) {
                val stockiest = Gson().fromJson(json, CityMaster::class.java)
                txt.text = stockiest.name
            } else if (type.equals(Constants.VILLAGE, true)) {
                val villageMaster = Gson().fromJson(json, VillageMaster::class.java)
                txt.text = villageMaster.name
            } else if (type.equals(Constants.PINCODE, true)) {
                val pincodeMaster = Gson().fromJson(json, PincodeMaster::class.java)
                txt.text = pincodeMaster.pinCode
            } else if (type.equals(Constants.POST_OFFICE, true)) {
                val postOfficeMaster = Gson().fromJson(json, PostOfficeMaster::class.java)
                txt.text = postOfficeMaster.name
            } else if (type.equals(Constants.PART_MASTER, true)) {
                val partMaster = Gson().fromJson(json, PartMaster::class.java)
                txt.text = partMaster.partNo
            }
        }
    }

    /**
     * Labels dropdown rows the same way getView does, except for part masters. A partNo "A1" with
     * the description "Oil filter" shows as "A1" and "Oil filter" on two lines. A null or empty
     * description shows only "A1".
     */
    override fun getDropDownView(position: Int,
                                 convertView: View?, viewGroup: ViewGroup): View {
        return super.getDropDownView(position, convertView, viewGroup).apply {
            val txt = this as TextView
            val `object` = values[position]
            val json = Gson().toJson(`object`)
            if (type.equals(Constants.STATE, true)) {
                val stateMaster = Gson().fromJson(json, StateMaster::class.java)
                txt.text = stateMaster.name
            } else if (type.equals(Constants.DISTRICT, true)) {
                val districtMaster = Gson().fromJson(json, DistrictMaster::class.java)
                txt.text = districtMaster.districtName
            } else if (type.equals(Constants.CITY, true)) {
                val cityMaster = Gson().fromJson(json, CityMaster::class.java)
                txt.text = cityMaster.name
            } else if (type.equals(Constants.SPE, true)) {
                val spe = Gson().fromJson(json, CityMaster::class.java)
                txt.text = spe.name
            } else if (type.equals(Constants.DISTRIBUTOR, true)) {
                val distributor = Gson().fromJson(json, CityMaster::class.java)
                txt.text = distributor.name
            } else if (type.equals(Constants.STOCKIEST, true)) {
                val stockiest = Gson().fromJson(json, CityMaster::class.java)
                txt.text = stockiest.name
            } else if (type.equals(Constants.VILLAGE, true)) {
                val villageMaster = Gson().fromJson(json, VillageMaster::class.java)
                txt.text = villageMaster.name
            } else if (type.equals(Constants.PINCODE, true)) {
                val pincodeMaster = Gson().fromJson(json, PincodeMaster::class.java)
                txt.text = pincodeMaster.pinCode
            } else if (type.equals(Constants.POST_OFFICE, true)) {
                val postOfficeMaster = Gson().fromJson(json, PostOfficeMaster::class.java)
                txt.text = postOfficeMaster.name
            } else if (type.equals(Constants.PART_MASTER, true)) {
                val partMaster = Gson().fromJson(json, PartMaster::class.java)
                if (partMaster.partDesc.isNullOrEmpty()) {
                    txt.text = partMaster.partNo
                } else {
                    txt.text = partMaster.partNo + "\n" + partMaster.partDesc
                }
            }
        }
    }

    /**
     * Returns the array on display, so after filtering it holds only the matched entries.
     */
    fun getItems(): Array<Any>? {
        return values
    }

    /**
     * Each call returns a new filter, and every one of them reads tempValues and writes this
     * adapter's values.
     */
    override fun getFilter(): Filter {
        return ValueFilter()
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * values is changed only on the main thread.
     */
    inner class ValueFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Filtering starts from the full set, so shortening the text, for example from "12" to
            // "1", widens the results again. The adapter's own values change only in publishResults.
            val values = tempValues
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                var filterList = ArrayList<Any>()
                val length = values.size
                // Entries are matched by their pincode
                for (i in 0 until length) {
                    // Every entry is read as a PincodeMaster whatever the adapter's type, and an
                    // entry with no pinCode throws at the !! below.
                    val json = Gson().toJson(values[i])
                    val pincodeMaster = Gson().fromJson(json, PincodeMaster::class.java)

                    if (pincodeMaster is PincodeMaster) {

                        // This is a substring match, so "12" keeps both 141201 and 112233.
                        if (pincodeMaster.pinCode!!.contains(constraint.toString())) {
                            // The decoded PincodeMaster is stored instead of the original entry,
                            // so after filtering, values holds PincodeMaster objects.
                            filterList.add(pincodeMaster)
                        }

                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                // An empty constraint brings back the full array.
                results.count = values.size
                results.values = values
            }
            return results
        }

        // A picked suggestion is written into the field as its pincode rather than as the item's
        // toString().
        override fun convertResultToString(resultValue: Any?): CharSequence =
                Gson().fromJson(Gson().toJson(resultValue), PincodeMaster::class.java)?.pinCode ?: ""

        override fun publishResults(constraint: CharSequence?,
                                    results: FilterResults?) {
            results?.let {
                if (results.values != null) {
                    val filtered = results.values
                    // The empty-constraint path publishes the original array and the matching path
                    // publishes an ArrayList, so both forms are handled here. A match list with no
                    // entries leaves zero rows.
                    values = if (filtered is Array<*>) filtered as Array<Any> else (filtered as ArrayList<Any>).toTypedArray()
                    notifyDataSetChanged()
                }

            }
        }

    }
}
