/*
 * Collects a vehicle id, a status id and tariff data for an order, and isReady reports whether all
 * three are set.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

import ru.zenrodor.velorent.core.data.remote.TariffDTO

data class OrderVehicleData(
    @SerializedName("vehicle_id") val vehicleId: Int = -1,
    @SerializedName("status_id") val statusId: Int = -1,
    @SerializedName("rate_object") val tariffInfo: TariffDTO? = null,
    @SerializedName("services") var services: List<Int>? = null,
    val vehicleName: String? = null,
    val id: Int = -1
) {
    /**
     * The -1 defaults act as "unset" markers, so a default instance returns false and one with
     * vehicleId 5, statusId 2 and a non-null tariff returns true; services is not checked.
     */
    fun isReady(): Boolean = (vehicleId != -1 && statusId != -1 && tariffInfo != null)
}
