package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Назначение: транспортный DTO с guid фотографии.
 */
data class PhotoGuid(
    @SerializedName("guid") val guid: String            // guid фотографии
)
