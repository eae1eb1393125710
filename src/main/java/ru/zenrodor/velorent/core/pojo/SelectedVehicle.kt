/*
 * Mutable selection of a vehicle with its tariff and service ids; vehicleId defaults to -1.
 */
package ru.zenrodor.velorent.core.pojo

import ru.zenrodor.velorent.core.data.remote.TariffDTO

data class SelectedVehicle(
    val vehicleId: Int = -1,
    val vehicleName: String?,
    var tariff: TariffDTO?,
    var isSelected: Boolean = false,
    var services: MutableList<Int>? = ArrayList()
)
