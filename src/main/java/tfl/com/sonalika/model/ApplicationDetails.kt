/*
 * Holds an app version and a request origin; assigning either set-prefixed property writes into
 * the matching field.
 */
package tfl.com.sonalika.model

class ApplicationDetails {
     var appVersion: String? = null
     var reqFrom: String? = null
    var setappVersion: String? = appVersion
        set(value){appVersion=value}
    var setreqFrom: String? = reqFrom
        set(value){reqFrom=value}
}
