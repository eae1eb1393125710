package ru.zenrodor.velorent.core.data.local

/**
 * Charge of the vehicles at a hybrid station, as in Station.stationHybridColor.
 */
enum class ChargeLevel(val value: String) {
    TOP("top"),
    MIDDLE("middle"),
    LOW("low")
}
