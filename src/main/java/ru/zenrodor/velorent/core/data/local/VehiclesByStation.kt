/*
 * Pairs a vehicle list with a flag saying whether verification is required.
 */
package ru.zenrodor.velorent.core.data.local

import ru.zenrodor.velorent.core.pojo.VehicleInfo

class VehiclesByStation(val vehicles: List<VehicleInfo>, val verificationRequired: Boolean)
