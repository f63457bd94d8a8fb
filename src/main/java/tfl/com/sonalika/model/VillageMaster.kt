/*
 * Holds one village record, with its state, district and city links as nullable Long ids; every
 * property starts as null.
 */
package tfl.com.sonalika.model

class VillageMaster {
    var id: Long? = null
    var stateId: Long? = null
    var districtId: Long? = null
    var cityId: Long? = null
    var name: String? = null
    var createdOn: String? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
    var deletedFlag: Boolean? = null
    var usedTransaction: Boolean? = null


}
