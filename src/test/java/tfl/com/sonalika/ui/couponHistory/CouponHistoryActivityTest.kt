/*
 * Robolectric tests of the coupon history screen. history starts the backend, signs in, builds the
 * screen with a plain intent and returns its RecyclerView. For mech1 the list holds one row, whose
 * code, points and date are read after a forced layout. For mech2 the answer holds no coupons, and
 * the list is left without an adapter.
 */
package tfl.com.sonalika.ui.couponHistory

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp

@RunWith(RobolectricTestRunner::class)
class CouponHistoryActivityTest {

    /** Signs in and opens the screen with the intent Home sends; returns its list. */
    private fun history(user: String, password: String): RecyclerView {
        TestApp.startBackend()
        TestApp.signIn(user, password)
        val intent = Intent(RuntimeEnvironment.getApplication(), CouponHistoryActivity::class.java)
        val a = Robolectric.buildActivity(CouponHistoryActivity::class.java, intent).setup().get()
        return a.findViewById(R.id.rl_couponList)
    }

    @Test
    fun listsTheSignedInUsersCouponTransactions() {
        val rv = history("mech1", "mech@123")
        // The adapter is set only when the server answer arrives, so the test waits for it first.
        TestApp.waitUntil { rv.adapter != null }
        // Measuring and laying out at 1000 by 3000 creates the row views; without a layout pass
        // findViewHolderForAdapterPosition finds no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        assertEquals(1, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The points are shown as a decimal, so 60 appears as "60.0".
        assertEquals(listOf("SNK1000000009", "60.0", "2024-03-01"),
                listOf(R.id.tv_upi_code, R.id.tv_Points, R.id.tv_date).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun emptyHistoryShowsNoRows() {
        val rv = history("mech2", "mech2@123")
        // The screen's dialogs close once the answer has been handled, and only then is the
        // adapter checked.
        TestApp.waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing } } // the answer is in
        // For an empty history no adapter is set at all, rather than an adapter with no items.
        assertNull(rv.adapter)
    }
}
