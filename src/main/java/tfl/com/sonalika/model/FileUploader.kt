/*
 * Holds up to six multipart image parts, one per document kind, plus a raw panFile. Each part has
 * its own getter and setter pair. Every part starts null and stays null until its setter runs, so
 * the getter for a slot that was never filled returns null. The setters accept only non-null
 * parts, so once a slot is filled it cannot be cleared through them.
 */
package tfl.com.sonalika.model

import java.io.File

import okhttp3.MultipartBody

class FileUploader {
     private var personalPhotograph: MultipartBody.Part? = null
     private var gstPhoto: MultipartBody.Part? = null
     private var panPhoto: MultipartBody.Part? = null
     private var accountPhotograph: MultipartBody.Part? = null
     private var garagrPhotograph: MultipartBody.Part? = null
     private var aadharPhoto: MultipartBody.Part? = null
     /**
      * Kept as a plain File rather than a multipart part, and read or written directly as a public
      * property.
      */
     var panFile: File? = null

    fun getAadharPhoto(): MultipartBody.Part? {
        return aadharPhoto
    }

    fun getPanPhoto(): MultipartBody.Part? {
        return panPhoto
    }

    fun getGstPhoto(): MultipartBody.Part? {
        return gstPhoto
    }

    fun getPersonalPhotograph(): MultipartBody.Part? {
        return personalPhotograph
    }

    fun getGaragePhotograph(): MultipartBody.Part? {
        return garagrPhotograph
    }

    fun getAccountPhotograph(): MultipartBody.Part? {
        return accountPhotograph
    }

    /**
     * Fills aadharPhoto even though its name drops the Photo suffix that its getter keeps.
     */
    fun setAadhar(aadhar: MultipartBody.Part) {
        aadharPhoto = aadhar
    }

    fun setPanPhoto(panPhoto: MultipartBody.Part) {
        this.panPhoto = panPhoto
    }

    fun setGstPhoto(gstPhoto: MultipartBody.Part) {
        this.gstPhoto = gstPhoto
    }

    fun setPersonalPhotograph(personalPhotograph: MultipartBody.Part) {
        this.personalPhotograph = personalPhotograph
    }

    /**
     * Stores into garagrPhotograph, which getGaragePhotograph returns.
     */
    fun setGaragePhotograph(garagrPhotograph: MultipartBody.Part) {
        this.garagrPhotograph = garagrPhotograph
    }

    fun setAccountPhotograph(accountPhotograph: MultipartBody.Part) {
        this.accountPhotograph = accountPhotograph
    }
}
