/*
 * Wraps the order ids read or written as "order_ids", and is Java-serializable.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderIds(
    @SerializedName("order_ids")
    val id:Array<Int>
) :Serializable
