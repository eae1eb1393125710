/*
 * Pairs a vehicle failure type with a switch state. Rows count as the same when their failure
 * types are equal, and as unchanged only when the state matches too.
 */
package ru.zenrodor.velorent.rent.failure

import ru.zenrodor.velorent.core.data.remote.VehicleFailureType
import ru.zenrodor.velorent.core.util.DiffUtilComparable

data class FailureTypeState (val data: VehicleFailureType, var state: Boolean) : DiffUtilComparable<FailureTypeState> {
    override fun areItemsTheSame(item: FailureTypeState) = data == item.data
    override fun areContentsTheSame(item: FailureTypeState) = areItemsTheSame(item) && state == item.state
}
