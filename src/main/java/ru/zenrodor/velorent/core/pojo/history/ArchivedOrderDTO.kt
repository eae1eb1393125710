/*
 * Holds the full details of one archived order as read from JSON by Gson. Each property takes the
 * value of the key named in its @SerializedName, so renaming a property in Kotlin keeps the
 * mapping, but editing an annotation string breaks it.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

/**
 * Only id has a default. Distance and average speed are strings, not numbers. Track is a list of
 * numeric points, and any point may be null.
 */
data class ArchivedOrderDTO(
        @SerializedName("order_id") val id: Int = 0,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("status_name") val status: String?,
        @SerializedName("order_cost") val cost: Double?,
        @SerializedName("payed_cost") val payedCost: Double?,
        @SerializedName("duration_minutes") val durationInMinutes: Double?,
        @SerializedName("station_start") val stationStart: String?,
        @SerializedName("station_finish") val stationFinish: String?,
        @SerializedName("vehicle") val vehicleModel: String?,
        @SerializedName("distance") val distance: String?,
        @SerializedName("average_speed") val averageSpeed: String?,
        @SerializedName("services") val services: List<ArchivedOrderServicesDTO>?,
        @SerializedName("rate") val rate: OrderRate?,
        @SerializedName("track") val track: List<List<Double>?>,
        @SerializedName("start_time") val startTime: String,
        @SerializedName("finish_time") val finishTime: String,
        @SerializedName("checks") val checks: List<OrderCheck>?
)
