/*
 * Builds an APIService for API_URL from a user's credentials. A null name or password becomes an
 * empty string, which yields a client without an Authorization header.
 */
package tfl.com.sonalika.server

import tfl.com.sonalika.model.LoginDetails

class RestAPI {

    companion object Service {

        fun service(loginInfo: LoginDetails): APIService {
            return this.service(loginInfo.name, loginInfo.password)
        }

        fun service(username: String?, password: String?): APIService {
            return ServiceGenerator.createService(
                    APIService::class.java, APIService.API_URL, username.orEmpty(), password.orEmpty())
        }
    }
}
