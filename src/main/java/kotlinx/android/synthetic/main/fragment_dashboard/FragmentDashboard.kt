// Hand-written stand-in for the kotlin-android-extensions accessors of layout fragment_dashboard (the plugin does
// not load in this build): only the Activity properties that the code reads.
package kotlinx.android.synthetic.main.fragment_dashboard

import android.app.Activity
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.widget.LinearLayout
import android.widget.TextView
import tfl.com.sonalika.R

val Activity.ll_points: LinearLayout get() = findViewById(R.id.ll_points)
val Activity.ll_dashboard: LinearLayout get() = findViewById(R.id.ll_dashboard)
val Activity.ll_add_user: LinearLayout get() = findViewById(R.id.ll_add_user)
val Activity.tv_UserName: TextView get() = findViewById(R.id.tv_UserName)
val Activity.tv_MobileNumber: TextView get() = findViewById(R.id.tv_MobileNumber)
val Activity.tv_EmailID: TextView get() = findViewById(R.id.tv_EmailID)
val Activity.tv_points_balance: TextView get() = findViewById(R.id.tv_points_balance)
val Activity.tv_points_redeemed: TextView get() = findViewById(R.id.tv_points_redeemed)
val Activity.tv_pointd_accumulated: TextView get() = findViewById(R.id.tv_pointd_accumulated)
val Activity.nav_view: NavigationView get() = findViewById(R.id.nav_view)
val Activity.drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
