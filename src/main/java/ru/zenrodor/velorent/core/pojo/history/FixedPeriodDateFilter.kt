/*
 * Date filter fixed when built: it ends at that moment and starts one step of the period type's
 * calendar field earlier.
 */
package ru.zenrodor.velorent.core.pojo.history

import java.util.Calendar
import java.util.Date

class FixedPeriodDateFilter(periodType: DatePeriodType) : DateFilter(periodType) {
	
	private var end: Date = Date()
	private var start: Date
	
	override val startDate: Date
		get() = start
	override val endDate: Date
		get() = end
	
	init {
		val calendar = Calendar.getInstance()
		calendar.time = end
		calendar.add(periodType.calendarField, -1)
		start = calendar.time
	}
}
