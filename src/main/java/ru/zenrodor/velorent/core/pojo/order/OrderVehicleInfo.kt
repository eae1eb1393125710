/*
 * Gson model of a vehicle as shown on an order: identity, type, rack, charge, failure and
 * conditions.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

import ru.zenrodor.velorent.core.data.remote.VehicleFailure

data class OrderVehicleInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("make_model") val makeModel: String? = null,
    @SerializedName("rack_number") val rackNumber: Int = 0,
    @SerializedName("charge_level") val chargeLevel: Int = 0,
    @SerializedName("is_virtual_station") val isVirtualStation: Boolean? = null,
    @SerializedName("status_id") val statusId: Int = 0,
    @SerializedName("failure") val failure: VehicleFailure? = null,
    @SerializedName("special_conditions") val specialConditions: String? = null
)
