// Hand-written stand-in for the kotlin-android-extensions accessors of layout order_history_activity (the plugin does
// not load in this build): only the Activity properties that the code reads.
package kotlinx.android.synthetic.main.order_history_activity

import android.app.Activity
import android.support.v7.widget.RecyclerView
import tfl.com.sonalika.R

val Activity.rl_order_list: RecyclerView get() = findViewById(R.id.rl_order_list)
