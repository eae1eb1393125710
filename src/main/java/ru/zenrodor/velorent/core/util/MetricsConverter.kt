/*
 * Converts between pixels and density-independent pixels by the ratio of the display's densityDpi
 * to DENSITY_DEFAULT, truncating to Int. A null context gives 0.
 */
package ru.zenrodor.velorent.core.util

import android.content.Context
import android.util.DisplayMetrics

object MetricsConverter {

    fun convertPixelsToDp(context: Context?, px: Float): Int {
        return if (context != null) {
            val resources = context.resources
            // Example: at 480 dpi the factor is 3, so 10 px becomes 3 dp (3.33 truncated) and 10
            // dp becomes 30 px.
            val metrics = resources.displayMetrics
            (px / (metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()
        } else {
            0
        }
    }

    fun convertDpToPixel(context: Context?, dp: Float): Int {
        return if (context != null) {
            val resources = context.resources
            val metrics = resources.displayMetrics
            (dp * (metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()
        } else {
            0
        }
    }
}
