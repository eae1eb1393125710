/*
 * An advance amount with its currency; the amount defaults to 0.0 and the currency fields to null.
 */
package ru.zenrodor.velorent.core.data.remote

data class AdvanceDTO(
    val currency_id: String? = null,
    val currency_sign: String? = null,
    val currency_name: String? = null,
    val currency_abbreviation: String? = null,
    val advance: Double? = 0.0
)
