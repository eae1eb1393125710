/*
 * Declares the account operations: phone checks and verification, password and SMS login, token
 * checks and clearing, registration, status and profile queries, sending the Firebase token,
 * managing payment systems, photo upload, debt, order track information and paged warnings. Every
 * member except clearToken returns an RxJava Observable or Single, so the work is started by
 * subscribing. clearToken is the only call that returns nothing.
 */
package ru.zenrodor.velorent.core.interactor

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import ru.zenrodor.velorent.core.data.local.RegistrationStep
import ru.zenrodor.velorent.core.data.remote.AvailablePaymentSystem
import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.data.remote.WarningsResponse
import ru.zenrodor.velorent.core.pojo.InfoDebt
import ru.zenrodor.velorent.core.pojo.SetupInfoPage
import ru.zenrodor.velorent.core.pojo.SimpleAnswer
import ru.zenrodor.velorent.core.pojo.UserInfo
import ru.zenrodor.velorent.core.pojo.VerifyPhoneResult
import ru.zenrodor.velorent.core.pojo.order.OrdersInformationTrack

interface UserInteractor {

    fun checkPhone(phone: String): Observable<Boolean>

    fun login(login: String, password: String): Observable<Unit>

    fun loginBySMS(login: String, code: String, session: String): Observable<Unit>

    fun verifyToken(): Observable<Boolean>

    fun clearToken()

    /**
     * All six parameters are Strings, so arguments passed in the wrong order still compile. Named
     * arguments prevent mix-ups between the name parts, the code and the password.
     */
    fun registerUser(
        phone: String,
        first: String,
        middle: String,
        last: String,
        code: String,
        password: String
    ): Observable<Boolean>

    /**
     * photoGUID is nullable, so an answer can be sent without a photo reference.
     */
    fun sendAnswer(clientStatus: String, photoGUID: String?): Observable<Boolean>

    fun restorePassword(otpCode: String): Observable<SimpleAnswer>

    fun getUserStatus(isForce: Boolean): Single<List<RegistrationStep>>

    fun setupInfoPage(): Single<List<SetupInfoPage>>

    fun getUserInfo(): Observable<UserInfo>

    fun sendFirebaseTokenToServer(token: String): Observable<Boolean>

    fun getAvailablePaymentSystems(): Single<List<AvailablePaymentSystem>>

    fun getUserPaymentSystems(): Single<List<PaymentSystemDTO>>

    fun registerPaymentSystem(
        type: String,
        currency: String,
    ): Single<PaymentSystemDTO>

    fun removePaymentSystem(id: Int): Observable<Boolean>

    fun selectDefaultPaymentSystem(id: Int): Observable<Boolean>

    fun uploadPhoto(file: File): Observable<String>

    fun updClientDebt(): Observable<DebtDTO>

    fun getDebtInfo(): Observable<InfoDebt>

    fun getOrdersTracksInformation(): Single<List<OrdersInformationTrack>>

    fun verifyPhone(phone: String, type: String): Observable<VerifyPhoneResult>

    /**
     * This method takes page before size. The paged station and history calls take size first, so
     * positional arguments are easy to swap.
     */
    fun getWarnings(page: Int, size: Int): Single<WarningsResponse>
}
