// Hand-written stand-in for the kotlin-android-extensions accessors of layout list_order_history (the plugin does
// not load in this build): only the View properties that the code reads.
package kotlinx.android.synthetic.main.list_order_history.view

import android.view.View
import android.widget.TextView
import tfl.com.sonalika.R

val View.tv_upi_code: TextView get() = findViewById(R.id.tv_upi_code)
val View.tv_Points: TextView get() = findViewById(R.id.tv_Points)
val View.tv_status: TextView get() = findViewById(R.id.tv_status)
val View.tv_part_desc: TextView get() = findViewById(R.id.tv_part_desc)
val View.tv_part_no: TextView get() = findViewById(R.id.tv_part_no)
