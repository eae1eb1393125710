package ru.zenrodor.velorent.core.util

/**
 * Items that DiffUtilItemCallback compares.
 */
interface DiffUtilComparable<T> {
    fun areItemsTheSame(item: T): Boolean
    fun areContentsTheSame(item: T): Boolean
}
