/*
 * Route track of an order, stored as a list of points alongside the order id and vehicle name.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

data class OrdersInformationTrack(
    @SerializedName("points") val points: List<List<Double>>,
    @SerializedName("order_id") val orderId: Int? = null,
    @SerializedName("vehicle_name") val vehicleName: String? = null
)
