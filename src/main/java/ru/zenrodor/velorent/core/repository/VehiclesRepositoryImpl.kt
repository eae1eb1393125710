/*
 * Adapts the ApiRetrofit rental API to the VehiclesRepository interface by turning each raw
 * response wrapper into the value callers need. Each method builds a single retrofit call and
 * returns the resulting Rx stream without subscribing to it. Some chains unwrap the response with
 * body and others with getResult. Several chains add subscribeOn(Schedulers.io()), while the rest
 * leave threading to the caller. makeOrder is the only method with its own error handling: it
 * emits either the order id paired with the request, or a failure whose message carries the
 * vehicle id or a JSON error record.
 */
package ru.zenrodor.velorent.core.repository

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ru.zenrodor.velorent.core.data.remote.CompanyDescription
import ru.zenrodor.velorent.core.data.remote.OrderErrorDTO
import ru.zenrodor.velorent.core.data.remote.OrderMark
import ru.zenrodor.velorent.core.data.remote.OrderPaymentsDTO
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.data.remote.VehicleFailure
import ru.zenrodor.velorent.core.data.remote.VehicleFailureType
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.pojo.VehiclesByStationDTO
import ru.zenrodor.velorent.core.pojo.order.OrderIds
import ru.zenrodor.velorent.core.pojo.order.OrderInformation
import ru.zenrodor.velorent.core.pojo.order.OrderProceedAnswer
import ru.zenrodor.velorent.core.pojo.order.OrderSingleClick
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.core.pojo.order.ResponseOrderId
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

class VehiclesRepositoryImpl(
    val retrofit: ApiRetrofit

) : VehiclesRepository {

    override fun makeOrderSingleClick(id: Int): Single<JSONObject> = retrofit.makeOrderSingleClick(OrderSingleClick(id))

    override fun getCompanyInfo(vehicleId: Int): Single<CompanyDescription> {
        return retrofit.getCompanyInfo(vehicleId).map { it.body }
    }

    override fun getVehicleFailures(vehicleId: Int): Single<List<VehicleFailure>> {
       return retrofit.getVehicleFailures(vehicleId).map { it.getResult() }
    }

    override fun addVehicleFailure(vehicleId: Int, failure: VehicleFailure): Single<JSONObject> {
        return retrofit.addVehicleFailure(vehicleId, failure).map { it.body }
    }

    override fun setOrderMark(orderId: Int, mark: Int): Single<JSONObject> {
        // The order id is passed twice, once as the call argument and again inside the OrderMark
        // body.
        return retrofit.setOrderMark(orderId, OrderMark(orderId, mark)).map { it.body }
    }

    override fun getVehicleFailureTypes(vehicleId: Int): Single<List<VehicleFailureType>> {
        return retrofit.getVehicleFailureTypes(vehicleId).map { it.getResult() }
    }

    override fun getOrderPayments(): Observable<List<OrderPaymentsDTO>> {

        // A null result becomes an empty list, so subscribers always receive a list.
        // getTariffForVehicle below does the same.
        return retrofit.getOrderPayments().map { it.getResult() ?: emptyList() }
    }

    override fun getTariffForVehicle(id: Int): Single<List<TariffDTO>> {
        // subscribeOn affects the upstream subscription wherever it sits in the chain, so the
        // request is subscribed on the io scheduler even though map follows it.
        return retrofit.getTariffForVehicle(id).subscribeOn(Schedulers.io())
                .map { it.getResult() ?: emptyList() }
    }

    override fun getVehiclesByStation(id: Int): Single<VehiclesByStationDTO> {
         return retrofit.getVehiclesByStation(id).subscribeOn(Schedulers.io())
                 .map { it.getResult() }
    }

    override fun getOrders(): Observable<OrderInformation> {
        // The Single becomes an Observable that emits one OrderInformation and then completes.
        return  retrofit.getOrders().subscribeOn(Schedulers.io())
                .toObservable()
                .map { it.body }
    }

    override fun proceedOrders(orders: List<Int>): Single<OrderProceedAnswer> {
                // OrderIds takes an array, so the list is copied into an Array<Int>. For example,
                // [3, 7] yields a two-element array holding 3 and 7.
                val integers =  orders.toTypedArray()
        return retrofit.proceedOrders(OrderIds(integers)).subscribeOn(Schedulers.io())
                .map { it.getResult() }

    }

    override fun sendSlotUnlockRequest(id:Int): Single<JSONObject> {
        return retrofit.sendSlotUnlockRequest(id).subscribeOn(Schedulers.io())

    }

    override fun deleteOrder(id: Int): Observable<ResponseOrderId> {

        return retrofit.deleteOrder(id)
                .makeBackground()
                .subscribeOn(Schedulers.io())
    }

    override fun rateApp(mark: Int): Single<JSONObject> {
       return  retrofit.rateApp(mark)
    }

    /**
     * Each emitted order id is paired with the vehicleData that produced it, so subscribers know
     * which request it answers.
     */
    override fun makeOrder(vehicleData: OrderVehicleData): Observable<Pair<OrderVehicleData, ResponseOrderId>> = retrofit.makeOrder(vehicleData)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMap {
                Observable.create<ResponseOrderId> { emitter ->
                    try {
                        // A null result fails the stream with the vehicle id as the message. For
                        // example, vehicleId 12 produces an Exception whose message is "12".
                        if (it.getResult()==null){

                            emitter.onError(Exception( vehicleData.vehicleId.toString()))
                        }
                        else
                            emitter.onNext(it.getResult()!!)
                    } catch (t: Throwable) {
                        // If reading the result throws, the response code, message and warn are
                        // serialized to JSON and used as the exception message. Subscribers must
                        // parse that message to recover an OrderErrorDTO.
                        val gson = Gson()
                        emitter.onError(
                                Exception(
                                        gson.toJson(
                                                OrderErrorDTO(
                                                        it.code,
                                                        it.message,
                                                        it.warn
                                                )
                                        )
                                )
                        )
                    }
                    // After onError, RxJava's create emitter ignores this call. After onNext, it
                    // ends the inner stream so flatMap can complete.
                    emitter.onComplete()
                }.map { order -> Pair(vehicleData, order) }

            }

}
