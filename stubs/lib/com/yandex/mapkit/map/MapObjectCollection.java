// Stand-in for Yandex MapKit's MapObjectCollection: a group of map objects (placemarks, polylines, nested
// collections). It keeps its children in getChildren(); clear() drops them and makes them invalid.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no remove(MapObject), which MapKit's collection offers.
 */
public class MapObjectCollection extends MapObject {
    private final Map map;
    private final List<MapObject> children = new ArrayList<>();

    MapObjectCollection(MapObject parent, Map map) {
        super(parent);
        this.map = map;
    }

    public List<MapObject> getChildren() { return children; }

    public MapObjectCollection addCollection() { return add(new MapObjectCollection(this, map)); }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view, IconStyle style) {
        return add(new PlacemarkMapObject(this, point, null, view, style));
    }

    public PolylineMapObject addPolyline(Polyline polyline) { return add(new PolylineMapObject(this, polyline)); }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        return add(new ClusterizedPlacemarkCollection(this, clusterListener));
    }

    public void clear() {
        for (MapObject child : children) invalidate(child);
        children.clear();
    }

    private <T extends MapObject> T add(T child) {
        children.add(child);
        return child;
    }

    /**
     * Sets the valid flag false down the whole nested tree and empties clusterized collections, so
     * isValid() turns false, as MapKit reports for removed objects.
     */
    static void invalidate(MapObject object) {
        object.valid = false;
        if (object instanceof MapObjectCollection) for (MapObject c : ((MapObjectCollection) object).children) invalidate(c);
        if (object instanceof ClusterizedPlacemarkCollection) ((ClusterizedPlacemarkCollection) object).clear();
    }

    /** Regroups the clusterized collections below this one after the zoom changed. */
    void recluster() {
        for (MapObject child : new ArrayList<>(children)) {
            if (child instanceof MapObjectCollection) ((MapObjectCollection) child).recluster();
            if (child instanceof ClusterizedPlacemarkCollection) ((ClusterizedPlacemarkCollection) child).recluster();
        }
    }

    @Override Map getMap() { return map; }
}
