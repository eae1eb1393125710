/*
 * Implements PaymentRepository on top of ApiRetrofit by turning each raw response into the value
 * the interface promises. Reads unwrap the response with getResult and replace a null result with
 * an empty list, DebtDTO.EMPTY or an empty URL string, so a missing payload gives callers a value
 * rather than an error. Every provider's start URL goes through the one registerPaymentSystem
 * call, and only the provider key and currency passed to it differ. Result calls pass session and
 * code straight through with no mapping.
 */
package ru.zenrodor.velorent.core.repository

import io.reactivex.Single
import okhttp3.ResponseBody
import ru.zenrodor.velorent.core.data.remote.AdvanceDTO
import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.core.data.remote.DebtUpdateRequest
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

class PaymentRepositoryImpl(
    private val retrofit: ApiRetrofit,
) : PaymentRepository {

    override fun getClientDebt(): Single<List<DebtDTO>> {
        // Errors emitted by the Single still propagate, because map does not catch them; only a
        // null parsed result becomes an empty list.
        return retrofit.getClientDebt().map { jsonResponse ->
            val debts: List<DebtDTO> = jsonResponse.getResult()?: listOf()
            return@map debts
        }
    }

    override fun getClientAdvance(): Single<List<AdvanceDTO>> {
        return retrofit.getClientAdvance().map { jsonResponse ->
            val advances: List<AdvanceDTO> = jsonResponse.getResult()?: listOf()
            return@map advances
        }
    }

    override fun updateClientDebt(amount: Double): Single<DebtDTO> {
        // The amount is wrapped in DebtUpdateRequest as given, with no check on its sign or size.
        val requestModel = DebtUpdateRequest(amount)
        return retrofit.updateClientDebt(requestModel).map { jsonResponse ->
            val debt: DebtDTO = jsonResponse.getResult()?: DebtDTO.EMPTY
            return@map debt
        }
    }

    override fun getPaymasterStartUrl(): Single<String> {
        return retrofit.registerPaymentSystem("paymaster","RUB").map { jsonResponse ->
            val data = jsonResponse.getResult()
            // A null result and a null registerUrl both produce an empty string, so callers cannot
            // tell the two cases apart.
            val url: String = data?.registerUrl ?: ""
            return@map url
        }
    }

    override fun getPaymasterResult(session: String,code: String): Single<ResponseBody> {
        // The raw ResponseBody is returned unmapped, so reading and closing it is left to the
        // subscriber.
        return retrofit.sendPaymasterSuccessResult(session,code)
    }

    override fun getTinkoffStartUrl(): Single<String> {
        return retrofit.registerPaymentSystem("tinkoff","RUB").map { jsonResponse ->
            val data = jsonResponse.getResult()
            val url: String = data?.registerUrl ?: ""
            return@map url
        }
    }

    override fun getTinkoffResult(session: String,code: String): Single<ResponseBody> {
        return retrofit.sendTinkoffSuccessResult(session,code)
    }

    override fun getStripeStartUrl(): Single<String> {
        // This is the only registration made with USD; the other three providers register with
        // RUB.
        return retrofit.registerPaymentSystem("stripe","USD").map { jsonResponse ->
            val data = jsonResponse.getResult()
            val url: String = data?.registerUrl ?: ""
            return@map url
        }
    }

    override fun getStripeResult(session: String,code: String): Single<ResponseBody> {
        return retrofit.sendStripeSuccessResult(session,code)
    }

    override fun getNetPayStartUrl(): Single<String> {
        return retrofit.registerPaymentSystem("netpay","RUB").map { jsonResponse ->
            val data = jsonResponse.getResult()
            val url: String = data?.registerUrl ?: ""
            return@map url
        }
    }
}
