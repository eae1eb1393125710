/*
 * Pairs an archived order status with whether it is switched on. List diffing treats entries with
 * the same status as the same row and redraws that row when the flag differs.
 */
package ru.zenrodor.velorent.history.filter

import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderStatus
import ru.zenrodor.velorent.core.util.DiffUtilComparable

data class OrderStatusState(val status: ArchivedOrderStatus, var state: Boolean) : DiffUtilComparable<OrderStatusState> {

    override fun areItemsTheSame(item: OrderStatusState): Boolean {
        return status == item.status
    }

    override fun areContentsTheSame(item: OrderStatusState): Boolean {
        return areItemsTheSame(item) && state == item.state
    }
}
