/*
 * Declares vehicle and order operations: tariffs, company info, placing, proceeding and deleting
 * orders, marks and app rating, slot unlock, failure reports, and cached vehicle lookups. It also
 * declares how order state is pushed to callers. Active and single order states arrive through
 * PublishSubjects, and the start and stop timer methods and unsubscribeOrderState control those
 * flows. A PublishSubject does not replay earlier items, so a caller that subscribes after a timer
 * has started misses what was already emitted.
 */
package ru.zenrodor.velorent.core.interactor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import org.json.JSONObject

import ru.zenrodor.velorent.core.data.local.ActiveOrder
import ru.zenrodor.velorent.core.data.local.VehiclesByStation
import ru.zenrodor.velorent.core.data.remote.CompanyDescription
import ru.zenrodor.velorent.core.data.remote.OrderPaymentsDTO
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.data.remote.VehicleFailure
import ru.zenrodor.velorent.core.data.remote.VehicleFailureType
import ru.zenrodor.velorent.core.pojo.VehicleInfo
import ru.zenrodor.velorent.core.pojo.order.OrderInformation
import ru.zenrodor.velorent.core.pojo.order.OrderProceedAnswer
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.core.pojo.order.ResponseOrderId

interface VehiclesInteractor {

    fun getTariffByVehicle(id: Int): Single<List<TariffDTO>>

    fun proceedOrders(responseOrderId: List<ResponseOrderId>): Single<OrderProceedAnswer>

    fun makeRateApp(mark: Int): Single<JSONObject>

    fun sendSlotUnlockByOrderId(id: Int): Single<JSONObject>

    fun getCompanyInfo(vehicleId: Int): Single<CompanyDescription>

    /**
     * Errors travel as the first element of the pair, as ordinary items. Calling onError would end
     * the subject for every subscriber, while an item leaves it open.
     */
    fun getActiveOrderStatePublisher(): PublishSubject<Pair<Throwable?, List<ActiveOrder>>>
    fun getOrderStatePublisher(): PublishSubject<OrderInformation>

    /**
     * Subscribe to getActiveOrderStatePublisher before calling this, because items emitted before
     * subscription are not delivered later.
     */
    fun startActiveOrderStateTimer()

    fun startOrderStateTimer()

    fun stopActiveOrderStateTimer()

    fun getCachedVehicles(): List<VehicleInfo>

    fun getCachedVehicleById(id: Int): VehicleInfo?

    fun startLocationTracking()

    fun stopLocationTracking()

    fun getVehiclesByStation(id: Int): Single<VehiclesByStation>

    fun makeOrderSingleClick(id: Int): Single<JSONObject>

    fun makeOrder(orderVehicleDatas: List<OrderVehicleData>): Observable<ResponseOrderId>

    fun getOrderPayments(): Observable<List<OrderPaymentsDTO>>

    fun deleteOrder(id: Int): Observable<ResponseOrderId>

    fun setOrderMark(orderId: Int, mark: Int): Single<JSONObject>

    fun getVehicleFailureTypes(vehicleId: Int): Single<List<VehicleFailureType>>

    fun getVehicleFailures(vehicleId: Int): Single<List<VehicleFailure>>

    fun addVehicleFailure(vehicleId: Int, failure: VehicleFailure): Single<JSONObject>

    fun unsubscribeOrderState()
}
