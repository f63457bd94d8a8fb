package tfl.com.sonalika.server

import tfl.com.sonalika.model.LoginDetails

class RestAPI {

    companion object Service {

        fun service(lognMaster: LoginDetails): APIService {
            return this.service(lognMaster.name, lognMaster.password)
        }

        fun service(username: String?, password: String?): APIService {
            return ServiceGenerator.createService.createService(
                    APIService::class.java, APIService.API_URL, username.toString(), password.toString())
        }
    }
}
