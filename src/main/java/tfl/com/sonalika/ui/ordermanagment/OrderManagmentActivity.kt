/*
 * Drives a screen that builds a small order of parts and sends it through the presenter. A search
 * needs at least four characters and asks the presenter for parts. setPartMasterList wraps the
 * parts it receives in CustomSpinnerOrder and filters them by the same text. The filter's
 * sendResults callback then loads the matches into the spinner and reveals the part panel. addList
 * checks the chosen part and quantity, appends an OrderManagement built from the login details
 * stored in Paper, redraws the list and hides the panel, so each part needs a fresh search;
 * submitOrder hands the collected orders to the presenter.
 */
package tfl.com.sonalika.ui.ordermanagment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import com.google.gson.Gson

import io.paperdb.Paper

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.OrderManagement
import tfl.com.sonalika.model.PartMaster
import tfl.com.sonalika.ui.adduser.address.CustomSpinner

class OrderManagmentActivity : BaseActivity(), OrderManagementView {
    @Inject
    internal lateinit var presenter: OrderMangementPresenter
    private lateinit var activity: OrderManagmentActivity
    /**
     * Orders collected on this screen; addList appends, submitOrder sends them, and the submit
     * label shows their count.
     */
    private val orders = ArrayList<OrderManagement>()

    /**
     * Assigned only in setPartMasterList, so stopDialogs must not run before a part list has
     * arrived.
     */
    private lateinit var adapter: CustomSpinnerOrder


    override fun getLayoutId(): Int {
        return R.layout.order_managment
    }

    override fun getContext(): Context = this

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Stores the activity reference used later to build adapters, and attaches this view before
     * calling onCreate, then fills the user header.
     */
    override fun initPresenter() {
        activity = this
        presenter.attachView(this)
        presenter.onCreate()
        setUI()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    private fun setUI() {

        // Falls back to an empty LoginDetails when nothing is stored. Email and the apm name are
        // written only when non-empty; otherwise those views keep their layout text.
        val loginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())

        val name = loginDetails!!.userMaster.name
        val tvName = findViewById<TextView>(R.id.tv_name)
        tvName.text = name
        val tvMobile = findViewById<TextView>(R.id.tv_mobile_no)
        tvMobile.text = loginDetails.mobileNo



        if (loginDetails.email != null && !loginDetails.email!!.isEmpty()) {
            val tvEmailId = findViewById<TextView>(R.id.tv_emailID)
            tvEmailId.text = loginDetails.email
        }
        if (loginDetails.apmName != null && !loginDetails.apmName!!.isEmpty()) {
            val apmName = findViewById<TextView>(R.id.tv_stockiest_name)
            apmName.text = loginDetails.apmName
        }
    }


    override fun setPartMasterList(partList: List<PartMaster>?) {

        // Each call builds a fresh adapter over the whole delivered list; the spinner shows it
        // until sendResults swaps in the filtered one.
        adapter = CustomSpinnerOrder(activity, android.R.layout.simple_list_item_1, partList!!.toTypedArray<Any>(), Constants.PART_MASTER, this)

        val spinnerPart = findViewById<Spinner>(R.id.sp_part)
        spinnerPart.adapter = adapter

        val llpart = findViewById<LinearLayout>(R.id.ll_part)
        llpart.visibility = View.VISIBLE
        // The filter narrows the loaded parts to the searched part number and hands them to sendResults.
        adapter.filter.filter(findViewById<EditText>(R.id.et_search).text.toString())

    }

    override fun showDialog() {
        SonalikaApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }


    @OnClick(R.id.btn_add_list)
    internal fun addList() {


        // A hidden panel means no search has produced results since the last add, so there is
        // nothing to pick.
        val llpart = findViewById<LinearLayout>(R.id.ll_part)
        if (llpart.visibility == View.GONE) {
            showError(getString(R.string.search_and_select))
            return
        }


        val spinnerPart = findViewById<Spinner>(R.id.sp_part)
        val partSelected = spinnerPart.selectedItem


        // The JSON round trip turns the selection into a PartMaster whether it is one already or
        // only carries the same fields.
        val partGson = Gson()
        val json = partGson.toJson(partSelected)
        val partMaster = partGson.fromJson(json, PartMaster::class.java)


        // An entry whose partNo is "Select Part" counts as no selection.
        if (partMaster.partNo.equals("Select Part")) {
            showError(getString(R.string.please_select_the_part))
            return
        }


        val quantity = findViewById<EditText>(R.id.et_quantity)
        // Empty and zero quantities both get the same field error and focus; otherwise the text is
        // parsed as a decimal integer.
        if (quantity.text == null || quantity.text.length == 0) {
            findViewById<EditText>(R.id.et_quantity).error = getString(R.string.enter_qty)
            findViewById<EditText>(R.id.et_quantity).requestFocus()
            return
        }

        if (Integer.parseInt(quantity.text.toString()) == 0) {
            findViewById<EditText>(R.id.et_quantity).error = getString(R.string.enter_qty)
            findViewById<EditText>(R.id.et_quantity).requestFocus()
            return
        }


        val loginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())

        val name = loginDetails!!.userMaster.name
        val tvName = findViewById<TextView>(R.id.tv_name)
        tvName.text = name

        val orderManagment = OrderManagement()


        orderManagment.qty = (findViewById<EditText>(R.id.et_quantity)).text.toString()
        orderManagment.email = loginDetails.email
        orderManagment.mobileNo = loginDetails.mobileNo
        orderManagment.orderTo = loginDetails.apmName

        // orderToId is set only when apmId is present and non-empty, parsed as a Long.
        if (loginDetails.apmId != null && !loginDetails.apmId!!.isEmpty())
            orderManagment.orderToId = loginDetails.apmId!!.toLong()

        orderManagment.name = name
        orderManagment.partDesc = partMaster.partDesc
        orderManagment.partNo = partMaster.partNo
        orderManagment.userId = loginDetails.id
        orderManagment.status = "Pending"

        // The size check runs before adding, so with five orders held one more is still added,
        // giving six; with six held the next is refused.
        if (orders.size <= 5) {
            orders.add(orderManagment)
            findViewById<EditText>(R.id.et_quantity).text.clear()

            findViewById<Button>(R.id.btn_submit).text = "Submit(" + orders.size + ")"
            // A new OrderedPartsAdapter and layout manager are set on every add, then the
            // AutoCompleteTextView is cleared and the part panel hidden.
            val partsAdapter = OrderedPartsAdapter(this, orders, this)


            val recyclerList = findViewById<RecyclerView>(R.id.rl_part_list)
            recyclerList.layoutManager = LinearLayoutManager(getContext())
            recyclerList.adapter = partsAdapter

            findViewById<AutoCompleteTextView>(R.id.actv_parts).setText("")


            val llpart = findViewById<LinearLayout>(R.id.ll_part)
            llpart.visibility = View.GONE
        } else {
            showError(getString(R.string.maximum_coupons_reached))
        }


    }

    /**
     * Updates the submit label to the given count and hides the part panel without touching
     * orders.
     */
    override fun setOrdersNumber(size: Int) {
        findViewById<Button>(R.id.btn_submit).text = "Submit($size)"
        val llpart = findViewById<LinearLayout>(R.id.ll_part)
        llpart.visibility = View.GONE
    }

    /**
     * Prefills the search and quantity fields from an order; no search runs until the search
     * button is pressed.
     */
    override fun editOrder(order: OrderManagement) {

        findViewById<EditText>(R.id.et_search).setText(order.partNo)

        findViewById<EditText>(R.id.et_quantity).setText(order.qty)
    }

    @OnClick(R.id.btn_submit)
    internal fun submitOrder() {

        // Nothing is sent while the list is empty.
        if (orders.size != 0)
            presenter.sendOrderManagmentList(orders)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called from publishResults; dismissing the dialog is posted to the UI thread.
     */
    override fun stopDialogs() {
        adapter.notifyDataSetChanged()
        this@OrderManagmentActivity.runOnUiThread {
            SonalikaApplication.stopDialog()
        }
    }

    /**
     * Called from performFiltering on a worker thread, so showing the dialog is posted to the UI
     * thread.
     */
    override fun showDialogs() {
        this@OrderManagmentActivity.runOnUiThread {
            SonalikaApplication.showDialog(this@OrderManagmentActivity, getString(R.string.please_wait_loading))
        }
    }

    /**
     * Replaces the spinner's adapter with a CustomSpinner over the matches, while the adapter
     * field keeps the CustomSpinnerOrder.
     */
    override fun sendResults(results: java.util.ArrayList<Any>) {

        val llpart = findViewById<LinearLayout>(R.id.ll_part)
        llpart.visibility = View.VISIBLE


        val adapter = CustomSpinner(activity, android.R.layout.simple_list_item_1, results.toTypedArray(), Constants.PART_MASTER)

        val spinnerPart = findViewById<Spinner>(R.id.sp_part)
        spinnerPart.adapter = adapter
    }

    @OnClick(R.id.btn_search_part)
    internal fun searchFilter() {
        val filtersSearch = findViewById<EditText>(R.id.et_search).text.toString()
        if (filtersSearch.isEmpty()) {
            showError("Please enter 4 digits of part No")
            return
        }
        if (filtersSearch.length < 4) {
            showError("Please enter 4 digits of part No")
            return
        } else
            presenter.getPartList(filtersSearch)
    }
}
