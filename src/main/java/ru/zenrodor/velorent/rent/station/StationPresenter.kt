/*
 * Presenter for one station's screen: it loads the vehicles docked at the station, reloads them
 * when order-state updates change how many cached vehicles are ordered, and turns the user's
 * selection into orders that are created, processed and unlocked in one reactive chain. attachView
 * must come before the other calls, and every view call is null-safe because detachView clears the
 * view while async work may still report back. The single `disposable` is shared by the station
 * load and the undock chain, and finalizeAsync disposes whichever was assigned last.
 * `undockStarted` is saved in the Bundle so a recreated screen can restart the order-state timer.
 */
package ru.zenrodor.velorent.rent.station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import ru.zenrodor.velorent.core.data.remote.OrderErrorDTO
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.StationsInteractor
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.pojo.SelectedVehicle
import ru.zenrodor.velorent.core.pojo.VehicleInfo
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.core.pojo.order.ResponseOrderId
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.rent.RentContracts
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.ui.common.BasePresenterContract
import ru.zenrodor.velorent.ui.profile.ProfileActivity

class StationPresenter(
        val context: Context,
        private val vehiclesInteractor: VehiclesInteractor,
        private val stationsInteractor: StationsInteractor,
        private val rentPresenter: RentContracts.Presenter,
        private val userInteractor: UserInteractor
) : StationContracts.Presenter {

    /**
     * Number of cached vehicles with a nonzero orderedType at the last refresh.
     * refreshVehiclesView reloads the station list only when this count changes, e.g. from 0 to 1
     * once an order goes through.
     */
    private var currentChosen: Int = 0

    companion object {
        /**
         * Prefixing with the class name keeps these keys apart from other entries in the same
         * Bundle.
         */
        private val BUNDLE_CURRENT_STATION_ID: String = StationPresenter::class.java.name + ".CURRENT_STATION_ID"
        private val BUNDLE_UNDOCK_STARTED = StationPresenter::class.java.name + ".UNDOCK_STARTED"
    }

    /**
     * Nullable because async callbacks can run after detachView, so every use goes through ?.
     */
    internal var view: StationContracts.View? = null

    /**
     * Holds either the station load or the undock chain. Assigning a new one does not dispose the
     * old one here; callers do that first where needed.
     */
    private var disposable: Disposable? = null
    private var currentOrderDisposable: Disposable? = null
    /**
     * Reset to null when its batch completes, so a non-null value means a batch is still running.
     */
    private var tariffTouchDisposable: Disposable? = null

    private var tariffDisposable: Disposable? = null

    /**
     * -1 means no station has been set or restored yet.
     */
    override var stationId: Int = -1
        private set

    val vehicles = mutableListOf<VehicleInfo>()

    /**
     * True from the start of undockAllSelected until it succeeds or fails.
     */
    internal var undockStarted = false

    override fun attachView(view: BasePresenterContract.View) {
        this.view = view as StationContracts.View
    }

    override fun onResume() {
        refreshVehiclesView()
    }

    override fun detachView() {
        this.view = null
        tariffDisposable?.let { unsubscribe(it) }
        currentOrderDisposable?.let { unsubscribe(it) }
        // finalizeAsync also disposes the shared disposable, cancelling a running load or undock
        // chain.
        finalizeAsync()
    }

    override fun setupInfo(id: Int) {
        startAsync()
        stationId = id

        // Dispose the previous load first so a slower result for an older station cannot overwrite
        // this one.
        this.disposable?.let { unsubscribe(it) }
        loadVehiclesByStation()

        this.currentOrderDisposable?.let { unsubscribe(it) }
        // Every order-state emission calls refreshVehiclesView, which reloads the list only if the
        // ordered count changed.
        this.currentOrderDisposable = vehiclesInteractor
                .getOrderStatePublisher()
                .makeBackground()
                .subscribe(
                        { information -> refreshVehiclesView() },
                        { this.processError(it) }
                )
    }

    private fun loadVehiclesByStation() {
        this.disposable = vehiclesInteractor
                .getVehiclesByStation(stationId)
                .makeBackground()
                .subscribe({
                    // Replaces the contents in place, so `vehicles` keeps the same list instance.
                    vehicles.clear()
                    vehicles.addAll(it.vehicles)
                    this.view?.showVehicles(vehicles)
                    this.view?.toggleProgress(false)
                    // The warning is shown in addition to the list, after progress is hidden.
                    if (it.verificationRequired) {
                        this.view?.showNotEnoughDocuments()
                    }
                }) {
                    // On failure the error is shown and finalizeAsync disposes this load.
                    this.view?.toggleProgress(false)
                    this.processError(it)
                    this.finalizeAsync()
                }
    }

    override fun getTariffList(vehicle: VehicleInfo) {
        if (vehicle.isAvailable) {
            // Unavailable vehicles are ignored, and a missing tariff is passed as id 0.
            rentPresenter.navigateToTariffListFragment(vehicle.id, vehicle.tariff?.id ?: 0, vehicle.name.toString(), vehicle.makeModel.toString())
        }
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Absent keys fall back to -1 and false. A null Bundle leaves the current values
            // unchanged.
            stationId = it.getInt(BUNDLE_CURRENT_STATION_ID, -1)
            undockStarted = it.getBoolean(BUNDLE_UNDOCK_STARTED, false)
        }

        // An undock was in flight when state was saved. The timer is restarted so order-state
        // updates resume, and the flag is cleared so this happens only once.
        if (undockStarted) {
            vehiclesInteractor.startOrderStateTimer()
            undockStarted = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putInt(BUNDLE_CURRENT_STATION_ID, stationId)
        outState?.putBoolean(BUNDLE_UNDOCK_STARTED, undockStarted)
    }

    override fun showVehicleTariffs(vehicle: VehicleInfo) {
        startAsync()
        // orderedType is read from the cached copy, while availability comes from the passed
        // vehicle. The choice dialog opens only when both checks pass; every other path just hides
        // the progress.
        val cachedVehicle = vehiclesInteractor.getCachedVehicleById(vehicle.id)

        if (cachedVehicle != null) {
            if (cachedVehicle.orderedType == 0 && vehicle.isAvailable) {
                view?.toggleProgress(false)
                view?.askUserTariffChoice(cachedVehicle)
            } else {
                view?.toggleProgress(false)
            }
        } else {
            view?.toggleProgress(false)
        }
    }

    private fun refreshVehiclesView() {
        // Example: if the cache holds three vehicles with orderedType 0, 2 and 1, the count is 2;
        // with a previous count of 1 the list is reloaded.
        val currentChosen = vehiclesInteractor.getCachedVehicles().filter { it.orderedType != 0 }.size
        val updateNeeded = currentChosen != this.currentChosen
        this.currentChosen = currentChosen

        if (updateNeeded) {
            loadVehiclesByStation()
        }

        // Progress is hidden at once even when a reload starts; the load callback hides it again.
        view?.toggleProgress(false)
    }

    private fun startAsync() {
        view?.toggleProgress(true)
    }

    internal fun finalizeAsync() {
        view?.toggleProgress(false)
        disposable?.let { unsubscribe(it) }
    }

    private fun processError(error: Throwable) {
        view?.showError(context, error)
    }

    /**
     * Builds one order entry per vehicle that is both selected and in agreeProtection, then
     * creates the orders, processes them and unlocks their slots in sequence.
     */
    override fun undockAllSelected(checkServices: List<Int>, agreeProtection: List<SelectedVehicle>, vehiclesWithoutServices: List<VehicleInfo>) {
        view?.showProgressModal()
        undockStarted = true
        // contains relies on SelectedVehicle equality to match entries in agreeProtection.
        val filteredVehicles: List<SelectedVehicle> = RentActivity.selectedVehicles
                .filter { it.isSelected }
                .filter { agreeProtection.contains(it) }
        // The services copied here are replaced in the loop below.
        val orderDataList: List<OrderVehicleData> = filteredVehicles.map { OrderVehicleData(it.vehicleId, 1, it.tariff, it.services, it.vehicleName) }
        // Example: with checkServices [3, 5], a vehicle listed in vehiclesWithoutServices gets an
        // empty list and the others get [3, 5]. With empty checkServices, every vehicle gets an
        // empty list.
        orderDataList.forEach { orderVehicleData ->
            if (checkServices.isNotEmpty()) {
                orderVehicleData.services = checkServices
                vehiclesWithoutServices.forEach {
                    if (it.id == orderVehicleData.vehicleId) {
                        orderVehicleData.services = mutableListOf()
                    }
                }
            } else {
                orderVehicleData.services = mutableListOf()
            }
        }
        // makeOrder's responses are collected into one list for a single proceedOrders call. Each
        // proceeded order id then gets a slot unlock, run together through merge. toList waits for
        // all unlocks before success runs once.
        disposable = vehiclesInteractor.makeOrder(orderDataList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .collect({ mutableListOf<ResponseOrderId>() }, { t1, t2 -> t1.add(t2) })
                .toObservable()
                .flatMap { t -> vehiclesInteractor.proceedOrders(t).toObservable() }
                .flatMap {
                    // An empty proceed list becomes an error, so the error consumer runs instead
                    // of navigation.
                    if (!it.proceed.isEmpty()) {
                        Observable.merge(it.proceed.map { vehiclesInteractor.sendSlotUnlockByOrderId(it!!).toObservable() })
                    } else Observable.error<JSONObject>(Exception())
                }
                .toList().toObservable()
                .subscribe(
                        {
                            // This runs once, after every unlock response emitted by the merge.
                            finalizeAsync()
                            // The timer restarts order-state emissions, which drive
                            // refreshVehiclesView through setupInfo's subscription.
                            vehiclesInteractor.startOrderStateTimer()
                            undockStarted = false
                            // The modal stays up for 4 seconds before the screen switches to
                            // current orders.
                            Observable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                                view?.hideProgressModal()
                                rentPresenter.navigateToCurrentOrdersFragment()
                            }

                        },
                        object : Consumer<Throwable> {
                            override fun accept(t: Throwable) {
                                val message = t.message
                                val currentFragment = view as StationFragment
                                var errorDto: OrderErrorDTO? = null
                                undockStarted = false
                                finalizeAsync()
                                view?.hideProgressModal()
                                try {
                                    // The throwable's message is read as JSON. A parse failure
                                    // leaves errorDto null, so the original throwable is shown
                                    // below.
                                    errorDto = Gson().fromJson(message, OrderErrorDTO::class.java)
                                } catch (e: Exception) {
                                }
                                // VR009 and VR010 open SupportActivity with different screen ids.
                                // The method then continues, so the error is still shown
                                // afterwards.
                                if (errorDto?.code == "VR009") {
                                    if (currentFragment != null) {
                                        val intent = Intent(currentFragment.activity, SupportActivity::class.java)
                                        intent.putExtra(SupportActivity.BUNDLE_SCREEN_ID, "DebtWarningFragment")
                                        ContextCompat.startActivity(currentFragment.requireActivity(), intent, null)
                                    }
                                }
                                if (errorDto?.code == "VR010") {
                                    if (currentFragment != null) {
                                        val intent = Intent(currentFragment.activity, SupportActivity::class.java)
                                        intent.putExtra(SupportActivity.BUNDLE_SCREEN_ID, "PaymentWarningCardFragment")
                                        ContextCompat.startActivity(currentFragment.requireActivity(), intent, null)
                                    }
                                }
                                // VR006 with a non-empty warn opens the profile warnings screen
                                // and returns early, so no error message is shown.
                                if (errorDto?.code == "VR006" && !errorDto.warn.isNullOrEmpty()) {
                                    val intent = Intent(currentFragment.activity, ProfileActivity::class.java)
                                    intent.putExtra("SCREEN_ID", "WARNINGS_SCREEN")
                                    ContextCompat.startActivity(currentFragment.requireActivity(), intent, null)
                                    return
                                }
                                // The error is shown only when context is an Activity. It uses the
                                // DTO's message when parsing succeeded, otherwise the original
                                // throwable.
                                val activity = (context as? Activity)
                                activity?.runOnUiThread {
                                    view?.let {
                                        val ex = errorDto?.let { Throwable(it.message) } ?: t
                                        it.showError(context, ex)
                                    }
                                }
                            }

                        }
                )
    }

    /**
     * Fetches the tariff of each vehicle that has a nonzero tariff id, in parallel, after
     * cancelling any batch still running. Results are discarded: `all { true }` only waits for
     * every request to finish, and errors are ignored by the empty consumer.
     */
    override fun reserveVisibleTariffs(vehicles: List<VehicleInfo>?) {
        val disposable = tariffTouchDisposable
        if (disposable != null) {
            unsubscribe(disposable)
            tariffTouchDisposable = null
        }
        tariffTouchDisposable =
            Observable.merge(
                vehicles.orEmpty()
                    .filter { (it.tariff?.id ?: 0) != 0 }
                    .map {
                        // A null vehicles list is treated as empty, so merge gets no sources and
                        // completes immediately.
                        vehiclesInteractor
                            .getTariffByVehicle(it.id)
                            .toObservable()
                    }
            )
                .all { true }
                .toObservable()
                .subscribe({
                    tariffTouchDisposable = null
                }, {})
    }
}
