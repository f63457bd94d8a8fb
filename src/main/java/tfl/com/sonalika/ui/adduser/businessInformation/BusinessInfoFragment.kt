/*
 * Collects a new user's Aadhaar, PAN and GST numbers and up to six document photos, then hands the
 * completed user record to the presenter for upload. initPresenter loads the shared user record
 * from AppUtils and fills the fields, and every later handler reads and writes that same object.
 * Each photo slot has one request code, used by both a gallery button and a camera button, so
 * onActivityResult puts a picked or captured image into the same FileUploader slot. Submit checks
 * the network, the Aadhaar number and the three required photos before calling
 * uploadPhotosAndSendUser. Back saves the typed numbers without validation and calls openFirm.
 */
package tfl.com.sonalika.ui.adduser.businessInformation

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import com.desmond.squarecamera.CameraActivity
import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.activity.BaseFragment
import tfl.com.sonalika.model.FileUploader
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.utils.AppUtils
import tfl.com.sonalika.utils.FileUtils
import tfl.com.sonalika.utils.PermissionUtils

class BusinessInfoFragment : BaseFragment(), BusiInfoView {

    @Inject
    internal lateinit var presenter: BusiInfoPresenter

    /**
     * Null until initPresenter runs. The click and result handlers assert it non-null, so they
     * rely on initPresenter having run and on getUserMaster having returned a record.
     */
    private var user: UserMaster? = null

    /**
     * Request codes 1 to 6, one per document slot. They must stay distinct because
     * onActivityResult dispatches on the code alone, whichever source produced the image.
     */
    private val REQUEST_AADHAR_IMAGE = 1
    private val REQUEST_PAN_IMAGE = 2
    private val REQUEST_GST = 3
    private val REQUEST_PERSONAL_PHOTOGRAPH = 4
    private val REQUEST_GARAGE_PHOTOGRAPH = 5
    private val REQUEST_ACCOUNTIMAGE = 6

    override fun showDialog() {
        // Uses view!!, so this can only be called while the fragment's view exists; the same holds
        // for both showError overloads.
        SonalikaApplication.showDialog(view!!.context, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        SonalikaApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(view!!.context, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(view!!.context, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        activity!!.finish()
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_business_information
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // The presenter gets this view before its onCreate runs. The user record is read only
        // after that, and setUI depends on it being set.
        presenter.attachView(this)
        presenter.onCreate()

        user = AppUtils.getUserMaster()
        setUI()
    }

    private fun setUI() {
        user?.let {
            // A null or empty user type keeps the default garage labels; only RETAILER changes
            // them.
            if (user!!.userType.isNullOrEmpty()){
            }else{
                // Retailers upload a shop photo instead of a garage photo
                if (user!!.userType == Constants.RETAILER){
                    (view!!.findViewById(R.id.tv_garage_photograph) as TextView).text = getString(R.string.shop_photo)
                    (view!!.findViewById(R.id.btn_scn_garage) as Button).text = getString(R.string.scan_shop_photo)
                }
            }
            (view!!.findViewById(R.id.et_adhar_no) as EditText).setText(user!!.adhaarNo)
            (view!!.findViewById(R.id.et_pan_no) as EditText).setText(user!!.panNo)
            (view!!.findViewById(R.id.et_gst_no) as EditText).setText(user!!.gstNo)
        }
    }

    /**
     * Back saves entries without checking them. Aadhaar is always overwritten, even with empty
     * text, while an empty PAN or GST field leaves the earlier value on the record.
     */
    @OnClick(R.id.btn_back)
    internal fun openFirmInfo() {
        val adharNo = (view!!.findViewById(R.id.et_adhar_no) as EditText).text
        val panNo = (view!!.findViewById(R.id.et_pan_no) as EditText).text
        val gstNo = (view!!.findViewById(R.id.et_gst_no) as EditText).text

        user!!.adhaarNo = adharNo.toString()
        if (!panNo.isNullOrEmpty()){
            user!!.panNo = panNo.toString()
        }
        if (!gstNo.isNullOrEmpty()){
            user!!.gstNo = gstNo.toString()
        }

        presenter.openFirm()
    }

    @OnClick(R.id.btn_submit)
    internal fun openAddUser() {
        // The network check comes first, so an offline user sees only the network error and no
        // field errors.
        if (!AppUtils.isNetworkAvailable(view!!.context)){
            showError(R.string.error_network)
            return
        }


      var  adharNo = (view!!.findViewById<EditText>(R.id.et_adhar_no)).text
        var panNo = (view!!.findViewById(R.id.et_pan_no) as EditText).text
        var gstNo = (view!!.findViewById(R.id.et_gst_no) as EditText).text

        if (adharNo.isNullOrEmpty()){
            showError(R.string.please_enter_aadhar_no)
            return
        }
        // Lengths of 11 or fewer are rejected, so a 12-character entry passes and an 11-character
        // one does not. There is no upper bound or digit check here.
        if (adharNo.length <= 11){
            showError(R.string.please_enter_valid_aadhar_no)
            return
        }
        user!!.adhaarNo = adharNo.toString()
        if (!panNo.isNullOrEmpty()){
            user!!.panNo = panNo.toString()
        }
        if (!gstNo.isNullOrEmpty()){
            user!!.gstNo = gstNo.toString()
        }

        // Aadhaar, personal and account photos are required, while PAN, GST and garage photos are
        // optional. A missing uploader means no photo has been taken yet, and this is reported as
        // a missing Aadhaar photo.
        user!!.fileuploader?.let {
            if (user!!.fileuploader!!.getAadharPhoto() == null){
                showError(R.string.please_capture_aadhar_card_photo)
                return
            }
            if (user!!.fileuploader!!.getPersonalPhotograph() == null){
                showError(R.string.please_capture_person_photo)
                return
            }
            if (user!!.fileuploader!!.getAccountPhotograph() == null){
                showError(R.string.please_capture_bank_photo)
                return
            }
        }?: kotlin.run{
            showError(R.string.please_capture_aadhar_card_photo)
            return
        }

        // The mode is stamped just before the record is handed to the presenter, after every check
        // has passed.
        user!!.mode = Constants.APP

        presenter.uploadPhotosAndSendUser(user!!)
    }

    @OnClick(R.id.btn_pick_adhar)
    internal fun pickAdharImage() {
        pickImageFromGallery(REQUEST_AADHAR_IMAGE)
    }

    @OnClick(R.id.btn_altpan)
    internal fun pickPanImage() {
        pickImageFromGallery(REQUEST_PAN_IMAGE)
    }

    @OnClick(R.id.btn_gst)
    internal fun pickGstImage() {
        pickImageFromGallery(REQUEST_GST)
    }

    @OnClick(R.id.btn_altperson_photograph)
    internal fun pickPersonImage() {
        pickImageFromGallery(REQUEST_PERSONAL_PHOTOGRAPH)
    }

    @OnClick(R.id.btn_bot_alt_person_photograph)
    internal fun pickGarageImage() {
        pickImageFromGallery(REQUEST_GARAGE_PHOTOGRAPH)
    }

    @OnClick(R.id.btn_alt_account_no)
    internal fun pickAccountImage() {
        pickImageFromGallery(REQUEST_ACCOUNTIMAGE)
    }

    /**
     * The gallery returns a content URI in data.data, which photoFile then turns into a real file.
     */
    private fun pickImageFromGallery(requestCode: Int) {
        val pickImage = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(pickImage, requestCode)
    }

    /**
     * The file to upload for a picked or captured photo. A gallery pick is a content URI, whose
     * path is no file, so its image is first copied to a file of its own. The photo is then moved
     * to the file that getMediaStorageDir returns for the same last path segment; when the move
     * fails it is uploaded from where it is.
     */
    private fun photoFile(photoUri: Uri): File {
        val imagePath = if (photoUri.scheme == ContentResolver.SCHEME_CONTENT) FileUtils.compressImage(view!!.context, photoUri.toString()) else photoUri.path
        val file = File(imagePath!!)
        val moved = AppUtils.getMediaStorageDir(view!!.context, photoUri.lastPathSegment!!)
        return if (file.renameTo(moved)) moved else file
    }

    /**
     * Only the thumbnail is set: Picasso loads the URI resized to image_size in both dimensions.
     * The text view argument is not written.
     */
    private fun setImageName(data: Intent?, tv_view: TextView, ivImage: ImageView) {
        val photoUri = data!!.data
        Log.d("BusinessInfoFragment", "From line 218 photoUri is : $photoUri")
        val imagePath = photoUri!!.path;
        val file = File(imagePath!!)
        Picasso.with(view!!.context).load(photoUri).resizeDimen(R.dimen.image_size,R.dimen.image_size).into(ivImage)

    }

    @OnClick(R.id.btn_scan_adhar)
    internal fun takeAdharImage() {
        takeImage(REQUEST_AADHAR_IMAGE)
    }

    @OnClick(R.id.btn_pan_no)
    internal fun takePanImage() {
        takeImage(REQUEST_PAN_IMAGE)
    }

    @OnClick(R.id.btn_scan_gst)
    internal fun takeGstImage() {
        takeImage(REQUEST_GST)
    }

    @OnClick(R.id.btn_scan_altperson_photograph)
    internal fun takePersonImage() {
        takeImage(REQUEST_PERSONAL_PHOTOGRAPH)
    }

    @OnClick(R.id.btn_scn_garage)
    internal fun takeGarageImage() {
        takeImage(REQUEST_GARAGE_PHOTOGRAPH)
    }

    @OnClick(R.id.btn_scn_account_no)
    internal fun takeAccountImage() {
        takeImage(REQUEST_ACCOUNTIMAGE)
    }

    /**
     * On M and later the camera permission is checked at runtime. If it is missing, only the
     * permission request is made: the camera is not opened in this call, and requestCode is not
     * carried with the request. Below M the camera opens directly.
     */
    private fun takeImage(requestCode: Int) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (PermissionUtils.isPermissionGranted(view!!.context, Manifest.permission.CAMERA)) {
                openImageIntent(requestCode)
            } else {
                ActivityCompat.requestPermissions((view!!.context  as Activity), arrayOf(Manifest.permission.CAMERA),
                        PermissionUtils.REQUEST_CAMERA_PERMISSION)
            }

        } else {
            openImageIntent(requestCode)
        }
    }

    private fun openImageIntent(requestCode: Int) {
        // CameraActivity's result URI is read from data.data, the same way as a gallery pick, so
        // photoFile handles both sources.
        val cameraIntent = Intent(context, CameraActivity::class.java)
        startActivityForResult(cameraIntent, requestCode);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results return here, before super.onActivityResult is reached.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_AADHAR_IMAGE) {

            val tvAadhar = view!!.findViewById(R.id.tv_gone) as TextView
            val ivAadhar= view!!.findViewById(R.id.ivAadhar) as ImageView
            setImageName(data, tvAadhar,ivAadhar)
            val photoUri = data!!.data
            Log.d("BusinessInfoFragment", "From line 280 photoUri : ${photoUri!!}")
            val file = photoFile(photoUri!!)
            // An existing uploader is reused so photos from earlier slots are kept, and picking
            // the same slot again overwrites it. setFileUploader is called every time so a newly
            // created uploader gets attached to the user.
            val fileUp = user!!.fileuploader ?: FileUploader()
            fileUp.setAadhar(FileUtils.createUploadPart(file))

            user!!.setFileUploader(fileUp)

        } else if (requestCode == REQUEST_PAN_IMAGE) {

            val tvPan= view!!.findViewById(R.id.tv_gone) as TextView
            val ivPan = (view!!.findViewById(R.id.ivPan) as ImageView)
            setImageName(data, tvPan,ivPan)
            val photoUri = data!!.data
            val file = photoFile(photoUri!!)
            val fileUp = user!!.fileuploader ?: FileUploader()
            fileUp.setPanPhoto(FileUtils.createUploadPart(file))
            user!!.setFileUploader(fileUp)
        } else if (requestCode == REQUEST_GST) {

            val tvGst = view!!.findViewById(R.id.tv_gone) as TextView
            val ivGst = view!!.findViewById(R.id.ivGst) as ImageView
            setImageName(data, tvGst,ivGst)
            val photoUri = data!!.data
            val file = photoFile(photoUri!!)
            val fileUp = user!!.fileuploader ?: FileUploader()
            fileUp.setGstPhoto(FileUtils.createUploadPart(file))
            user!!.setFileUploader(fileUp)
        } else if (requestCode == REQUEST_PERSONAL_PHOTOGRAPH) {

            val ivPersonalPHotograch = (view!!.findViewById(R.id.ivPerosonPhotograph) as ImageView)
            val tvPersPhoto= view!!.findViewById(R.id.tv_person_Photograph) as TextView
            setImageName(data, tvPersPhoto,ivPersonalPHotograch)
            val photoUri = data!!.data
            val file = photoFile(photoUri!!)
            val fileUp = user!!.fileuploader ?: FileUploader()
            fileUp.setPersonalPhotograph(FileUtils.createUploadPart(file))
            user!!.setFileUploader(fileUp)
        } else if (requestCode == REQUEST_GARAGE_PHOTOGRAPH) {

            val tvGaragePhotograph = view!!.findViewById(R.id.tv_garage_photograph) as TextView
            val ivGaragePhotograph = (view!!.findViewById(R.id.ivGaragePhotograph) as ImageView)
            setImageName(data, tvGaragePhotograph,ivGaragePhotograph)
            val photoUri = data!!.data
            val file = photoFile(photoUri!!)
            val fileUp = user!!.fileuploader ?: FileUploader()
            fileUp.setGaragePhotograph(FileUtils.createUploadPart(file))
            user!!.setFileUploader(fileUp)

        } else if (requestCode == REQUEST_ACCOUNTIMAGE) {

            val tvAcNo = view!!.findViewById(R.id.tv_ac_no) as TextView
            val ivAccountBook = (view!!.findViewById(R.id.ivAccountBook) as ImageView)
            setImageName(data, tvAcNo,ivAccountBook)
            val photoUri = data!!.data
            val file = photoFile(photoUri!!)
            val fileUp = user!!.fileuploader ?: FileUploader()
            fileUp.setAccountPhotograph(FileUtils.createUploadPart(file))
            user!!.setFileUploader(fileUp)

        }
        // Every OK result reaches super, including results whose codes match none of the six
        // slots.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Takes no arguments. The user state comes from AppUtils.getUserMaster in
         * initPresenter.
         */
        fun start(): BusinessInfoFragment {
            return BusinessInfoFragment()
        }

    }

}
