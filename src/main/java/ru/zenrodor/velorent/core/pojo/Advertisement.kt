/*
 * Holds one advertisement entry that Gson reads from JSON; every field defaults to null when its
 * key is absent.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class Advertisement(
    @SerializedName("url") val url: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("suffix") val suffix: String? = null,
    @SerializedName("station_id") val stationId: Int? = null
)
