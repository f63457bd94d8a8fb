/*
 * Holds a points summary with helpline and timing text, each a nullable String left null until
 * set.
 */
package tfl.com.sonalika.model

class UjjwalPoints {

    var balancePoints: String? = null
    var redeemedPoints: String? = null
    var totalPoints: String? = null
    var availablePoints: String? = null
    var helpline: String? = null
    var timing: String? = null

}
