// Stand-in for Yandex MapKit's RotationType: whether an icon turns with the heading.
package com.yandex.mapkit.map;

public enum RotationType { ROTATE }
