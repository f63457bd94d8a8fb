/*
 * Holds one coupon transaction between a logged-in user and a selected user, with coupon points,
 * balances and scan data kept as strings. errorStatus and statusType are non-null Ints that start
 * at zero, while every other field starts null.
 */
package tfl.com.sonalika.model

class CouponTransaction {
     var loginUserId: Long? = null
     var loginUserMobileNo: String? = null
     var selectedUserId: Long? = null
     var selectedUserMobileNo: String? = null
     var coupon: String? = null
     var couponPoints: String? = null
     var errorMsg: String? = null
     var errorStatus: Int = 0
     var statusType: Int = 0
     var balancePoints: String? = null
     var scanned: String? = null
     var selectedUserType: String? = null
     var loginUserType: String? = null
     var reportingFrom: String? = null
     var currentPoints: String? = null
     var promotionPoints: String? = null
}
