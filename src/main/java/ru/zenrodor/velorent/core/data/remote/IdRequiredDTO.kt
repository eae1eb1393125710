/*
 * Wraps a boolean read from the result key, which defaults to true when not set.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

data class IdRequiredDTO (
    @SerializedName("result")
    var result: Boolean = true
)
