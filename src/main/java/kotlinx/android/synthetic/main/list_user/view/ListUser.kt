// Hand-written stand-in for the kotlin-android-extensions accessors of layout list_user (the plugin does
// not load in this build): only the View properties that the code reads.
package kotlinx.android.synthetic.main.list_user.view

import android.view.View
import android.widget.ImageView
import tfl.com.sonalika.R

val View.iv_whatsapp: ImageView get() = findViewById(R.id.iv_whatsapp)
val View.iv_phone: ImageView get() = findViewById(R.id.iv_phone)
