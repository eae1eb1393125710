/*
 * Holds three strings, date, time and interval, that Gson reads from an order's details JSON.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

data class FinishedOrderDetails(
    @SerializedName("date")
    val date:String,
    @SerializedName("time")
    val time:String,
    @SerializedName("interval")
    val interval:String
)
