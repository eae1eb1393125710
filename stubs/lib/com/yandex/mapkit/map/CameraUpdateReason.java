// Stand-in for Yandex MapKit's CameraUpdateReason: whether the user's gestures or the application moved the camera.
package com.yandex.mapkit.map;

public enum CameraUpdateReason { GESTURES, APPLICATION }
