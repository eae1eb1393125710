// Stand-in for Yandex MapKit's CompositeIcon: named icon layers of one placemark.
package com.yandex.mapkit.map;

import com.yandex.runtime.image.ImageProvider;

import java.util.LinkedHashMap;

public class CompositeIcon {
    private final java.util.Map<String, ImageProvider> icons = new LinkedHashMap<>();
    private final java.util.Map<String, IconStyle> styles = new LinkedHashMap<>();

    /**
     * Only records the image and style under the name, replacing any entry of that name; MapKit
     * also draws the layer on the placemark.
     */
    public void setIcon(String name, ImageProvider image, IconStyle style) {
        icons.put(name, image);
        styles.put(name, style);
    }

    public java.util.Map<String, ImageProvider> getIcons() { return icons; }

    public java.util.Map<String, IconStyle> getStyles() { return styles; }
}
