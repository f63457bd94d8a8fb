/*
 * Exercises Home for each seeded user type against the backend TestApp starts: the points panel
 * and header, the drawer, sign-in again on resume, the update prompt, banners, the one-time update
 * redirect, tile and drawer navigation, offline refusals and per-type visibility. openHome resets
 * state, signs in and builds Home inside signedInAgain, so every test begins after Home's own
 * sign-in has stored the user. Tests edit the stored LoginDetails through Paper, then pause and
 * resume the controller to make Home sign in again. Navigation is read from the shadow's queue of
 * started activities after idling the main looper.
 */
package tfl.com.sonalika.ui.homeScreen

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.view.GravityCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.paperdb.Paper
import java.time.Duration
import kotlinx.android.synthetic.main.fragment_dashboard.drawerLayout
import kotlinx.android.synthetic.main.fragment_dashboard.nav_view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.ui.addUpi.AddCouponActivity
import tfl.com.sonalika.ui.cashRedemption.CashRedemptionActivity
import tfl.com.sonalika.ui.contactUs.ContactUsActivity
import tfl.com.sonalika.ui.couponHistory.CouponHistoryActivity
import tfl.com.sonalika.ui.gallery.GalleryActivity
import tfl.com.sonalika.ui.Mechanics.MechanicsActivity
import tfl.com.sonalika.ui.oneTimeService.OneTimeUpdateActivity
import tfl.com.sonalika.ui.orderHistory.OrderHistoryActivity
import tfl.com.sonalika.ui.ordermanagment.OrderManagmentActivity
import tfl.com.sonalika.ui.paytm.PaytmActivity
import tfl.com.sonalika.ui.ujjwalPoint.UjjwalPointActivity
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalika.utils.PrefUtil
import tfl.com.sonalikla.ui.cashRedemptionHistory.CashRedemptionHistoryActivity

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    private fun stored() = Paper.book().read(Constants.KEY_USER, LoginDetails())

    /**
     * Reads the stored user, falling back to a default LoginDetails, applies the edit to that
     * object and writes it back under the same key.
     */
    private fun editStored(edit: (LoginDetails) -> Unit) = Paper.book().write(Constants.KEY_USER, stored().also(edit))

    /** Runs [step] and waits for Home's sign-in again, which rewrites the stored user with a fresh lastLoggedOn. */
    private fun <T> signedInAgain(step: () -> T): T {
        // Clearing the timestamp first makes the wait meaningful: it only turns non-null again
        // once Home's sign-in rewrites the user, so a leftover value cannot end the wait early.
        editStored { it.lastLoggedOn = null }
        val result = step()
        TestApp.waitUntil { stored().lastLoggedOn != null }
        return result
    }

    /** Signs in on the sign-in screen (after a logout) and opens Home as sign-in and the terms screen do. */
    private fun openHome(name: String, password: String): ActivityController<HomeActivity> {
        TestApp.startBackend()
        // Permissions are granted before Home is built, so any check Home makes at start finds
        // them already granted.
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        // Several tests call openHome for two users in turn; clearing the flag keeps one user's
        // session from carrying into the next sign-in.
        PrefUtil(app).setIsLoggedIn(false)
        // Resetting to 0 before every sign-in means mech1 is redirected to the one-time update
        // screen, as mechanicWithOtsZeroIsSentToTheOneTimeUpdateOnce checks.
        CacheUtils.setFromOTS(0)
        TestApp.signIn(name, password)
        // setup() takes Home through create, start and resume; wrapping it means openHome returns
        // only after that first sign-in has stored the user.
        return signedInAgain { Robolectric.buildActivity(HomeActivity::class.java).setup() }
    }

    /**
     * Runs the tasks already queued on the main looper without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tile(home: HomeActivity, id: Int): Intent? {
        home.findViewById<View>(id).performClick()
        idle()
        // nextStartedActivity removes the intent it returns from the shadow's queue; null means
        // the queue was empty.
        return shadowOf(home).nextStartedActivity
    }

    private fun item(home: HomeActivity, id: Int): Intent? {
        home.nav_view.menu.performIdentifierAction(id, 0)
        idle()
        return shadowOf(home).nextStartedActivity
    }

    private fun text(home: HomeActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    /**
     * The shown-dialogs list covers every dialog shown in this test, not only those still open,
     * which is why the test also checks isShowing.
     */
    private fun updatePrompts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .filter { shadowOf(it).message == app.getString(R.string.update) }

    @Test
    fun panelShowsTheSignedInUserWithTheirPhoto() {
        val home = openHome("mech1", "mech@123").get()
        // Compares whole lists so that a failure shows every field at once, in the order of the
        // ids below.
        assertEquals(listOf("Ramesh Singh", "9810000003", "ramesh.singh@example.com", "3000", "0", "3000"),
            listOf(R.id.tv_UserName, R.id.tv_MobileNumber, R.id.tv_EmailID, R.id.tv_points_balance,
                R.id.tv_points_redeemed, R.id.tv_pointd_accumulated).map { text(home, it) })
        val header = home.nav_view.getHeaderView(0)
        assertEquals(listOf("Ramesh Singh", "9810000003"), listOf(R.id.tv_UserName_header, R.id.tv_mobile_number)
            .map { header.findViewById<TextView>(it).text.toString() })
        // mech1.png from file/mech1.png/PROFILE, which the stand-in serves only to the signed-in user's credentials
        for (photo in listOf(home.findViewById<ImageView>(R.id.ivProfile), header.findViewById(R.id.ivProfileheader))) {
            // The photo loads asynchronously; the wait ends once the drawable no longer comes from
            // the placeholder resource.
            TestApp.waitUntil { shadowOf(photo.drawable).createdFromResId != R.drawable.user }
            // The loaded image is 16 pixels wide, which tells it apart from the placeholder.
            assertEquals(16, photo.drawable.intrinsicWidth)
        }
    }

    @Test
    fun panelShowsZeroPointsAndThePlaceholderWhereTheStoredUserHasNone() {
        val controller = openHome("mech1", "mech@123")
        val photo = controller.get().findViewById<ImageView>(R.id.ivProfile)
        TestApp.waitUntil { shadowOf(photo.drawable).createdFromResId != R.drawable.user }
        // Clearing the drawable lets the later wait detect a new image; otherwise it would see the
        // old non-null drawable at once.
        photo.setImageDrawable(null)
        // Null and empty points and a photo name the test expects not to load; the panel should
        // then show 0 and the placeholder.
        editStored { it.balancePoints = null; it.redeemedPoints = ""; it.totalPoints = null; it.photo = "gone.png" }
        // The panel is checked only after the sign-in that resume triggers has rewritten the
        // stored user.
        signedInAgain { controller.pause().resume() }
        val home = controller.get()
        assertEquals(listOf("0", "0", "0"), listOf(R.id.tv_points_balance, R.id.tv_points_redeemed,
            R.id.tv_pointd_accumulated).map { text(home, it) })
        TestApp.waitUntil { photo.drawable != null }
        assertEquals(R.drawable.user, shadowOf(photo.drawable).createdFromResId)
    }

    @Test
    fun actionBarButtonOpensTheDrawer() {
        val home = openHome("ao1", "ao@123").get()
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START))
        // clickMenuItem returns true only when the activity handled the home button.
        assertTrue(shadowOf(home).clickMenuItem(android.R.id.home))
        // the drawer slides in over the next frames; Robolectric draws none, so step the slide as a frame would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.drawerLayout.computeScroll()
        idle()
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun resumeSignsInAgainAndStoresTheFreshUser() {
        val controller = openHome("mech2", "mech2@123")
        // Both edited fields should be replaced by the sign-in on resume; the assertion expects
        // the server's values for mech2, not "1" or "stale".
        editStored { it.balancePoints = "1"; it.userMaster.name = "stale" }
        signedInAgain { controller.pause().resume() }
        val user = stored()
        assertEquals(listOf("mech2", "mech2@123", "1700", "Gurpreet Gill"),
            listOf(user.name, user.password, user.balancePoints, user.userMaster.name))
    }

    @Test
    fun serverVersionUnlikeTheAppsOpensTheUpdatePromptAndAnEqualOneDoesNot() {
        val controller = openHome("ao1", "ao@123") // the stand-in's version 1.0 is the app's versionName
        assertTrue(updatePrompts().isEmpty())
        // Setting the installed versionName to 0.9 makes it differ from the server's 1.0; here the
        // app's version is the lower one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        signedInAgain { controller.pause().resume() }
        // single() fails if the resume produced no prompt or more than one.
        val prompt = updatePrompts().single()
        assertTrue(prompt.isShowing)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button opens the store page through a market: URI built from the app's
        // package name.
        assertEquals("market://details?id=tfl.com.sonalika", shadowOf(controller.get()).nextStartedActivity.dataString)
    }

    @Test
    fun bannersShowOneAtATimeWithPreviousNextAndClose() {
        openHome("mech2", "mech2@123")
        lateinit var banner: AlertDialog
        // Banners arrive after an asynchronous fetch, so the wait polls the shown AlertDialogs for
        // the one whose layout contains ivBanner and keeps it in the lateinit variable.
        TestApp.waitUntil {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .firstOrNull { it.findViewById<View>(R.id.ivBanner) != null }?.also { banner = it } != null
        }
        val previous = banner.findViewById<View>(R.id.ivPrevious)
        val next = banner.findViewById<View>(R.id.ivNext)
        // On the first banner only next is visible; moving forward to the last of two hides next
        // and shows previous, and moving back restores the first state.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(previous.visibility, next.visibility))
        next.performClick() // second and last of the two seeded banners
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(previous.visibility, next.visibility))
        previous.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(previous.visibility, next.visibility))
        banner.findViewById<View>(R.id.ivClose).performClick()
        // The close icon dismisses the dialog instead of stepping to another banner.
        assertFalse(banner.isShowing)
    }

    @Test
    fun mechanicWithOtsZeroIsSentToTheOneTimeUpdateOnce() {
        val controller = openHome("mech1", "mech@123")
        val home = controller.get()
        // mech1, with the cache reset to 0 by openHome, is sent straight to the one-time update
        // screen, and the cached value reads 1 afterwards.
        assertEquals(OneTimeUpdateActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(1, CacheUtils.getFromOTS())
        signedInAgain { controller.pause().resume() }
        // The sign-in on resume starts nothing now that the cached value is 1.
        assertNull(shadowOf(home).nextStartedActivity)
        // mech2's server record has ots 1, so even with the cache reset to 0 it is not redirected.
        assertNull(shadowOf(openHome("mech2", "mech2@123").get()).nextStartedActivity) // ots 1
    }

    @Test
    fun eachTileOpensItsScreen() {
        val mechanic = openHome("mech2", "mech2@123").get()
        // tile() returns null when nothing started; the !! turns that into a failure at this line.
        val redemption = tile(mechanic, R.id.ll_redemption)!!
        assertEquals(CashRedemptionActivity::class.java.name, redemption.component!!.className)
        // The redemption screen gets an extra whose key and value are the same constant.
        assertEquals(Constants.HOME_REDEEMPTION, redemption.getStringExtra(Constants.HOME_REDEEMPTION))
        assertEquals(CouponHistoryActivity::class.java.name, tile(mechanic, R.id.ll_coupon_history)!!.component!!.className)
        assertEquals(CashRedemptionHistoryActivity::class.java.name,
            tile(mechanic, R.id.ll_cash_redemption_history)!!.component!!.className)
        assertEquals(AddCouponActivity::class.java.name, tile(mechanic, R.id.ll_add_UPI)!!.component!!.className)

        val field = openHome("ao1", "ao@123").get()
        // For ao1, the add-user tile starts the same activity with the same type as the mechanics
        // tile, and the retailer tile uses type 2.
        for ((id, type) in listOf(R.id.ll_mechanics to 1, R.id.ll_retailer to 2, R.id.ll_add_user to 1)) {
            val intent = tile(field, id)!!
            assertEquals(MechanicsActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getIntExtra("type", 0))
        }
    }

    @Test
    fun eachDrawerItemOpensItsScreen() {
        val mechanic = openHome("mech2", "mech2@123").get()
        // Items that start a screen without extras are checked by class only.
        for ((id, screen) in listOf(R.id.menu_add_coupon to AddCouponActivity::class.java,
                R.id.menu_redemption_history to CashRedemptionHistoryActivity::class.java,
                R.id.menu_transaction_history to CouponHistoryActivity::class.java,
                R.id.menu_contactus to ContactUsActivity::class.java)) {
            assertEquals(screen.name, item(mechanic, id)!!.component!!.className)
        }
        val redemption = item(mechanic, R.id.menu_redemption)!!
        assertEquals(CashRedemptionActivity::class.java.name, redemption.component!!.className)
        // The drawer's redemption item carries a different extra from the tile's HOME_REDEEMPTION.
        assertEquals(Constants.HOME_TO_REDEMPTION_ACTIVITY, redemption.getStringExtra(Constants.HOME_TO_REDEMPTION_ACTIVITY))
        val terms = item(mechanic, R.id.menu_gallery)!!
        // From the drawer the terms screen opens in mode 0, while sign-in opens it in mode 1.
        assertEquals(listOf(GalleryActivity::class.java.name, 0), listOf(terms.component!!.className, terms.getIntExtra("mode", -1)))
        val paytm = item(mechanic, R.id.menu_add_paytm)!!
        assertEquals(PaytmActivity::class.java.name, paytm.component!!.className)
        assertEquals(Constants.HOME_TO_PAYTM_ACTIVITY, paytm.getStringExtra(Constants.HOME_TO_PAYTM_ACTIVITY))

        val retailer = openHome("ret1", "ret@123").get()
        for ((id, screen) in listOf(R.id.menu_order_managment to OrderManagmentActivity::class.java,
                R.id.menu_order_managment_history to OrderHistoryActivity::class.java,
                R.id.menu_ujjwal_point to UjjwalPointActivity::class.java)) {
            assertEquals(screen.name, item(retailer, id)!!.component!!.className)
        }
        // For a retailer the redemption item starts the screen without the extra the mechanic's
        // item carries.
        assertFalse(item(retailer, R.id.menu_redemption)!!.hasExtra(Constants.HOME_TO_REDEMPTION_ACTIVITY))
    }

    @Test
    fun itemsThatNeedTheServerShowTheNetworkErrorWhenOffline() {
        val retailer = openHome("ret1", "ret@123").get()
        val field = openHome("ao1", "ao@123").get()
        // Both Home instances read connectivity through the application's ConnectivityManager, so
        // clearing its active network makes both see no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Counting from here lets the test require exactly one new toast for each refused click.
        val toasts = ShadowToast.shownToastCount()
        val offline = listOf(R.id.menu_redemption_history, R.id.menu_transaction_history, R.id.menu_order_managment,
            R.id.menu_order_managment_history, R.id.menu_ujjwal_point).map { item(retailer, it) } +
            listOf(R.id.ll_mechanics, R.id.ll_retailer, R.id.ll_add_user).map { tile(field, it) }
        // Five retailer drawer items and three ao1 tiles, none of which may start anything.
        assertEquals(List(8) { null }, offline)
        assertEquals(app.getString(R.string.error_network), ShadowToast.getTextOfLatestToast())
        // Eight refusals, eight toasts: none doubled and none skipped.
        assertEquals(toasts + 8, ShadowToast.shownToastCount())
        // items that don't need the server still open
        assertEquals(AddCouponActivity::class.java.name, item(retailer, R.id.menu_add_coupon)!!.component!!.className)
    }

    @Test
    fun panelsAndDrawerItemsFollowTheUserType() {
        val menu = listOf(R.id.menu_add_coupon, R.id.menu_redemption, R.id.menu_redemption_history,
            R.id.menu_transaction_history, R.id.menu_gallery, R.id.menu_add_paytm, R.id.menu_order_managment,
            R.id.menu_order_managment_history, R.id.menu_ujjwal_point, R.id.menu_contactus, R.id.menu_logout)
        val points = menu.take(5) // coupons and redemption: mechanics and retailers only
        val expected = mapOf( // user to (points and dashboard shown, drawer items shown)
            "mech1" to (true to points + listOf(R.id.menu_add_paytm, R.id.menu_contactus, R.id.menu_logout)),
            "ret1" to (true to points + listOf(R.id.menu_order_managment, R.id.menu_order_managment_history,
                R.id.menu_ujjwal_point, R.id.menu_logout)),
            "ao1" to (false to listOf(R.id.menu_logout)),
            "spe1" to (false to listOf(R.id.menu_contactus, R.id.menu_logout)))
        val passwords = mapOf("mech1" to "mech@123", "ret1" to "ret@123", "ao1" to "ao@123", "spe1" to "spe@123")
        for ((user, shown) in expected) {
            // Each openHome resets the login state and signs in the next user within the same
            // test.
            val home = openHome(user, passwords.getValue(user)).get()
            // ll_points and ll_dashboard are shown together, and ll_add_user is shown exactly when
            // they are hidden.
            val panels = listOf(R.id.ll_points, R.id.ll_dashboard, R.id.ll_add_user).map { home.findViewById<View>(it).visibility }
            val (v, g) = View.VISIBLE to View.GONE
            assertEquals(user, if (shown.first) listOf(v, v, g) else listOf(g, g, v), panels)
            // filter keeps the order of menu, so each expected list must follow that order too.
            assertEquals(user, shown.second, menu.filter { home.nav_view.menu.findItem(it).isVisible })
        }
    }
}
