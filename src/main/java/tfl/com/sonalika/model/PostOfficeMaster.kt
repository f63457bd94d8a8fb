/*
 * A named post office tied to a pin code row through pincodeId.
 */
package tfl.com.sonalika.model

class PostOfficeMaster {
    var id: Long? = null
    var name: String? = null
    var pincodeId: Long? = null
    var deletedFlag: Boolean? = null
}
