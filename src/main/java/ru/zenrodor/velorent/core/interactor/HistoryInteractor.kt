/*
 * Callers get pages and single orders as Single streams. getCachedOrderDetails returns at once and
 * may give null. sortedFilter and availableStatuses are read-write properties, so any caller can
 * replace them.
 */
package ru.zenrodor.velorent.core.interactor

import io.reactivex.Single
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderDTO
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderStatus
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrdersPage
import ru.zenrodor.velorent.core.pojo.history.HistorySortedFilter

/**
 * Order history pages and details, with the filter the history screens share.
 */
interface HistoryInteractor {
    var sortedFilter: HistorySortedFilter
    var availableStatuses: List<ArchivedOrderStatus>

    fun getOrdersPage(size: Int, page: Int): Single<ArchivedOrdersPage>

    fun getOrderDetails(id: Long): Single<ArchivedOrderDTO>

    fun getCachedOrderDetails(): ArchivedOrderDTO?
}
