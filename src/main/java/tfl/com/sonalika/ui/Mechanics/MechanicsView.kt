/*
 * The screen contract the presenter calls back into: it receives the adapter, shows or stops the
 * progress dialog, reports errors and hides search.
 */
package tfl.com.sonalika.ui.Mechanics

import android.content.Context

import tfl.com.sonalika.base.Presenter

interface MechanicsView : Presenter.View {
    fun setAdapter(mechanicsAdapter: MechanicsAdapter)

    fun showDialog()

    fun showError(serverErrorMsg: String)

    fun stopDialog()

    fun showError(errorRes: Int)

    fun getContext(): Context

    fun hideSearchButton()

    fun finishView()

}
