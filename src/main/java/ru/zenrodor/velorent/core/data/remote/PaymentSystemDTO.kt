package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Назначение: DTO платёжной системы/карта/кошелёк пользователя.
 */
data class PaymentSystemDTO(
    /** Platform/payment system id. */
    @SerializedName("id") val id: Int,                                      // int32
    /** Payment system title. */
    @SerializedName("title") val name: String,
    /** Payment instrument type. */
    @SerializedName("type") val type: String,
    /** Payment account value from API. */
    @SerializedName("account") val account: String,
    /** Linked phone. */
    @SerializedName("phone") val phone: String?,
    /** Balance text. */
    @SerializedName("balance") val balance: String?,
    /** Payment limit text. */
    @SerializedName("limit") val limit: String?,
    /** True when API marks this payment method as default. */
    @SerializedName("default") val selected: Boolean,
    /** Expiration date. */
    @SerializedName("expire_at") val expireAt: String?,
    /** True when payment instrument is active. */
    @SerializedName("is_active") val enabled: Boolean?,
    /** Payment system logo URL. */
    @SerializedName("icon_url") val iconUrl: String?,
    /** Refill/top-up URL. */
    @SerializedName("refill_url") val refillUrl: String?,
    /** Registration URL from API field registerUrl. */
    @SerializedName("registerUrl") val registerUrl: String,
    /** Numeric payment instrument status id. */
    @SerializedName("status_id") val statusId: Int?,                        // int32
    /** Payment instrument status name. */
    @SerializedName("status_name") val statusName: String?,
    /** Payment instrument status description. */
    @SerializedName("status_description") val statusDescription: String?,
    /** Currency id. */
    @SerializedName("currency_id") val currencyId: String?,
    /** Currency name. */
    @SerializedName("currency_name") val currencyName: String?,
    /** Currency sign. */
    @SerializedName("currency_sign") val currencySign: String?,
    /** Currency abbreviation. */
    @SerializedName("currency_abbreviation") val currencyAbbreviation: String?,
    /** Hold amount for this payment method. */
    @SerializedName("hold_amount") val holdAmount: Int?                     // int32
)
