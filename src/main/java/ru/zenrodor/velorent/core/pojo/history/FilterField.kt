/*
 * Gson model of one filter condition: field name, operator and its list of values.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName

data class FilterField(
		@SerializedName("field") val field: String,
		@SerializedName("operator") val operator: String,
		@SerializedName("value") val value: List<Any>
)
