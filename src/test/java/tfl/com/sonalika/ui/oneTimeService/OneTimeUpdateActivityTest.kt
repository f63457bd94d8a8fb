/*
 * Covers the one-time update screen: Home's redirect of a mechanic, the photo capture and PAN
 * submission that update the server and the stored user, and the checks that refuse incomplete
 * input. capture grants the camera permission and registers the square camera activity for
 * ACTION_IMAGE_CAPTURE so that the screen's capture request resolves, then returns that request.
 * Results are fed back with receiveResult, either from a real CameraActivity run or from a
 * hand-made thumbnail intent. The server side is checked through RestAPI with the mech1
 * credentials.
 */
package tfl.com.sonalika.ui.oneTimeService

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.EditText
import com.desmond.squarecamera.CameraActivity
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.TestApp.click
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.CacheUtils

@RunWith(RobolectricTestRunner::class)
class OneTimeUpdateActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun storedUser() = Paper.book().read(Constants.KEY_USER, LoginDetails())

    /** Taps the photo button with the camera permitted; returns the capture request the screen sends. */
    private fun capture(ots: OneTimeUpdateActivity): Intent {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Without a matching intent filter, the package manager resolves no activity for the
        // capture intent.
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(app, CameraActivity::class.java),
                IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        click(ots, R.id.btn_photo_upload)
        // The returned entry carries the request code that receiveResult needs to route the result
        // back to the screen.
        return shadowOf(ots).nextStartedActivityForResult.intent
    }

    private fun submit(ots: OneTimeUpdateActivity, pan: String): String? {
        ots.findViewById<EditText>(R.id.et_pan_no).setText(pan)
        click(ots, R.id.btn_submit)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun mechanicWithOtsZeroIsSentFromHomeAndUpdatesPanOnce() {
        TestApp.startBackend()
        TestApp.signIn("mech1", "mech@123")
        CacheUtils.setFromOTS(0)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Home starts the update screen only after its sign-in returns, so the test waits with
        // peek, which leaves the intent queued, and then pops it.
        TestApp.waitUntil { shadowOf(home.get()).peekNextStartedActivity() != null }
        val sent = shadowOf(home.get()).nextStartedActivity
        assertEquals(OneTimeUpdateActivity::class.java.name, sent.component!!.className)
        val ots = Robolectric.buildActivity(OneTimeUpdateActivity::class.java, sent).setup().get()

        val request = capture(ots)
        // Launches the camera with a copy of the request, then hands the camera's own result code
        // and intent back to the update screen.
        val camera = shadowOf(Robolectric.buildActivity(CameraActivity::class.java, Intent(request)).setup().get())
        shadowOf(ots).receiveResult(request, camera.resultCode, camera.resultIntent)
        submit(ots, "PQRST6789Z")
        TestApp.waitUntil { ots.isFinishing }
        assertEquals("PAN details updated successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(1, storedUser().userMaster.ots)
        val onServer = RestAPI.service("mech1", "mech@123").getOts().execute().body()!!
        assertEquals("PQRST6789Z", onServer.panNo)
        // Only the pan_ prefix of the stored photo name is checked.
        assertTrue(onServer.panPhoto!!.startsWith("pan_"))

        // Back on Home, signing in again finds ots 1 and does not open the screen again.
        CacheUtils.setFromOTS(0)
        Paper.book().write(Constants.KEY_USER, storedUser().apply { lastLoggedOn = null })
        home.pause().resume()
        TestApp.waitUntil { storedUser().lastLoggedOn != null }
        // Drains every started intent; none of them may be the update screen.
        assertTrue(generateSequence { shadowOf(home.get()).nextStartedActivity }
                .none { it.component?.className == OneTimeUpdateActivity::class.java.name })
    }

    @Test
    fun emptyPanInvalidPanAndNoPhotoAreRefusedInThatOrderAndAThumbnailIsKept() {
        TestApp.startBackend()
        TestApp.signIn("mech1", "mech@123")
        val ots = Robolectric.buildActivity(OneTimeUpdateActivity::class.java).setup().get()
        // Checks run in this order: empty PAN, then PAN format, then missing photo; the lowercase
        // PAN reaches the photo message, so it passes the format check.
        assertEquals("Please enter PAN number", submit(ots, ""))
        assertEquals("Please enter valid PAN number", submit(ots, "PQRST67890"))
        assertEquals("Please capture PAN Image", submit(ots, "pqrst6789z"))

        val thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // A bitmap in the data extra is how a camera returns a thumbnail; the screen is expected
        // to save it as an IMG_ file in filesDir.
        shadowOf(ots).receiveResult(capture(ots), Activity.RESULT_OK, Intent().putExtra("data", thumbnail))
        val kept = app.filesDir.listFiles()!!.single { it.name.startsWith("IMG_") }
        assertTrue(kept.length() > 0)
        // The multipart part prepared for upload names the saved file and has exactly its length.
        val part = CacheUtils.getFileUploader().getPanPhoto()!!
        assertTrue(part.headers()!!.get("Content-Disposition")!!.contains(kept.name))
        assertEquals(kept.length(), part.body().contentLength())
    }
}
