package ru.zenrodor.velorent.core.data

import java.io.Serializable

/**
 * Error banner state shown by the screens; active tells whether it is shown.
 */
data class ErrorInfo(
    var code: Int,
    var message: String,
    var active: Boolean
) : Serializable {
    companion object {
        val EMPTY get() = ErrorInfo(0, "", false)
    }
}

fun ErrorInfo.setInfo(code: Int, message: String, active: Boolean) {
    this.code = code
    this.message = message
    this.active = active
}

fun ErrorInfo.clear() = setInfo(0, "", false)
