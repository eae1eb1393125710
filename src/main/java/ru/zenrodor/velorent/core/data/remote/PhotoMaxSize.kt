/*
 * Carries a photo's maximum width and height from JSON, and either may be null.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

data class PhotoMaxSize(
    @SerializedName("width") val width: Int? = null,     // ширина
    @SerializedName("height") val height: Int? = null    // высота
)
