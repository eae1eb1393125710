/*
 * Pairs a status id with its name and orders statuses by id.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

data class ArchivedOrderStatus(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String
) : Comparable<ArchivedOrderStatus> {
    /**
     * Returns the difference of the ids: ids 3 and 7 give -4, so status 3 sorts first.
     */
    override fun compareTo(other: ArchivedOrderStatus): Int {
        return this.id.minus(other.id)
    }
}
