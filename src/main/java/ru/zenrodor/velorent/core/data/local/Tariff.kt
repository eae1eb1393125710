/*
 * A tariff option: its price, minutes count, ordering position and whether it is selected.
 */
package ru.zenrodor.velorent.core.data.local

data class Tariff(
    val price: Double,
    val minutesCount: Int,
    val sequenceNumber: Int,
    val isSelected: Boolean
)
