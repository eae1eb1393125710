/*
 * Turns the interactor's cached order details into OrderPeriod rows for the view. It returns
 * silently when nothing is cached or there is no rate, and it shows the not-loaded state when the
 * cost is missing. Tariff periods are walked in order while a running minute counter is kept, and
 * only the final period is multiplied by rate.times.
 */
package ru.zenrodor.velorent.history.tariff

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import ru.zenrodor.velorent.core.data.remote.TariffDetailDTO
import ru.zenrodor.velorent.core.interactor.HistoryInteractor

class DetailsByTariffPresenter(private val interactor: HistoryInteractor) : MvpBasePresenter<DetailsByTariffView>() {

    fun viewCreated() {
        val orderDetails = interactor.getCachedOrderDetails() ?: return
        orderDetails.cost ?: run {
            ifViewAttached { it.showNotLoaded() }
            return
        }
        val rate = orderDetails.rate ?: return
        var minute = 0
        val details = mutableListOf<OrderPeriod>()
        val iterator = rate.tariff.details.iterator()
        var tariffDetail: TariffDetailDTO
        while (iterator.hasNext()) {
            tariffDetail = iterator.next()
            // Worked example: two periods of 10 and 20 minutes priced 50 and 30, with times 3,
            // give row 1–10 costing 50 and row 11–70 (10+20+20×2) costing 90.
            val firstMinute = if (tariffDetail.seqNumber == 1) 1 else minute + 1
            minute += tariffDetail.minutes

            // The last tariff period repeats for the rest of the order
            val times: Int = if (iterator.hasNext()) 1 else rate.times ?: 1
            minute += if (iterator.hasNext()) 0 else tariffDetail.minutes * (times - 1)

            val cost = if (iterator.hasNext()) tariffDetail.price else tariffDetail.price * times
            // A period starting after rate.orderMinutes gets a cycle count of 0, so the adapter
            // shows it with zero cost.
            details.add(
                OrderPeriod(
                    firstMinute,
                    minute,
                    if (firstMinute <= rate.orderMinutes) times else 0,
                    cost,
                    rate.tariff,
                    tariffDetail
                )
            )
        }
        ifViewAttached {
            it.showTariffName(rate.tariff.name)
            it.showPeriods(details, orderDetails.cost, rate.tariff.currency.sign)
        }
    }
}
