/*
 * Application subclass that, on process start, initializes Paper storage, builds the Dagger
 * component, initializes DBFlow and Crashlytics and stores the default EventBus. Its companion
 * keeps one shared progress dialog that screens show and dismiss.
 */
package tfl.com.sonalika

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.support.multidex.MultiDex

import com.crashlytics.android.Crashlytics
import com.raizlabs.android.dbflow.config.FlowManager

import io.fabric.sdk.android.Fabric
import io.paperdb.Paper

import org.greenrobot.eventbus.EventBus

class SonalikaApplication : Application() {
    lateinit var applicationComponent: ApplicationComponent
       /**
        * Only setUpInjector assigns the component; other classes can only read it.
        */
       private set

    override fun onCreate() {
        super.onCreate()
        Paper.init(this)
        setUpInjector()
        FlowManager.init(this)
        Fabric.with(this, Crashlytics())
        bus = EventBus.getDefault()
    }

    private fun setUpInjector() {

            applicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(ApplicationModule(this)).build()




    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Runs in attachBaseContext so the secondary dex files are loaded before onCreate touches
        // classes in them.
        MultiDex.install(this)
    }

    companion object {
        var bus: EventBus? = null
        private var progressDialog: ProgressDialog? = null
        /**
         * Shows a new dialog only when none is visible, so a second call while one is showing
         * keeps the first message.
         */
        fun showDialog(context: Context, message: String) {
            if (progressDialog != null && progressDialog!!.isShowing) {
                // a dialog is already on screen
            } else {
                progressDialog = ProgressDialog.show(context, "", message)
            }
        }
        /**
         * Dismisses only a visible dialog; the reference is kept, and the next showDialog replaces
         * it.
         */
        fun stopDialog() {

            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()

            }
        }
    }
}
