/*
 * Gson model of one order service whose fields all default to null, so an absent JSON key reads as
 * null.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

data class OrderServices(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("currency_sign") val currencySign: String? = null
)
