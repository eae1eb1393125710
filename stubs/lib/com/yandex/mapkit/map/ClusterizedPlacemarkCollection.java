// Stand-in for Yandex MapKit's ClusterizedPlacemarkCollection: placemarks that clusterPlacemarks() groups when they
// lie within the cluster radius (in screen pixels at the camera's zoom) of a group's first placemark, below the
// given zoom. Each group of two or more becomes a Cluster whose appearance sits at the group's mean point; the
// ClusterListener is told of it, and its placemarks are hidden. The grouping is redone when the zoom changes.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.List;

public class ClusterizedPlacemarkCollection extends MapObject {
    private final ClusterListener clusterListener;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private final List<Cluster> clusters = new ArrayList<>();
    private double clusterRadius = -1;
    private int minZoom;

    ClusterizedPlacemarkCollection(MapObject parent, ClusterListener clusterListener) {
        super(parent);
        this.clusterListener = clusterListener;
    }

    public List<PlacemarkMapObject> getPlacemarks() { return placemarks; }

    public List<Cluster> getClusters() { return clusters; }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point, image, null, style);
        placemarks.add(placemark);
        return placemark;
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clusterRadius = clusterRadius;
        this.minZoom = minZoom;
        recluster();
    }

    public void remove(MapObject object) {
        if (placemarks.remove(object)) {
            object.valid = false;
            recluster();
        }
    }

    public void clear() {
        for (PlacemarkMapObject p : placemarks) p.valid = false;
        placemarks.clear();
        clusters.clear();
    }

    void recluster() {
        clusters.clear();
        for (PlacemarkMapObject p : placemarks) p.setVisible(true);
        Map map = getMap();
        if (clusterRadius < 0 || map == null) return;
        float zoom = map.getCameraPosition().getZoom();
        if (zoom >= minZoom) return;
        List<List<PlacemarkMapObject>> groups = new ArrayList<>();
        for (PlacemarkMapObject p : placemarks) {
            double[] xy = Map.toPixels(p.getGeometry(), zoom);
            List<PlacemarkMapObject> home = null;
            for (List<PlacemarkMapObject> g : groups) {
                double[] seed = Map.toPixels(g.get(0).getGeometry(), zoom);
                if (Math.hypot(xy[0] - seed[0], xy[1] - seed[1]) <= clusterRadius) { home = g; break; }
            }
            if (home == null) groups.add(home = new ArrayList<>());
            home.add(p);
        }
        for (List<PlacemarkMapObject> g : groups) {
            if (g.size() < 2) continue;
            double lat = 0, lon = 0;
            for (PlacemarkMapObject p : g) {
                lat += p.getGeometry().getLatitude();
                lon += p.getGeometry().getLongitude();
                p.setVisible(false);
            }
            Cluster cluster = new Cluster(g, new PlacemarkMapObject(this, new Point(lat / g.size(), lon / g.size()), null, null, null));
            clusters.add(cluster);
            clusterListener.onClusterAdded(cluster);
        }
    }
}
