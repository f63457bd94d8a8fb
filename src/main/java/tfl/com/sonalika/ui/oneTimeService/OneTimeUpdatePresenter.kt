/*
 * Uploads the captured PAN photo and then sends the PAN record to the server. sendPanData uploads
 * on an AsyncTask background thread. Only when that succeeds does updateOneTimeService run on the
 * main thread, post a OneTimeService through Retrofit and report the server's message through the
 * view. attachView must come before sendPanData, since view is lateinit. The lifecycle hooks do
 * nothing.
 */
package tfl.com.sonalika.ui.oneTimeService

import android.os.AsyncTask

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.OneTimeService
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalika.utils.FileUtils

class OneTimeUpdatePresenter @Inject constructor() : Presenter<OneTimeView> {
    private lateinit var view: OneTimeView

    override fun onCreate() {

    }

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    fun attachView(view: OneTimeView) {
        this.view = view
    }

    fun sendPanData(panNo: String, panfile: String?) {

        view.showDialog()

        val finalOTS = OneTimeService()
        finalOTS.panNo = panNo

        object : AsyncTask<Void, Void, Status>() {

            override fun doInBackground(vararg voids: Void): tfl.com.sonalika.model.Status? {
                var status = tfl.com.sonalika.model.Status()
                // If no photo is registered the upload is skipped and the status is still "200",
                // so the record goes out without panPhoto.
                val panPhoto = CacheUtils.getFileUploader().getPanPhoto()
                if (panPhoto != null) {
                    val panPhotoUrl = FileUtils.sendImageToServer(Constants.PAN_CARD, panPhoto)
                    // A null or empty URL gives code "400", which onPostExecute shows as "File
                    // upload issue".
                    if (panPhotoUrl.isNullOrEmpty()) {
                        status.code = "400"
                        status.message = "Failed"
                        return status
                    }
                    finalOTS.panPhoto = panPhotoUrl
                }
                status.code = "200"
                status.message = "Success"
                return status
            }

            /**
             * This runs on the main thread, so the view may be touched. The dialog is closed here
             * before updateOneTimeService opens its own.
             */
            override fun onPostExecute(status: tfl.com.sonalika.model.Status) {
                view.stopDialog()
                if (status.code == "200")
                    updateOneTimeService(finalOTS)
                else
                    view.showError("File upload issue")
                super.onPostExecute(status)
            }
        }.execute()

    }

    private fun updateOneTimeService(finalOTS: OneTimeService) {
        view.showDialog()

        // Falls back to a blank LoginDetails when none is stored; id!! then throws if no id is
        // present.
        val login_details = Paper.book().read(Constants.KEY_USER, LoginDetails())
        finalOTS.intUserId = login_details.id!!

        val call = RestAPI.Service.service(login_details).updateOTS(finalOTS)
        call!!.enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                view.stopDialog()
                if (response?.body() != null) {
                    // Server code "0", in any case, counts as success, and only then is the stored
                    // user's userMaster.ots set to 1 and written back. Both branches show the
                    // message and leave the screen. A null body shows the generic error and keeps
                    // the screen open.
                    if (response.body()!!.code.equals("0", ignoreCase = true)) {
                        view.showError(response.body()!!.message!!)
                        view.navigateToHome()
                        var loginDetails: LoginDetails = Paper.book().read(Constants.KEY_USER, LoginDetails())
                        loginDetails.userMaster.ots = 1
                        Paper.book().write(Constants.KEY_USER, loginDetails)
                    } else {
                        view.showError(response.body()!!.message!!)
                        view.navigateToHome()
                    }
                } else {
                    view.showError(R.string.error_problem_occured)
                }
            }

            // On a network or conversion failure the screen stays open, so the user can submit
            // again.
            override fun onFailure(call: Call<Status>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occured)
            }
        })
    }

}
