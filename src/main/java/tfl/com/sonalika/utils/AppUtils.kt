/*
 * Static helpers shared across screens, kept in a companion object. They check connectivity, read
 * the app version, create picture folders, check the format of PAN and mobile numbers, map
 * language names to codes, save bitmaps to MediaStore, set text with a fallback and place phone
 * calls after a runtime permission check. The companion also holds a UserMaster through its getter
 * and setter.
 */
package tfl.com.sonalika.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.widget.TextView
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.regex.Pattern
import tfl.com.sonalika.R
import tfl.com.sonalika.model.UserMaster

class AppUtils {

    companion object {
        /**
         * Computed on each read, and every read returns false.
         */
        val isNewUser: Boolean
            get() = false

        val isViewMode = false

        /**
         * The user being added, shared by the add-user steps.
         */
        private var userMaster: UserMaster? = null

        fun getUserMaster(): UserMaster? = userMaster

        fun setUserMaster(user: UserMaster?) {
            userMaster = user
        }

        /**
         * activeNetworkInfo is null when there is no default network, which gives false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connMgr.activeNetworkInfo
            return netInfo != null && netInfo.isConnected
        }

        /**
         * Returns an empty string if the package lookup fails.
         */
        fun getVersion(context: Context): String {
            var version = ""
            try {
                version = context.packageManager
                        .getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return version
        }

        /**
         * If getMediaStorage returns null, File(null, subDir) treats subDir on its own as the
         * path.
         */
        fun getMediaStorageDir(context: Context, subDir: String): File {
            val mediaStorageDir = File(getMediaStorage(context), subDir)
            mediaStorageDir.mkdirs()
            return mediaStorageDir
        }

        /**
         * A folder named by squarecamera__app_name under the public Pictures directory. It is null
         * only when the folder is missing and cannot be created.
         */
        private fun getMediaStorage(context: Context): File? {
            val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.squarecamera__app_name))
            return if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                null
            } else mediaStorageDir
        }

        /**
         * The input is uppercased first, so "abcde1234f" becomes "ABCDE1234F" and matches.
         * matches() needs the whole string, so "ABCDE1234" fails.
         */
        fun isValidPan(panNo: String): Boolean {
            val regex = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
            val m = regex.matcher(panNo.toUpperCase())
            return if (m.matches()) {
                true
            } else {
                false
            }
        }

        /**
         * Exactly ten digits with a first digit from 1 to 9: "9876543210" passes, while
         * "0987654321" and "+919876543210" fail.
         */
        fun isContactno(mobileNo1: String): Boolean {
            val regex = Pattern.compile("^[1-9][0-9]{9}$")
            return regex.matcher(mobileNo1).matches()

        }

        /**
         * Case-sensitive English names map to two-letter ISO 639-1 codes. Any other input, such as
         * "hindi", returns null.
         */
        fun getLanguageCode(language: String): String? {

            when (language) {
                "Hindi" -> return "hi"
                "English" -> return "en"
                "Bengali" -> return "bn"
                "Tamil" -> return "ta"
                "Gujarati" -> return "gu"
                "Telugu" -> return "te"
                "Kannada" -> return "kn"
                "Malayalam" -> return "ml"
                "Marathi" -> return "mr"
                "Oriya" -> return "or"
                "Assamese" -> return "as"
                else -> return null
            }

        }

        /**
         * insertImage takes a title built from the current time in milliseconds plus ".jpg".
         */
        fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
            val bytes = ByteArrayOutputStream()
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, System.currentTimeMillis().toString() + ".jpg", null)
            // insertImage gives null when the store refuses the image
            return if (path == null) null else Uri.parse(path)
        }

        /**
         * null, empty and the literal text "null" all count as missing, so checkNullAndSetText(tv,
         * "null", "-") shows "-".
         */
        fun checkNullAndSetText(textView: TextView, string: String?, defaultString: String) {
            if (string != null && string.isNotEmpty() && string != "null") {
                textView.text = string
            } else {
                textView.text = defaultString
            }
        }

        /**
         * On API 23 and up, the call starts only if CALL_PHONE is granted. Otherwise a permission
         * request is made with REQUEST_CALL_PERMISSION, which casts context to Activity and throws
         * ClassCastException for any other Context. Below API 23, install-time permission lets it
         * call straight away.
         */
        fun doPhoneCall(context: Context, string: String?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.isPermissionGranted(context, Manifest.permission.CALL_PHONE)) {
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$string"))
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                    context.startActivity(intent)

                } else {
                    ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.CALL_PHONE), PermissionUtils.REQUEST_CALL_PERMISSION)
                }
            } else {
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$string"))
                context.startActivity(intent)
            }
        }
    }
}
