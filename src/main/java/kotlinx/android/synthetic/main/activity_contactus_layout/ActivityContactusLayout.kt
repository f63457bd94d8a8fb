// Hand-written stand-in for the kotlin-android-extensions accessors of layout activity_contactus_layout (the plugin does
// not load in this build): only the Activity properties that the code reads.
package kotlinx.android.synthetic.main.activity_contactus_layout

import android.app.Activity
import android.widget.TextView
import tfl.com.sonalika.R

val Activity.tollFreeNumber: TextView get() = findViewById(R.id.tollFreeNumber)
val Activity.timing: TextView get() = findViewById(R.id.timing)
