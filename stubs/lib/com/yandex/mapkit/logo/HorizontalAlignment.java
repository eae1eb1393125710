// Stand-in for Yandex MapKit's HorizontalAlignment of the map logo.
package com.yandex.mapkit.logo;

public enum HorizontalAlignment { RIGHT }
