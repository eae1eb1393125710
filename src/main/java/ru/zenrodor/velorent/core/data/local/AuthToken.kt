/*
 * Bundles optional access and refresh tokens, token type and expiry value.
 */
package ru.zenrodor.velorent.core.data.local

data class AuthToken(
    val token: String? = null,
    val refresh: String? = null,
    val type: String? = null,
    val expiresIn: Long = 0L
)
