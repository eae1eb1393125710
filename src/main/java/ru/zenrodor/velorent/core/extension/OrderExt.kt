package ru.zenrodor.velorent.core.extension

import java.util.Locale

import ru.zenrodor.velorent.core.pojo.order.OrderStatus

/**
 * Maps a raw status id to one of the OrderStatus codes; an unknown id counts as EMPTY. Called both
 * as getOrderStatus(id) and as id.getOrderStatus().
 */
val getOrderStatus: Int.() -> Int = {
    if (this in OrderStatus.EMPTY..OrderStatus.COMPLETE) this else OrderStatus.EMPTY
}

/**
 * Seconds as H:MM:SS, e.g. 3725 gives "1:02:05".
 */
fun getFormattedTime(seconds: Int): String =
    String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

/**
 * Money text: whole values without decimals, others with two, e.g. 150.0 gives "150" and 12.5
 * gives "12.50".
 */
val Double.toStringValue: String
    get() = if (this % 1.0 == 0.0) toLong().toString() else String.format(Locale.ROOT, "%.2f", this)
