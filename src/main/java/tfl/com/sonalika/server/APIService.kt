/*
 * Declares the app's REST endpoints as a Retrofit interface. ServiceGenerator turns it into a
 * working client bound to API_URL. Each method returns an unexecuted Call, which the caller runs
 * with execute() or enqueue(). Relative paths resolve against the base URL, {placeholders} are
 * filled from @Path arguments, @Body objects are serialized to JSON by the Gson converter, and
 * responses are parsed into the model types shown.
 */
package tfl.com.sonalika.server

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import tfl.com.sonalika.model.BannerDetails
import tfl.com.sonalika.model.CityMaster
import tfl.com.sonalika.model.CouponTransaction
import tfl.com.sonalika.model.DistrictMaster
import tfl.com.sonalika.model.LoginDetails
import tfl.com.sonalika.model.OneTimeService
import tfl.com.sonalika.model.OrderManagement
import tfl.com.sonalika.model.PartMaster
import tfl.com.sonalika.model.PincodeMaster
import tfl.com.sonalika.model.PostOfficeMaster
import tfl.com.sonalika.model.RedemptionHistory
import tfl.com.sonalika.model.RedemptionOrder
import tfl.com.sonalika.model.StateMaster
import tfl.com.sonalika.model.Status
import tfl.com.sonalika.model.TransactionHistory
import tfl.com.sonalika.model.UjjwalPoints
import tfl.com.sonalika.model.UserMaster
import tfl.com.sonalika.model.VillageMaster

interface APIService {

    /**
     * API_URL is a getter, so the system property is read again each time a service is created.
     * Retrofit rejects a base URL that does not end in '/', so any override must keep the trailing
     * slash.
     */
    companion object {
        /**
         * The JVM system property sonalika.api.url points the app at another server.
         */
        val API_URL: String
            get() = System.getProperty("sonalika.api.url", "https://server.example:9032/api/")
        /**
         * Also a getter, with a fixed value. It is not the Retrofit base URL, so no endpoint below
         * resolves against it.
         */
        val IMAGE_URL: String
            get() = "https://images.example/images/ReborerImages/"
    }

    @GET("user")
    fun getLoginUser(): Call<LoginDetails>

    @GET("mechanic/")
    fun getMechanicList(): Call<List<UserMaster>>

    @GET("retailer/")
    fun getRetailerList(): Call<List<UserMaster>>

    @POST("mechanic")
    fun addMechanic(@Body userMaster: UserMaster): Call<Status>

    @POST("retailer")
    fun addRetailer(@Body userMaster: UserMaster): Call<Status>

    @POST("user/forgotPswd")
    fun forgotPassword(@Body loginDetails: LoginDetails): Call<Status>

    @GET("app/current/{version}")
    fun getAppVersion(@Path("version") appVersion: String): Call<Status>

    @GET("orderManagement")
    fun getOrderList(): Call<List<OrderManagement>>

    @GET("user/homeBanners")
    fun getHomeBanners(): Call<List<BannerDetails>>

    /**
     * The mobile number becomes the last path segment, and the reply is a single UserMaster rather
     * than a list.
     */
    @GET("transaction/coupon/{mobile}")
    fun verifyMech(@Path("mobile") number: String): Call<UserMaster>

    @GET("redeem/")
    fun redemptionHistory(): Call<List<RedemptionHistory>>

    @POST("redeem")
    fun redeem(@Body redemption: RedemptionOrder): Call<RedemptionOrder>

    @POST("redeem/paytm")
    fun redeemPaytm(@Body redemption: RedemptionOrder): Call<RedemptionOrder>

    @GET("transaction/")
    fun transactionHistory(): Call<List<TransactionHistory>>

    /**
     * Sends the whole coupon list in one request and expects a list of the same type back.
     */
    @POST("transaction/coupons")
    fun verifyCoupon(@Body couponData: ArrayList<CouponTransaction>): Call<ArrayList<CouponTransaction>>

    /**
     * With a part number this requests orderManagement/part/<partNo>, while getPartList below
     * requests the bare orderManagement/part/ path.
     */
    @GET("orderManagement/part/{string}")
    fun getFilteredPartList(@Path("string") partNo: String): Call<List<PartMaster>>

    @GET("orderManagement/part/")
    fun getPartList(): Call<List<PartMaster>>

    /**
     * Posts a list to 'orderManagement/', while orderManagment below posts a single object to
     * 'orderManagement' without the slash.
     */
    @POST("orderManagement/")
    fun sendOrderManagementList(@Body orderManagementData: List<OrderManagement>): Call<Status>

    @GET("user/ots")
    fun getOts(): Call<UserMaster>

    @POST("user/updateOts")
    fun updateOTS(@Body finalOTS: OneTimeService): Call<Status>

    @POST("orderManagement")
    fun orderManagment(@Body orderManagement: OrderManagement): Call<Status>

    @GET
    fun getMasters(@Url url: String): Call<List<Any>>

    @GET
    fun getCityMasters(@Url url: String): Call<List<CityMaster>>

    /**
     * imageRelated travels as a query parameter, and the file travels as one multipart part.
     */
    @Multipart
    @POST("file")
    fun upload(@Query("image_related") imageRelated: String,
               @Part body: MultipartBody.Part): Call<Status>


    /**
     * A Status object is used as the request body here and in verifyPaytmKyc, not only as the
     * reply type.
     */
    @POST("user/savePaytmData")
    fun savePaytmData(@Body mobile: Status): Call<Status>

    @POST("user/paytmKyc")
    fun verifyPaytmKyc(@Body mobile: Status): Call<Status>

    @GET("user/ujjwalPoints")
    fun getUjjwalPoints(): Call<UjjwalPoints>

    /**
     * lastModified is inserted as a path segment. SyncService passes the value it gets from
     * MasterRepository for the matching table.
     */
    @GET("state/{lastModified}")
    fun getStateMaster(@Path("lastModified") lastModified: String): Call<List<StateMaster>>

    @GET("district/state/{stateId}/{lastModified}")
    fun getDistrictMaster(@Path("lastModified") lastModified: String, @Path("stateId") stateId: Long): Call<List<DistrictMaster>>

    @GET("city/district/{districtid}/{lastModified}")
    fun getCityMaster(@Path("lastModified") lastModified: String, @Path("districtid") districtid: Long): Call<List<CityMaster>>

    @GET("village/city/{cityId}/{lastModified}")
    fun getVillageMaster(@Path("lastModified") lastModified: String, @Path("cityId") cityId: Long): Call<List<VillageMaster>>

    /**
     * Unlike the location endpoints above, this one and getPostOfficeMaster take no lastModified
     * segment, so the request carries no date.
     */
    @GET("pincode/state/{stateId}")
    fun getPincodeMaster(@Path("stateId") stateId: Long): Call<List<PincodeMaster>>

    @GET("postOffice/pincode/{pincodeId}")
    fun getPostOfficeMaster(@Path("pincodeId") pincodeId: Long): Call<List<PostOfficeMaster>>

}
