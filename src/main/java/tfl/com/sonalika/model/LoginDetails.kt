/*
 * Holds a user's login profile. The image uploader reads it from Paper storage, falling back to a
 * fresh default instance, and passes it to the service builder.
 */
package tfl.com.sonalika.model

class LoginDetails {
    var id: Long? = null
    var name: String? = null
    var mobileNo: String? = null
    var email: String? = null
    var password: String? = null
    var userName: String? = null
    var apmName: String? = null
    var apmId: String? = null
    /**
     * Being lateinit, reading userMaster before it is assigned throws, and this includes on a
     * freshly built default instance.
     */
    lateinit var userMaster:UserMaster
    var createdOn: String? = null
    var userType: String? = null
    var levelId: Long? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
     var balancePoints: String? = null
     var totalPoints: String? = null
     var redeemedPoints: String?=null
    var disId: String? = null
    var photo: String? = null
    /**
     * A plain Boolean that starts false, unlike the nullable validApp.
     */
    var deletedFalg = false
    var lastLoggedOn: String? = null
     var verion: String? = null
    var attemptStatus: String? = null
    var flag: String? = null
    var validApp: Boolean? = null
    var aliseId: String? = null
}
