/*
 * Runs the business-information step of adding a user: it switches the screen to the firm step, or
 * uploads the user's attached images and then posts the user to the server. attachView must be
 * called first, because the other methods read the view it stores. uploadPhotosAndSendUser works
 * on a background task. It uploads each present image in turn and writes the returned name into
 * the user, then calls sendUser. sendUser only queues the Retrofit request, and its callback
 * closes the progress dialog and reports the result or finishes the view.
 */
package tfl.com.sonalika.ui.adduser.businessInformation

import android.os.AsyncTask
import android.text.TextUtils
import android.widget.Toast

import io.paperdb.Paper

import java.io.IOException

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.ui.adduser.firmInformation.FirmFragment
import tfl.com.sonalika.utils.FileUtils

class BusiInfoPresenter @Inject constructor() : Presenter<BusiInfoView> {
    /**
     * Set only by attachView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: BusiInfoView

    fun attachView(businessInfoFragment: BusinessInfoFragment) {
        this.view = businessInfoFragment
    }

    fun openFirm() {
        // The !! throws if the fragment has no activity. The replace goes to R.id.container under
        // the tag "FirmFragment" and is not added to the back stack.
        view.getContext()!!.supportFragmentManager.beginTransaction()
            .replace(R.id.container, FirmFragment.start(), "FirmFragment").commit()


    }
    fun uploadPhotosAndSendUser(user: UserMaster)
    {
        // Shown before the task starts; onPostExecute hides it on every exit from doInBackground,
        // including an aborted upload, and then shows an error when the user was not sent.
        view.showDialog()
        object : AsyncTask<Void, Void, Status>() {
            override fun onPreExecute() {
                super.onPreExecute()
            }

            override fun onPostExecute(result: tfl.com.sonalika.model.Status?) {
                super.onPostExecute(result)
                 // This runs on the main thread once doInBackground returns, which is usually
                 // before the server has answered the queued request.
                 view.stopDialog()
                // A null result covers a failed image upload, a user type with no endpoint, or an
                // IOException in sendUser; the server's own answer is reported by the callbacks in
                // sendUser.
                if (result == null)
                    view.showError(R.string.error_problem_occured)
            }

            // Uploads every attached image first and stops as soon as one upload fails.
            override fun doInBackground(vararg params: Void?): tfl.com.sonalika.model.Status? {
                // With no uploader, no image is sent and the user goes straight to sendUser.
                val fileUploader = user.fileuploader

                if(fileUploader!=null)
                {
                    if(fileUploader.getAadharPhoto()!=null)
                    {
                        // TextUtils.isEmpty is true for null as well as "", so either result
                        // aborts the task. Fields already written stay changed: if the Aadhar
                        // upload returns a name and PAN returns "", adhaarPhoto keeps the new name
                        // and nothing is sent.
                        val message = FileUtils.sendImageToServer(Constants.AADHAR_CARD,fileUploader.getAadharPhoto())
                        if(TextUtils.isEmpty(message))
                            return null
                        else
                            user.adhaarPhoto = message
                    }
                    if(fileUploader.getPanPhoto()!=null)
                    {
                        val message = FileUtils.sendImageToServer(Constants.PAN_CARD,fileUploader.getPanPhoto())
                        if(TextUtils.isEmpty(message))
                            return null
                        else
                            user.panPhoto = message
                    }
                    if(fileUploader.getGstPhoto()!=null)
                    {
                        val message = FileUtils.sendImageToServer(Constants.GST_NO,fileUploader.getGstPhoto())
                        if(TextUtils.isEmpty(message))
                            return null
                        else
                            user.gstPhoto = message
                    }
                    if(fileUploader.getPersonalPhotograph()!=null)
                    {
                        val message = FileUtils.sendImageToServer(Constants.PERSONAL_PHOTOGRAPH,fileUploader.getPersonalPhotograph())
                        if(TextUtils.isEmpty(message))
                            return null
                        else
                            user.photo = message
                    }
                    if(fileUploader.getGaragePhotograph()!=null)
                    {
                        val message = FileUtils.sendImageToServer(Constants.GARAGE_PHOTOGRAPH,fileUploader.getGaragePhotograph())
                        if(TextUtils.isEmpty(message))
                            return null
                        else
                            user.shopPhoto = message
                    }
                    // The uploads run one after another in this fixed order on the task's thread,
                    // so a slow upload delays all later ones.
                    if(fileUploader.getAccountPhotograph()!=null)
                    {
                        val message = FileUtils.sendImageToServer(Constants.ACCOUNT_PHOTO,fileUploader.getAccountPhotograph())
                        if(TextUtils.isEmpty(message))
                            return null
                        else
                            user.accountPhoto = message
                    }

                }
                // Reached only when every present image has uploaded; enqueue returns at once, so
                // this task finishes before the server answers. A non-null result means the user
                // was sent.
                return if (sendUser(user)) tfl.com.sonalika.model.Status() else null
            }

        }.execute()

    }
    /**
     * Called from doInBackground, so it runs off the main thread. It returns true once the request
     * is queued, not when it succeeds.
     */
    private fun sendUser(user: UserMaster): Boolean
    {
        try {
            // If nothing is stored under KEY_USER, Paper returns the new LoginDetails given as the
            // default, and the service is built with that.
            val loginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
            // Only retailer and mechanic types have an endpoint here; any other type is not sent.
            val call:Call<Status>? = when (user.userType) {
                Constants.RETAILER -> RestAPI.Service.service(loginDetails).addRetailer(user)
                Constants.MECHANIC -> RestAPI.Service.service(loginDetails).addMechanic(user)
                else -> return false
            }
            // Both remaining branches of the when assign a call, so the !! cannot fail here.
            call!!.enqueue(object :Callback<Status>
            {
                override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                    // The !! assumes Retrofit passes a response. body() is null for a non-2xx
                    // reply, and that case falls into the last branch with the generic error
                    // toast.
                    val message = response!!.body()
                    // Only a SUCCESS_CODE reply shows the server's message and closes the screen
                    // through finishView.
                    if (message != null && message.code == Constants.SUCCESS_CODE) {
                         view.stopDialog()
                        Toast.makeText(view.getContext(),message.message.toString(),Toast.LENGTH_SHORT).show()
                        view.finishView()
                    }
                    else if (message != null && message.code != Constants.SUCCESS_CODE) {
                        // Any other code keeps the screen open and shows the server's message
                        // through showError(String).
                        view.stopDialog()
                        view.showError(message.message.toString())
                    }
                    else {
                        view.stopDialog()
                        Toast.makeText(view.getContext(),R.string.error_problem_occured,Toast.LENGTH_SHORT).show()
                    }

                }

                override fun onFailure(call: Call<Status>?, t: Throwable?) {
                    // Called for network errors or a reply that cannot be converted; the user
                    // stays on the screen.
                    view.stopDialog()
                    Toast.makeText(view.getContext(),R.string.error_problem_occured,Toast.LENGTH_SHORT).show()
                }

            })
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The lifecycle hooks are empty, so the presenter keeps no state beyond the attached view.
     */
    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }
}
