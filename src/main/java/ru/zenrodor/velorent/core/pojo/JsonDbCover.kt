/*
 * Wraps a response: code, message, typed body, field errors and an optional warning.
 */
package ru.zenrodor.velorent.core.pojo

import ru.zenrodor.velorent.App
import ru.zenrodor.velorent.core.data.remote.FieldError

data class JsonDbCover<T>(
        val code: String?,
        val message: String?,
        val body: T?,
        val errorBody: MutableList<FieldError>?,
        val warn: String?
) {
    /**
     * Emits warn through App.warningsPublish, or an empty string when warn is null.
     */
    fun sendWarning() {
        App.warningsPublish.onNext(this.warn?: "")
    }
}
