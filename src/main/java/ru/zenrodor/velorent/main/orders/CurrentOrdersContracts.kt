/*
 * Declares the two-sided contract for the current-orders screen: the View renders active orders,
 * progress, errors and the testing and unlocking dialogs, while the Presenter takes lifecycle,
 * location, rating, unlock and delete events from it.
 */
package ru.zenrodor.velorent.main.orders

import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.local.ActiveOrder
import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog
import ru.zenrodor.velorent.ui.common.BasePresenterContract
import ru.zenrodor.velorent.ui.common.ViewWithLocation

interface CurrentOrdersContracts {

    /**
     * Besides its own methods, the View inherits the location calls from ViewWithLocation that
     * CurrentOrdersPresenter uses for permission checks, location enabling and update requests.
     */
    interface View : BasePresenterContract.View, ViewWithLocation {
        fun showCurrentOrders(orders: List<ActiveOrder>)
        fun showTestingDialog(dialogView: AbstractCreatorDialog)
        fun hideTestingDialog()
        fun hideUnlockingDialog()
        fun showUnlockingDialog(dialogView: AbstractCreatorDialog, ports: List<Int>)
        fun removeOrderById(orderId: Int)
        fun toggleError(errorInfo: ErrorInfo)
        fun toggleProgress(enabled: Boolean)
    }

    /**
     * Implemented by CurrentOrdersPresenter, which drives every View call through the nullable
     * view it holds.
     */
    interface Presenter : BasePresenterContract.Presenter {
        fun onPause()
        fun onResume()
        fun setOrderMark(orderId: Int, mark: Int)
        fun sendSlotUnlockByOrderId(order: ActiveOrder)
        fun onLocationEnabled(requestCode: Int, enabled: Boolean)
        fun onKnownLocationFailed()
        fun onPermissionGranted(requestCode: Int)
        fun makeUserRate(mark: Int)
        fun deleteOrder(id: Int)
    }
}
