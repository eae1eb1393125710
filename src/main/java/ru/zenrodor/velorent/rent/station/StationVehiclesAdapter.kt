/*
 * Binds one row per vehicle on the station. Each row shows the rack number or name, the model, the
 * battery level and icon, the charge time, a highlight when selected and, when the vehicle has
 * tariffs, a horizontal snapping strip of tariff chips. Selection is read from the shared
 * RentActivity.selectedVehicles list on every bind. Taps go to the OnDeviceCallback: a row tap
 * calls onSelect with selectOnly false and a notify, a tariff chip sets the vehicle's tariff and
 * calls a select-only onSelect, and the info chip calls onRate first. The chosen tariff is written
 * into the VehicleInfo objects passed in, so the caller's objects change as well.
 */
package ru.zenrodor.velorent.rent.station

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.ClientRoles
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.inflateLayout
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.pojo.VehicleInfo
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.history.filter.setBackgroundColorRes
import ru.zenrodor.velorent.history.filter.setTextColorRes
import ru.zenrodor.velorent.rent.RentActivity

/**
 * mDeviceList is in display order, and each position indexes it directly.
 */
class StationVehiclesAdapter(
    private val mDeviceList: Array<VehicleInfo>,
    private val mDeviceListener: OnDeviceCallback,
    private val station: Station?,
    private val context: Context,
    private val preferences: PreferencesRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The views are looked up once per holder and reused on every bind of a recycled row.
     */
    class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val context: Context = view.context
        val chargeLevelText: TextView = view.findViewById(R.id.text_charge_level)
        val chargeLevelImage: ImageView = view.findViewById(R.id.image_charge_level)
        val vehicleLayout: View = view.findViewById<ConstraintLayout>(R.id.ll_vehicle)
        val rackNum: TextView = view.findViewById(R.id.rack_num)
        val deviceName: TextView = view.findViewById(R.id.device_name)
        val tariffInfo: View = view.findViewById<LinearLayout>(R.id.tariff_info)
        val deviceChargeTime: TextView = view.findViewById(R.id.device_charge_time)
        val icDevice: ImageView = view.findViewById<AppCompatImageView>(R.id.ic_device)
        val verticalLine: View = view.findViewById(R.id.vertical_line)
        val rackNumLabel: TextView = view.findViewById(R.id.rack_num_label)
        val recyclerViewTariffs: RecyclerView = view.findViewById(R.id.recycler_tariff)
        /**
         * There is one helper per row, attached to that row's strip on each bind. Attaching it
         * again to the same strip has no further effect.
         */
        val snapHelper: LinearSnapHelper = LinearSnapHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val devHolder = holder as DeviceViewHolder
        val vehicle = mDeviceList[position]

        val selectedVehicle = RentActivity.selectedVehicles.find {
            it.vehicleId == vehicle.id
        }

        // A tariff on the shared selection entry wins over the vehicle's own, so a recycled row
        // shows the chosen chip again. With no entry, or an entry with a null tariff, the vehicle
        // keeps its tariff.
        vehicle.tariff = selectedVehicle?.tariff ?: vehicle.tariff

        val tariffs = vehicle.tariffs

        if (tariffs.isNullOrEmpty().not()) {
            // A new chip adapter is built on each bind. When there are no tariffs, the strip's
            // adapter is cleared, so a recycled row does not keep the chips of another vehicle.
            devHolder.recyclerViewTariffs.adapter = TariffsAdapter(
                tariffs!!, context, vehicle, object : TariffsAdapter.OnTariffCallback {
                    override fun onClicked(dto: TariffDTO?) {

                        when (dto) {
                            // A null tariff is the info card: the full tariff list is opened first,
                            // then a select-only onSelect that asks for a notify.
                            null -> {
                                mDeviceListener.onRate(mDeviceList[position])
                                mDeviceListener.onSelect(mDeviceList[position], selectOnly = true, true)

                            }

                            else -> {
                                // The tariff is stored on the vehicle before onSelect, with
                                // selectOnly true and no notify. The strip is then refreshed here
                                // so the chip highlight follows the choice.
                                vehicle.tariff = dto
                                mDeviceListener.onSelect(mDeviceList[position], true, false)
                                devHolder.recyclerViewTariffs.adapter?.notifyDataSetChanged()

                            }
                        }
                    }
                })
            devHolder.recyclerViewTariffs.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            devHolder.snapHelper.attachToRecyclerView(devHolder.recyclerViewTariffs)
        } else devHolder.recyclerViewTariffs.adapter = null

        // Any type other than "normal", including null, gets the virtual icon and green colours.
        // This depends on the vehicle type, separately from the station type checked below.
        if (vehicle.type != "normal") {
            devHolder.icDevice.setImageResource(R.drawable.ic_scooter_virtual)
            setTextColorRes(devHolder.rackNum, R.color.greenVS)
            setTextColorRes(devHolder.rackNumLabel, R.color.greenVS)
            setBackgroundColorRes(devHolder.verticalLine, R.color.greenVS)
        } else {
            devHolder.icDevice.setImageResource(R.drawable.ic_scooter)
            setTextColorRes(devHolder.rackNumLabel, R.color.orangeNS)
            setTextColorRes(devHolder.rackNum, R.color.orangeNS)
            setBackgroundColorRes(devHolder.verticalLine, R.color.orangeNS)
        }

        // On a virtual station, the vehicle name replaces the rack number and the label is hidden.
        if (station?.type == "virtual") {
            devHolder.rackNum.text = "${vehicle.name}"
            devHolder.rackNumLabel.hide()
        } else {
            devHolder.rackNum.text = "${vehicle.rackNumber}"
            devHolder.rackNumLabel.show()
        }

        devHolder.deviceName.text = vehicle.makeModel

        // A null charge level hides both the text and the icon.
        if (vehicle.charge?.level != null)
            devHolder.chargeLevelText.show() else devHolder.chargeLevelText.hide()
        if (vehicle.charge?.level != null)
            devHolder.chargeLevelImage.show() else devHolder.chargeLevelImage.hide()

        devHolder.chargeLevelText.text = "${vehicle.charge?.level}%"

        getBatteryIconByLevel(vehicle.charge?.level, preferences.clientRolesData)?.let {
            devHolder.chargeLevelImage.setBackgroundResource(it)
        }

        devHolder.deviceChargeTime.text = vehicle.charge?.estimatedTime

        // An entry that exists but is not selected counts as unselected here, and the tariff info
        // stays hidden.
        val isSelectedVehicle = RentActivity.selectedVehicles.any {
            it.vehicleId == vehicle.id && it.isSelected
        }

        if (isSelectedVehicle) {
            if (vehicle.type != "normal") devHolder.vehicleLayout.setBackgroundResource(R.drawable.dialog_bg_selected_gibrid)
            else devHolder.vehicleLayout.setBackgroundResource(R.drawable.dialog_bg_selected)

            devHolder.deviceName.typeface = Typeface.DEFAULT_BOLD
            devHolder.rackNum.typeface = Typeface.DEFAULT_BOLD
            // Visibility is changed only when it differs, so tariff info shows only on selected
            // rows.
            if (devHolder.tariffInfo.visibility == View.GONE) devHolder.tariffInfo.visibility = View.VISIBLE
        } else {
            devHolder.vehicleLayout.setBackgroundResource(R.drawable.dialog_bg)
            devHolder.deviceName.typeface = Typeface.DEFAULT
            devHolder.rackNum.typeface = Typeface.DEFAULT
            if (devHolder.tariffInfo.visibility == View.VISIBLE) devHolder.tariffInfo.visibility = View.GONE
        }

        devHolder.vehicleLayout.setOnClickListener {
            // The position is the one captured at bind time.
            mDeviceListener.onSelect(mDeviceList[position], false, true)
        }
    }

    override fun getItemCount(): Int {
        return mDeviceList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeviceViewHolder(parent.inflateLayout(R.layout.hl_device_on_station))
    }

    interface OnDeviceCallback {
        fun onClicked(vehicle: VehicleInfo)

        /**
         * selectOnly has a default, but isNeedNotify must always be passed.
         */
        fun onSelect(vehicle: VehicleInfo, selectOnly: Boolean = false, isNeedNotify: Boolean)

        fun onRate(vehicle: VehicleInfo)
    }

    // Balancers get their own battery thresholds; clients with roles other than balancer get no icon.
    private fun getBatteryIconByLevel(level: Int?, roles: List<String>?): Int? {
        // For balancers, 0 to 24 is low, 25 to 50 is middle and 51 to 100 is full; a level outside
        // 0 to 100 gives null. For example, 20 is low for a balancer but middle for an ordinary
        // client.
        val balancerClient = { chargeLevel: Int? ->
            if (chargeLevel != null && chargeLevel in 0..24) R.drawable.battery_low
            else if (chargeLevel != null && chargeLevel in 25..50) R.drawable.battery_middle
            else if (chargeLevel != null && chargeLevel in 51..100) R.drawable.battery_full
            else null
        }

        // For ordinary clients, 0 to 14 is low, 15 to 29 is middle and 30 to 100 is full.
        val ordinaryClient = { chargeLevel: Int? ->
            if (chargeLevel != null && chargeLevel in 0..14) R.drawable.battery_low
            else if (chargeLevel != null && chargeLevel in 15..29) R.drawable.battery_middle
            else if (chargeLevel != null && chargeLevel in 30..100) R.drawable.battery_full
            else null
        }

        // The balancer role counts wherever it appears in the list.
        val balancer = roles?.firstOrNull { it == ClientRoles.BALANCER.value }

        // With null or empty roles, the ordinary thresholds apply. With other roles, the level is
        // replaced by null, so the ordinary lambda returns null.
        val pair =
            when {
                balancer != null -> {
                    level to balancerClient
                }
                roles.isNullOrEmpty() -> {
                    level to ordinaryClient
                }
                else -> {
                    null to ordinaryClient
                }
            }

        return pair.second(pair.first)
    }
}
