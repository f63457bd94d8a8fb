/*
 * Shows the contact screen. For mechanics and for ZPM, SPM and SPE users, it writes the toll-free
 * number underlined, bold and enlarged in the accent colour, along with the support hours, and
 * makes the number tappable. Dependencies are injected in initDagger. initPresenter then attaches
 * this activity to the presenter before calling onCreate, fills the UI from the stored login and
 * enables the up arrow.
 */
package tfl.com.sonalika.ui.contactUs

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import io.paperdb.Paper

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_contactus_layout.*

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.ui.gallery.ContactUsPresenter
import tfl.com.sonalika.ui.gallery.ContactUsView
import tfl.com.sonalika.utils.AppUtils

class ContactUsActivity : BaseActivity(), ContactUsView {
    /**
     * Filled in by initDagger, so it can only be used after that call.
     */
    @Inject internal lateinit var presenter:ContactUsPresenter
    private var tag = "ContactUsActivity"

    override fun getContext(): Context = this
    override fun getLayoutId(): Int  = R.layout.activity_contactus_layout

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()

        setUI()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setUI() {
        val userType = Paper.book().read(Constants.KEY_USER, LoginDetails()).userType
        Log.d(tag, "From line number 46, userType : ${userType}")

        val number = "<u><b><big><big>" + Constants.TOLL_FREE_NUMBER_VALUE +
                "</big></big></b></u>"
        val accentColor = resources.getColor(R.color.colorAccent)
        // drop the alpha byte of the ARGB colour
        val hexColor = String.format("%X", accentColor).substring(2)
        // Both branches set identical text; any other user type leaves both views with whatever
        // the layout holds.
        when{
            userType.equals(Constants.MECHANIC)-> {
                tollFreeNumber.text = "Toll Free Number:- "

                tollFreeNumber.append("\n")
                tollFreeNumber.append(Html.fromHtml(String.format("<font color=\"#%s\">$number</font>", hexColor)))
                timing.text = "Timing:- "+Constants.TIMING_VALUE
            }

            userType.equals(Constants.ZPM)||userType.equals(Constants.SPM)|| userType.equals(Constants.SPE)->{
                tollFreeNumber.text = "Toll Free Number:- "
                tollFreeNumber.append("\n")
                tollFreeNumber.append(Html.fromHtml(String.format("<font color=\"#%s\">$number</font>", hexColor)))
                timing.text = "Timing:- "+Constants.TIMING_VALUE
            }
        }

        tollFreeNumber.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Tapping passes this activity and the string form of the number to
                // AppUtils.doPhoneCall.
                AppUtils.doPhoneCall(
                    this@ContactUsActivity,
                    Constants.TOLL_FREE_NUMBER_VALUE.toString()
                )
            }

        })
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * The progress callbacks do nothing on this screen.
     */
    override fun showDialog() {

    }


    override fun stopDialog() {
    }

    override fun finishView() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow acts as back, and the item is still passed on to the superclass.
        if (item!!.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
