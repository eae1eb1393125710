/*
 * Reacts to vehicle list events by reading and updating the shared RentActivity.selectedVehicles
 * list, matched by vehicle id. A click on a selected vehicle shows its tariffs, and a rate request
 * fetches them. A select event creates or refreshes the vehicle's record, toggles or forces its
 * selection, can redraw its row and then reports the vehicles to the fragment.
 */
package ru.zenrodor.velorent.rent.station

import androidx.recyclerview.widget.RecyclerView

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.pojo.SelectedVehicle
import ru.zenrodor.velorent.core.pojo.VehicleInfo
import ru.zenrodor.velorent.rent.RentActivity

class StationVehicleCallback(
    private val vehicleList: Array<VehicleInfo>,
    private val fragment: StationFragment,
    private val vehicles: List<VehicleInfo>
) : StationVehiclesAdapter.OnDeviceCallback {
    override fun onClicked(vehicle: VehicleInfo) {
        // find returns the first record with a matching id, or null when the vehicle was never
        // selected.
        val selectedVehicle: SelectedVehicle? = RentActivity.selectedVehicles.find { vehicle.id == it.vehicleId }
        if (selectedVehicle != null && selectedVehicle.isSelected) {
            fragment.stationPresenter?.showVehicleTariffs(vehicle)
        }
    }

    override fun onRate(vehicle: VehicleInfo) {
        fragment.stationPresenter?.getTariffList(vehicle)
    }

    override fun onSelect(vehicle: VehicleInfo, reverse: Boolean, update: Boolean) {
        var selectedVehicle: SelectedVehicle? = RentActivity.selectedVehicles.find { vehicle.id == it.vehicleId }

        // A new record starts unselected, so with reverse false the toggle below turns false into
        // true and a first tap selects the vehicle.
        if (selectedVehicle == null) {
            selectedVehicle = SelectedVehicle(vehicle.id, vehicle.name, vehicle.tariff, false)
            RentActivity.selectedVehicles.add(selectedVehicle)
        } else if (selectedVehicle.tariff != vehicle.tariff) {
            // The stored tariff follows the vehicle's current one before the selection changes.
            selectedVehicle.tariff = vehicle.tariff
        }

        // Forced selection when reverse is set, otherwise toggle
        selectedVehicle.isSelected = reverse || !selectedVehicle.isSelected

        if (update)
            // The row to redraw is the vehicle's position in vehicleList, and view!! throws if the
            // fragment has no view.
            vehicleList.indexOf(vehicle).let {
                fragment.view!!.findViewById<RecyclerView>(R.id.lvVehicles).adapter?.notifyItemChanged(it)
            }
        // This runs on every select event, even when no row is redrawn.
        fragment.setVehiclesChosen(vehicles)
    }
}
