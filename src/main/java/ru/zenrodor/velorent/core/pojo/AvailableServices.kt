/*
 * Describes one offered service with its price and currency sign. Every field is nullable, so
 * callers must handle a missing price or flag.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class AvailableServices(
    @SerializedName("id")  val id: Int?,
    @SerializedName("name")  val name: String?,
    @SerializedName("type")  val type: String?,
    @SerializedName("price")  val price: Double?,
    @SerializedName("currency_sign") val currencySign: String?,
    @SerializedName("enabled_by_default") val enabledByDefault: Boolean?
)
