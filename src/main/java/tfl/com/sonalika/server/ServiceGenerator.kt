/*
 * Builds a fresh OkHttp client and Retrofit instance on every call. Each has 300-second connect
 * and read timeouts and a lenient Gson converter, and the method returns the generated
 * implementation of serviceClass.
 */
package tfl.com.sonalika.server

import android.text.TextUtils

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Credentials
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceGenerator {

    companion object {

        fun <S> createService(serviceClass: Class<S>, baseUrl: String, username: String, password: String): S {

            val httpClient = OkHttpClient.Builder()

            httpClient.connectTimeout(300, TimeUnit.SECONDS).readTimeout(300, TimeUnit.SECONDS)

            val gson = GsonBuilder().setLenient().create()

            val builder = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson))

            // Basic auth is added only when both parts are non-empty. ("a", "") gives an
            // unauthenticated client, while ("a", "b") sends Credentials.basic, which is "Basic "
            // followed by the base64 of "a:b".
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {

                val authToken = Credentials.basic(username, password)

                val authenticationInterceptor = AuthenticationInterceptor(authToken)
                if (!httpClient.interceptors().contains(authenticationInterceptor)) {
                    httpClient.addInterceptor(authenticationInterceptor)
                }
                builder.client(httpClient.build())
                return builder.build().create(serviceClass)
            }

            return builder.client(httpClient.build()).build().create(serviceClass)
        }
    }
}
