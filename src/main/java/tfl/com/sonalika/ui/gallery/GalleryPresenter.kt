package tfl.com.sonalika.ui.gallery

import javax.inject.Inject

import tfl.com.sonalika.base.Presenter

/**
 * The screen shows fixed text from its layout and the stored user; this presenter keeps the view
 * and has nothing to load.
 */
class GalleryPresenter @Inject constructor() : Presenter<GalleryView> {
    private lateinit var view: GalleryView

    fun attachView(view: GalleryView) {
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
