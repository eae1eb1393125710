/*
 * Declares the payment operations the app needs, each returning an RxJava Single. They read and
 * update the client's debt and read advances. Each payment provider has a start-URL call, and
 * three of them also have a result call taking session and code.
 */
package ru.zenrodor.velorent.core.repository

import io.reactivex.Single
import okhttp3.ResponseBody
import ru.zenrodor.velorent.core.data.remote.AdvanceDTO
import ru.zenrodor.velorent.core.data.remote.DebtDTO

interface PaymentRepository {

    fun getClientDebt(): Single<List<DebtDTO>>
    fun getClientAdvance(): Single<List<AdvanceDTO>>
    fun updateClientDebt(amount: Double): Single<DebtDTO>
    fun getPaymasterStartUrl(): Single<String>
    fun getPaymasterResult(session: String, code: String): Single<ResponseBody>
    fun getTinkoffStartUrl(): Single<String>
    fun getTinkoffResult(session: String, code: String): Single<ResponseBody>
    fun getStripeStartUrl(): Single<String>
    fun getStripeResult(session: String, code: String): Single<ResponseBody>
    fun getNetPayStartUrl(): Single<String>
}
