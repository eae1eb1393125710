/*
 * Loads the tariffs and company info for a vehicle through VehiclesInteractor and passes the
 * results to the attached TariffListContracts.View. A chosen tariff is written onto the matching
 * entry of the static RentActivity.selectedVehicles list, which is state shared outside this
 * screen. Only the tariff request is kept in disposable and cancelled by detachView. The
 * company-info request keeps its own local handle.
 */
package ru.zenrodor.velorent.rent.tariff

import android.content.Context
import android.os.Bundle

import io.reactivex.disposables.Disposable

import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.rent.RentContracts
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class TariffListPresenter(
    private val context: Context,
    private val vehiclesInteractor: VehiclesInteractor,
    private val rentPresenter: RentContracts.Presenter
) : TariffListContracts.Presenter {

    private var view: TariffListContracts.View? = null
    private var disposable: Disposable? = null
    private var selectedTariff: TariffDTO? = null

    private var vehicleId = -1

    override fun onRestoreInstance(bundle: Bundle?) {
        // nothing to do at the moment
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // nothing to do at the moment
    }

    override fun attachView(view: BasePresenterContract.View) {
        this.view = view as TariffListContracts.View
    }

    /**
     * Cancels any earlier tariff request so that only the latest one delivers. On success, the
     * tariff whose id equals tariffId is preselected, or null if there is no match (for example
     * with -1), and this result is not yet written to the vehicle.
     */
    override fun requestTariffs(vehicleId: Int, tariffId: Int) {
        finalizeAsync()
        disposable = vehiclesInteractor.getTariffByVehicle(vehicleId).makeBackground().subscribe({
            finalizeAsync()
            this.vehicleId = vehicleId
            selectedTariff = it.firstOrNull { tariff -> tariff.id == tariffId }
            view?.showTariffs(it)
        }) {
            finalizeAsync()
            // Errors are passed to the view's showError together with the presenter's context.
            view?.showError(context, it)
        }
    }

    override fun requestCompanyInfo(vehicleId: Int) {
        // infoRequest is declared before subscribing so that both callbacks can end their own
        // subscription. A failure is otherwise ignored.
        var infoRequest: Disposable? = null
        infoRequest = vehiclesInteractor.getCompanyInfo(vehicleId).subscribe({
            infoRequest?.unsubscribe()
            view?.showCompanyDescription(it.description)
        }) {
            infoRequest?.unsubscribe()
        }
    }

    /**
     * Stores the choice and immediately applies it to the shared selected-vehicle list.
     */
    override fun setCurrentTariff(vehicleId: Int, tariff: TariffDTO) {
        this.vehicleId = vehicleId
        this.selectedTariff = tariff
        proceedOrder()
    }

    override fun proceedOrder() {
        // Matches on vehicleId. If no selected vehicle has that id, nothing changes, and a null
        // selectedTariff clears the vehicle's tariff.
        val selectedVehicle = RentActivity.selectedVehicles.firstOrNull { it.vehicleId == vehicleId }
        selectedVehicle?.tariff = selectedTariff
    }

    override fun detachView() {
        finalizeAsync()
        this.view = null
    }

    private fun finalizeAsync() {
        disposable?.unsubscribe()
    }
}
