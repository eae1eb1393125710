/*
 * Holds a latitude and longitude read from JSON; either stays null when its field is missing.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

data class CurrentLocation(
    @SerializedName("lat")
    val lat:Double? = null,
    @SerializedName("lon")
    val lon:Double? = null,
)
