package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Error body of the token calls, e.g. invalid_token or invalid_grant.
 */
data class AuthErrorDTO(
    @SerializedName("error") val error: String? = null,
    @SerializedName("error_description") val errorDescription: String? = null
)
