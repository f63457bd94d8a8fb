/*
 * Qualifier that marks application-level bindings, such as those in ApplicationModule.
 */
package tfl.com.sonalika

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
