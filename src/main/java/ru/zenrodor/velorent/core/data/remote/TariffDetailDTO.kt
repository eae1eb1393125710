/*
 * Gson model of one tariff price step; every field has a default, so missing keys stay zero.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

data class TariffDetailDTO(
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("minutes_count") val minutes: Int = 0,
    @SerializedName("sequence_number") val seqNumber: Int = 0
)
