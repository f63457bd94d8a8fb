/*
 * Signs in to the backend through RestAPI.service with a user name and password: the right
 * password yields a body carrying the user's type, and a wrong one yields a null body.
 */
package tfl.com.sonalika.server

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tfl.com.sonalika.TestApp

@RunWith(RobolectricTestRunner::class)
class RestAPITest {

    @Test
    fun signsInAgainstTheBackendAndRefusesAWrongPassword() {
        TestApp.startBackend()
        val user = RestAPI.service("mech1", "mech@123").getLoginUser().execute().body()!!
        assertEquals("RET", user.userType)
        assertNull(RestAPI.service("mech1", "wrong").getLoginUser().execute().body())
    }
}
