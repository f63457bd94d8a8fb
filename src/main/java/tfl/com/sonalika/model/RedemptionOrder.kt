/*
 * A redemption request: the selected id, the amount as text, and an error message.
 */
package tfl.com.sonalika.model

class RedemptionOrder {
    var selectedId: Long? = null
    var amount: String? = null
    var errorMsg: String? = null
}
