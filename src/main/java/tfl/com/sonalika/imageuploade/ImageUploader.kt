/*
 * Uploads one multipart file on a background thread and reports the server's reply to a callback.
 * ImageUploader is a plain method, not a constructor, so it must be called before execute, because
 * both later steps dereference file and imageService with !!. doInBackground reads the saved login
 * from Paper storage, builds the service for that user and runs the upload synchronously.
 * onPostExecute then runs on the main thread and hands the callback the Status, or null when the
 * call failed.
 */
package tfl.com.sonalika.imageuploade

import android.os.AsyncTask

import io.paperdb.Paper

import java.io.IOException

import okhttp3.MultipartBody

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.server.RestAPI

class ImageUploader : AsyncTask<Void, Void, Status>() {
    var file: MultipartBody.Part? = null
    var imageService: IImageService? = null
    fun ImageUploader(file: MultipartBody.Part, imageService: IImageService) {
        this.file = file
        this.imageService = imageService
    }

    protected override fun doInBackground(vararg params: Void): tfl.com.sonalika.model.Status? {
        // Service call
        val user = Paper.book().read<LoginDetails>(Constants.KEY_USER,LoginDetails())
        try {
            return RestAPI.Service.service(user!!).upload("",file!!)
                .execute().body()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached only after an IOException, so the callback receives null.
        return null
    }

    override fun onPostExecute(status: tfl.com.sonalika.model.Status?) {
        super.onPostExecute(status)
        imageService!!.completed(status)
    }
}
