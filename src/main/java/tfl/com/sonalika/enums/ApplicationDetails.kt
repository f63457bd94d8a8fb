/*
 * Holds an app version and a request origin, which are written through setters and never read back
 * here.
 */
package tfl.com.sonalika.enums

class ApplicationDetails {
    private var appVersion: String? = null
    private var reqFrom: String? = null

    fun setAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    fun setReqFrom(reqFrom: String) {
        this.reqFrom = reqFrom
    }
}
