/*
 * Holds one mutable transaction record of part, points, coupon and audit details; every field is
 * nullable and starts null except mrp.
 */
package tfl.com.sonalika.model

class TransactionHistory {

    var statusFlag: String? = null
    var id: Long? = null
    var disId: Long? = null
    var retailerId: Long? = null
    var partId: Long? = null
    var points: Double? = null
    var parentDisId: String? = null
    var partDesc: String? = null
    var partNumber: String? = null
    /**
     * Non-null Int, so an unset price reads as 0 rather than null.
     */
    var mrp: Int = 0
    var remarks: String? = null
    var coupon: String? = null
    var mode: String? = null
    var createdOn: String? = null
    var addedBy: Long? = null
}
