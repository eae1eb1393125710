/*
 * Holds one service attached to an archived order; every field may be absent and defaults to null.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

data class ArchivedOrderServicesDTO(
        @SerializedName("name") val name: String? = null,
        @SerializedName("type") val type:String? = null,
        @SerializedName("price") val price:Int? = null
)
