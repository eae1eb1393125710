/*
 * Groups order status codes as integer constants 0 through 9.
 */
package ru.zenrodor.velorent.core.pojo.order

/**
 * The private constructor on an abstract class means no instance can be made, so the constants are
 * reached only through the companion.
 */
abstract class OrderStatus private constructor() {
    companion object {
        const val EMPTY: Int = 0
        const val PRE_ORDER: Int = 1
        const val CREATED: Int = 2
        const val TEST: Int = 3
        const val ACTIVE: Int = 4
        const val PAID: Int = 5
        const val DONE: Int = 6
        const val ERROR: Int = 7
        const val FAILURE: Int = 8
        const val COMPLETE: Int = 9
    }
}
