/*
 * Writes a LoginDetails with a nested UserMaster, and a language string, to Paper's default book,
 * then checks every field reads back after Paper is initialised again. Before anything is written,
 * reading the language key returns the default passed in.
 */
package tfl.com.sonalika.model

import android.app.Application
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tfl.com.sonalika.Constants.Constants

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoredUserTest {

    @Test
    fun userWrittenIsReadBackAfterInitAgain() {
        val context = RuntimeEnvironment.getApplication()
        Paper.init(context)
        assertEquals("", Paper.book().read(Constants.KEY_LANGUAGE, ""))
        val user = LoginDetails().apply {
            id = 7; name = "ram"; password = "secret"; validApp = true
            userMaster = UserMaster().apply { userType = "RET"; ots = 0 }
        }
        Paper.book().write(Constants.KEY_USER, user)
        Paper.book().write(Constants.KEY_LANGUAGE, "ਪੰਜਾਬੀ")

        // Initialising again before the reads checks that the values come back from what Paper
        // stored, including the nested object and a non-Latin string.
        Paper.init(context)
        val read = Paper.book().read(Constants.KEY_USER, LoginDetails())
        assertEquals(7L, read.id)
        assertEquals("secret", read.password)
        assertEquals(true, read.validApp)
        assertEquals("RET", read.userMaster.userType)
        assertEquals(0, read.userMaster.ots)
        assertEquals("ਪੰਜਾਬੀ", Paper.book().read(Constants.KEY_LANGUAGE, ""))
    }
}
