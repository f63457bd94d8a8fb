/*
 * Rewrites every outgoing request with the stored Authorization value, a JSON Accept header and a
 * constant tenantUid header, then passes it down the chain. header() replaces any value of the
 * same name already set.
 */
package tfl.com.sonalika.server

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Authorization header to API requests.
 */
class AuthenticationInterceptor(var authToken: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
                .header("Authorization", this.authToken)
                .header("Accept", "application/json")
                .header("tenantUid", "SNK")

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

}
