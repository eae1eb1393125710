// Stand-in for Yandex MapKit's MapObjectTapListener: told of a tap on a map object; true means handled.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
