/*
 * Pairs a title with a youtube_id string, both read from JSON by Gson.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class AllContentsListVideo(
        @SerializedName("title") var title: String?= null,
        @SerializedName("youtube_id")  var youtubeId: String? = null
)
