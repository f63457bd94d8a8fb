/*
 * Holds values in memory for the whole process, in a single object with plain getters and setters.
 * Nothing is saved, so the values reset to their defaults ("" for the Paytm strings, 0 for
 * fromOTS, no uploader) when the process restarts.
 */
package tfl.com.sonalika.utils

import tfl.com.sonalika.model.FileUploader
import tfl.com.sonalika.model.UserMaster

object CacheUtils {

    private var paytmMessage: String = ""
    private var paytmStatus: String = ""
    /**
     * Starts at 0. UjjwalPointActivity sets it to 1 when it closes.
     */
    private var fromOTS: Int = 0

    private lateinit var fileUploader: FileUploader
    private var newUserMaster: UserMaster? = null

    // Falls back to a new, uncached uploader when none has been set
    fun getFileUploader(): FileUploader {
        return if (::fileUploader.isInitialized) fileUploader else FileUploader()
    }

    fun getFromOTS(): Int {
        return fromOTS
    }

    fun setFromOTS(fromOTS1: Int) {
        fromOTS = fromOTS1
    }

    /**
     * After this call, getFileUploader returns this same instance rather than a new FileUploader.
     */
    fun setFileUploader(userFileUploader: FileUploader) {
        fileUploader = userFileUploader
    }

    fun setPaytmStatus(paytmStatus1: String) {
        paytmStatus = paytmStatus1
    }

    fun getPaytmStatus(): String {
        return paytmStatus
    }

    fun setPaytmMessage(paytmMessage1: String) {
        paytmMessage = paytmMessage1
    }

    fun getPaytmMessage(): String {
        return paytmMessage
    }
}
