/*
 * Pairs an order id with an integer mark given for that order.
 */
package ru.zenrodor.velorent.core.data.remote

data class OrderMark(
    val order_id: Int,
    val mark: Int
)
