/*
 * Runs ImageUploader against the backend that TestApp starts, after signing in, and checks what
 * its IImageService callback receives. The uploader is given a multipart part and a callback
 * through its ImageUploader method and then started with execute. The callback is the only way the
 * result comes back, so each test waits on a variable the callback sets.
 */
package tfl.com.sonalika.imageuploade

import backend.BackendServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.server.APIService
import tfl.com.sonalika.utils.FileUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageUploaderTest {

    @Test
    fun uploadsThePartAndHandsTheServersStatusToCompleted() {
        TestApp.startBackend()
        TestApp.signIn("mech2", "mech2@123")
        // Writes a few bytes into the app's files dir; the test later compares the served file
        // with exactly these bytes.
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "shop.jpg").apply { writeBytes(byteArrayOf(-1, -40, 1, 2, 3)) }
        var answer: Status? = null
        val uploader = ImageUploader()
        uploader.ImageUploader(FileUtils.createUploadPart(photo), object : IImageService {
            override fun completed(status: Status?) {
                answer = status
            }
        })
        uploader.execute()
        TestApp.waitUntil { answer != null }

        assertEquals("200", answer!!.code)
        // The status message serves as the stored file's id: fetching file/ plus that message from
        // the API base returns the uploaded bytes.
        val served = OkHttpClient().newCall(Request.Builder().url(APIService.API_URL + "file/" + answer!!.message + "/").build()).execute()
        assertArrayEquals(photo.readBytes(), served.body()!!.bytes())
    }

    @Test
    fun aFailedUploadHandsNullToCompleted() {
        TestApp.startBackend()
        TestApp.signIn("mech2", "mech2@123")
        // Stopping the server after sign-in makes the upload request fail, which the uploader
        // reports by calling completed with null.
        BackendServer.stop()
        var done = false
        // Starts non-null so the assertion proves completed set it to null; done separates a null
        // answer from no answer yet.
        var answer: Status? = Status()
        val uploader = ImageUploader()
        uploader.ImageUploader(FileUtils.createUploadPart(File(RuntimeEnvironment.getApplication().filesDir, "shop.jpg").apply { writeBytes(byteArrayOf(1)) }), object : IImageService {
            override fun completed(status: Status?) {
                answer = status
                done = true
            }
        })
        uploader.execute()
        TestApp.waitUntil { done }
        assertNull(answer)
    }
}
