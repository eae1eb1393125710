/*
 * Listens to the interactor's order-state stream through makeBackground and keeps only orders
 * whose status maps to 3, 4 or 5. From those orders it sets the toggle button's title and passes
 * them to the attached view. attachView must run before results can show. onRestoreInstance opens
 * the subscription and starts the state timer, and detachView releases the subscription and drops
 * the view.
 */
package ru.zenrodor.velorent.main.map

import android.content.Context
import android.os.Bundle

import androidx.appcompat.widget.AppCompatToggleButton

import io.reactivex.disposables.Disposable

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.getOrderStatus
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class RunningOrderPresenter(
    private val vehiclesInteractor: VehiclesInteractor,
    private val context: Context,
    private val filterOrders: AppCompatToggleButton
) : RunningOrderContracts.Presenter {

    private var ordersDisposable: Disposable? = null
    private var view: RunningOrderContracts.View? = null

    override fun attachView(view: BasePresenterContract.View) {
        // The cast fails with ClassCastException for any view that is not a
        // RunningOrderContracts.View.
        this.view = view as RunningOrderContracts.View
    }

    override fun detachView() {
        // Clearing both references means later emissions find no view and the next
        // onRestoreInstance starts from nothing.
        ordersDisposable?.unsubscribe()
        ordersDisposable = null
        this.view = null
    }


    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        // Each emitted state is filtered, titled and forwarded. The error handler only prints the
        // message, and that ends this subscription.
        ordersDisposable = vehiclesInteractor.getOrderStatePublisher().makeBackground()
            .subscribe(
                { state ->
                    val currentOrderList = state.orders.filter { it.statusId.getOrderStatus() == 4 || it.statusId.getOrderStatus() == 5 || it.statusId.getOrderStatus() == 3 }
                    // The title shows a count once any kept order is active. For example, with
                    // three kept orders of which one is active, the count is "3", because inactive
                    // orders in the filtered list are counted too.
                    val title = if (currentOrderList.any { it.isActive } && currentOrderList.isNotEmpty()) {
                        context.getString(R.string.title_current_order_tab, currentOrderList.size.toString())
                    } else {
                        context.getString(R.string.title_orders_tab)
                    }
                    filterOrders.apply {
                        text = title
                    }

                    // After detachView the view is null, so only the button title changes.
                    view?.showCurrentOrdersView(
                        currentOrderList,
                        state.nearestStation,
                        state.advertisement
                    )
                },
                { error -> println(error.message) }
            )


        // Called on every restore, after the subscription has been stored.
        vehiclesInteractor.startOrderStateTimer()
    }


    /**
     * Adds nothing to the bundle beyond the default behaviour.
     */
    override fun onSaveInstanceState(bundle: Bundle?) {
        super.onSaveInstanceState(bundle)
    }
}
