/*
 * Holds app-wide string constants in a companion object, read as Constants.NAME: storage and
 * preference keys, API result codes, user-type codes, intent redirect tags, role names, KYC
 * document tags, address-level names and KYC status messages.
 */
package tfl.com.sonalika.Constants

class Constants {
    companion object {

        val KEY_USER = "userMaster"

        val IS_VERIFY = "is_verify"

        /**
         * Result codes are strings, so callers compare them as text, not as numbers.
         */
        val SUCCESS_CODE = "200"
        val FAILED_CODE = "400"
        /**
         * Callers compare against the values: RETAILER holds "DIS" and MECHANIC holds "RET", which
         * do not match their names.
         */
        val RETAILER = "DIS"
        val MECHANIC = "RET"
        val RETAILERS = "Retailers"
        val MECHANICS = "Mechanics"

        val REDIRECT = "redirect"

        val PAYTM_STATUS = ""
        val PAYTM_MESSAGE = ""
        val REDEEMPTION = "REDEMPTION"

        val HOME_REDEEMPTION = "HOME REDEMPTION"
        val HOME_TO_PAYTM_ACTIVITY = "HOME TO PAYTM ACTIVITY"
        val HOME_TO_REDEMPTION_ACTIVITY = "HOME TO REDEMPTION ACTIVITY"
        val CASH_REDEMPTION_TO_HOME_ACTIVITY = "CASH REDEMPTION TO HOME ACTIVITY"


        val AO = "AO"
        val ZPM = "ZPM"
        val SPM = "SPM"
        val SPE = "SPE"
        val DISTRIBUTOR = "DISTRIBUTOR"
        val STOCKIEST = "STOCKIEST"

        /**
         * Document-type tags that label each uploaded KYC item.
         */
        val AADHAR_CARD = "AADHAR"
        val PAN_CARD = "PAN"
        val GST_NO = "GST"
        val PERSONAL_PHOTOGRAPH = "PROFILE"
        val GARAGE_PHOTOGRAPH = "SHOP"
        val ACCOUNT_PHOTO = "CHECK_BOOK"

        val APP="App"

        /**
         * Address-level names, one for each level of the location hierarchy.
         */
        val STATE = "STATE"
        val VILLAGE = "VILLAGE"
        val CITY = "CITY"
        val DISTRICT = "DISTRICT"
        val PINCODE = "PINCODE"
        val POST_OFFICE = "POST_OFFICE"

        val PART_MASTER="PART_MASTER"


        /**
         * The exact string is the saved preference key, so changing it would orphan a language
         * choice already stored.
         */
        val KEY_LANGUAGE = "selected_langauge"

        /**
         * The status messages name the colour that each KYC state is shown with.
         */
        val kyc_not_verified = "Your KYC is not verified"
        val KYC_RED = "KYC shortage take up with SPE"
        val VALIDATION_COMPLETE_GREEN = "Validation complete welcome calls to be done"
        val WELCOME_CALL_YELLOW = "Welcome call to customer and SPE for pending documents"



        val TOLL_FREE_NUMBER_VALUE = "18000000000"
        val TIMING_VALUE = "9:00 AM to 6:00 PM"


    }

}
