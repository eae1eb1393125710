package ru.zenrodor.velorent.history.tariff

import ru.zenrodor.velorent.ui.common.BaseMvpView

/**
 * Either the periods of the order's tariff with the order total, or a not-loaded message.
 */
interface DetailsByTariffView : BaseMvpView {

    fun showTariffName(name: String)

    fun showPeriods(periods: List<OrderPeriod>, totalCost: Double, currencySign: String)

    fun showNotLoaded()
}
