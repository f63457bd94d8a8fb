/*
 * Carries a user id with a PAN number and photo, all nullable.
 */
package tfl.com.sonalika.model

class OneTimeService {
    var intUserId: Long? = null
    var panNo: String? = null
    var panPhoto: String? = null
}
