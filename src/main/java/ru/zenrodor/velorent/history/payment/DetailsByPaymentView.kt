/*
 * Presenter callbacks that show an order's checks, report that no order is cached, or set the
 * title from an order id.
 */
package ru.zenrodor.velorent.history.payment

import ru.zenrodor.velorent.core.pojo.history.OrderCheck
import ru.zenrodor.velorent.ui.common.BaseMvpView

interface DetailsByPaymentView : BaseMvpView {

    fun showChecks(checks: List<OrderCheck>)

    fun showNotLoaded()

    fun setTitle(id: Int)

}
