// Stand-in for Yandex MapKit's IconStyle: anchor, rotation, z-index and scale of a placemark icon.
package com.yandex.mapkit.map;

import android.graphics.PointF;

/**
 * Keeps four of MapKit's icon style properties; flat, visible and tappable area are absent here.
 */
public class IconStyle {
    private Float zIndex;
    private PointF anchor;
    private RotationType rotationType;
    private Float scale;

    public IconStyle setZIndex(Float zIndex) { this.zIndex = zIndex; return this; }

    public IconStyle setAnchor(PointF anchor) { this.anchor = anchor; return this; }

    public IconStyle setRotationType(RotationType rotationType) { this.rotationType = rotationType; return this; }

    public IconStyle setScale(Float scale) { this.scale = scale; return this; }

    public Float getZIndex() { return zIndex; }

    public PointF getAnchor() { return anchor; }

    public RotationType getRotationType() { return rotationType; }

    public Float getScale() { return scale; }
}
