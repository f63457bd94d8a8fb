/*
 * Holds one district record with its name, state id, deletion and usage flags, and timestamps kept
 * as strings.
 */
package tfl.com.sonalika.model

class DistrictMaster {
    var id: Long? = null
     var districtName: String? = null
     var stateId: Int? = null
     var deletedFlag: Boolean? = null
     var createdOn: String? = null
     var usedTransaction: Boolean? = null
     var updatedOn: String? = null
     var deletedOn: String? = null
}
