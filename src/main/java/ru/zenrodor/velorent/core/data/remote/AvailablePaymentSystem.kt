package ru.zenrodor.velorent.core.data.remote

/**
 * A payment system the user may attach; name matches PaymentSystemType.value.
 */
data class AvailablePaymentSystem(
    val name: String,
    val title: String? = null,
    val currencies: List<CurrencyDTO>? = null
)
