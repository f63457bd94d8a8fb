/*
 * Robolectric test of the redemption history list: mech2 places a Paytm redemption of 500 through
 * RestAPI, then the history screen is opened without extras and its two rows are read column by
 * column. The order just placed comes first as pending, ahead of an older approved cash order. The
 * first column of the new row is left out of the comparison, while the older row is compared in
 * full, date included.
 */
package tfl.com.sonalika.ui.cashRedemptionHistory

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tfl.com.sonalika.Constants.Constants
import tfl.com.sonalika.R
import tfl.com.sonalika.TestApp
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.RedemptionOrder
import tfl.com.sonalika.server.RestAPI
import tfl.com.sonalikla.ui.cashRedemptionHistory.CashRedemptionHistoryActivity

@RunWith(RobolectricTestRunner::class)
class CashRedemptionHistoryActivityTest {

    @Test
    fun listsDatePointsAmountModeAndStatus() {
        TestApp.startBackend()
        TestApp.signIn("mech2", "mech2@123")
        val user = Paper.book().read(Constants.KEY_USER, LoginDetails())
        // The order goes under the signed-in user's id, which ties it to mech2's history.
        RestAPI.service(user).redeemPaytm(RedemptionOrder().apply { amount = "500"; selectedId = user.id }).execute()

        // Home's drawer item and tile open it with no extras
        val screen = Robolectric.buildActivity(CashRedemptionHistoryActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvRedemptionHistory)
        // Two children means both rows are laid out, so the view holders looked up below exist.
        TestApp.waitUntil { list.adapter != null && list.childCount == 2 }
        val rows = (0..1).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            listOf(R.id.tv_added_on_date, R.id.tvAccountNumber, R.id.tvAmount, R.id.tv_mode, R.id.tv_status)
                .map { row.findViewById<TextView>(it).text.toString().trim() }
        }
        // The tvAccountNumber column holds a points figure here: 1200 for the new row, which is
        // 1700 less the 500 redeemed.
        assertEquals(listOf("1200", "500", "Paytm", screen.getString(R.string.pending)), rows[0].drop(1))
        assertEquals(listOf("2024-03-05 12:00:00", "1700", "500", "Cash", screen.getString(R.string.approved)), rows[1])
    }
}
