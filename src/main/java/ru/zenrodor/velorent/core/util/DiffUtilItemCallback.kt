/*
 * Lets DiffUtil compare any item type that can compare itself, by delegating both checks to the
 * current item.
 */
package ru.zenrodor.velorent.core.util

import androidx.recyclerview.widget.DiffUtil

class DiffUtilItemCallback<T : DiffUtilComparable<T>> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(current: T, new: T) = current.areItemsTheSame(new)
    override fun areContentsTheSame(current: T, new: T) = current.areContentsTheSame(new)
}
