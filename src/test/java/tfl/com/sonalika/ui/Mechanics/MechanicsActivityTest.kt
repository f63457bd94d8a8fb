/*
 * Opens MechanicsActivity the way a user reaches it: sign in, build HomeActivity with the sign-in
 * intent, click a Home tile, then build the activity Home started. The list comes from the
 * backend, so each test waits for the toolbar's add item and, where rows are read, for the
 * adapter. Rows are read after measuring and laying out the RecyclerView by hand, so that it has
 * child views. The search view and menu item are found by walking the decor view tree. The tests
 * cover row contents and search, an empty list, and the call and messaging buttons with and
 * without the permission or the app present.
 */
package tfl.com.sonalika.ui.Mechanics

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.support.v7.view.menu.ActionMenuItemView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.utils.PermissionUtils

@RunWith(RobolectricTestRunner::class)
class MechanicsActivityTest {
    private lateinit var screen: MechanicsActivity
    /**
     * A getter, so it always looks the view up on whichever screen the last openList built.
     */
    private val list get() = screen.findViewById<RecyclerView>(R.id.rl_userList)

    /** Signs in, clicks the Home tile and opens the list screen it starts; waits for the answer. */
    private fun openList(user: String, password: String, tile: Int) {
        TestApp.startBackend()
        val home = Robolectric.buildActivity(HomeActivity::class.java, TestApp.signIn(user, password)).setup().get()
        home.findViewById<View>(tile).performClick()
        screen = Robolectric.buildActivity(MechanicsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The add menu item shows once the screen is ready; the empty-list test relies on this
        // wait, since its adapter stays null.
        TestApp.waitUntil { addButton() != null }
    }

    /**
     * Depth-first search that checks the root before its children, in child order, and returns the
     * first view of the given type, or null if there is none.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    private fun searchView() = find(screen.window.decorView, SearchView::class.java)

    private fun addButton() = find(screen.window.decorView, ActionMenuItemView::class.java)

    private fun rows(): List<View> {
        // measure(0, 0) passes unspecified specs on both axes; the fixed 1000 by 5000 layout box
        // is tall enough for the few rows these tests expect.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names() = rows().map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    @Test
    fun listsMechanicsAndSearchesByNameOrUserId() {
        openList("ao1", "ao@123", R.id.ll_mechanics)
        TestApp.waitUntil { list.adapter != null }
        assertEquals(screen.getString(R.string.mechanics), screen.supportActionBar!!.title)
        // Rows come in the server's order, with user id mech1 first and mech2 second, which the
        // search steps below rely on.
        assertEquals(listOf("Ramesh Singh", "Gurpreet Gill"), names())
        val (mech1, mech2) = rows()
        assertEquals("9810000003", mech1.findViewById<TextView>(R.id.tvMobileNum).text.toString())
        assertEquals("Shop 4, Gill Road, Ludhiana", mech1.findViewById<TextView>(R.id.tv_address).text.toString())
        // The strip behind each row is coloured per user: green for the first row here and red for
        // the second.
        assertEquals(Color.GREEN, (mech1.findViewById<View>(R.id.llReborer).background as ColorDrawable).color)
        assertEquals(Color.RED, (mech2.findViewById<View>(R.id.llReborer).background as ColorDrawable).color)
        // Reads which resource each profile image was made from: the first row's photo loads later
        // and replaces the default user drawable, while the second row keeps the default.
        val photo = { row: Int -> shadowOf(rows()[row].findViewById<ImageView>(R.id.ivProfile).drawable).createdFromResId }
        TestApp.waitUntil { photo(0) != R.drawable.user }
        assertEquals(R.drawable.user, photo(1))

        val search = searchView()!!
        // The search view starts collapsed; clicking its button opens the query field before
        // setQuery.
        search.findViewById<View>(android.support.v7.appcompat.R.id.search_button).performClick()
        // Mixed case still matches the first row by name, and the next query matches the second
        // row by user id, so the filter ignores case and checks both fields.
        search.setQuery("rAm", false)
        TestApp.waitUntil { names() == listOf("Ramesh Singh") }
        search.setQuery("mech2", false)
        TestApp.waitUntil { names() == listOf("Gurpreet Gill") }
        // The close button clears the query and the full list comes back in its first order.
        search.findViewById<View>(android.support.v7.appcompat.R.id.search_close_btn).performClick()
        TestApp.waitUntil { names() == listOf("Ramesh Singh", "Gurpreet Gill") }
    }

    @Test
    fun anEmptyListHidesSearch() {
        openList("spe1", "spe@123", R.id.ll_retailer)
        assertEquals(screen.getString(R.string.retailer), screen.supportActionBar!!.title)
        // With no rows, the search action is taken off the toolbar and no adapter is set.
        TestApp.waitUntil { searchView() == null }
        assertNull(list.adapter)
    }

    @Test
    fun rowButtonsCallWithPermissionAskWithoutAndNeedWhatsApp() {
        openList("ao1", "ao@123", R.id.ll_mechanics)
        TestApp.waitUntil { list.adapter != null }
        val app = RuntimeEnvironment.getApplication()
        val row = rows()[0]
        row.findViewById<View>(R.id.iv_phone).performClick()
        // Without CALL_PHONE granted, tapping the phone icon asks for that permission with
        // PermissionUtils' request code instead of calling.
        assertArrayEquals(arrayOf(Manifest.permission.CALL_PHONE), shadowOf(screen).lastRequestedPermission.requestedPermissions)
        assertEquals(PermissionUtils.REQUEST_CALL_PERMISSION, shadowOf(screen).lastRequestedPermission.requestCode)
        // Clears the started-activity queue so that the next read sees only the activity the next
        // click starts.
        shadowOf(screen).clearNextStartedActivities()

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        row.findViewById<View>(R.id.iv_phone).performClick()
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // Once the permission is granted, the call intent dials the row's mobile number as a tel:
        // URI.
        assertEquals(Uri.parse("tel:9810000003"), call.data)

        row.findViewById<View>(R.id.iv_whatsapp).performClick()
        // With no package of that name installed, a toast shows and nothing starts; after the
        // package is installed, the started intent targets it.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        row.findViewById<View>(R.id.iv_whatsapp).performClick()
        assertEquals("com.whatsapp", shadowOf(screen).nextStartedActivity.`package`)
    }
}
