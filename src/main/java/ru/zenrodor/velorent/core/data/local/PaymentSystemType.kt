/*
 * Payment providers, each paired with its lowercase identifying string.
 */
package ru.zenrodor.velorent.core.data.local

enum class PaymentSystemType(val value: String) {
    PAYMASTER("paymaster"),
    SEVSTAR("sevstar"),
    NETPAY("netpay"),
    TINKOFF("tinkoff"),
    STRIPE("stripe")
}
