/*
 * Holds one order as Gson reads it, with its tariff, vehicle, status, services, currency sign,
 * parking cashback, vehicle location and finish details. Through DiffUtilComparable, list diffing
 * matches orders by id and treats them as changed only when the id or status differs.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.util.DiffUtilComparable

data class FullOrderAnswer(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("rate")
    val rate: TariffDTO? = null,

    @SerializedName("vehicle")
    val vehicleInfo: OrderVehicleInfo? = null,

    @SerializedName("status_id")
    val statusId: Int = 0,

    @SerializedName("is_lock_open_requested")
    val isLockOpenRequested: Boolean = false,

    @SerializedName("is_active")
    val isActive: Boolean = true,

    @SerializedName("services")
    val orderServices: List<OrderServices>? = null,

    @SerializedName("currency_sign")
    val currencySign: String? = null,

    @SerializedName("cashback_for_parking")
    val cashbackForParking: Int? = null,

    @SerializedName("veh_cur_location")
    val vehCurLocation: CurrentLocation? = null,


    @SerializedName("details")
    val details: FinishedOrderDetails? = null

    ) : DiffUtilComparable<FullOrderAnswer> {

    override fun toString(): String {
        // When vehicleInfo is null, both halves print as "null", giving "null:null".
        return vehicleInfo?.id.toString() + ":" + vehicleInfo?.name
    }

    override fun areItemsTheSame(item: FullOrderAnswer): Boolean {
        return item.id == id
    }

    override fun areContentsTheSame(item: FullOrderAnswer): Boolean {
        // Changes only to other fields, such as location, lock request or services, do not count
        // as new content, so such items are not redrawn.
        return (item.id == id && item.statusId == statusId)
    }

}
