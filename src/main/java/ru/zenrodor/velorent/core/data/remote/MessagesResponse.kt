/*
 * One page of messages, with the total and the page counters all held as nullable strings.
 */
package ru.zenrodor.velorent.core.data.remote

data class MessagesResponse(
    val data: List<MessageDTO>? = null,
    val total: String? = null,
    val perPage: String? = null,
    val lastPage: String? = null,
    val currentPage: String? = null
)
