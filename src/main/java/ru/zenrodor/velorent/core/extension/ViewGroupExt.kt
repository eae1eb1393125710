/*
 * Inflates a layout resource with this ViewGroup as parent, attaching it only when attach is true.
 */
package ru.zenrodor.velorent.core.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflateLayout(resource: Int, attach: Boolean = false): View =
        LayoutInflater.from(context)
                .inflate(resource, this, attach)
