/*
 * Error reply with a code, a message and an optional list of per-field errors.
 */
package ru.zenrodor.velorent.core.data.remote

data class ErrorDTO(
    val code: String?,
    val message: String?,
    val errorBody: List<FieldError>?
)
