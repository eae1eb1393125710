/*
 * Declares the pair of contracts between a station presenter and its view. The presenter side
 * takes requests: resume, set up a station by id, fetch or show a vehicle's tariffs, reserve
 * tariffs for visible vehicles and undock the selected vehicles. The view side receives results:
 * vehicle lists, chosen vehicles, error messages, progress toggles and a request to close.
 */
package ru.zenrodor.velorent.rent.station

import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.pojo.SelectedVehicle
import ru.zenrodor.velorent.core.pojo.VehicleInfo
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface StationContracts {
    interface Presenter : BasePresenterContract.Presenter {
        fun onResume()
        val stationId: Int
        /**
         * StationVehicleCallback calls this when a vehicle's rate action is used, whether or not
         * the vehicle is selected.
         */
        fun getTariffList(vehicle: VehicleInfo)
        fun undockAllSelected(checkServices: List<Int>, agreeProtection: List<SelectedVehicle>, vehiclesWithoutServices: List<VehicleInfo>)
        fun setupInfo(stationId: Int)
        fun reserveVisibleTariffs(visibleVehicles: List<VehicleInfo>?)
        /**
         * StationVehicleCallback calls this only on a click on a vehicle already marked selected.
         */
        fun showVehicleTariffs(vehicle: VehicleInfo)
    }

    interface View : BasePresenterContract.View {
        fun toggleError(error: ErrorInfo)
        fun showPaymentNotRegisteredError()
        fun showMakeOrderError(errorInfo: Throwable)
        fun hideProgressModal()
        fun showProgressModal()
        fun toggleFailureBtn(toggle: Boolean)
        fun askUserTariffChoice(vehicle: VehicleInfo)
        fun showVehiclesError(errorInfo: Throwable)
        fun showVehicles(vehicles: List<VehicleInfo>)
        fun setVehiclesChosen(vehicles: List<VehicleInfo>)
        fun showDeleteOrderError(errorInfo: Throwable)
        fun closeActivity()
        fun toggleProgress(toggle: Boolean)
        fun showErrorDialog(title: String)
        fun showNotEnoughDocuments()
    }
}
