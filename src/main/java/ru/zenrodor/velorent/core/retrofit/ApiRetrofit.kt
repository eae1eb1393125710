/*
 * Declares each back-end call as a Retrofit method. RxJava2CallAdapterFactory turns each one into
 * a cold Single or Observable, so nothing is sent until a subscription, and each new subscription
 * sends the request again. All calls pass through RetrofitCreator's interceptors. The
 * Authorization header is skipped on paths containing /oauth/, as the three token calls' paths do,
 * and JSONObject answers go through its Gson adapter. An HTTP error status reaches subscribers as
 * an error, never as a value, while the connection monitor still counts it as a working link.
 */
package ru.zenrodor.velorent.core.retrofit

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.zenrodor.velorent.core.data.local.AuthToken
import ru.zenrodor.velorent.core.data.remote.AdvanceDTO
import ru.zenrodor.velorent.core.data.remote.AvailablePaymentSystem
import ru.zenrodor.velorent.core.data.remote.CompanyDescription
import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.core.data.remote.DebtUpdateRequest
import ru.zenrodor.velorent.core.data.remote.IdRequiredDTO
import ru.zenrodor.velorent.core.data.remote.MessagesResponse
import ru.zenrodor.velorent.core.data.remote.OrderMark
import ru.zenrodor.velorent.core.data.remote.OrderPaymentsDTO
import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.data.remote.PhotoGuid
import ru.zenrodor.velorent.core.data.remote.StationDto
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.data.remote.UserStatus
import ru.zenrodor.velorent.core.data.remote.VehicleFailure
import ru.zenrodor.velorent.core.data.remote.VehicleFailureType
import ru.zenrodor.velorent.core.data.remote.WarningsResponse
import ru.zenrodor.velorent.core.pojo.AppSettingsDTO
import ru.zenrodor.velorent.core.pojo.InfoDebt
import ru.zenrodor.velorent.core.pojo.JsonDbCover
import ru.zenrodor.velorent.core.pojo.RegisterUserData
import ru.zenrodor.velorent.core.pojo.RegisterUserInfo
import ru.zenrodor.velorent.core.pojo.ResponseTokenVerification
import ru.zenrodor.velorent.core.pojo.SetupInfoPage
import ru.zenrodor.velorent.core.pojo.SimpleAnswer
import ru.zenrodor.velorent.core.pojo.SupportInfo
import ru.zenrodor.velorent.core.pojo.UserInfo
import ru.zenrodor.velorent.core.pojo.VehiclesByStationDTO
import ru.zenrodor.velorent.core.pojo.VerifyPhoneResult
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderDTO
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrdersPage
import ru.zenrodor.velorent.core.pojo.order.OrderIds
import ru.zenrodor.velorent.core.pojo.order.OrderInformation
import ru.zenrodor.velorent.core.pojo.order.OrderProceedAnswer
import ru.zenrodor.velorent.core.pojo.order.OrderSingleClick
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.core.pojo.order.OrdersInformationTrack
import ru.zenrodor.velorent.core.pojo.order.ResponseOrderId

/**
 * The rental back end's HTTP API, as the app's callers use it. Paths are relative to
 * `preferences.baseUrl` (RetrofitCreator). Most answers come wrapped in [JsonDbCover]; the raw
 * ones (token calls, setup pages, photo upload, delete, JSONObject and ResponseBody results) are
 * typed as their callers read them.
 */
interface ApiRetrofit {

    // --- account and auth

    @GET("user/info")
    fun getUserInfo(): Observable<JsonDbCover<UserInfo>>

    /**
     * The answer is read as a bare JSON array, not inside JsonDbCover; an object body fails the
     * Single with a parse error.
     */
    @GET("setup/pages")
    fun getSetupInfoPage(): Single<List<SetupInfoPage>>

    /**
     * Each Observable here emits one value and completes, like a Single; the choice only changes
     * how callers compose the call. The body is turned into JSON by the shared Gson.
     */
    @POST("user/register")
    fun registrationUser(@Body data: RegisterUserData): Observable<JsonDbCover<RegisterUserInfo>>

    @FormUrlEncoded
    @POST("user/phone/confirm")
    fun confirmUserPhone(
        @Field("app_hash") appHash: String,
        @Field("session") session: String,
        @Field("phone") phone: String,
        @Field("type") type: String
    ): Observable<JsonDbCover<VerifyPhoneResult>>

    @GET("user/phone/check")
    fun checkUserPhone(@Query("phone") phone: String): Observable<JsonDbCover<SimpleAnswer>>

    /** grantType "password" checks the password, "sms" the SMS code sent for [session]. */
    @FormUrlEncoded
    @POST("oauth/token")
    fun getTokenByPassword(
        @Field("password") password: String,
        @Field("username") login: String,
        @Field("grant_type") grantType: String,
        @Field("session") session: String? = null
    ): Observable<AuthToken>

    /**
     * The path contains /oauth/, so the stored access token is not attached; the refresh token
     * travels only as a form field.
     */
    @FormUrlEncoded
    @POST("oauth/refresh")
    fun refreshToken(@Field("refresh_token") token: String): Observable<AuthToken>

    /**
     * This path is also under /oauth/, so no Authorization header is added; the token to verify is
     * only in the form.
     */
    @FormUrlEncoded
    @POST("oauth/check_token")
    fun checkToken(@Field("token") token: String): Observable<ResponseTokenVerification>

    @FormUrlEncoded
    @POST("user/password/restore")
    fun restoreUserPassword(@Field("code") otpCode: String): Observable<JsonDbCover<SimpleAnswer>>

    /**
     * isForce becomes force=true or force=false in the query string.
     */
    @GET("user/status")
    fun getUserStatus(@Query("force") isForce: Boolean): Single<JsonDbCover<List<UserStatus>>>

    /**
     * The caller builds the RequestBody, so its media type and content are decided there. The
     * answer comes back as an unparsed body, as it does for sendFirebaseToken and
     * sendUserLocations.
     */
    @POST("user/status/answer")
    fun sendAnswer(@Body body: RequestBody): Observable<ResponseBody>

    @Multipart
    @POST("user/photo")
    fun uploadPhoto(@Part photo: MultipartBody.Part): Observable<PhotoGuid>

    @POST("user/firebase")
    fun sendFirebaseToken(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * This call fetches data but is a POST; the request parameters are whatever the caller puts in
     * the body.
     */
    @POST("user/warnings")
    fun getClientWarnings(@Body body: RequestBody): Single<JsonDbCover<WarningsResponse>>

    @GET("orders/tracks")
    fun getOrdersInformationTrack(): Single<JsonDbCover<List<OrdersInformationTrack>>>

    // --- payment systems and debt

    @GET("payment/systems/available")
    fun getAvailablePaymentSystems(): Single<JsonDbCover<List<AvailablePaymentSystem>>>

    @GET("payment/systems")
    fun getAttachedPaymentSystems(): Single<JsonDbCover<List<PaymentSystemDTO>>>

    @POST("payment/systems/{id}/default")
    fun selectDefaultPaymentSystem(@Path("id") id: Int): Observable<JsonDbCover<SimpleAnswer>>

    @DELETE("payment/systems/{id}")
    fun removePaymentSystem(@Path("id") id: Int): Observable<JsonDbCover<SimpleAnswer>>

    /**
     * type and currency are sent as form fields; the Single yields the newly registered system
     * inside JsonDbCover.
     */
    @FormUrlEncoded
    @POST("payment/systems/register")
    fun registerPaymentSystem(
        @Field("type") type: String,
        @Field("currency") currency: String
    ): Single<JsonDbCover<PaymentSystemDTO>>

    @GET("client/debt/info")
    fun getDebtInfo(): Single<JsonDbCover<InfoDebt>>

    @POST("client/debt")
    fun updateClientDebt(@Body request: DebtUpdateRequest): Single<JsonDbCover<DebtDTO>>

    /**
     * This uses the same path as updateClientDebt; the HTTP method alone tells the read apart from
     * the update.
     */
    @GET("client/debt")
    fun getClientDebt(): Single<JsonDbCover<List<DebtDTO>>>

    @GET("client/advance")
    fun getClientAdvance(): Single<JsonDbCover<List<AdvanceDTO>>>

    /**
     * This and the next two result calls differ only in path. Each sends session and code in the
     * query string and returns the raw body unparsed.
     */
    @GET("payment/paymaster/result")
    fun sendPaymasterSuccessResult(@Query("session") session: String, @Query("code") code: String): Single<ResponseBody>

    @GET("payment/tinkoff/result")
    fun sendTinkoffSuccessResult(@Query("session") session: String, @Query("code") code: String): Single<ResponseBody>

    @GET("payment/stripe/result")
    fun sendStripeSuccessResult(@Query("session") session: String, @Query("code") code: String): Single<ResponseBody>

    // --- stations, vehicles, orders

    @GET("stations/radius")
    fun getStationsInRadius(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("lat") latitude: Float,
        @Query("lon") longitude: Float,
        @Query("radius") radius: Int
    ): Single<JsonDbCover<List<StationDto?>>>

    @GET("stations/{id}/vehicles")
    fun getVehiclesByStation(@Path("id") id: Int): Single<JsonDbCover<VehiclesByStationDTO>>

    /**
     * Here and in the other vehicles/{id} calls, the id is the vehicle's, filled into the path.
     */
    @GET("vehicles/{id}/tariffs")
    fun getTariffForVehicle(@Path("id") id: Int): Single<JsonDbCover<List<TariffDTO>>>

    @GET("vehicles/{id}/company")
    fun getCompanyInfo(@Path("id") vehicleId: Int): Single<JsonDbCover<CompanyDescription>>

    @POST("orders")
    fun makeOrder(@Body data: OrderVehicleData): Single<JsonDbCover<ResponseOrderId>>

    @POST("orders/proceed")
    fun proceedOrders(@Body ids: OrderIds): Single<JsonDbCover<OrderProceedAnswer>>

    /**
     * The answer is typed JSONObject, so RetrofitCreator's adapter parses the body through
     * JsonParser. Callers look fields up by name, and a body that is not a JSON object fails the
     * Single.
     */
    @POST("orders/single-click")
    fun makeOrderSingleClick(@Body body: OrderSingleClick): Single<JSONObject>

    @GET("orders")
    fun getOrders(): Single<JsonDbCover<OrderInformation>>

    /**
     * Each OrderPaymentsDTO is the payments argument that mapOrder combines with a FullOrderAnswer
     * to build an ActiveOrder.
     */
    @GET("orders/payments")
    fun getOrderPayments(): Observable<JsonDbCover<List<OrderPaymentsDTO>>>

    /**
     * Unlike the other order calls, the answer is read as a bare ResponseOrderId, not inside
     * JsonDbCover.
     */
    @DELETE("orders/{id}")
    fun deleteOrder(@Path("id") id: Int): Observable<ResponseOrderId>

    @POST("orders/{id}/unlock")
    fun sendSlotUnlockRequest(@Path("id") id: Int): Single<JSONObject>

    /**
     * The payload inside JsonDbCover is a JSONObject, so only that part goes through the
     * JSONObject adapter; the mark is sent as JSON.
     */
    @POST("orders/{id}/mark")
    fun setOrderMark(@Path("id") orderId: Int, @Body mark: OrderMark): Single<JsonDbCover<JSONObject>>

    @FormUrlEncoded
    @POST("app/rate")
    fun rateApp(@Field("mark") mark: Int): Single<JSONObject>

    @GET("vehicles/{id}/failure-types")
    fun getVehicleFailureTypes(@Path("id") vehicleId: Int): Single<JsonDbCover<List<VehicleFailureType>>>

    @GET("vehicles/{id}/failures")
    fun getVehicleFailures(@Path("id") vehicleId: Int): Single<JsonDbCover<List<VehicleFailure>>>

    /**
     * This uses the same path as getVehicleFailures; a POST with the failure as a JSON body adds
     * one instead of listing them.
     */
    @POST("vehicles/{id}/failures")
    fun addVehicleFailure(@Path("id") vehicleId: Int, @Body failure: VehicleFailure): Single<JsonDbCover<JSONObject>>

    // --- history, notifications, locations, settings

    /** Body: {size, page, filter: [FilterField], sort}. */
    @POST("history")
    fun getHistory(@Body body: RequestBody): Single<JsonDbCover<ArchivedOrdersPage>>

    /**
     * An overload of the POST history call: a GET with the archived order's id in the path.
     */
    @GET("history/{id}")
    fun getHistory(@Path("id") id: Long): Single<JsonDbCover<ArchivedOrderDTO>>

    /** Body: {page, size}. */
    @POST("notifications")
    fun getClientNotifications(@Body body: RequestBody): Observable<JsonDbCover<MessagesResponse>>

    /** Body: {track: [{lat, lon, alt, acc, time}], firebaseToken}. */
    @POST("locations")
    fun sendUserLocations(@Body body: RequestBody): Observable<ResponseBody>

    @GET("settings/video")
    fun getEducationVideo(): Single<JsonDbCover<AppSettingsDTO>>

    /**
     * lat and lon are Float, which keeps about seven significant digits, so coordinates are sent
     * to roughly five decimal places.
     */
    @GET("client/id-required")
    fun checkIDRequired(
        @Query("lat") lat: Float,
        @Query("lon") lon: Float,
        @Query("radius") radius: Int
    ): Single<JsonDbCover<IdRequiredDTO>>

    /** Support contacts for the region of the location that RetrofitCreator sends with each request. */
    @GET("support/info")
    fun getSupportInfo(): Single<JsonDbCover<SupportInfo>>
}
