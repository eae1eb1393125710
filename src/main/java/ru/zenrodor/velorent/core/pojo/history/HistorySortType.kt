package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Sort order of the history page, sent as {"field": ..., "direction": "asc"|"desc"}.
 */
enum class HistorySortType(val field: String, val direction: String) {
	DATE_ASC("created_at", "asc"),
	DATE_DESC("created_at", "desc"),
	COST_ASC("order_cost", "asc"),
	COST_DESC("order_cost", "desc"),
	NUMBER_ASC("order_id", "asc"),
	NUMBER_DESC("order_id", "desc");

	fun toJson(): JsonElement = JsonObject().apply {
		addProperty("field", field)
		addProperty("direction", direction)
	}
}
