/*
 * One message with its type and registration time; Gson reads the keys mess_type and registered_at
 * into the properties messageType and registeredAt.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

data class MessageDTO(
    @SerializedName("message")      val message: String? = null,
    @SerializedName("mess_type")    val messageType: String? = null,
    @SerializedName("registered_at") val registeredAt: String? = null
)
