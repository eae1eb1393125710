/*
 * One breakdown row: an inclusive minute range, a repetition count, the row cost, and its tariff
 * and period.
 */
package ru.zenrodor.velorent.history.tariff

import ru.zenrodor.velorent.core.data.remote.TariffDetailDTO
import ru.zenrodor.velorent.core.pojo.history.OrderTariff

data class OrderPeriod(
    val firstMinute: Int,
    val lastMinute: Int,
    val cyclesCount: Int,
    val cost: Double,
    val tariff: OrderTariff,
    val tariffPeriod: TariffDetailDTO
)
