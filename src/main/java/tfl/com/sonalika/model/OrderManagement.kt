/*
 * Holds one part order: who places it, whom it goes to, the part, quantity, status and when it was
 * added; OrderedPartsAdapter shows its part number, description and quantity.
 */
package tfl.com.sonalika.model

class OrderManagement {
    var userId: Long? = null
    var name: String? = null
    var email: String? = null
    var mobileNo: String? = null
    var orderTo: String? = null
    var orderToId: Long? = null
    var partNo: String? = null
    var partDesc: String? = null
    var qty: String? = null
    var status: String? = null
    var addedOn: String? = null
}
