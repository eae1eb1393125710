// Stand-in for Yandex MapKit's UserLocationView: the user's location mark: pin, arrow and accuracy circle.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.PlacemarkMapObject;

public class UserLocationView {
    private final PlacemarkMapObject pin;
    private final PlacemarkMapObject arrow;
    private final CircleMapObject accuracyCircle = new CircleMapObject(null);

    /**
     * Pin and arrow stay at the point given here; MapKit moves them with the device location.
     */
    UserLocationView(Point point) {
        pin = new PlacemarkMapObject(null, point, null, null, null);
        arrow = new PlacemarkMapObject(null, point, null, null, null);
    }

    public PlacemarkMapObject getPin() { return pin; }

    public PlacemarkMapObject getArrow() { return arrow; }

    public CircleMapObject getAccuracyCircle() { return accuracyCircle; }
}
