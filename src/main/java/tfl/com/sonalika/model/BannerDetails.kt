/*
 * Holds one banner's activity, user id, and image and file URLs.
 */
package tfl.com.sonalika.model

class BannerDetails {
    var activity: String? = null
    var userId: Long? = null
    var bannerImageURL: String? = null
    var bannerFileURL: String? = null
}
