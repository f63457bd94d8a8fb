/*
 * Collects a PAN number and a photo of the card, checks them, and passes them to
 * OneTimeUpdatePresenter for upload. Capture starts a camera activity chosen by SDK level and
 * camera permission. onActivityResult compresses the returned image, keeps its file name in
 * panfile, shows a preview and registers the path with FileUtils.setToFileUploader. Submit is
 * refused until a capture has set panfile, so the photo must come first. Every way out (close,
 * back, up arrow, or the presenter's navigateToHome) goes through finishView, which calls
 * CacheUtils.setFromOTS(1) before finishing.
 */
package tfl.com.sonalika.ui.oneTimeService

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.support.annotation.StringRes
import android.support.v4.app.ActivityCompat
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.desmond.squarecamera.CameraActivity

import java.io.File

import javax.inject.Inject

import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseActivity
import tfl.com.sonalika.utils.AppUtils
import tfl.com.sonalika.utils.CacheUtils
import tfl.com.sonalika.utils.FileUtils
import tfl.com.sonalika.utils.PermissionUtils

class OneTimeUpdateActivity : BaseActivity(), OneTimeView {

    @Inject internal lateinit var presenter: OneTimeUpdatePresenter
    /**
     * Holds only the file name of the last capture, not its path; onSubmit treats null or empty as
     * "no photo yet".
     */
    private var panfile: String? = null

    /**
     * Request code for the PAN capture; onActivityResult stores a result only when the returned
     * code matches it.
     */
    private val panPhoto = 1

    override fun getLayoutId(): Int = R.layout.one_time_update

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        // The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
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

    override fun showError(@StringRes errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * The OTS flag is set whenever the screen closes, whether or not the submit succeeded.
     */
    override fun finishView() {
        CacheUtils.setFromOTS(1)
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    override fun navigateToHome() {
        finishView()
    }

    @OnClick(R.id.iv_close)
    internal fun onClose() {
        finishView()
    }

    @OnClick(R.id.btn_photo_upload)
    internal fun onPhotoUpload() {
        takePhotoFromCamera(panPhoto)
    }

    @OnClick(R.id.btn_submit)
    internal fun onSubmit() {
        val etPanNo = findViewById<EditText>(R.id.et_pan_no)
        val panNo = etPanNo.text.toString()

        // The checks run in order and the first failure stops with a toast, so an empty number is
        // reported even when no photo exists yet.
        if (panNo.isEmpty()) {
            showError("Please enter PAN number")
            return
        } else if (!AppUtils.isValidPan(panNo)) {
            showError("Please enter valid PAN number")
            return
        } else if (panfile.isNullOrEmpty()) {
            showError("Please capture PAN Image")
            return
        }

        presenter.sendPanData(panNo, panfile)
    }

    /**
     * Below M the system camera is launched without a runtime check. On M and later without
     * permission the method only requests it and does not start the camera, so the user must tap
     * again. On Q and later the intent starts only if some activity resolves it, otherwise nothing
     * happens.
     */
    private fun takePhotoFromCamera(code: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Check Camera Permission
            if (PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    if (takePictureIntent.resolveActivity(packageManager) != null) {
                        startActivityForResult(takePictureIntent, code)
                    }
                } else {
                    val takePictureIntent = Intent(this, CameraActivity::class.java)
                    startActivityForResult(takePictureIntent, code)
                }
            } else {
                //Ask Camera Permission
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PermissionUtils.REQUEST_CAMERA_PERMISSION)
            }
        } else {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(takePictureIntent, code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK)
            return

        var image: Bitmap? = null
        // A result carrying a URI is used as is; an ACTION_IMAGE_CAPTURE result without one
        // carries a thumbnail bitmap under "data", which is saved through AppUtils.getImageUri to
        // get a URI.
        var mImageUri = data!!.data
        if (mImageUri == null) {
            image = data.extras?.get("data") as Bitmap
            mImageUri = AppUtils.getImageUri(this, image)
        }

        var path: String? = null
        // If compression fails, the fallback writes the bitmap, which exists only in the thumbnail
        // case. Otherwise path stays null and the capture is dropped with an error.
        try {
            path = FileUtils.compressImage(this, mImageUri!!.toString())
        } catch (e: Exception) {
            if (image != null) {
                path = FileUtils.getFilePath(image, this)
            }
        }

        if (path == null) {
            showError(R.string.error_problem_occured)
            return
        }

        val imageFile = File(path)

        if (requestCode == panPhoto) {
            // File("null").name is "null", so that case is stored as empty and onSubmit then asks
            // for a capture again.
            panfile = if (imageFile.name.isNotEmpty() && "null" != imageFile.name) imageFile.name else ""
            // The preview loads from the capture URI, not from the compressed file.
            Glide.with(this).load(mImageUri).into(findViewById<ImageView>(R.id.img_pan))
            FileUtils.setToFileUploader(requestCode, path)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        // onBackPressed has already called finish, and the call still falls through to the base
        // handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finishView()
    }

}
