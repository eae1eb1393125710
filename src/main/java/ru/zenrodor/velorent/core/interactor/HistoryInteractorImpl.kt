/*
 * Loads pages of archived orders through HistoryRepository using the current sortedFilter, and
 * keeps state taken from the responses. Each successful page replaces availableStatuses with the
 * statuses of the response filter whose field is "status_id", or with an empty list when there is
 * no such filter. getOrderDetails stores the loaded order so that getCachedOrderDetails can return
 * it later without a request.
 */
package ru.zenrodor.velorent.core.interactor

import io.reactivex.Single

import javax.inject.Inject

import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderDTO
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderStatus
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrdersPage
import ru.zenrodor.velorent.core.pojo.history.DatePeriodType
import ru.zenrodor.velorent.core.pojo.history.FixedPeriodDateFilter
import ru.zenrodor.velorent.core.pojo.history.HistorySortType
import ru.zenrodor.velorent.core.pojo.history.HistorySortedFilter
import ru.zenrodor.velorent.core.repository.HistoryRepository

class HistoryInteractorImpl @Inject constructor(
    private val repository: HistoryRepository
) : HistoryInteractor {

    override var sortedFilter: HistorySortedFilter = HistorySortedFilter(
        HistorySortType.DATE_DESC,
        FixedPeriodDateFilter(DatePeriodType.WEEK),
        null
    )

    override var availableStatuses: List<ArchivedOrderStatus> = emptyList()

    private var cachedOrder: ArchivedOrderDTO? = null

    /**
     * The filter fields and sort type are read when this method is called, not when the Single is
     * subscribed. Changing sortedFilter afterwards therefore does not alter a request that has
     * already been built.
     */
    override fun getOrdersPage(size: Int, page: Int): Single<ArchivedOrdersPage> =
        repository.getOrdersPage(
            size = size,
            page = page,
            dateFilterParams = sortedFilter.getFilterFields(),
            sortType = sortedFilter.sortType
        ).doOnSuccess { ordersPageDTO ->
            availableStatuses = ordersPageDTO.filters.find { it.field == "status_id" }?.statuses
                ?: emptyList()
        }

    override fun getOrderDetails(id: Long): Single<ArchivedOrderDTO> {
        // A failed load clears the cache, so getCachedOrderDetails then returns null instead of an
        // older order.
        return repository.getArchivedOrder(id)
            .doOnSuccess { cachedOrder = it }
            .doOnError { cachedOrder = null }
    }

    override fun getCachedOrderDetails(): ArchivedOrderDTO? {
        return cachedOrder
    }

}
