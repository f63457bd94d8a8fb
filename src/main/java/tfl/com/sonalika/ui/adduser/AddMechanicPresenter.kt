package tfl.com.sonalika.ui.adduser

import javax.inject.Inject

import tfl.com.sonalika.base.Presenter

/**
 * The add-user screen only hosts the step fragments, which have presenters of their own; this one
 * keeps the view and has nothing to load.
 */
class AddMechanicPresenter @Inject constructor() : Presenter<AddMEchanicView> {
    private lateinit var view: AddMEchanicView

    fun attachView(view: AddMEchanicView) {
        this.view = view
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }
}
