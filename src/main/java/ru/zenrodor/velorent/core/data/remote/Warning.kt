/*
 * Gson-mapped warning record; each field is read from the JSON key in its annotation and stays
 * null when that key is absent.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

data class Warning(
        @SerializedName("message") val message: String? = null,
        @SerializedName("mess_type") val messageType: String? = null,
        @SerializedName("registered_at") val registeredAt: String? = null,
        @SerializedName("operation") val type: String? = null
)
