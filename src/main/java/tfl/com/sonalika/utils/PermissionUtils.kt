/*
 * Checks and requests runtime permissions for one activity. requestForAllMandatoryPermissions
 * narrows the four mandatory permissions to those not yet granted and asks for all of them in a
 * single request under REQUEST_ALL_PERMISSIONS, so the activity's permission result arrives with
 * that code.
 */
package tfl.com.sonalika.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

class PermissionUtils(private val activity: Activity) {

    /**
     * Asks once, together, for the mandatory permissions that are not granted yet.
     */
    fun requestForAllMandatoryPermissions() {
        val missing = MANDATORY_PERMISSIONS.filter { !isPermissionGranted(activity, it) }
        // When all four are granted nothing is requested, so no permission result follows from
        // this call.
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_ALL_PERMISSIONS)
        }
    }

    companion object {
        const val REQUEST_ALL_PERMISSIONS = 100
        const val REQUEST_CALL_PERMISSION = 101
        const val REQUEST_CAMERA_PERMISSION = 102

        private val MANDATORY_PERMISSIONS = arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE)

        /**
         * Lives in the companion, so it can be called without an instance; true only for
         * PERMISSION_GRANTED.
         */
        fun isPermissionGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}
