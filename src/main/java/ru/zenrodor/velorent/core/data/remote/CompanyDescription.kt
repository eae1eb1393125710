/*
 * Company text that the vehicles/{id}/company call returns.
 */
package ru.zenrodor.velorent.core.data.remote

data class CompanyDescription(
    val description: String
)
