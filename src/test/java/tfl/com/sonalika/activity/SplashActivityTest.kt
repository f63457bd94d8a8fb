/*
 * Starts SplashActivity through its whole lifecycle under Robolectric and checks that the first
 * view of its layout is a text view showing the app name string.
 */
package tfl.com.sonalika.activity

import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tfl.com.sonalika.R

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun splashOpensWithItsLayout() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Child 0 of the content frame is the inflated layout root; the cast fails if that root is
        // not a view group.
        val layout = splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(splash.getString(R.string.app_name), (layout.getChildAt(0) as TextView).text.toString())
    }
}
