/*
 * Drives the retailer's order screen under Robolectric. The tests open it from Home's drawer,
 * search part numbers into the part spinner, add rows with quantities, then edit, delete and
 * submit them. They also cover the refusals for short searches, missing quantities and a full
 * list. The helpers share one pattern: act on a view, then poll with TestApp.waitUntil wherever
 * the screen answers later. rows() measures and lays out the list on every call so each position
 * has a view holder, and tests call it again after every change instead of keeping old views.
 */
package tfl.com.sonalika.ui.ordermanagment

import android.app.ProgressDialog
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.TestApp.click
import tfl.com.sonalika.model.PartMaster
import tfl.com.sonalika.ui.homeScreen.HomeActivity

@RunWith(RobolectricTestRunner::class)
class OrderManagmentActivityTest {

    /** Retailer signed in, Home's drawer item opens the order screen. */
    private fun openOrders(): OrderManagmentActivity {
        TestApp.startBackend()
        TestApp.signIn("ret1", "ret@123")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_order_managment, 0)
        // Keeps the last intent the drawer action started; last() fails the test if none was
        // started.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.last()
        return Robolectric.buildActivity(OrderManagmentActivity::class.java, intent).setup().get()
    }

    private fun text(a: OrderManagmentActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Searches and waits until the filter has handed its parts to the spinner. */
    private fun search(a: OrderManagmentActivity, part: String): Spinner {
        val sp = a.findViewById<Spinner>(R.id.sp_part)
        // The adapter is captured before the search so the wait below ends only once a different
        // adapter, one that is not a CustomSpinnerOrder, has been set.
        val before = sp.adapter
        a.findViewById<EditText>(R.id.et_search).setText(part)
        click(a, R.id.btn_search_part)
        TestApp.waitUntil { sp.adapter != before && sp.adapter !is CustomSpinnerOrder }
        return sp
    }

    private fun add(a: OrderManagmentActivity, part: String, qty: String) {
        search(a, part)
        a.findViewById<EditText>(R.id.et_quantity).setText(qty)
        click(a, R.id.btn_add_list)
    }

    private fun rows(a: OrderManagmentActivity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.rl_part_list)
        // Measured exactly at 1000 by 5000 and laid out so that view holders exist; a position
        // left without one would give null and the !! below would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 5000)
        // A list with no adapter yet counts as zero rows.
        return (0 until (rv.adapter?.itemCount ?: 0)).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun row(v: View) = listOf(R.id.tv_part_no, R.id.tv_part_desc, R.id.tv_quantity).map { v.findViewById<TextView>(it).text.toString() }

    @Test
    fun retailerSearchesAddsAndSubmitsParts() {
        val a = openOrders()
        assertEquals(listOf("Harjeet Sandhu", "9810000005", "harjeet.autoparts@example.com", "Pawan Mehta"),
                listOf(R.id.tv_name, R.id.tv_mobile_no, R.id.tv_emailID, R.id.tv_stockiest_name).map { text(a, it) })
        // A lower-case four-character prefix; the two upper-case numbers expected back show the
        // match ignores case.
        val sp = search(a, "d123")
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_part).visibility)
        assertEquals(listOf("D1234567", "D1234590"), (0 until sp.count).map { (sp.getItemAtPosition(it) as PartMaster).partNo })
        // Position 1 picks D1234590, so the row checked below must hold the second match and not
        // the first.
        sp.setSelection(1)
        a.findViewById<EditText>(R.id.et_quantity).setText("3")
        click(a, R.id.btn_add_list)
        // The submit label carries the number of rows in parentheses, here 1.
        assertEquals("Submit(1)", text(a, R.id.btn_submit))
        assertEquals(listOf("D1234590", "Pressure Plate Assembly", "3"), row(rows(a).single()))
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_part).visibility)
        click(a, R.id.btn_submit)
        // The screen finishes only after the order's reply has come, so the wait must come before
        // the toast is read.
        TestApp.waitUntil { a.isFinishing }
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadedPartsAreNarrowedToTheSearchedNumber() {
        val a = openOrders()
        a.findViewById<EditText>(R.id.et_search).setText("e550")
        // The list is handed over directly while e550 is in the search field; only the two E550
        // numbers remain, in the order they were given.
        a.setPartMasterList(listOf("D1234567", "E5501234", "H7712001", "E5502001").map { PartMaster().apply { partNo = it } })
        val sp = a.findViewById<Spinner>(R.id.sp_part)
        TestApp.waitUntil { sp.adapter != null && sp.adapter !is CustomSpinnerOrder }
        assertEquals(listOf("E5501234", "E5502001"), (0 until sp.count).map { (sp.getItemAtPosition(it) as PartMaster).partNo })
        // a search field cut below four characters while the parts load keeps them all
        a.findViewById<EditText>(R.id.et_search).setText("e5")
        a.setPartMasterList(listOf("D1234567", "E5501234").map { PartMaster().apply { partNo = it } })
        TestApp.waitUntil { sp.adapter !is CustomSpinnerOrder }
        assertEquals(listOf("D1234567", "E5501234"), (0 until sp.count).map { (sp.getItemAtPosition(it) as PartMaster).partNo })
    }

    @Test
    fun anOrderTheServerRefusesShowsItsMessage() {
        val a = openOrders()
        add(a, "D1234567", "2")
        // the part leaves the stand-in's catalogue before the order is sent
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        (store.javaClass.getDeclaredField("parts").apply { isAccessible = true }.get(store) as MutableList<*>).clear()
        // The parts list read by reflection above is now empty, so the order's part is refused,
        // the reply's message becomes the toast and the screen stays open.
        click(a, R.id.btn_submit)
        TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "Unknown part D1234567" }
        assertFalse(a.isFinishing)
    }

    @Test
    fun editPutsARowBackIntoTheFieldsAndDeleteRemovesIt() {
        val a = openOrders()
        add(a, "E5501234", "2")
        add(a, "H7712001", "5")
        // Edit on the second row (H7712001, quantity 5) puts both values back into the search and
        // quantity fields and takes that row out, leaving only E5501234.
        rows(a)[1].findViewById<View>(R.id.iv_edit_order).performClick()
        assertEquals(listOf("H7712001", "5"), listOf(text(a, R.id.et_search), text(a, R.id.et_quantity)))
        assertEquals(listOf("E5501234"), rows(a).map { row(it)[0] })
        // Deleting the only remaining row brings the submit label back to a count of 0.
        rows(a)[0].findViewById<View>(R.id.iv_delete_order).performClick()
        assertEquals(0, rows(a).size)
        assertEquals("Submit(0)", text(a, R.id.btn_submit))
    }

    @Test
    fun refusals() {
        val a = openOrders()
        // The count of shown dialogs is taken only once no ProgressDialog is showing, so a submit
        // of the empty list can be checked to add none.
        TestApp.waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
        val dialogs = ShadowDialog.getShownDialogs().size
        click(a, R.id.btn_submit) // an empty list sends nothing
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertFalse(a.isFinishing)
        // The empty text and the three-character D12 both fall short of the four characters the
        // search needs and give the same toast.
        for (short in listOf("", "D12")) {
            a.findViewById<EditText>(R.id.et_search).setText(short)
            click(a, R.id.btn_search_part)
            assertEquals("Please enter 4 digits of part No", ShadowToast.getTextOfLatestToast())
        }
        a.findViewById<EditText>(R.id.et_search).setText("ZZ99")
        click(a, R.id.btn_search_part)
        // ZZ99 has four characters, so the search goes ahead, but no part matches it.
        TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.no_parts) }
        // With no part found there is nothing selected to add, so the screen asks for a search
        // first.
        click(a, R.id.btn_add_list)
        assertEquals(a.getString(R.string.search_and_select), ShadowToast.getTextOfLatestToast())
        search(a, "D1234567")
        // An empty quantity and a quantity of 0 both set the enter_qty error on the field, and
        // neither adds a row, as checked below.
        for (qty in listOf("", "0")) {
            a.findViewById<EditText>(R.id.et_quantity).setText(qty)
            click(a, R.id.btn_add_list)
            assertEquals(a.getString(R.string.enter_qty), a.findViewById<EditText>(R.id.et_quantity).error.toString())
        }
        assertEquals(0, rows(a).size)
        // Seven adds of the same part: six become rows and the seventh is refused with
        // maximum_coupons_reached, so the list stops at six even when every row holds the same
        // part.
        repeat(7) { add(a, "D1234567", "1") }
        assertEquals(a.getString(R.string.maximum_coupons_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(6, rows(a).size)
        assertEquals("Submit(6)", text(a, R.id.btn_submit))
    }
}
