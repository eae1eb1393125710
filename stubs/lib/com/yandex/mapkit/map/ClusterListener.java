// Stand-in for Yandex MapKit's ClusterListener: told of each cluster made, so the app can style it.
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
