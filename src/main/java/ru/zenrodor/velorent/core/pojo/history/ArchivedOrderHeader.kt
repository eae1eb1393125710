/*
 * Summarises one archived order for a list. It also tells a diff routine whether two headers are
 * the same entry and whether that entry must be redrawn.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

import java.util.Date

import ru.zenrodor.velorent.core.util.DiffUtilComparable

data class ArchivedOrderHeader(
        @SerializedName("order_id") val id: Long,
        @SerializedName("created_at") val date: Date,
        @SerializedName("status_name") val status: String,
        @SerializedName("order_cost") val cost: Double?,
        @SerializedName("currency_sign") val currencySign: String?,
        @SerializedName("created_at_epoch") val epochDataStart: Double?,
        @SerializedName("finished_at_epoch") val epochDataEnd: Double?
) : DiffUtilComparable<ArchivedOrderHeader> {
    /**
     * Content counts as equal only when the ids match and status and cost are equal. Date,
     * currency sign and the epoch fields are not compared, so a change in only those fields is not
     * seen as a change.
     */
    override fun areContentsTheSame(item: ArchivedOrderHeader): Boolean {
        return areItemsTheSame(item) &&
                status == item.status &&
                cost == item.cost
    }

    /**
     * Identity rests on id alone: two headers with id 5 are the same entry even if every other
     * field differs.
     */
    override fun areItemsTheSame(item: ArchivedOrderHeader): Boolean {
        return id == item.id
    }
}
