// Stand-in for Yandex MapKit's MapObject: something put on the map, with user data, z-index, visibility and
// tap listeners. It stays valid until its collection is cleared. tap() delivers a tap as a touch on the map would:
// to this object's listeners, then to those of the collections holding it, until one handles it.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapObject {
    final MapObject parent;
    boolean valid = true;
    private Object userData;
    private float zIndex;
    private boolean visible = true;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObject(MapObject parent) { this.parent = parent; }

    public MapObject getParent() { return parent; }

    public boolean isValid() { return valid; }

    public Object getUserData() { return userData; }

    public void setUserData(Object userData) { this.userData = userData; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void addTapListener(MapObjectTapListener listener) { tapListeners.add(listener); }

    public void removeTapListener(MapObjectTapListener listener) { tapListeners.remove(listener); }

    public List<MapObjectTapListener> getTapListeners() { return tapListeners; }

    /** Delivers a tap at point; returns whether a listener handled it. */
    public boolean tap(Point point) {
        for (MapObject o = this; o != null; o = o.parent) {
            for (MapObjectTapListener l : new ArrayList<>(o.tapListeners)) if (l.onMapObjectTap(this, point)) return true;
        }
        return false;
    }

    Map getMap() { return parent == null ? null : parent.getMap(); }
}
