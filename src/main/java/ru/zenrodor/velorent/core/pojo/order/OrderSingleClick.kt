/*
 * Holds one id taken from the JSON key "seq_num".
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

/**
 * The default of -1 marks an id that was never set.
 */
data class OrderSingleClick(@SerializedName("seq_num") val id: Int = -1)
