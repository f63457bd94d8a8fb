/*
 * One pin code row with its id and a deleted flag, all nullable.
 */
package tfl.com.sonalika.model

class PincodeMaster {
    var id: Long? = null
    var pinCode: String? = null
    var deletedFlag: Boolean? = null
}
