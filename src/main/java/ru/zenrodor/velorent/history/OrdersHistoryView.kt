package ru.zenrodor.velorent.history

import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderHeader
import ru.zenrodor.velorent.core.pojo.history.DateFilter
import ru.zenrodor.velorent.ui.common.BaseMvpView

/**
 * The paged order list: the whole list loaded so far is passed on each page.
 */
interface OrdersHistoryView : BaseMvpView {

    fun showEmpty()

    fun showHistoryPeriod(filter: DateFilter?)

    fun showHistory(orders: List<ArchivedOrderHeader>)
}
