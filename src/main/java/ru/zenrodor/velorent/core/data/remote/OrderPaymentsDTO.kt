/*
 * Holds one order's payment data, which Gson fills from the snake_case JSON keys.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field except rateObject has a constructor default, and times stays null when absent.
 */
data class OrderPaymentsDTO(
    @SerializedName("order_id") val orderId: Int = 0,
    @SerializedName("order_cost") val orderCost: Double = 0.0,
    @SerializedName("rate_object") val rateObject: RateObjectDTO,
    @SerializedName("rent_minutes") val rentMinutes: Double = 0.0,
    @SerializedName("order_minutes") val orderMinutes: Int = 0,
    @SerializedName("sequence_number") val sequenceNumber: Int = 0,
    @SerializedName("times") val times: Int? = null
)
