/*
 * Orders items by rack number in its natural order; any item that is not VehicleInfo throws.
 */
package ru.zenrodor.velorent.rent.station

import ru.zenrodor.velorent.core.pojo.VehicleInfo

internal class RackNumberComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as VehicleInfo).rackNumber.compareTo((o2 as VehicleInfo).rackNumber)
    }
}
