/*
 * Groups a station's vehicles with its booked, broken, available and user-booked counts, read from
 * JSON by Gson; every field is nullable, so missing keys stay null.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

class VehiclesByStationDTO(
    @SerializedName("vehicles")
    val vehicles: List<VehicleInfo>?,
    @SerializedName("booked_cnt")
    val bookedCount: Int?,
    @SerializedName("broken_cnt")
    val brokenCount: Int?,
    @SerializedName("available_cnt")
    val availableCount: Int?,
    @SerializedName("booked_by_you_cnt")
    val bookedByYouCount: Int?,
    @SerializedName("verification_required")
    val verificationRequired: Boolean? = null
)
