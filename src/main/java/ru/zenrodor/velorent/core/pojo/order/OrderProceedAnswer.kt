/*
 * Gson model for a reply that sorts integer ids into a "proceed" array and a "dont_proceed" array,
 * both of which may contain nulls; it is Serializable.
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderProceedAnswer(
    @SerializedName("proceed") val proceed: Array<Int?>,
    @SerializedName("dont_proceed") val dont_proceed: Array<Int?>
) : Serializable
