package ru.zenrodor.velorent.core.pojo.history

import java.util.Calendar

/**
 * calendarField is the Calendar unit a fixed period spans back; CUSTOM has its own dates.
 */
enum class DatePeriodType(val calendarField: Int) {
	WEEK(Calendar.WEEK_OF_YEAR),
	MONTH(Calendar.MONTH),
	CUSTOM(Calendar.DAY_OF_YEAR)
}
