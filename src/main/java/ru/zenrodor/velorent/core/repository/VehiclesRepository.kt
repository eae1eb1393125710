/*
 * Declares vehicle and order operations as RxJava streams: placing and processing orders, station
 * vehicle and tariff lookups, slot unlocking, failure reports, order history, payments and
 * ratings.
 */
package ru.zenrodor.velorent.core.repository

import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair

import org.json.JSONObject

import ru.zenrodor.velorent.core.data.remote.CompanyDescription
import ru.zenrodor.velorent.core.data.remote.OrderPaymentsDTO
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.data.remote.VehicleFailure
import ru.zenrodor.velorent.core.data.remote.VehicleFailureType
import ru.zenrodor.velorent.core.pojo.VehiclesByStationDTO
import ru.zenrodor.velorent.core.pojo.order.OrderInformation
import ru.zenrodor.velorent.core.pojo.order.OrderProceedAnswer
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.core.pojo.order.ResponseOrderId

interface VehiclesRepository {

    /**
     * Each emission pairs the submitted OrderVehicleData with the ResponseOrderId returned for it.
     */
    fun makeOrder(vehicleData: OrderVehicleData): Observable<Pair<OrderVehicleData, ResponseOrderId>>

    fun proceedOrders(orders: List<Int>): Single<OrderProceedAnswer>

    fun getVehiclesByStation(id: Int): Single<VehiclesByStationDTO>

    fun getTariffForVehicle(id: Int): Single<List<TariffDTO>>

    /**
     * This method and the others typed Single<JSONObject> hand back the raw JSON response rather
     * than a typed object, so callers parse the fields themselves.
     */
    fun makeOrderSingleClick(id: Int): Single<JSONObject>

    fun getCompanyInfo(vehicleId: Int): Single<CompanyDescription>

    fun sendSlotUnlockRequest(id: Int): Single<JSONObject>

    /**
     * Reads the failures recorded for a vehicle; failure types are fetched separately so a new
     * VehicleFailure can be built and sent through addVehicleFailure.
     */
    fun getVehicleFailures(vehicleId: Int): Single<List<VehicleFailure>>

    fun getVehicleFailureTypes(vehicleId: Int): Single<List<VehicleFailureType>>

    fun addVehicleFailure(vehicleId: Int, failure: VehicleFailure): Single<JSONObject>

    /**
     * Unlike most methods here, getOrders, deleteOrder and getOrderPayments return Observable,
     * which can emit more than once before completing.
     */
    fun getOrders(): Observable<OrderInformation>

    fun deleteOrder(id: Int): Observable<ResponseOrderId>

    fun setOrderMark(orderId: Int, mark: Int): Single<JSONObject>

    fun getOrderPayments(): Observable<List<OrderPaymentsDTO>>

    fun rateApp(mark: Int): Single<JSONObject>
}
