/*
 * Binds a list of UserMaster records to rows that show a name, mobile number, address, a
 * status-coloured border and an optional photo, and gives each row WhatsApp-share and call
 * buttons. Two lists are kept. tempUserList holds the list given at construction and is the source
 * for every search, while mUsersList is the list actually shown and is replaced by filter results
 * or by setUsersList. The filter matches names case-insensitively or userIds case-sensitively, and
 * publishing its results redraws every row.
 */
package tfl.com.sonalika.ui.Mechanics

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.list_user.view.*

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.server.APIService
import tfl.com.sonalika.utils.PermissionUtils

class MechanicsAdapter(private var mActivity: Activity, userList: List<UserMaster>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {


    /**
     * Drives getItemCount and onBindViewHolder; this is the list the filter replaces.
     */
    private var mUsersList: List<UserMaster> = userList
    /**
     * Never reassigned in this class, so every search runs over the constructor list, even after
     * setUsersList.
     */
    var tempUserList: List<UserMaster> = userList
        private set

    /**
     * Changes only the displayed list and calls no notify method, so rows change on the next
     * notify.
     */
    fun setUsersList(usersList: List<UserMaster>) {
        mUsersList = usersList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mActivity.layoutInflater.inflate(R.layout.list_user, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mUsersList.size
    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val userMaster = mUsersList[position]

        val photo = userMaster.photo
        // Rows without a photo skip the download and keep whatever image the layout gives them.
        if (photo.isNullOrEmpty()) {

        } else {
            // Builds the URL as API_URL + "file/" + photo + "/" + PERSONAL_PHOTOGRAPH; for
            // example, photo "p1" gives API_URL followed by "file/p1/" and the constant.
            ImageDownloaderTask(holder!!.itemView.findViewById<CircleImageView>(R.id.ivProfile)).execute(APIService.API_URL + "file/" + photo + "/" + Constants.PERSONAL_PHOTOGRAPH)
        }

        holder!!.itemView.iv_whatsapp.setOnClickListener {
            if (whatsappInstalledOrNot("com.whatsapp")) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.setPackage("com.whatsapp")
                sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.")
                sendIntent.type = "text/plain"
                mActivity.startActivity(sendIntent)
            } else {
                Toast.makeText(mActivity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
            }

        }
        holder.itemView.iv_phone.setOnClickListener {
            val intent: Intent

            // From API 23 on, CALL_PHONE must be granted at runtime; without it, this tap only
            // requests the permission and places no call.
            if (Build.VERSION.SDK_INT >= 23) {
                if (PermissionUtils.isPermissionGranted(mActivity, Manifest.permission.CALL_PHONE)) {
                    intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userMaster.mobileNo1))
                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Leaves the listener without calling if the ActivityCompat check finds
                        // the permission missing.
                        return@setOnClickListener
                    }
                    mActivity.startActivity(intent)
                } else {
                    ActivityCompat.requestPermissions(mActivity,
                            arrayOf(Manifest.permission.CALL_PHONE), PermissionUtils.REQUEST_CALL_PERMISSION)

                }
            } else {
                // Below API 23 the permission is granted at install, so the call starts directly.
                intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userMaster.mobileNo1))
                mActivity.startActivity(intent)
            }

        }
        (holder as ViewHolder).bindItems(userMaster)
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is read as not
     * installed.
     */
    private fun whatsappInstalledOrNot(packageName: String): Boolean {
        val pm = mActivity.packageManager
        var app_installed: Boolean

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }
        return app_installed
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }
    /**
     * Ids are the row positions, so an item's id changes when filtering moves it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position reports its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(user: UserMaster) {
            val tvName = itemView.findViewById(R.id.tvName) as TextView

            tvName.text = user.name
            val tvphoneNumber = itemView.findViewById(R.id.tvMobileNum) as TextView
            tvphoneNumber.text = user.mobileNo1
            val tvAddress = itemView.findViewById(R.id.tv_address) as TextView
            tvAddress.text = user.address1
            val status=user.dbRemarks
            // Border colour reflects the account status
            if(status != null){
                if(status == Constants.KYC_RED){
                    itemView.findViewById<LinearLayout>(R.id.llReborer).setBackgroundColor(Color.RED);
                }else if(status  == Constants.VALIDATION_COMPLETE_GREEN){
                    itemView.findViewById<LinearLayout>(R.id.llReborer).setBackgroundColor(Color.GREEN);
                }else if(status== Constants.WELCOME_CALL_YELLOW){
                    itemView.findViewById<LinearLayout>(R.id.llReborer).setBackgroundColor(Color.YELLOW);
                }
            }


        }
    }

    inner class ValueFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val allUsers = tempUserList
            val results = FilterResults()
            // With constraint "ra", a user named "Ravi" matches because "RAVI" contains "RA"; a
            // userId must contain the constraint with the same case. Both name and userId must be
            // non-null, or the !! throws.
            if (constraint.isNotEmpty()) {

                val filterList = ArrayList<UserMaster>()

                for (i in allUsers.indices) {
                    if (allUsers[i].name!!.toUpperCase().contains(constraint.toString().toUpperCase()) || allUsers[i].userId!!.contains(constraint.toString())) {
                        filterList.add(allUsers[i])
                    }
                }

                results.count = filterList.size
                results.values = filterList
            } else {
                // An empty constraint returns the full tempUserList, which restores the unfiltered
                // list.
                results.count = allUsers.size
                results.values = allUsers
            }


            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null results keep the current list, but the redraw below still runs.
            if (results != null && results.values != null) {
                mUsersList = results.values as ArrayList<UserMaster>
            }
            notifyDataSetChanged()

        }
    }
}
