/*
 * Order error reply whose code, message and warn values are mutable, nullable and each read from
 * the JSON key of the same name.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

data class OrderErrorDTO(
    @SerializedName("code")
    var code: String?,

    @SerializedName("message")
    var message: String?,

    @SerializedName("warn")
    var warn: String?
)
