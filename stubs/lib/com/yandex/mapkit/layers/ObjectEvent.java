// Stand-in for Yandex MapKit's ObjectEvent: what changed on a layer object (no details are kept).
package com.yandex.mapkit.layers;

public class ObjectEvent {
}
