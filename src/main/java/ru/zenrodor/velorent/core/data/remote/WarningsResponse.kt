/*
 * A page of warnings where the paging counts stay strings and every field may be null.
 */
package ru.zenrodor.velorent.core.data.remote

data class WarningsResponse(
        val data : List<Warning>? = null,
        val total : String? = null,
        val perPage : String? = null,
        val lastPage : String? = null,
        val currentPage : String? = null
)
