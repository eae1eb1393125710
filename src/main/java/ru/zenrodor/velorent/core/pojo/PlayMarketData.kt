/*
 * Gson model holding the optional integer read from the JSON key playmarket.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class PlayMarketData(
    @SerializedName("playmarket")
    val playMarket: Int? = null
)
