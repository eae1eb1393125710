/*
 * Holds a vehicle's battery level and estimated time; either may be absent.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class VehicleInfoBatteryTime(
    @SerializedName("level")
    val level: Int?,
    @SerializedName("estimated_time")
    val estimatedTime: String?
)
