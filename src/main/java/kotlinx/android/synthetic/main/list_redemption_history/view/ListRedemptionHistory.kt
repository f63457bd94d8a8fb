// Hand-written stand-in for the kotlin-android-extensions accessors of layout list_redemption_history (the plugin does
// not load in this build): only the View properties that the code reads.
package kotlinx.android.synthetic.main.list_redemption_history.view

import android.view.View
import android.widget.TextView
import tfl.com.sonalika.R

val View.tv_added_on_date: TextView get() = findViewById(R.id.tv_added_on_date)
val View.tvAccountNumber: TextView get() = findViewById(R.id.tvAccountNumber)
val View.tvAmount: TextView get() = findViewById(R.id.tvAmount)
val View.tv_mode: TextView get() = findViewById(R.id.tv_mode)
val View.tv_status: TextView get() = findViewById(R.id.tv_status)
