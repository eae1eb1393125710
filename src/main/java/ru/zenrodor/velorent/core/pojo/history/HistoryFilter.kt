/*
 * Gson model of one filterable field the server offers, with allowed operators and optional status
 * dictionary.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

data class HistoryFilter(
		@SerializedName("name") val field: String,
		@SerializedName("operators") val operators: List<String>,
		@SerializedName("dictionary") val statuses: List<ArchivedOrderStatus>?
)
