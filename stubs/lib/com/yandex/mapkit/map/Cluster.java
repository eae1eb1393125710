// Stand-in for Yandex MapKit's Cluster: placemarks near each other shown as one mark (the appearance).
// tap() delivers a tap to the cluster tap listeners the app added.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cluster {
    private final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    private final List<ClusterTapListener> tapListeners = new ArrayList<>();

    Cluster(List<PlacemarkMapObject> placemarks, PlacemarkMapObject appearance) {
        this.placemarks = Collections.unmodifiableList(placemarks);
        this.appearance = appearance;
    }

    public PlacemarkMapObject getAppearance() { return appearance; }

    public List<PlacemarkMapObject> getPlacemarks() { return placemarks; }

    public int getSize() { return placemarks.size(); }

    public void addClusterTapListener(ClusterTapListener listener) { tapListeners.add(listener); }

    /** Delivers a tap on the cluster; returns whether a listener handled it. */
    public boolean tap() {
        for (ClusterTapListener l : new ArrayList<>(tapListeners)) if (l.onClusterTap(this)) return true;
        return false;
    }
}
