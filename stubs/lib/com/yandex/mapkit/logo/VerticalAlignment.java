// Stand-in for Yandex MapKit's VerticalAlignment of the map logo.
package com.yandex.mapkit.logo;

public enum VerticalAlignment { BOTTOM }
