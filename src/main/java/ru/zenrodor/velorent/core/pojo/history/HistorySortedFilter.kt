/*
 * Mutable sort and filter choices for history; getFilterFields turns whichever date and status
 * filters are set into conditions, date first.
 */
package ru.zenrodor.velorent.core.pojo.history

class HistorySortedFilter(
		var sortType: HistorySortType,
		var dateFilter: DateFilter?,
		var statusFilter: StatusFilter?
) {
	fun getFilterFields(): List<FilterField> {
		val fields = mutableListOf<FilterField>()
		dateFilter?.let {
			fields.add(it.toFilterField())
		}
		statusFilter?.let {
			fields.add(it.toFilterField())
		}
		return fields
	}
}
