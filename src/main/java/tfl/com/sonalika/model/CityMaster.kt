/*
 * Holds one city record with its district and state ids, deletion and usage flags, and created,
 * updated and deleted timestamps kept as strings.
 */
package tfl.com.sonalika.model

class CityMaster {
    var id: Long? = null
    var name: String? = null
    var districtId: Long? = null
    var stateId: Long? = null
    var deletedFlag: Boolean? = null
    var createdOn: String? = null
    var usedTransaction: Boolean? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
}
