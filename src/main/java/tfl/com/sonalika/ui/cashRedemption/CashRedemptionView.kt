/*
 * Screen contract for cash redemption: the context, bank details from the stored user, the
 * progress dialog, errors, clearing input and closing.
 */
package tfl.com.sonalika.ui.cashRedemption

import android.content.Context
import tfl.com.sonalika.base.Presenter
import tfl.com.sonalika.model.LoginDetails

interface CashRedemptionView : Presenter.View {

    fun getContext(): Context

    fun showDialog()

    fun setBankDetails(userMaster: LoginDetails)

    fun stopDialog()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun clearText()

    fun finishView()

}
