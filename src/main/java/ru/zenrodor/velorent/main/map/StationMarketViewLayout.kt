/*
 * A plain View holding the same station fields as StationMarkerView, with no drawing or measuring
 * of its own.
 */
package ru.zenrodor.velorent.main.map

import android.content.Context
import android.view.View

class StationMarketViewLayout(
    var racksCount: Int,
    var freeRacks: Int,
    var vehiclesCount: Int,
    val canBeUsed: Boolean,
    context: Context
) : View(context) {
    constructor(context: Context) : this(0, 0, 0, true, context)
}
