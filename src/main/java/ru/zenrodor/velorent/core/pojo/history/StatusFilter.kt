/*
 * Turns a list of archived order statuses into one "in" filter on status_id, built from their ids.
 */
package ru.zenrodor.velorent.core.pojo.history

class StatusFilter(val statuses: List<ArchivedOrderStatus>) {

    fun toFilterField(): FilterField {

        val statusIds = statuses.map {
            it.id
        }

        return FilterField("status_id", "in", statusIds)
    }
}
