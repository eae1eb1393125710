/*
 * Push message fields: operation, title and subtitle, each possibly null.
 */
package ru.zenrodor.velorent.core.data.remote

data class PushMessage(
    val operation: String?,
    val title: String?,
    val subtitle: String?,
)
