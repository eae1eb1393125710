/*
 * Bundles a map placemark with its image provider and tap listener so they stay together.
 */
package ru.zenrodor.velorent.main.map

import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider

data class MarkerHolder(
    val marker: PlacemarkMapObject,
    val viewProvider: ImageProvider,
    val listener: MapObjectTapListener
)
