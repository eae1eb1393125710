/*
 * Request path shortcut, and JsonDbCover unwrapping that turns a non-blank code into a
 * DbException.
 */
package ru.zenrodor.velorent.core.extension

import okhttp3.Request

import ru.zenrodor.velorent.core.exceptions.DbException
import ru.zenrodor.velorent.core.pojo.JsonDbCover

val Request.encodedPath: String
    get() = url.encodedPath

fun <T> JsonDbCover<T>.getResult(): T? {
        sendWarning()
        val code = code
        // A null or blank code counts as success; a missing message falls back to the code text.
        return if (code != null && code.isNotBlank()) throw DbException(code, message ?: code) else body
    }
