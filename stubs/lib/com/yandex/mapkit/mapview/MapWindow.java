// Stand-in for Yandex MapKit's MapWindow: the window of a MapView, through which layers reach its map.
package com.yandex.mapkit.mapview;

import com.yandex.mapkit.map.Map;

public class MapWindow {
    private final Map map;

    MapWindow(Map map) { this.map = map; }

    public Map getMap() { return map; }
}
