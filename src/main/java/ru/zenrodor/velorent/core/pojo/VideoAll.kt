/*
 * Holds a list of video contents and an optional playlist string mapped from JSON.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class VideoAll(
    @SerializedName("contents")
    var contents: List<AllContentsListVideo>,
    @SerializedName("playlist")
    var playlist: String? = null
)
