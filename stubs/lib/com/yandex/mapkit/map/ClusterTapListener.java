// Stand-in for Yandex MapKit's ClusterTapListener: told of a tap on a cluster; true means handled.
package com.yandex.mapkit.map;

public interface ClusterTapListener {
    boolean onClusterTap(Cluster cluster);
}
