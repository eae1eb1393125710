/*
 * A currency; sign defaults to empty text and the other fields to null.
 */
package ru.zenrodor.velorent.core.data.remote

data class CurrencyDTO(
    val id: String? = null,
    val sign: String = "",
    val name: String? = null,
    val abbreviation: String? = null
)
