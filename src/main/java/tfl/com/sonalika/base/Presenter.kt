package tfl.com.sonalika.base

/**
 * Parent interface to be implemented by all presenters.
 */
interface Presenter<T : Presenter.View> {

    /**
     * Interface to be implemented by a view that will be wired with this Presenter
     */
    interface View


    /**
     * These lifecycle hooks mirror the callbacks of the screen wired to this presenter.
     */
    fun onCreate()

    fun onStart()

    fun onResume()

    fun onStop()

    fun onPause()


}
