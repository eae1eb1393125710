package ru.zenrodor.velorent.core.data.remote

/**
 * The tariff an order payment was counted by.
 */
data class RateObjectDTO(
    val name: String? = null,
    val details: List<TariffDetailDTO>? = null,
    val currency: CurrencyDTO? = null
)
