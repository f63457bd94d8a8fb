package tfl.com.sonalika

import android.app.Activity
import android.view.View
import android.widget.EditText
import io.paperdb.Paper
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.db.repository.MasterRepository
import tfl.com.sonalika.ui.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun appStartsThroughItsManifestToTheSignInScreen() {
        TestApp.startBackend() // the app pointed at the backend stand-in
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SonalikaApplication)
        assertSame(EventBus.getDefault(), SonalikaApplication.bus)
        assertEquals("", Paper.book().read(Constants.KEY_LANGUAGE, ""))
        assertTrue(MasterRepository.getAllStates().isEmpty())

        // The launcher is read from the manifest rather than named, so changing the launcher
        // activity fails this test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(launcher, launch).setup().get()
        assertTrue(screen is LoginActivity)
        for (id in intArrayOf(R.id.etUserName, R.id.etPassword, R.id.btnSignIn, R.id.tvForgotPassword)) {
            assertEquals(View.VISIBLE, screen.findViewById<View>(id)!!.visibility)
        }

        // With nothing typed, the tap stops at the user-name check, which sets the field's error.
        screen.findViewById<View>(R.id.btnSignIn)!!.performClick()
        assertEquals(screen.getString(R.string.error_user), screen.findViewById<EditText>(R.id.etUserName)!!.error.toString())
    }
}
