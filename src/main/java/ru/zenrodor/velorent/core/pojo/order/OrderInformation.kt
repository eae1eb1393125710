/*
 * Holds the orders response: the full orders, plus an optional nearest station number and an
 * advertisement, as Gson reads them.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName
import ru.zenrodor.velorent.core.pojo.Advertisement

data class OrderInformation(
    @SerializedName("orders")
    val orders:List<FullOrderAnswer>,
    @SerializedName("nearest_station")
    val nearestStation:Int? = null,
    @SerializedName("advertisement")
    val advertisement:Advertisement?
)
