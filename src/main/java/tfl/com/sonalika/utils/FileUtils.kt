package tfl.com.sonalika.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import io.paperdb.Paper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.server.RestAPI

/**
 * Photo files for the uploads: the multipart parts, their upload through the API's upload call,
 * and the JPEG copies that OneTimeUpdateActivity keeps.
 */
object FileUtils {
    /**
     * OneTimeUpdateActivity's only request code, its PAN photo.
     */
    private const val PAN_PHOTO = 1

    fun createUploadPart(file: File): MultipartBody.Part {
        val body = RequestBody.create(MediaType.parse("image/*"), file)
        return MultipartBody.Part.createFormData("file", file.name, body)
    }

    /**
     * Runs on the calling thread (the presenters call it from AsyncTask.doInBackground). Returns
     * the name the server stored the photo under, its Status message; null when the call fails.
     */
    fun sendImageToServer(imageRelated: String, part: MultipartBody.Part?): String? {
        val user = Paper.book().read(Constants.KEY_USER, LoginDetails())
        return try {
            RestAPI.Service.service(user).upload(imageRelated, part!!).execute().body()?.message
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Re-encodes the image at imageUri as a JPEG file of its own and returns that file's path.
     * Throws when the image cannot be read.
     */
    fun compressImage(context: Context, imageUri: String): String {
        val input = context.contentResolver.openInputStream(Uri.parse(imageUri))
        val bitmap = BitmapFactory.decodeStream(input)
        input!!.close()
        return getFilePath(bitmap, context)
    }

    fun getFilePath(bitmap: Bitmap, context: Context): String {
        val file = File(context.filesDir, "IMG_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }

    /**
     * Keeps the photo in the cached FileUploader that OneTimeUpdatePresenter reads back.
     */
    fun setToFileUploader(requestCode: Int, path: String) {
        val fileUploader = CacheUtils.getFileUploader()
        if (requestCode == PAN_PHOTO) {
            fileUploader.setPanPhoto(createUploadPart(File(path)))
        }
        CacheUtils.setFileUploader(fileUploader)
    }
}
