/*
 * Describes one error tied to a named field, with its error and message text.
 */
package ru.zenrodor.velorent.core.data.remote

data class FieldError(
    val field: String?,
    val error: String?,
    val message: String?
)
