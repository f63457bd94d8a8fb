/*
 * Drives the home dashboard. It shows the logged-in user's details and point totals from the Paper
 * store, shapes the dashboard and drawer menu by user type, and sends taps to the presenter or
 * straight to other activities. initDagger injects the presenter. initPresenter attaches this
 * view, wires the drawer, posts SYNC_STARTED, starts SyncService and may request banners. Each
 * onResume calls presenter.login and then setUI, which re-reads the stored user. The presenter
 * answers through the HomeView callbacks such as showAppVersion, showBannerDetails and
 * launchOneTime. Sync events reach onEvent only while the activity is registered on the bus, from
 * onStart to onStop.
 */
package tfl.com.sonalika.ui.homeScreen

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import io.paperdb.Paper

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dashboard.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.events.SyncEvent
import tfl.com.sonalika.model.BannerDetails
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.server.APIService
import tfl.com.sonalika.service.SyncService
import tfl.com.sonalika.ui.Mechanics.ImageDownloaderTask
import tfl.com.sonalika.ui.addUpi.AddCouponActivity
import tfl.com.sonalika.ui.cashRedemption.CashRedemptionActivity
import tfl.com.sonalika.ui.contactUs.ContactUsActivity
import tfl.com.sonalika.ui.couponHistory.CouponHistoryActivity
import tfl.com.sonalika.ui.gallery.GalleryActivity
import tfl.com.sonalika.ui.login.LoginActivity
import tfl.com.sonalika.ui.oneTimeService.OneTimeUpdateActivity
import tfl.com.sonalika.ui.orderHistory.OrderHistoryActivity
import tfl.com.sonalika.ui.ordermanagment.OrderManagmentActivity
import tfl.com.sonalika.ui.paytm.PaytmActivity
import tfl.com.sonalika.ui.ujjwalPoint.UjjwalPointActivity
import tfl.com.sonalika.utils.AppUtils
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalika.utils.PrefUtil
import tfl.com.sonalikla.ui.cashRedemptionHistory.CashRedemptionHistoryActivity

/**
 * Most navigation paths call CacheUtils.setFromOTS(0) first, and launchOneTime sets it to 1, so
 * this flag tracks whether the latest screen was opened from launchOneTime.
 */
public class HomeActivity : BaseActivity(), HomeView {

    /**
     * This is lateinit and is filled by initDagger, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var presenter: HomePresenter

    /**
     * Holds the CASH_REDEMPTION_TO_HOME_ACTIVITY intent extra, or an empty string when the extra
     * is absent. It is read only by the banner check in initPresenter.
     */
    private var checkWhetherRedirectFromCashRedemption: String = ""

    /**
     * Swaps the up arrow for a person-add icon. A tap on it still arrives in onOptionsItemSelected
     * as android.R.id.home.
     */
    override fun setHomeButton() {
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_person_add_white_24px)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The isRegistered check stops this subscriber from being registered twice, which EventBus
     * rejects. Pairing this with onStop limits sync events to the time the activity is started.
     */
    override fun onStart() {
        super.onStart()
        if (!SonalikaApplication.bus!!.isRegistered(this))
            SonalikaApplication.bus!!.register(this)
    }

    override fun onStop() {
        super.onStop()
        if (SonalikaApplication.bus!!.isRegistered(this))
            SonalikaApplication.bus!!.unregister(this)
    }

    /**
     * Runs on the main thread because both branches touch dialogs. Any value other than started or
     * stopped is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(syncEvent: SyncEvent) {
        when (syncEvent.what) {
            SyncEvent.SyncEventRequest.SYNC_STARTED -> {
                showDialog()
            }
            SyncEvent.SyncEventRequest.SYNC_STOPPED -> {
                stopDialog()
            }
        }
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * The view is attached before presenter.onCreate, so callbacks triggered there already have a
     * view. SYNC_STARTED is posted on the bus just before SyncService is started.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        onSelectNavigationItem()
        SonalikaApplication.bus!!.post(SyncEvent(SyncEvent.SyncEventRequest.SYNC_STARTED))
        startService(Intent(this, SyncService::class.java))
        val userDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val usertype = userDetails.userType

        if (usertype.equals(Constants.MECHANIC) || usertype.equals(Constants.RETAILER)) {

        }
        // The elvis fallback turns a missing extra into an empty string, so the check below never
        // sees null.
        checkWhetherRedirectFromCashRedemption = intent.getStringExtra(Constants.CASH_REDEMPTION_TO_HOME_ACTIVITY)?:""

        // Banners are only shown when the screen was not opened from cash redemption
        if (checkWhetherRedirectFromCashRedemption.isEmpty() && checkWhetherRedirectFromCashRedemption != Constants.CASH_REDEMPTION_TO_HOME_ACTIVITY) {
            presenter.getBanners()
        }
    }

    /**
     * Reads the stored LoginDetails again on every call, using a fresh LoginDetails when nothing
     * is stored. It fills the dashboard and the drawer header, then sets section and menu
     * visibility by user type.
     */
    private fun setUI() {
        val userDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val userfullname = userDetails.userMaster.name
        val userimage = userDetails.photo
        ll_points.setVisibility(View.VISIBLE)
        tv_UserName.text = userfullname
        tv_MobileNumber.text = userDetails.mobileNo

        val balPoint = userDetails.balancePoints
        val redPoint = userDetails.redeemedPoints
        val totPoint = userDetails.totalPoints

        // A null or empty points field shows as "0". For example, a balancePoints of "250" is
        // shown as is, while null becomes "0". The same rule holds for the redeemed and
        // accumulated fields.
        if (balPoint.isNullOrEmpty()) {
            tv_points_balance.text = 0.toString()
        } else {
            tv_points_balance.text = userDetails.balancePoints
        }

        if (redPoint.isNullOrEmpty()) {
            tv_points_redeemed.text = 0.toString()
        } else {
            tv_points_redeemed.text = userDetails.redeemedPoints
        }

        if (totPoint.isNullOrEmpty()) {
            tv_pointd_accumulated.text = 0.toString()
        } else {
            tv_pointd_accumulated.text = userDetails.totalPoints
        }

        // Header view 0 of the drawer repeats the user's name, mobile number and photo.
        val headerView = nav_view!!.getHeaderView(0)
        val tvUserNameHeader = headerView.findViewById<TextView>(R.id.tv_UserName_header)
        tvUserNameHeader.text = userfullname

        val tvMobileNumberHeader = headerView.findViewById<TextView>(R.id.tv_mobile_number)
        tvMobileNumberHeader.text = userDetails.mobileNo

        val ivProfileHeader = headerView.findViewById<CircleImageView>(R.id.ivProfileheader)
        if (!userimage.isNullOrEmpty()) {
            // The photo URL is API_URL + "file/" + photo + "/" + PERSONAL_PHOTOGRAPH. For a photo
            // value "abc", that is API_URL + "file/abc/" followed by the constant. No download
            // starts when the photo is null or empty.
            ImageDownloaderTask(ivProfileHeader).execute(APIService.API_URL + "file/" + userimage + "/" + Constants.PERSONAL_PHOTOGRAPH)
        }

        val emailid = userDetails.email
        // When the email is null or empty, the field keeps whatever text the layout or an earlier
        // call left there.
        if (!emailid.isNullOrEmpty()) {
            tv_EmailID.text = userDetails.email
        }

        val usertype = userDetails.userType
            // Mechanics and retailers get the dashboard and points and lose the add-user entry.
            // Every other type gets the add-user entry and has six drawer items hidden, including
            // add-paytm.
            if (usertype == Constants.MECHANIC || usertype == Constants.RETAILER) {
            ll_dashboard.setVisibility(View.VISIBLE)
            ll_points.setVisibility(View.VISIBLE)
            ll_add_user.setVisibility(View.GONE)
        }
        else {
            ll_points.setVisibility(View.GONE)
            ll_dashboard.setVisibility(View.GONE)
            ll_add_user.setVisibility(View.VISIBLE)

            nav_view.getMenu().findItem(R.id.menu_add_coupon).setVisible(false)
            nav_view.getMenu().findItem(R.id.menu_redemption).setVisible(false)
            nav_view.getMenu().findItem(R.id.menu_redemption_history).setVisible(false)
            nav_view.getMenu().findItem(R.id.menu_transaction_history).setVisible(false)
            nav_view.getMenu().findItem(R.id.menu_gallery).setVisible(false)
            nav_view.getMenu().findItem(R.id.menu_add_paytm).setVisible(false)
        }

        // These blocks run after the split above and override it. A mechanic ends with add-paytm
        // visible. A retailer ends with add-paytm and contact-us hidden and the three order and
        // point items visible. AO ends with contact-us and add-paytm hidden.
        if (usertype ==Constants.MECHANIC) {
            nav_view.getMenu().findItem(R.id.menu_add_paytm).setVisible(true)
        }
        if (usertype == Constants.RETAILER) {
            nav_view.getMenu().findItem(R.id.menu_add_paytm).setVisible(false)
            nav_view.getMenu().findItem(R.id.menu_order_managment).setVisible(true)
            nav_view.getMenu().findItem(R.id.menu_order_managment_history).setVisible(true)
            nav_view.getMenu().findItem(R.id.menu_ujjwal_point).setVisible(true)

            nav_view.getMenu().findItem(R.id.menu_add_paytm).setVisible(false)
        }

        if (usertype == Constants.RETAILER || usertype == Constants.AO) {
            nav_view.getMenu().findItem(R.id.menu_contactus).setVisible(false)
            nav_view.getMenu().findItem(R.id.menu_add_paytm).setVisible(false)
        }

        // Loads the same photo URL a second time, this time into the dashboard's own ivProfile.
        if (!userimage.isNullOrEmpty()) {
            ImageDownloaderTask(findViewById(R.id.ivProfile) as CircleImageView).execute(APIService.API_URL + "file/" + userimage + "/" + Constants.PERSONAL_PHOTOGRAPH)
        }
    }

    /**
     * Each dashboard tile clears the flag that launchOneTime sets to 1, then leaves navigation to
     * the presenter.
     */
    @OnClick(R.id.ll_redemption)
    internal fun onClickCashRedemption() {
        CacheUtils.setFromOTS(0)
            presenter.openCashRedemption()
    }

    @OnClick(R.id.ll_coupon_history)
    internal fun onClickCouponHistory() {
        CacheUtils.setFromOTS(0)
            presenter.openRedemptionHistory()
    }

    @OnClick(R.id.ll_cash_redemption_history)
    internal fun onClickCashRedemptionHistory() {
        CacheUtils.setFromOTS(0)
            presenter.openCashRedemptionHistory()
    }

    @OnClick(R.id.ll_add_UPI)
    internal fun onClickAddUPI() {
        CacheUtils.setFromOTS(0)
            presenter.openAddUPI()
    }

    /**
     * The network is checked before the presenter is called. This tile passes 1 to openMechanics,
     * the retailer tile passes 2, and the add-user tile passes 1 again.
     */
    @OnClick(R.id.ll_mechanics)
    internal fun onMechanic() {
        CacheUtils.setFromOTS(0)
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
        }
        else {
            presenter.openMechanics(1)
        }
    }

    @OnClick(R.id.ll_retailer)
    internal fun onRetailer() {
        CacheUtils.setFromOTS(0)
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
        }
        else {
            presenter.openMechanics(2)
        }
    }

    @OnClick(R.id.ll_add_user)
    internal fun onClickMechanic() {
        CacheUtils.setFromOTS(0)
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
        }
        else {
            presenter.openMechanics(1)
        }
    }

    /**
     * The loading dialog is owned by an application-level helper, and stopDialog closes it through
     * the same helper.
     */
    override fun showDialog() {
        SonalikaApplication.showDialog(context, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun showError(serverErrorMsg: String) {
    }

    override fun finishView() {
        finish()
    }

    /**
     * Returns the activity itself. showDialog passes this to the application's dialog helper.
     */
    override val context: Context
        get() = this

    /**
     * Handles the home button of the action bar for the navigation drawer
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            CacheUtils.setFromOTS(0)
            drawerLayout!!.openDrawer(Gravity.LEFT or Gravity.START)
            drawerLayout!!.closeDrawer(Gravity.LEFT or Gravity.START, false)
            // A null tint list makes the drawer menu icons draw in their own colors instead of a
            // shared tint.
            nav_view!!.itemIconTintList = null
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Navigation item events perform in this method
     */
    private fun onSelectNavigationItem() {
        // Each branch either opens a screen or, for the network-gated items, shows the network
        // error toast. The drawer closes after any item, and returning false means the tapped item
        // is not shown as selected.
        nav_view!!.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_add_coupon -> {
                    CacheUtils.setFromOTS(0)
                    val intent = Intent(this@HomeActivity, AddCouponActivity::class.java)
                    startActivity(intent)
                }
                R.id.menu_redemption -> {
                    CacheUtils.setFromOTS(0)
                    val intent1 = Intent(this@HomeActivity, CashRedemptionActivity::class.java)
                    val userDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
                    val usertype = userDetails.userType
                    // Only mechanics get the HOME_TO_REDEMPTION_ACTIVITY extra; other user types
                    // open the same screen without it.
                    if (usertype == Constants.MECHANIC) {
                        intent1.putExtra(Constants.HOME_TO_REDEMPTION_ACTIVITY, Constants.HOME_TO_REDEMPTION_ACTIVITY)
                    }
                    startActivity(intent1)
                }

                R.id.menu_redemption_history -> {
                    CacheUtils.setFromOTS(0)
                    if (!AppUtils.isNetworkAvailable(this@HomeActivity)) {
                        showError(R.string.error_network)
                    }
                    else {
                        CacheUtils.setFromOTS(0)
                        val intent1 = Intent(this@HomeActivity, CashRedemptionHistoryActivity::class.java)
                        startActivity(intent1)
                    }
                }

                R.id.menu_gallery -> {
                    CacheUtils.setFromOTS(0)
                    val intent1 = Intent(this@HomeActivity, GalleryActivity::class.java)
                    // Opens the gallery with the extra "mode" set to 0.
                    intent1.putExtra("mode", 0)
                    startActivity(intent1)
                }
                R.id.menu_contactus -> {
                    CacheUtils.setFromOTS(0)
                    val intent1 = Intent(this@HomeActivity, ContactUsActivity::class.java)
                    startActivity(intent1)
                }
                R.id.menu_order_managment -> {
                    if (!AppUtils.isNetworkAvailable(this@HomeActivity)) {
                        showError(R.string.error_network)
                    }
                    else {
                        CacheUtils.setFromOTS(0)
                        val intent1 = Intent(this@HomeActivity, OrderManagmentActivity::class.java)
                        startActivity(intent1)
                    }
                }
                // Unlike most branches, this one leaves the setFromOTS flag unchanged.
                R.id.menu_add_paytm -> {
                    val intent1 = Intent(this@HomeActivity, PaytmActivity::class.java)
                    intent1.putExtra(Constants.HOME_TO_PAYTM_ACTIVITY, Constants.HOME_TO_PAYTM_ACTIVITY)
                    startActivity(intent1)
                }
                R.id.menu_transaction_history -> {
                    if (!AppUtils.isNetworkAvailable(this@HomeActivity)) {
                        showError(R.string.error_network)
                    }
                    else {
                        CacheUtils.setFromOTS(0)
                        val intent1 = Intent(this@HomeActivity, CouponHistoryActivity::class.java)
                        startActivity(intent1)
                    }
                }
                R.id.menu_order_managment_history -> {
                    if (!AppUtils.isNetworkAvailable(this@HomeActivity)) {
                        showError(R.string.error_network)
                    }
                    else {
                        CacheUtils.setFromOTS(0)
                        val intent1 = Intent(this@HomeActivity, OrderHistoryActivity::class.java)
                        startActivity(intent1)
                    }
                }

                R.id.menu_ujjwal_point -> {
                    if (!AppUtils.isNetworkAvailable(this@HomeActivity)) {
                        showError(R.string.error_network)
                    }
                    else {
                        CacheUtils.setFromOTS(0)
                        val intent1 = Intent(this@HomeActivity, UjjwalPointActivity::class.java)
                        startActivity(intent1)
                    }
                }

                // finish only takes effect after the listener returns, so LoginActivity still
                // starts from this activity. The logged-in preference is cleared in between.
                R.id.menu_logout ->{
                    finishView()
                    PrefUtil(this).setIsLoggedIn(false)
                    val intent1 = Intent(this@HomeActivity, LoginActivity::class.java)
                    startActivity(intent1)
                }
            }
            drawerLayout!!.closeDrawers()

            false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard
    }

    /**
     * Back finishes this activity outright instead of using the default back handling.
     */
    override fun onBackPressed() {
        finishView()
    }

    /**
     * Both branches call presenter.login, so every user type triggers it on each resume. setUI
     * then refreshes the screen from the stored user before super.onResume runs.
     */
    override fun onResume() {

        val userDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
        val usertype = userDetails.userType

        if (usertype == Constants.MECHANIC || usertype == Constants.RETAILER) {
            presenter.login()
        }
        else {
            presenter.login()
        }
        setUI()
        super.onResume()
    }

    /**
     * Compares the version the presenter passes in with the installed versionName, and does
     * nothing when they are equal. When they differ, including when version is null and
     * versionName is not, an update dialog appears. Its OK button opens the store app's page for
     * this package, or the store's web page if no app handles the market URI.
     */
    override fun showAppVersion(version: String?) {

        val sonalikaAppVersion = packageManager.getPackageInfo(packageName, 0).versionName

        if (version.equals(sonalikaAppVersion)) {

        }
        else {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(context.getString(R.string.update))
            builder.setPositiveButton("OK") { di, i ->
                val appPackageName = packageName
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }
            val dialog = builder.create()
            dialog.show()
            // These settings are applied after show and still hold: back presses and outside taps
            // do not dismiss the dialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun showBannerDetails(banners : List<BannerDetails>) {
        showUserBanner(banners)
    }

    /**
     * The list must actually be an ArrayList, because the cast throws ClassCastException
     * otherwise. An empty list shows nothing.
     */
    fun showUserBanner(bannerDetails: List<BannerDetails>) {
        val bannerList = bannerDetails as ArrayList<BannerDetails>
        if (!bannerList.isEmpty()) {
            // This index is shared by the Previous and Next listeners below and holds the position
            // of the banner on screen.
            var currentItem = 0

            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dialogView = inflater.inflate(R.layout.user_banner, null)

            dialogBuilder.setView(dialogView)

            val alertDialog = dialogBuilder.create()
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)

            val mClose = dialogView.findViewById(R.id.ivClose) as ImageView
            val mPrevious = dialogView.findViewById(R.id.ivPrevious) as ImageView
            val mNext = dialogView.findViewById(R.id.ivNext) as ImageView
            val mBanner = dialogView.findViewById(R.id.ivBanner) as ImageView

            loadBannerImage(mBanner, bannerList[currentItem].bannerImageURL)

            // Next is forced visible only when there is more than one banner. Otherwise it keeps
            // the visibility set in the user_banner layout.
            if (bannerList.size > 1) {
                mNext.visibility = View.VISIBLE
            }

            // With three banners at index 2, Previous moves to 1 and shows Next. From 1 it moves
            // to 0 and hides Previous. At 0 the index stays put.
            mPrevious.setOnClickListener { v ->
                if (currentItem != 0) {
                    currentItem--
                    mNext.visibility = View.VISIBLE
                }
                if (currentItem == 0) {
                    mPrevious.visibility = View.GONE
                    mNext.visibility = View.VISIBLE
                }

                loadBannerImage(mBanner, bannerList[currentItem].bannerImageURL)
            }

            // With three banners, Next from 0 goes to 1 and shows Previous, then from 1 goes to 2
            // and hides Next. If tapped while already on the last banner, the index wraps to 0 and
            // Previous is hidden.
            mNext.setOnClickListener { v ->
                if (currentItem != bannerList.size - 1) {
                    currentItem++
                }
                else {
                    currentItem = 0
                    mPrevious.visibility = View.GONE
                }
                if (currentItem >= 1) {
                    mPrevious.visibility = View.VISIBLE
                }
                if (currentItem == bannerList.size - 1) {
                    mNext.visibility = View.GONE
                }
                loadBannerImage(mBanner, bannerList[currentItem].bannerImageURL)
            }

            mBanner.setOnClickListener { v -> }
            mClose.setOnClickListener { v -> alertDialog.cancel() }

            alertDialog.show()
        }
    }

    /**
     * Glide.with(this) ties the image request to this activity's lifecycle.
     */
    internal fun loadBannerImage(ivBanner: ImageView, bannerFileURL: String?) {
        Glide.with(this).load(bannerFileURL)
                .into(ivBanner)
    }

    /**
     * Sets the flag to 1 before opening OneTimeUpdateActivity. The other navigation paths reset it
     * to 0.
     */
    override fun launchOneTime() {
        CacheUtils.setFromOTS(1)
        val intent = Intent(this, OneTimeUpdateActivity::class.java)
        startActivity(intent)
    }
}
