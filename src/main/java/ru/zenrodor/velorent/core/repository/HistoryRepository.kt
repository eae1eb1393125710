/*
 * The network side of history. getOrdersPage takes the filter fields and sort order as explicit
 * arguments, which match the size, page, filter and sort of the history request body.
 * getArchivedOrder fetches one order by its Long id.
 */
package ru.zenrodor.velorent.core.repository

import io.reactivex.Single
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderDTO
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrdersPage
import ru.zenrodor.velorent.core.pojo.history.FilterField
import ru.zenrodor.velorent.core.pojo.history.HistorySortType

interface HistoryRepository {
    fun getOrdersPage(size: Int, page: Int, dateFilterParams: List<FilterField>, sortType: HistorySortType): Single<ArchivedOrdersPage>

    fun getArchivedOrder(id: Long): Single<ArchivedOrderDTO>
}
