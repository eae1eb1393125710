/*
 * Connects the current-orders view to VehiclesInteractor and LocationRepository. Attaching a view
 * starts permission checks and a known-location request. Restoring instance state subscribes to
 * the active-order publisher and starts both state timers. onResume and onPause start and stop
 * those timers, onSaveInstanceState drops the publisher subscription, and detachView tears
 * everything down. One-shot requests run through makeBackground and report back only through the
 * nullable view.
 */
package ru.zenrodor.velorent.main.orders

import android.content.Context
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ru.zenrodor.velorent.core.data.local.ActiveOrder
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.ui.common.BasePresenterContract
import ru.zenrodor.velorent.ui.common.ViewWithLocation

class CurrentOrdersPresenter(
        val context: Context,
        private val vehiclesInteractor: VehiclesInteractor,
        private val locationRepository: LocationRepository) : CurrentOrdersContracts.Presenter {

    /**
     * Every callback uses a safe call on this field, so results arriving after detachView are
     * dropped.
     */
    private var view: CurrentOrdersContracts.View? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from disposables so it can be cancelled and recreated on save and restore without
     * disposing the composite.
     */
    private var orderStatePublisherDisposable: Disposable? = null
    /**
     * Holds -1 until an unlock request succeeds, then the id of that order.
     */
    private var unlockingOrderId = -1

    override fun attachView(view: BasePresenterContract.View) {
        // Throws ClassCastException if the view does not implement CurrentOrdersContracts.View.
        this.view = view as CurrentOrdersContracts.View
        this.view?.apply {
            checkLocationPermissions()
            requestKnownLocation()
        }
    }

    override fun detachView() {
        vehiclesInteractor.unsubscribeOrderState()
        unSubscribeOnOrderStatePublisher()
        // A disposed CompositeDisposable disposes anything added to it later, so unlock requests
        // made after this call are cancelled at once.
        disposables.dispose()
        view = null
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        subscribeOnOrderStatePublisher()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        unSubscribeOnOrderStatePublisher()
    }

    override fun onResume() {
        vehiclesInteractor.startActiveOrderStateTimer()
        vehiclesInteractor.startOrderStateTimer()
    }

    override fun onPause() {
        vehiclesInteractor.stopActiveOrderStateTimer()
        vehiclesInteractor.unsubscribeOrderState()
    }

    override fun setOrderMark(orderId: Int, mark: Int) {
        vehiclesInteractor.setOrderMark(orderId, mark)
                .makeBackground()
                .subscribe(
                        {
                            // The error handler below is empty, so a failed rating shows nothing
                            // to the user.
                            view?.showMessage("Спасибо за оценку")
                        },
                        {
                        })
    }

    private fun subscribeOnOrderStatePublisher() {
        view?.toggleProgress(true)
        // Each emission is a pair of an optional error and the order list; the list is shown even
        // when an error comes with it.
        orderStatePublisherDisposable = vehiclesInteractor.getActiveOrderStatePublisher()
                .makeBackground()
                .subscribe({
                    view?.toggleProgress(false)
                    view?.showCurrentOrders(it.second)

                    if (it.first != null)
                        view?.showError(context, it.first!!)
                }, {
                    view?.toggleProgress(false)
                    view?.showError(context, it)
                })

        vehiclesInteractor.startActiveOrderStateTimer()
        vehiclesInteractor.startOrderStateTimer()
    }

    /**
     * The progress indicator is turned off on both success and failure.
     */
    override fun sendSlotUnlockByOrderId(order: ActiveOrder) {
        view?.toggleProgress(true)
        disposables.add(vehiclesInteractor.sendSlotUnlockByOrderId(order.id)
                .makeBackground()
                .subscribe({
                    // Recorded only on success, so a failed unlock leaves the previous value.
                    unlockingOrderId = order.id
                    view?.toggleProgress(false)
                }, {
                    view?.toggleProgress(false)
                    // Errors with a null message show nothing.
                    it?.message?.let {
                        view?.showMessage(it)
                    }
                }))
    }

    private fun unSubscribeOnOrderStatePublisher() {
        // Only the active-order timer stops here; order-state updates keep running until onPause
        // or detachView calls unsubscribeOrderState.
        vehiclesInteractor.stopActiveOrderStateTimer()
        orderStatePublisherDisposable?.unsubscribe()
        orderStatePublisherDisposable = null
    }

    override fun onLocationEnabled(requestCode: Int, enabled: Boolean) {
        if (enabled) {
            // The requestCode is not checked. This path and onPermissionGranted both request
            // updates with LOCATION_UPDATE_INTERVAL.
            view?.requestLocationUpdates(ViewWithLocation.LOCATION_UPDATE_INTERVAL)
        }
    }

    override fun onKnownLocationFailed() {
        view?.requestLocationEnable(5)
    }

    override fun onPermissionGranted(requestCode: Int) {
        view?.requestLocationUpdates(ViewWithLocation.LOCATION_UPDATE_INTERVAL)
    }

    override fun makeUserRate(mark: Int) {
        // Success and failure are both ignored.
        vehiclesInteractor.makeRateApp(mark).makeBackground().subscribe({}, {})
    }

    override fun deleteOrder(id: Int) {
        // Only failures reach the view, and this call is not added to disposables, so it keeps
        // running after detachView.
        vehiclesInteractor.deleteOrder(id).makeBackground().subscribe({}, {
            view?.showError(context, it)
        })
    }
}
