/*
 * One past redemption: its mode, date, points, final points and status, all as text.
 */
package tfl.com.sonalika.model

class RedemptionHistory {
    var mode: String? = null
    var orderDate: String? = null
    var points: String? = null
    var finalPoint: String? = null
    var orderStatus: String? = null
}
