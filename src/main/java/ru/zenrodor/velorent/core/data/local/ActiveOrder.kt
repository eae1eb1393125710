package ru.zenrodor.velorent.core.data.local

import ru.zenrodor.velorent.core.data.remote.OrderPaymentsDTO
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.data.remote.TariffDetailDTO
import ru.zenrodor.velorent.core.pojo.order.FinishedOrderDetails
import ru.zenrodor.velorent.core.pojo.order.FullOrderAnswer
import ru.zenrodor.velorent.core.pojo.order.OrderServices
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleInfo

/**
 * An order as the orders screen shows it: the order joined with its payment entry. Without a
 * payment entry the cost, times and tariffs are unknown (null) and the rent counts are 0.
 * isEmpty marks the placeholder row.
 */
data class ActiveOrder(
    val id: Int,
    val orderCost: Double?,
    val tariffs: List<TariffDetailDTO>?,
    val vehicle: OrderVehicleInfo?,
    val statusId: Int,
    val rentSeconds: Int,
    val orderMinutes: Int,
    val sequenceNumber: Int?,
    val rate: TariffDTO?,
    val times: Int?,
    val isLockOpenRequested: Boolean,
    var testingTimer: Int?,
    val isActive: Boolean,
    val orderServices: List<OrderServices>?,
    val currencySign: String?,
    val cashbackForParking: Int?,
    val details: FinishedOrderDetails? = null,
    val isEmpty: Boolean = false
)

fun mapOrder(payments: OrderPaymentsDTO, order: FullOrderAnswer): ActiveOrder = ActiveOrder(
    order.id, payments.orderCost, payments.rateObject.details, order.vehicleInfo, order.statusId,
    (payments.rentMinutes * 60).toInt(), payments.orderMinutes, payments.sequenceNumber, order.rate,
    payments.times, order.isLockOpenRequested, null, order.isActive, order.orderServices,
    order.currencySign, order.cashbackForParking, order.details
)

fun mapOrder(order: FullOrderAnswer): ActiveOrder = ActiveOrder(
    order.id, null, null, order.vehicleInfo, order.statusId, 0, 0, null, order.rate, null,
    order.isLockOpenRequested, null, order.isActive, order.orderServices, order.currencySign,
    order.cashbackForParking, order.details
)
