/*
 * Gson model pairing a failure type id with its description text.
 */
package ru.zenrodor.velorent.core.data.remote

data class VehicleFailureType(
    val id: Int,
    val description: String
)
