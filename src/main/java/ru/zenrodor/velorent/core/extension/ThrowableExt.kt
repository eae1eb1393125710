/*
 * Turns errors into user-facing text. getErrorMessage branches on the exception type: network
 * exceptions use string resources when a Context is given, otherwise the exception's own message.
 * HTTP errors go to getHttpErrorMessage, which reads the response body and tries it first as
 * AuthErrorDTO and then as ErrorDTO through the jsonError and authError parsers.
 */
package ru.zenrodor.velorent.core.extension

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.AuthErrorDTO
import ru.zenrodor.velorent.core.data.remote.ErrorDTO
import ru.zenrodor.velorent.core.exceptions.DbException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Returns null for any type it does not list. A null Context skips the resource strings and falls
 * back to message, then to localizedMessage. A CompositeException becomes one line per inner
 * exception.
 */
fun Throwable.getErrorMessage(context: Context?): String? =
        when (this) {
            is DbException -> message ?: code
            is SocketTimeoutException -> context?.getString(R.string.error_message_bad_request)
                    ?: message
            ?: localizedMessage
            is HttpException -> context?.let {
                it.getHttpErrorMessage(
                        this
                )
            } ?: message
            ?: localizedMessage
            is UnknownHostException -> context?.getString(R.string.error_message_unknown_host)
                    ?: message
            ?: localizedMessage
            is CompositeException -> this.exceptions.joinToString("\n") { it.message ?: it.localizedMessage }
            else -> null
        }


/**
 * Parses the string as ErrorDTO; a null receiver or malformed JSON gives null instead of an
 * exception.
 */
val String?.jsonError: ErrorDTO?
    get() = try {
            this?.run {
                Gson().fromJson(
                        this,
                        ErrorDTO::class.java
                )
            }
        } catch (e: JsonSyntaxException) {
            null
        }

val String?.authError: AuthErrorDTO?
    get() = try {
            this?.run {
                Gson().fromJson(
                        this,
                        AuthErrorDTO::class.java
                )
            }
        } catch (e: JsonSyntaxException) {
            null
        }

/**
 * Returns null for anything other than an HttpException.
 */
fun Context.getHttpErrorMessage(error: Throwable): String? {
    return if (error is HttpException) {
        // The OkHttp error body can be read only once, so it is kept in a variable for the parse
        // attempts below.
        val errorMessage = error.response()?.errorBody()?.string()
        // For 400 and 401, known OAuth error codes map to fixed strings, then the server's message
        // is tried, then the wrong-token string. For 403 and 404, the server message is used, else
        // the unknown-host string. Any other code gives the server message or null.
        when (error.code()) {
            400, 401 -> {
                errorMessage.authError?.error?.lowercase()?.let {
                    when (it) {
                        "invalid_token" -> getString(R.string.error_message_wrong_token)
                        "invalid_grant" -> getString(R.string.wrong_password)
                        else -> null
                    }
                } ?: errorMessage?.run {
                    this.jsonError?.message
                }
                ?: getString(R.string.error_message_wrong_token)
            }

            403, 404 -> errorMessage?.run {
                this.jsonError?.message
            } ?: getString(R.string.error_message_unknown_host)
            else -> errorMessage?.run {
                this.jsonError?.message
            }
        }
    } else null
}
