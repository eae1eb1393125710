/*
 * Callbacks a history filter screen takes: per-status check states, the select-all box's check and
 * enabled state, and the date period.
 */
package ru.zenrodor.velorent.history.filter

import ru.zenrodor.velorent.core.pojo.history.DateFilter
import ru.zenrodor.velorent.ui.common.BaseMvpView

interface HistoryFilterView : BaseMvpView {

    fun showStatusesStates(statuses: List<OrderStatusState>)

    fun toggleAllCheckbox(state: Boolean)

    fun selectAllCheckboxEnabled(enabled: Boolean)

    fun showCurrentPeriod(filter: DateFilter?)

    fun showPeriodDialog()
}
