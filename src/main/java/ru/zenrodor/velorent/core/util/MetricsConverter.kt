package ru.zenrodor.velorent.core.util

import android.content.Context

object MetricsConverter {

    fun convertPixelsToDp(context: Context?, px: Float): Int {
        return if (context != null) {
            val resources = context.resources
            val metrics = resources.displayMetrics
            (px / (metrics.densityDpi / 160f)).toInt()
        } else {
            0
        }
    }

    fun convertDpToPixel(context: Context?, dp: Float): Int {
        return if (context != null) {
            val resources = context.resources
            val metrics = resources.displayMetrics
            (dp * (metrics.densityDpi / 160f)).toInt()
        } else {
            0
        }
    }
}
