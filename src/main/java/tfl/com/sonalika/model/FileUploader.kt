package tfl.com.sonalika.model

import java.io.File

import okhttp3.MultipartBody

/**
 * Holds one optional multipart part per document or photo. Each getter returns null until the
 * matching setter has been called.
 */
class FileUploader {
     private var personalPhotograph: MultipartBody.Part? = null
     private var gstPhoto: MultipartBody.Part? = null
     private var panPhoto: MultipartBody.Part? = null
     private var accountPhotograph: MultipartBody.Part? = null
     private var garagrPhotograph: MultipartBody.Part? = null
     private var aadharPhoto: MultipartBody.Part? = null
     /**
      * This public File is kept separately from the parts and is not linked to panPhoto.
      */
     var panFile: File? = null

    fun getaadharPhoto(): MultipartBody.Part? {
        return aadharPhoto
    }

    fun getpanPhoto(): MultipartBody.Part? {
        return panPhoto
    }

    fun getgstPhoto(): MultipartBody.Part? {
        return gstPhoto
    }

    fun getpersonalPhotograph(): MultipartBody.Part? {
        return personalPhotograph
    }

    fun getgaragrPhotograph(): MultipartBody.Part? {
        return garagrPhotograph
    }

    fun getaccountPhotograph(): MultipartBody.Part? {
        return accountPhotograph
    }

    /**
     * The setters accept only non-null parts, so once a field is set it cannot be cleared back to
     * null through them.
     */
    fun setAadhar(aadhar: MultipartBody.Part) {
        aadharPhoto = aadhar
    }

    fun setPanPhoto(panPhoto: MultipartBody.Part) {
        this.panPhoto = panPhoto
    }

    fun setgstPhoto(gstPhoto: MultipartBody.Part) {
        this.gstPhoto = gstPhoto
    }

    fun setpersonalPhotograph(personalPhotograph: MultipartBody.Part) {
        this.personalPhotograph = personalPhotograph
    }

    fun setgaragrPhotograph(garagrPhotograph: MultipartBody.Part) {
        this.garagrPhotograph = garagrPhotograph
    }

    fun setaccountPhotograph(accountPhotograph: MultipartBody.Part) {
        this.accountPhotograph = accountPhotograph
    }
}
