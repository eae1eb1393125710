/*
 * Draws a divider line under each visible child of a RecyclerView, over the items. Each line spans
 * the list's padded width, is inset by 30 converted with toPx on both sides, and is as tall as the
 * drawable.
 */
package ru.zenrodor.velorent.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.toPx

class SimpleDividerItemDecorator(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Fails with an exception at construction if the drawable cannot be loaded.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.line_divider)!!

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (child != null) {
                val params = child.layoutParams as RecyclerView.LayoutParams

                // The line starts just below the child's bottom margin, so it sits in the gap
                // after the item.
                val dividerTop = child.bottom + params.bottomMargin
                val dividerBottom = dividerTop + divider.intrinsicHeight

                // For example, with a width of 1080, no padding and 30.toPx giving 90, the line
                // spans from 90 to 990.
                divider.setBounds(dividerLeft + 30.toPx, dividerTop, dividerRight - 30.toPx, dividerBottom)
                divider.draw(c)
            }
        }
    }
}
