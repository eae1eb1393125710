/*
 * Gson-mapped, Serializable page item pairing optional text with an optional image string.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SetupInfoPageContentPair(
        @SerializedName("text")
        val mPairText: String?,
        @SerializedName("imgBase64")
        val mPairImg: String?
) : Serializable
