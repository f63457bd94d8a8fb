/*
 * Pairs a part number with its description; both start null.
 */
package tfl.com.sonalika.model

class PartMaster {
    var partNo: String? = null
    var partDesc: String? = null
}
