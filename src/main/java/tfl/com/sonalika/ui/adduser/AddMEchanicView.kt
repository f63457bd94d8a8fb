/*
 * Adds closing the screen and supplying an Android Context to the presenter view contract.
 */
package tfl.com.sonalika.ui.adduser

import android.content.Context

import tfl.com.sonalika.base.Presenter

interface AddMEchanicView : Presenter.View {
    fun finishView()
    fun getContext(): Context
}
