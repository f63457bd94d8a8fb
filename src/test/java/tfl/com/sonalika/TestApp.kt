package tfl.com.sonalika

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tfl.com.sonalika.ui.login.LoginActivity
import java.net.InetAddress
import java.net.InetSocketAddress

/** The tests' way in: the backend stand-in on this machine with the app pointed at it, waits, sign-in. */
object TestApp {
    fun startBackend() {
        // the app's one progress dialog is process-wide: forget one left by an earlier test's screen
        SonalikaApplication::class.java.getDeclaredField("progressDialog").apply { isAccessible = true }.set(null, null)
        // a tap on a bound button blocks all bound buttons until the main looper runs the re-enabling it posts:
        // a test that ended before that would leave every later sign-in tap ignored
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        val port = BackendServer.start(0)
        System.setProperty("sonalika.api.url", "http://127.0.0.1:$port/api/")
    }

    /** Points the app at a server on this machine that answers every call with a Status whose message is plain text. */
    fun plainTextServer(): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/") { ex ->
            val body = "{\"message\":\"Service unavailable\"}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
        System.setProperty("sonalika.api.url", "http://127.0.0.1:${address.port}/api/")
    }

    /** Idles the main looper, where Retrofit posts its answers, until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Taps a view; the bindings' debouncing lets the next tap through once the main looper idles. */
    fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in on the sign-in screen as a person would; returns the intent of the screen it opens. */
    fun signIn(name: String, password: String): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etUserName).setText(name)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<View>(R.id.btnSignIn).performClick()
        waitUntil { login.isFinishing }
        return shadowOf(login).nextStartedActivity
    }
}
