/*
 * Gson model of a vehicle failure report with failure type ids and notes.
 */
package ru.zenrodor.velorent.core.data.remote

data class VehicleFailure(
    val failure_types: IntArray,
    val notes: String,
    val id: Int?,
    val registered_at: String?,
    val updated_at: String?
)
