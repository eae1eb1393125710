/*
 * Keeps an in-memory cache of a station's vehicles and runs two polling loops over the user's
 * orders. startOrderStateTimer asks the repository for orders every two seconds. It stores them in
 * cachedOrders, publishes them on ordersStatesPublish, and starts or stops location-tracking work.
 * startActiveOrderStateTimer reads cachedOrders every second, turns them into ActiveOrder values
 * (merged with cached payment data when present) and publishes them, or an error, on
 * activeOrdersStatesPublish. For orders whose status maps to 4, a local one-second counter is
 * added to the rent time; once the ordered minutes are used up, the loop pauses to fetch payments
 * and then restarts.
 */
package ru.zenrodor.velorent.core.interactor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.json.JSONObject
import ru.zenrodor.velorent.App
import ru.zenrodor.velorent.core.data.local.ActiveOrder
import ru.zenrodor.velorent.core.data.local.VehiclesByStation
import ru.zenrodor.velorent.core.data.local.mapOrder
import ru.zenrodor.velorent.core.data.remote.CompanyDescription
import ru.zenrodor.velorent.core.data.remote.OrderPaymentsDTO
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.data.remote.VehicleFailure
import ru.zenrodor.velorent.core.data.remote.VehicleFailureType
import ru.zenrodor.velorent.core.extension.getOrderStatus
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.pojo.VehicleInfo
import ru.zenrodor.velorent.core.pojo.order.FullOrderAnswer
import ru.zenrodor.velorent.core.pojo.order.OrderInformation
import ru.zenrodor.velorent.core.pojo.order.OrderProceedAnswer
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.core.pojo.order.ResponseOrderId
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.repository.VehiclesRepository
import ru.zenrodor.velorent.core.workers.LocationWorker

/**
 * Mutable state is shared by the loops below. Each order loop is started only when its disposable
 * is null, and every stop method sets that disposable back to null so the loop can be started
 * again.
 */
class VehiclesInteractorImpl @Inject constructor(
    internal val vehiclesRepository: VehiclesRepository,
    private val preferences: PreferencesRepository
) : VehiclesInteractor {


    companion object {
        /**
         * These keys are the class name plus a suffix and are used as Exception messages in
         * makeOrder, so a subscriber can tell the validation failures apart by message.
         */
        val MISSING_VEHICLE_BY_ID = VehiclesInteractorImpl::class.java.name + ".MISSING_VEHICLE_BY_ID"
        val INCONSISTENT_VEHICLE_INFO = VehiclesInteractorImpl::class.java.name + ".INCONSISTENT_VEHICLE_INFO"
        val WRONG_ORDER_INFO = VehiclesInteractorImpl::class.java.name + ".WRONG_ORDER_INFO"
        val ORDER_MISSING = VehiclesInteractorImpl::class.java.name + ".ORDER_MISSING"
        /**
         * The same string is the unique work name, the tag on the request, and the tag used for
         * cancellation.
         */
        const val LOCATION_WORKER_TAG = "LOCATION_WORKER_TAG"
    }
    private var activeOrdersSubscriber: Disposable? = null
    /**
     * Null and empty mean different things. With null, the active-order loop emits nothing. With
     * an empty list, it publishes an empty list on every tick.
     */
    private var cachedOrders: ArrayList<FullOrderAnswer>? = null
    private var orderPaymentsTimer: Disposable? = null
    override fun getVehiclesByStation(id: Int): Single<VehiclesByStation> {
        return vehiclesRepository.getVehiclesByStation(id)
                .map { vehiclesByStation ->
                    cachedVehicles.clear()
                    cachedVehicles.addAll(vehiclesByStation.vehicles ?: arrayListOf())
                    VehiclesByStation(cachedVehicles, vehiclesByStation.verificationRequired ?: false)
                }
    }

    override fun unsubscribeOrderState() {
        clearCachedOrders()
        stopOrderProceedTimer()
    }

    override fun startActiveOrderStateTimer() {
        // Repeated calls return here instead of stacking a second one-second interval.
        if (activeOrdersSubscriber != null) return

        activeOrdersSubscriber = Observable.interval(1L, TimeUnit.SECONDS)
                .makeBackground()
                .map { Optional(cachedOrders) }
                .filter {
                    !it.isEmpty
                }
                .map { it.get() }
                .subscribe({ fullOrders ->
                    if (fullOrders.isEmpty()) {
                        activeOrdersStatesPublish.onNext(Pair<Throwable?,List<ActiveOrder>>(null,listOf()))
                        return@subscribe
                    }
                    val mappedOrders = arrayListOf<ActiveOrder>()
                    mappedOrders.addAll(mapOrders(fullOrders, cachedPaymentsOrders))
                    val finalMappedOrders = arrayListOf<ActiveOrder>()
                    for (order in mappedOrders) {
                        var activeOrder = order
                        val id = activeOrder.id
                        // This counts one-second ticks per order id while the raw status is 3. The
                        // count is later copied into testingTimer for orders not mapped to status
                        // 4.
                        if (activeOrder.statusId == 3) {
                            testingTimers[id] = (testingTimers[id] ?: 0) + 1
                        }
                        // Example: rentSeconds 1700, time 100 and orderMinutes 30 give 1800 >=
                        // 1800, so the loop pauses to fetch payments. An order with null tariffs
                        // takes this branch whenever its status maps to 4.
                        if (getOrderStatus(activeOrder.statusId) == 4 && (activeOrder.rentSeconds + time >= activeOrder.orderMinutes * 60 || activeOrder.tariffs == null)) {
                            // This clears cachedPaymentsOrders, resets time and disposes this
                            // loop. The for loop still finishes the current tick, and the orders
                            // collected so far are published below without this one.
                            stopActiveOrderStateTimer()
                            // A request starts only if none is pending, so several qualifying
                            // orders in one tick share one payments fetch.
                            maybeStartOrderPaymentsTimer({ orderPaymentDto ->
                                cachedPaymentsOrders.clear()
                                cachedPaymentsOrders.addAll(orderPaymentDto)
                                activeOrdersStatesPublish.onNext(
                                    Pair<Throwable?,List<ActiveOrder>>(null, mapOrders(fullOrders, orderPaymentDto))
                                )
                                // The loop restarts with the fresh payments cached, so later ticks
                                // map orders through the payments-aware mapOrder. Releasing the
                                // payments disposable afterwards lets a later tick fetch again.
                                // The error branch publishes the error but does not restart the
                                // loop.
                                startActiveOrderStateTimer()
                                stopOrderPaymentsTimer()
                            }, {
                                activeOrdersStatesPublish.onNext(
                                    Pair<Throwable?,List<ActiveOrder>>(it,listOf())
                                )
                                stopOrderPaymentsTimer()
                            })
                        } else {
                            if (getOrderStatus(activeOrder.statusId) == 4) {
                                // The local counter is started once and keeps running across
                                // ticks. Only stopActiveOrderTimer resets it.
                                if (timerSubscriber == null) startActiveOrderTimer()
                                // Rebuilt with the local timer added to the rent time; the last fields keep their defaults
                                activeOrder = ActiveOrder(activeOrder.id, activeOrder.orderCost, activeOrder.tariffs, activeOrder.vehicle,
                                        activeOrder.statusId, activeOrder.rentSeconds + time, activeOrder.orderMinutes,
                                        activeOrder.sequenceNumber, activeOrder.rate, activeOrder.times, activeOrder.isLockOpenRequested,
                                        activeOrder.testingTimer, activeOrder.isActive, activeOrder.orderServices, activeOrder.currencySign,
                                        activeOrder.cashbackForParking)
                            } else {
                                // Stays null for an order that was never seen with raw status 3.
                                activeOrder.testingTimer = testingTimers[id]
                            }
                            finalMappedOrders.add(activeOrder)
                        }
                    }
                    activeOrdersStatesPublish.onNext(
                        Pair<Throwable?,List<ActiveOrder>>(null,finalMappedOrders)
                    )
                }, {

                    // The failed chain is already terminated. The disposable is nulled so that the
                    // guard in startActiveOrderStateTimer lets a new loop start at once.
                    activeOrdersStatesPublish.onNext(
                        Pair<Throwable?,List<ActiveOrder>>(it,listOf())
                    )
                    activeOrdersSubscriber?.unsubscribe()
                    activeOrdersSubscriber = null
                    startActiveOrderStateTimer()
                })

    }

    /**
     * The non-null disposable marks a request in flight. The callbacks passed in must call
     * stopOrderPaymentsTimer, or no further request can start.
     */
    internal fun maybeStartOrderPaymentsTimer(onNext: ((List<OrderPaymentsDTO>) -> Unit)?,
                                              onError: ((Throwable) -> Unit)?) {
        if (orderPaymentsTimer == null) {
            orderPaymentsTimer = getOrderPayments()
                .makeBackground()
                .subscribe(onNext, onError)

        }
    }

    internal fun stopOrderPaymentsTimer() {
        orderPaymentsTimer?.unsubscribe()
        orderPaymentsTimer = null
    }

    override fun stopActiveOrderStateTimer() {
        // Emptying the payment cache makes mapOrders fall back to mapOrder(order) until payments
        // are fetched again.
        cachedPaymentsOrders.clear()
        stopActiveOrderTimer()
        activeOrdersSubscriber?.unsubscribe()
        activeOrdersSubscriber = null
    }

    override fun getVehicleFailureTypes(vehicleId: Int): Single<List<VehicleFailureType>> =
            vehiclesRepository.getVehicleFailureTypes(vehicleId).makeBackground()

    override fun getVehicleFailures(vehicleId: Int): Single<List<VehicleFailure>> =
            vehiclesRepository.getVehicleFailures(vehicleId).makeBackground()

    override fun addVehicleFailure(vehicleId: Int, failure: VehicleFailure): Single<JSONObject> =
            vehiclesRepository.addVehicleFailure(vehicleId, failure).makeBackground()

    override fun setOrderMark(orderId: Int, mark: Int): Single<JSONObject> =
            vehiclesRepository.setOrderMark(orderId, mark).makeBackground()

    override fun getCompanyInfo(vehicleId: Int): Single<CompanyDescription> =
            vehiclesRepository.getCompanyInfo(vehicleId).makeBackground()

    override fun getTariffByVehicle(id: Int): Single<List<TariffDTO>> = vehiclesRepository.getTariffForVehicle(id)
    /**
     * Searches only the vehicles loaded by the last getVehiclesByStation call and returns null
     * when the id is absent.
     */
    override fun getCachedVehicleById(id: Int) = cachedVehicles.firstOrNull { it.id == id }
    override fun getCachedVehicles(): List<VehicleInfo> = cachedVehicles

    override fun makeOrder(orderVehicleDatas: List<OrderVehicleData>): Observable<ResponseOrderId> {
        // Order polling is stopped before orders are created and is not restarted by this method.
        stopOrderProceedTimer()
        // Requests are checked in list order against the vehicle cache. The first failing request
        // ends the stream with the matching error key. Requests emitted before it have already
        // reached the flatMap below.
        return Observable.create<OrderVehicleData> { emitter ->
            for (orderInfo in orderVehicleDatas) {
                val vehicle = cachedVehicles.firstOrNull { it.id == orderInfo.vehicleId }
                if (vehicle == null) {
                    emitter.onError(Exception(MISSING_VEHICLE_BY_ID))
                    return@create
                } else if (orderInfo.tariffInfo == null) {
                    emitter.onError(Exception(INCONSISTENT_VEHICLE_INFO))
                    return@create
                } else if (orderInfo.isReady()) {
                    emitter.onNext(orderInfo)
                } else {
                    emitter.onError(Exception(WRONG_ORDER_INFO))
                    return@create
                }
            }
            emitter.onComplete()
        }.flatMap {
            vehiclesRepository.makeOrder(it)
        }.flatMap { Observable.just(it.second) }
    }

    override fun proceedOrders(responseOrderId: List<ResponseOrderId>): Single<OrderProceedAnswer> {
        // Only the ids of the created orders are sent.
        return vehiclesRepository.proceedOrders(responseOrderId.map { it.id })
    }

    override fun sendSlotUnlockByOrderId(id: Int): Single<JSONObject> = vehiclesRepository.sendSlotUnlockRequest(id)

    override fun startOrderStateTimer() {
        // Only one polling loop runs. The guard is cleared by stopOrderProceedTimer.
        if (orderPublisherDisposable != null) return
        orderPublisherDisposable = Observable.interval(2L, TimeUnit.SECONDS)
                .makeBackground()
                .filter { !isOrderRequested.get() }
                .map { isOrderRequested.set(true) }
                .flatMap {
                    // A NullPointerException stops location tracking here, and the error still
                    // reaches the subscriber's error handler.
                    vehiclesRepository.getOrders().doOnError { thr ->
                        when (thr) {
                            is NullPointerException -> {
                                stopLocationTracking()
                            }
                        }
                    }
                }
                .subscribe({ information ->
                    val orders = information.orders ?: listOf()
                    if (orders.isNotEmpty()) {
                        // Both branches reset orderedType on every cached vehicle. The only
                        // difference is whether tracking may keep running.
                        cachedVehicles.forEach { it.orderedType=0}
                        // Location tracking runs while any listed order has status 4.
                        if (orders.any { it.statusId == 4 }) startLocationTracking() else stopLocationTracking()
                    } else {
                        stopLocationTracking()
                        cachedVehicles.forEach {  it.orderedType=0 }
                    }
                    // Each successful poll replaces cachedOrders with a fresh list, which the
                    // one-second loop reads on its next tick.
                    cachedOrders = arrayListOf()
                    cachedOrders?.addAll(orders.toList())
                    ordersStatesPublish.onNext(OrderInformation(orders, information.nearestStation, information.advertisement))
                    // Clearing the flag lets the next two-second tick send a new request.
                    isOrderRequested.set(false)
                }, { thr ->
                    if (thr is NullPointerException) {
                        // A NullPointerException leaves an empty list, so the active loop
                        // publishes empty results. An IllegalArgumentException sets null, so the
                        // active loop goes silent. Both publish an empty OrderInformation.
                        clearCachedOrders(false)
                    } else if (thr is IllegalArgumentException) {
                        clearCachedOrders()
                    } else {
                        thr.printStackTrace()
                    }
                    // The errored chain cannot continue. Stopping nulls the disposable so the
                    // guard allows a restart, which happens only while preferences.auth is
                    // non-null.
                    stopOrderProceedTimer()
                    if (preferences.auth != null) {
                        startOrderStateTimer()
                    }
                    stopLocationTracking()

                    isOrderRequested.set(false)
                })

    }

    /**
     * With the default true, the cache becomes null. Passing false leaves an empty list.
     */
    private fun clearCachedOrders(toNull: Boolean = true) {
        cachedOrders = if (toNull)
            null
        else
            arrayListOf()
        ordersStatesPublish.onNext(OrderInformation(listOf(), null, null))
        cachedVehicles.forEach { it.orderedType = 0 }
    }

    override fun stopLocationTracking() {
        // Both the enqueued worker and the location updates registered by LocationWorker are
        // removed.
        WorkManager.getInstance(App.INSTANCE).cancelAllWorkByTag(LOCATION_WORKER_TAG)
        LocationWorker.removeLocationUpdates(App.INSTANCE)
    }

    /**
     * Called on every poll while an order runs; KEEP leaves a worker already enqueued in place.
     */
    override fun startLocationTracking() {
        WorkManager.getInstance(App.INSTANCE).enqueueUniqueWork(LOCATION_WORKER_TAG, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(LocationWorker::class.java).addTag(LOCATION_WORKER_TAG).build())
    }

    override fun getOrderStatePublisher(): PublishSubject<OrderInformation> =
            ordersStatesPublish

    override fun getActiveOrderStatePublisher(): PublishSubject<Pair<Throwable?,List<ActiveOrder>>> =
            activeOrdersStatesPublish

    /**
     * The in-flight flag is reset too, so a restarted loop is not blocked by a request that was
     * cut off before it could clear the flag.
     */
    private fun stopOrderProceedTimer() {
        orderPublisherDisposable?.unsubscribe()
        orderPublisherDisposable = null
        isOrderRequested.set(false)
    }

    private var orderPublisherDisposable: Disposable? = null
    /**
     * Seconds counted by the local timer since it last started. It is added to rentSeconds for
     * orders whose status maps to 4.
     */
    internal var time = 0
    private var cachedVehicles = mutableListOf<VehicleInfo>()

    private val ordersStatesPublish = PublishSubject.create<OrderInformation>()

    internal val activeOrdersStatesPublish = PublishSubject.create<Pair<Throwable?,List<ActiveOrder>>>()
    internal var cachedPaymentsOrders = arrayListOf<OrderPaymentsDTO>()
    /**
     * Keyed by order id. Entries only grow while an order has raw status 3.
     */
    internal var testingTimers = hashMapOf<Int, Int>()

    /**
     * Atomic because it is set and read inside Rx operators on the background scheduler.
     */
    private val isOrderRequested = AtomicBoolean(false)

    /**
     * Lets the active-order loop carry a nullable cache through an Rx chain. get throws
     * NoSuchElementException on null, which the filter before it avoids.
     */
    class Optional<T>(private val optional: T?) {

        val isEmpty get() = optional == null

        fun get(): T {
            if (optional != null) {
                return optional
            } else {
                throw NoSuchElementException("No value present")
            }
        }
    }

    /**
     * Output keeps the input order. For each order, the first payment whose orderId equals the
     * order id is merged in. Example: for orders 7 and 9 with payments only for 9, order 7 uses
     * mapOrder(order) and order 9 uses mapOrder(payments, order).
     */
    internal fun mapOrders(fullOrders: List<FullOrderAnswer>,
                           paymentsOrders: List<OrderPaymentsDTO>): List<ActiveOrder> {
        val res = arrayListOf<ActiveOrder>()
        fullOrders.forEach { order ->
            val payments = paymentsOrders.firstOrNull { order.id == it.orderId }
            res += payments?.let {
                mapOrder(payments, order)
            } ?: mapOrder(order)
        }
        return res
    }


    /**
     * Any running counter is disposed first, so the count restarts. interval emits 0 after the
     * first second, so after n seconds time holds n − 1.
     */
    internal fun startActiveOrderTimer() {
        timerSubscriber?.unsubscribe()
        timerSubscriber = Observable.interval(1L, TimeUnit.SECONDS)
                .makeBackground()
                .subscribe({ time = it.toInt() }, {
                })
    }

    internal var timerSubscriber: Disposable? = null

    private fun stopActiveOrderTimer() {
        // Resetting time keeps the next counter run from adding stale seconds to rentSeconds.
        time = 0
        timerSubscriber?.unsubscribe()
        timerSubscriber = null
    }

    override fun getOrderPayments(): Observable<List<OrderPaymentsDTO>> =
            vehiclesRepository.getOrderPayments()
                    .map {
                        it
                    }


    override fun makeOrderSingleClick(id: Int) = vehiclesRepository.makeOrderSingleClick(id).makeBackground()

    override fun deleteOrder(id: Int): Observable<ResponseOrderId> = vehiclesRepository.deleteOrder(id).makeBackground()

    override fun makeRateApp(mark: Int) = vehiclesRepository.rateApp(mark).makeBackground()

}
