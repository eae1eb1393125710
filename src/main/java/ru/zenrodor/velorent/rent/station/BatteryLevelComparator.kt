package ru.zenrodor.velorent.rent.station

import ru.zenrodor.velorent.core.pojo.VehicleInfo

/**
 * Both arguments are cast to VehicleInfo, so any other element type throws ClassCastException.
 */
internal class BatteryLevelComparator<T> : Comparator<T> {
    // Vehicles without charge info (null level) sort first
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as VehicleInfo).charge?.level, (o2 as VehicleInfo).charge?.level)
    }
}
