/*
 * Gson model of one page of archived order headers, with total and last page counts and the
 * filterable fields offered.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

data class ArchivedOrdersPage(
		@SerializedName("data")
		val orders: List<ArchivedOrderHeader>?,
		@SerializedName("total")
		val total: Int?,
		@SerializedName("lastPage")
		val lastPage: Int?,
		@SerializedName("filter_fields")
		val filters: List<HistoryFilter>
)
