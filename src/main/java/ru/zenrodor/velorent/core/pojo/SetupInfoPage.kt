/*
 * Gson-mapped, Serializable setup page holding an optional title and its content pairs.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SetupInfoPage(
        @SerializedName("title")
        val mPageTitle: String?,
        @SerializedName("pageContentList")
        var mContent: Array<SetupInfoPageContentPair>
) : Serializable
