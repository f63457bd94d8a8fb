/*
 * Dagger module that keeps the application instance given to its constructor and provides it,
 * along with the default SharedPreferences, under the @ForApplication qualifier.
 */
package tfl.com.sonalika

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(sonalikaApplication: SonalikaApplication) {

    private var activoapplication: SonalikaApplication = sonalikaApplication

    /**
     * This is an ordinary method named like the class, not a constructor; it only replaces the
     * stored instance, and Dagger does not call it.
     */
    fun ApplicationModule(application: SonalikaApplication) {
        activoapplication = application
    }

    @Provides
    @ForApplication
    fun provideActivooApplication(): SonalikaApplication {
        return activoapplication
    }

    @Provides
    @JvmSuppressWildcards
    @ForApplication
    internal fun providesSharedPreferences(application: Application): SharedPreferences {
        // Returns the app's default preferences file, so every caller shares the same store.
        return PreferenceManager.getDefaultSharedPreferences(application)

    }


}
