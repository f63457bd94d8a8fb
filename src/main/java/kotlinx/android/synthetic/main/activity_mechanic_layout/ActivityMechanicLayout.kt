// Hand-written stand-in for the kotlin-android-extensions accessors of layout activity_mechanic_layout (the plugin does
// not load in this build): only the Activity properties that the code reads.
package kotlinx.android.synthetic.main.activity_mechanic_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import tfl.com.sonalika.R

val Activity.rl_userList: RecyclerView get() = findViewById(R.id.rl_userList)
