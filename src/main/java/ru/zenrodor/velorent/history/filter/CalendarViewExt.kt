package ru.zenrodor.velorent.history.filter

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * View helpers shared by the calendar and the station list. Colours are given as resource ids.
 */
fun TextView.setTextColorRes(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

// Called in both forms; the plain one needs its own JVM name.
@JvmName("setTextColorResOf")
fun setTextColorRes(view: TextView, @ColorRes color: Int) = view.setTextColorRes(color)

fun setBackgroundColorRes(view: View, @ColorRes color: Int) =
    view.setBackgroundColor(ContextCompat.getColor(view.context, color))

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * Hides the view but keeps its place in the layout.
 */
fun View.makeInVisible() {
    visibility = View.INVISIBLE
}

/**
 * The seven days of the week, starting with the first day of the default locale's week.
 */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val days = DayOfWeek.values()
    return Array(days.size) { days[(firstDayOfWeek.ordinal + it) % days.size] }
}
