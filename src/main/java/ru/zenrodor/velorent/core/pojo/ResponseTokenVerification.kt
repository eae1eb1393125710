/*
 * Parsed result of a token check; error and errorDescription default to null, so successful
 * responses may omit them.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class ResponseTokenVerification(
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("error_description")
    val errorDescription: String? = null,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("exp")
    val expiresAt: Long?
)
