/*
 * Holds one vehicle as read from JSON by Gson: its current rate object, the full rates list,
 * battery charge and offered services; tariff, tariffs and orderedType stay mutable after parsing.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName
import ru.zenrodor.velorent.core.data.remote.TariffDTO

/**
 * The last three fields have no SerializedName, so Gson matches them by property name; their -1
 * and 0 defaults apply when the object is built in Kotlin.
 */
data class VehicleInfo(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("back_color")
    val backgroundColor: String? = null,
    @SerializedName("fore_color")
    val foregroundColor: String? = null,
    @SerializedName("make_model")
    val makeModel: String? = null,
    @SerializedName("rack_number")
    val rackNumber: Int = 0,
    @SerializedName("rate_object")
    var tariff: TariffDTO?,
    @SerializedName("is_available")
    val isAvailable: Boolean,
    @SerializedName("charge")
    val charge: VehicleInfoBatteryTime?,
    @SerializedName("available_services")
    val availableServices: List<AvailableServices>?,
    @SerializedName("rates")
    var tariffs: List<TariffDTO>?,
    val currentTariffId: Int = -1,
    val tariffUserChoice: Int = -1,
    var orderedType: Int = 0,
)
