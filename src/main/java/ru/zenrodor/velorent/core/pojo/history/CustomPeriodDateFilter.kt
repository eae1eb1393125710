/*
 * Date filter whose range is exactly the two dates given to the constructor.
 */
package ru.zenrodor.velorent.core.pojo.history

import java.util.Date

class CustomPeriodDateFilter(val start: Date, val end: Date) :
		DateFilter(DatePeriodType.CUSTOM) {
	
	override val startDate: Date
		get() = start
	override val endDate: Date
		get() = end
}
