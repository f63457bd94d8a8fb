/*
 * Checks, under Robolectric, that an order a retailer sends through RestAPI shows up as the only
 * row of the order history list reached from Home's drawer. The test signs in, posts one order,
 * opens Home and taps the history drawer item. It then replays the started intent into
 * OrderHistoryActivity and waits for the list's adapter. Finally it forces a layout so the row's
 * view holder exists and reads five text views from that row.
 */
package tfl.com.sonalika.ui.orderHistory

import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.model.OrderManagement
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.homeScreen.HomeActivity

@RunWith(RobolectricTestRunner::class)
class OrderHistoryActivityTest {

    @Test
    fun retailerSeesTheirOrders() {
        TestApp.startBackend()
        TestApp.signIn("ret1", "ret@123")
        val order = OrderManagement().apply { partNo = "E5502001"; partDesc = "Oil Filter"; qty = "4"; status = "Pending" }
        RestAPI.service("ret1", "ret@123").sendOrderManagementList(listOf(order)).execute()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_order_managment_history, 0)
        // generateSequence pulls started intents until nextStartedActivity gives null, and the
        // last one is kept; last() throws and fails the test if the drawer action started nothing.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.last()
        val a = Robolectric.buildActivity(OrderHistoryActivity::class.java, intent).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rl_order_list)
        TestApp.waitUntil { rv.adapter != null }
        // Until the RecyclerView is measured and laid out it has no child views, so
        // findViewHolderForAdapterPosition(0) would give null and the !! below would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        assertEquals(1, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val shown = listOf(R.id.tv_upi_code, R.id.tv_Points, R.id.tv_status, R.id.tv_part_no, R.id.tv_part_desc)
                .map { row.findViewById<TextView>(it).text.toString() }
        // Index 1 is tv_Points, which holds a timestamp rather than a fixed value, so it is left
        // out here and matched by pattern below; tv_upi_code shows the quantity 4.
        assertEquals(listOf("4", "Pending", "E5502001", "Oil Filter"), shown.filterIndexed { i, _ -> i != 1 })
        assertTrue(shown[1], shown[1].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }
}
