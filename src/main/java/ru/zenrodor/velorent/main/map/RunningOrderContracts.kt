/*
 * Pairs a view and a presenter for the running-orders screen. The view receives the chosen orders,
 * the nearest station and an optional advertisement in one call.
 */
package ru.zenrodor.velorent.main.map

import org.json.JSONException

import ru.zenrodor.velorent.core.pojo.Advertisement
import ru.zenrodor.velorent.core.pojo.order.FullOrderAnswer
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface RunningOrderContracts {
    interface View : BasePresenterContract.View {
             /**
              * Implementations may throw JSONException while rendering these values.
              */
             @Throws(JSONException::class)
             fun showCurrentOrdersView(
                 orders: List<FullOrderAnswer>,
                 nearestStation: Int?,
                 advertisement: Advertisement?
                 )
    }
    interface Presenter : BasePresenterContract.Presenter
}
