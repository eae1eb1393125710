/*
 * Groups per-section settings that Gson reads from one JSON object. Five keys share the VideoAll
 * type, and franchise uses AllContentsListVideo. Any section may be null.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class AppSettingsDTO (
    @SerializedName("all") var all: VideoAll?,
    @SerializedName("orders") var orders: VideoAll?,
    @SerializedName("greeting") var greeting: VideoAll?,
    @SerializedName("vehicle_choise") var vehicleChoise: VideoAll?,
    @SerializedName("payment_systems") var paymentSystems: VideoAll?,
    @SerializedName("franchise") var franchise: AllContentsListVideo?
)
