/*
 * Base for history date filters: subclasses give start and end dates, and toFilterField builds a
 * created_at between condition from them.
 */
package ru.zenrodor.velorent.core.pojo.history

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

abstract class DateFilter(val periodType: DatePeriodType) {
	
	abstract val startDate: Date
	abstract val endDate: Date
	
	fun toFilterField(): FilterField {
		val endPlusOne = Calendar.getInstance()
		endPlusOne.time = endDate
		// Dates always format at midnight, so the bound moves one day later to keep the end day
		// included.
		endPlusOne.add(Calendar.DAY_OF_YEAR, 1)
		return FilterField(
				"created_at",
				"between",
				listOf(dbDateFormat.format(startDate), dbDateFormat.format(endPlusOne.time))
		)
	}
	
	companion object {
		@JvmStatic
		protected val dbDateFormat = SimpleDateFormat("yyyy-MM-dd 00:00:00")
	}
}
