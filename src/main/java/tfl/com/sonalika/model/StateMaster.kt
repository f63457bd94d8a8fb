/*
 * One state row with audit fields, flags and coordinates; only createdOn is a Date, while the
 * other times and the coordinates are kept as nullable strings.
 */
package tfl.com.sonalika.model

import java.util.Date

class StateMaster {
    var id: Long? = null
    var name: String? = null
    var createdOn: Date? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
    var deletedFlag: Boolean? = null
    var usedTransaction: Boolean? = null
    var latitude: String? = null
    var longitude: String? = null
}
