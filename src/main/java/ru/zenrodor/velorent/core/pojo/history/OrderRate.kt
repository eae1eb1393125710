/*
 * Gson model of one numbered rate step of an order, holding its tariff object, cost, rent minutes
 * and order minutes.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

data class OrderRate(
			@SerializedName("sequence_number") val id: Int,
			@SerializedName("times") val times: Int?,
			@SerializedName("order_cost") val orderCost: Double,
			@SerializedName("rate_object") val tariff: OrderTariff,
			@SerializedName("rent_minutes") val rentMinutes: Double,
			@SerializedName("order_minutes") val orderMinutes: Int
)
