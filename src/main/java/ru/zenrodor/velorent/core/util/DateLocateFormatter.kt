/*
 * Formats epoch timestamps given in seconds as locale-adapted strings. takeDate picks a time
 * skeleton (HH:mm) or a date skeleton (dd.MM.yyyy) by its type argument, and
 * takeBestDateTimePattern formats a Date with the date skeleton.
 */
package ru.zenrodor.velorent.core.util

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateLocateFormatter {

    fun takeDate(epochDate: Double?, type: String):String?{
        var finalDate: String? = null
        if (epochDate != null) {
            // The fraction is dropped before scaling to milliseconds, so 1.7 becomes 1 second,
            // which is 1000 ms.
            val epochSeconds = epochDate.toLong()
            val epochMillis = epochSeconds*1000
            var date = Date(epochMillis)

            // Any type other than hours or days leaves the result null, just as a null epochDate
            // does.
            when (type) {
                "hours" -> {
                    // The skeleton is adapted to the default locale, so field order and 12- or
                    // 24-hour form may differ from HH:mm.
                    val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "HH:mm")
                    val date = SimpleDateFormat(pattern).format(date)
                    finalDate = date
                }

                "days" -> {
                    val formatDateTimePart =
                        DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd.MM.yyyy")
                    val date = SimpleDateFormat(formatDateTimePart).format(date)
                    finalDate = date
                }

            }
        }

            return finalDate
    }

    fun takeBestDateTimePattern(date: Date): String{
        val formatDateTimePart =
            android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd.MM.yyyy")
        return SimpleDateFormat(formatDateTimePart).format(date)
    }
}
