/*
 * Pages through archived orders for the history view, appending each page to cachedOrders and
 * showing the view a fresh copy. page counts pages already requested, and lastPage, taken from
 * each response, bounds further loading. A held disposable marks a request in flight, so
 * loadNextPage ignores calls until onLoadCompleted releases it. loadFirstPage drops any pending
 * request and resets all paging state before loading again.
 */
package ru.zenrodor.velorent.history

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderHeader
import ru.terrakok.cicerone.Router

class HistoryPresenter(val router: Router, val interactor: HistoryInteractor) :
    MvpBasePresenter<OrdersHistoryView>() {
    companion object {
        private const val PAGE_SIZE = 10
    }

    private var disposable: Disposable? = null
    private var page = 0
    /**
     * Starting at 1 lets the first call pass the page < lastPage check (0 < 1).
     */
    private var lastPage = 1

    private var cachedOrders = mutableListOf<ArchivedOrderHeader>()

    fun loadFirstPage() {
        // Disposing the old request stops a late response from being appended to the freshly
        // cleared list.
        disposable = disposable?.unsubscribe()
        page = 0
        lastPage = 1
        cachedOrders.clear()

        ifViewAttached {
            it.showEmpty()
            it.showHistoryPeriod(interactor.sortedFilter.dateFilter)
        }

        loadNextPage()
    }

    fun loadNextPage() {
        if (disposable != null) {
            return
        }

        // Example: page 0, lastPage 1 requests page 1; if it reports lastPage 3, pages 2 and 3
        // follow, then calls stop.
        if (page < lastPage) {
            page++

            ifViewAttached { it.showProgress(true) }

            disposable = interactor.getOrdersPage(PAGE_SIZE, page)
                    .makeBackground()
                    .subscribe({
                        // A response without orders or lastPage shows the empty state, but page
                        // stays incremented.
                        if (it?.orders != null && it.lastPage != null) {
                            lastPage = it.lastPage
                            cachedOrders.addAll(it.orders)

                            ifViewAttached {
                                // A copy is passed so the view never holds the cache that later
                                // pages keep appending to.
                                val list = mutableListOf<ArchivedOrderHeader>()
                                list.addAll(cachedOrders)
                                it.showHistory(list)
                            }
                        } else {
                            ifViewAttached { it.showEmpty() }
                        }

                        onLoadCompleted()
                    }, { error ->
                        page--
                        onLoadCompleted()
                        ifViewAttached { it.showError(error) }
                    })
        }
    }

    fun onClickOrderDetails(order: ArchivedOrderHeader) {
        // Only the order's id is passed on; the details screen gets nothing else from the header.
        router.navigateTo(OrderDetailsScreen(order.id))
    }

    private fun onLoadCompleted() {
        ifViewAttached { it.showProgress(false) }
        // Releases the finished subscription held in disposable, the field loadNextPage checks
        // before starting a request.
        disposable = disposable?.unsubscribe()
    }
}
