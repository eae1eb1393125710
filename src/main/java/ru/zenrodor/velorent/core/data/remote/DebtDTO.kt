/*
 * Holds one currency's debt and whether it can be paid; only debt defaults to 0.0 rather than
 * null.
 */
package ru.zenrodor.velorent.core.data.remote

data class DebtDTO (
    val currency_id: String? = null,
    val currency_sign: String? = null,
    val currency_name: String? = null,
    val currency_abbreviation: String? = null,
    val can_be_payed: Boolean? = null,
    val debt: Double? = 0.0
        ) {
    companion object {
        val EMPTY = DebtDTO()
    }
}
