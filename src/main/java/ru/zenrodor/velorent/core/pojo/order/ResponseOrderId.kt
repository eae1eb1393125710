/*
 * Serializable wrapper for one order id read from the JSON key "id".
 */
package ru.zenrodor.velorent.core.pojo.order

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseOrderId(@SerializedName("id") val id: Int) : Serializable
