/*
 * Gson model of one payment check in an order's history, mapping the server's snake_case keys to
 * Kotlin properties.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

import java.util.Date

data class OrderCheck(
				@SerializedName("check_id") val id: Int,
				@SerializedName("created_at") val date: Date,
				@SerializedName("payment_system") val paymentSystem: String,
				@SerializedName("check_type") val type: String,
				@SerializedName("payment_status") val status: String,
				@SerializedName("price") val cost: Double,
				@SerializedName("payment_purpose") val purpose: String,
				@SerializedName("payment_status_color") val statusColor: String,
				@SerializedName("currency_sign") val currency_sign: String
)
