/*
 * Wraps the remote API and the local preferences store into reactive calls for account work:
 * registration, phone checks, login, token checks, debts, payment systems, photo upload, warnings
 * and the push token. Most methods start one Retrofit call and map its response envelope through
 * getResult. Some flows also write to preferences: verifyPhone saves the SMS session and send time
 * before the request, and the login methods save the token, login and password only after a token
 * arrives. JSON request bodies are built by hand with Gson's JsonObject and sent with JSON_TYPE.
 */
package ru.zenrodor.velorent.core.interactor

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID
import ru.zenrodor.velorent.core.data.local.AuthToken
import ru.zenrodor.velorent.core.data.local.RegistrationStage
import ru.zenrodor.velorent.core.data.local.RegistrationStep
import ru.zenrodor.velorent.core.data.local.mapRegistrationStep
import ru.zenrodor.velorent.core.data.remote.AvailablePaymentSystem
import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.core.data.remote.DebtUpdateRequest
import ru.zenrodor.velorent.core.data.remote.OrderErrorDTO
import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.data.remote.WarningsResponse
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.pojo.InfoDebt
import ru.zenrodor.velorent.core.pojo.RegisterUserData
import ru.zenrodor.velorent.core.pojo.SetupInfoPage
import ru.zenrodor.velorent.core.pojo.SimpleAnswer
import ru.zenrodor.velorent.core.pojo.UserInfo
import ru.zenrodor.velorent.core.pojo.VerifyPhoneResult
import ru.zenrodor.velorent.core.pojo.order.OrdersInformationTrack
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

/**
 * Keeps no state of its own; every persisted value goes through the injected preferences
 * repository.
 */
class UserInteractorImpl(
    private val apiRetrofit: ApiRetrofit,
    private val preferences: PreferencesRepository
) : UserInteractor {

    override fun getUserInfo(): Observable<UserInfo> = apiRetrofit.getUserInfo()
        .map { it.getResult() }

    /**
     * Each call builds a new Single, so cache() only replays the result or final error to later
     * subscribers of that same instance.
     */
    override fun setupInfoPage(): Single<List<SetupInfoPage>> = apiRetrofit
        .getSetupInfoPage()
        .makeBackground()
        .retry(10) {
            println("Failure on getSetupInfoPage, ${it?.javaClass?.simpleName} ${it?.message}")
            // Only HTTP errors other than 404 and 403 are retried
            if (it is HttpException) {
                // A 500 is retried up to 10 more times before the error reaches the subscriber,
                // while a 404, a 403 or a non-HTTP error such as a timeout fails at once.
                it.code() != 404 && it.code() != 403
            } else {
                false
            }
        }
        .cache()

    /**
     * Emits true when getResult gives a non-null value; note that RegisterUserData takes first,
     * last, middle, which differs from this method's parameter order.
     */
    override fun registerUser(phone: String, first: String, middle: String, last: String, code: String, password: String): Observable<Boolean> =
        apiRetrofit.registrationUser(RegisterUserData(first, last, middle, phone, code, password))
            .map { it.getResult() != null }

    /**
     * Keeps the first four characters of a random UUID, which are hex digits, so a session looks
     * like "3F9A".
     */
    private fun makeSessionUID() = UUID.randomUUID().toString().substring(0, 4).uppercase(Locale.ROOT)

    override fun verifyPhone(phone: String, type: String): Observable<VerifyPhoneResult> {
        // Only these three types get a session code; any other type sends just "\n#" as the
        // suffix.
        val session = when (type) {
            "SMS", "PHONE", "LOGIN" -> makeSessionUID()
            else -> ""
        }

        preferences.smsSession = session
        // Stored before the request goes out, and reset to 0 on error below, so a zero send time
        // means no SMS is pending.
        preferences.smsSendTimeMillis = Date().time

        // The session goes after a newline and '#', for example "\n#3F9A".
        return apiRetrofit.confirmUserPhone(preferences.appHash, "\n#$session", phone, type)
            .doOnError {
                preferences.smsSendTimeMillis = 0L
            }
            .map { it.getResult() ?: VerifyPhoneResult(false, null, null) }
    }

    override fun checkPhone(phone: String): Observable<Boolean> = apiRetrofit.checkUserPhone(phone)
        .map { it.getResult()?.result ?: false }


    /**
     * Uses the "password" grant type; note the endpoint takes the password before the login.
     */
    private fun getTokenByPassword(login: String, password: String): Observable<AuthToken> =
        apiRetrofit.getTokenByPassword(password, login, "password")
            .map { AuthToken(it.token, it.refresh, it.type, it.expiresIn) }

    /**
     * Same token endpoint as the password grant, with the "sms" grant type and the session in the
     * same "\n#" form that verifyPhone sends.
     */
    private fun getTokenBySMS(login: String, password: String, session: String): Observable<AuthToken> =
        apiRetrofit.getTokenByPassword(password, login, "sms", "\n#${session}")
            .map { AuthToken(it.token, it.refresh, it.type, it.expiresIn) }


    private fun getTokenByRefresh(token: String): Observable<AuthToken> =
        apiRetrofit.refreshToken(token)
            .map { AuthToken(it.token, it.refresh, it.type, it.expiresIn) }

    /**
     * A null body becomes an error whose message is the JSON of OrderErrorDTO (code, message,
     * warn), so callers can parse the server's reason from the exception text.
     */
    override fun getDebtInfo(): Observable<InfoDebt> = apiRetrofit.getDebtInfo().subscribeOn(Schedulers.io())
        .toObservable()
        .flatMap { res ->
            Observable.create<InfoDebt> {
                if (res.body == null) {
                    it.onError(Exception(Gson().toJson(OrderErrorDTO(res.code, res.message, res.warn))))
                } else {
                    // A null result throws inside create, and RxJava delivers that throw as
                    // onError.
                    it.onNext(res.getResult() ?: throw NullPointerException())
                }
                // After an onError this call is ignored, because the emitter drops events once it
                // has terminated.
                it.onComplete()
            }
        }

    override fun getOrdersTracksInformation(): Single<List<OrdersInformationTrack>> =
        apiRetrofit.getOrdersInformationTrack().map { it.getResult() }

    /**
     * Same null-body error pattern as getDebtInfo, sending an update request with an amount of
     * 0.0.
     */
    override fun updClientDebt(): Observable<DebtDTO> = apiRetrofit.updateClientDebt(DebtUpdateRequest(0.0)).subscribeOn(Schedulers.io())
        .toObservable()
        .flatMap { res ->
            Observable.create<DebtDTO> {
                if (res.body == null) {
                    it.onError(Exception(Gson().toJson(OrderErrorDTO(res.code, res.message, res.warn))))
                } else {
                    it.onNext(res.getResult() ?: throw NullPointerException())
                }
                it.onComplete()
            }
        }

    /**
     * On failure the stored auth and password are cleared but the login is kept; on success the
     * push token upload runs on its own, and its errors are only printed.
     */
    override fun login(login: String, password: String): Observable<Unit> =
        getTokenByPassword(login, password)
            .makeBackground()
            .doOnError {
                preferences.auth = null
                preferences.password = ""
            }
            .map {
                FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
                    sendFirebaseTokenToServer(result.token)
                        .makeBackground()
                        .subscribe({}, {
                            it.printStackTrace()
                        })
                }

                preferences.auth = it
                preferences.login = login
                preferences.password = password
            }

    /**
     * Same as login apart from the SMS grant; both save credentials only after a token is
     * received.
     */
    override fun loginBySMS(login: String, password: String, session: String): Observable<Unit> =
        getTokenBySMS(login, password, session)
            .makeBackground()
            .doOnError {
                preferences.auth = null
                preferences.password = ""
            }
            .map {
                FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
                    sendFirebaseTokenToServer(result.token)
                        .makeBackground()
                        .subscribe({}, {
                            it.printStackTrace()
                        })
                }

                preferences.auth = it
                preferences.login = login
                preferences.password = password
            }

    /**
     * The envelope is checked through getResult and then dropped, so success always emits
     * SimpleAnswer.EMPTY.
     */
    override fun restorePassword(otpCode: String): Observable<SimpleAnswer> = apiRetrofit
        .restoreUserPassword(otpCode)
        .map { it.getResult() }
        .map { SimpleAnswer.EMPTY }


    /**
     * Removes only the token; the stored login and password remain.
     */
    override fun clearToken() {
        preferences.auth = null
    }


    /**
     * A blank stored token answers false with no network call; a null active flag or any HTTP
     * error also gives false, while other errors such as I/O failures reach the subscriber.
     */
    override fun verifyToken(): Observable<Boolean> {
        val token = preferences.auth?.token.orEmpty()
        return if (token.isBlank()) {
            Observable.just(false)
        } else {
            apiRetrofit.checkToken(token)
                .map { it.active ?: false }
                .onErrorResumeNext { error: Throwable ->
                    if (error is HttpException) {
                        Observable.just(false)
                    } else {
                        Observable.error(error)
                    }
                }
        }
    }

    override fun getUserStatus(isForce: Boolean): Single<List<RegistrationStep>> = apiRetrofit
        .getUserStatus(isForce)
        .map { it.getResult() }
        .map {
            // Reads only the first step, so an empty list stores null.
            preferences.appEvaluationUser = it.getOrNull(0)?.appEvaluation
            // Registration counts as confirmed when any step's type equals DONE's value.
            preferences.isRegistrationConfirmed = it.find { status -> status.type == RegistrationStage.DONE.value } != null
            it.map { status -> mapRegistrationStep(status) }
        }

    /**
     * Sends client_status, adds photo only when photoGUID is non-null, and emits true for any
     * successful response.
     */
    override fun sendAnswer(clientStatus: String, photoGUID: String?): Observable<Boolean> {
        val data = JsonObject().run {
            addProperty(KEY_CLIENT_STATUS, clientStatus)
            photoGUID?.let { addProperty(KEY_PHOTO, it) }
            this
        }
        val body = data.toString()
            .toRequestBody(JSON_TYPE.toMediaTypeOrNull())
        return apiRetrofit.sendAnswer(body).map { true }
    }

    override fun uploadPhoto(file: File): Observable<String> {
        // Sent as a multipart part named "photo" with the file's own name; the server's guid is
        // emitted.
        val requestFile = file.asRequestBody(MULTIPART_TYPE.toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData(KEY_PHOTO, file.name, requestFile)
        return apiRetrofit.uploadPhoto(body).map { it.guid }
    }

    /**
     * A null list from the server becomes an empty list.
     */
    override fun getAvailablePaymentSystems(): Single<List<AvailablePaymentSystem>> =
        apiRetrofit.getAvailablePaymentSystems()
            .map { it.getResult().orEmpty() }

    override fun getUserPaymentSystems(): Single<List<PaymentSystemDTO>> =
        apiRetrofit.getAttachedPaymentSystems()
            .map { it.getResult().orEmpty() }

    /**
     * getResult is called only for its effect on the envelope, and then true is emitted.
     */
    override fun selectDefaultPaymentSystem(id: Int): Observable<Boolean> =
        apiRetrofit.selectDefaultPaymentSystem(id)
            .map { it.getResult(); true }

    override fun removePaymentSystem(id: Int): Observable<Boolean> =
        apiRetrofit.removePaymentSystem(id)
            .map { it.getResult(); true }

    override fun sendFirebaseTokenToServer(token: String): Observable<Boolean> {
        // Saved locally before the upload, so the token stays stored even if sending fails.
        preferences.firebaseToken = token
        val data = JsonObject().run {
            addProperty(KEY_OS, OS_TYPE)
            addProperty(KEY_TOKEN, token)
            this
        }
        val body = data.toString()
            .toRequestBody(JSON_TYPE.toMediaTypeOrNull())
        return apiRetrofit.sendFirebaseToken(body).map { true }
    }

    override fun registerPaymentSystem(type: String, currency: String): Single<PaymentSystemDTO> =
        apiRetrofit.registerPaymentSystem(type, currency)
            .map { it.getResult() }

    /**
     * Paging values travel in a JSON body, not as query parameters.
     */
    override fun getWarnings(page: Int, size: Int): Single<WarningsResponse> {
        val data = JsonObject().run {
            addProperty(KEY_PAGE, page)
            addProperty(KEY_SIZE, size)
            this
        }
        val body = data.toString()
            .toRequestBody(JSON_TYPE.toMediaTypeOrNull())
        return apiRetrofit.getClientWarnings(body).map { it.getResult() }
    }

    /**
     * KEY_SIZE, KEY_PAGE and JSON_TYPE are public; the other keys stay private to this class.
     */
    companion object {
        const val KEY_SIZE = "size"
        const val KEY_PAGE = "page"
        private const val KEY_PHOTO = "photo"
        private const val KEY_CLIENT_STATUS = "client_status"
        private const val KEY_OS = "os"
        private const val OS_TYPE = "Android"
        private const val KEY_TOKEN = "token"
        const val JSON_TYPE = "application/json; charset=utf-8"
        private const val MULTIPART_TYPE = "multipart/form-data"
    }
}
