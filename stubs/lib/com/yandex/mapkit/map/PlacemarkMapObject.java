// Stand-in for Yandex MapKit's PlacemarkMapObject: a marker at a point, drawn from an image or a view.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObject extends MapObject {
    private final Point geometry;
    private ImageProvider icon;
    private ViewProvider view;
    private IconStyle iconStyle;
    private CompositeIcon compositeIcon;

    public PlacemarkMapObject(MapObject parent, Point geometry, ImageProvider icon, ViewProvider view, IconStyle iconStyle) {
        super(parent);
        this.geometry = geometry;
        this.icon = icon;
        this.view = view;
        this.iconStyle = iconStyle;
    }

    public Point getGeometry() { return geometry; }

    /**
     * Stores the image only, leaving any view already set; nothing is redrawn, whereas MapKit
     * changes how the placemark looks.
     */
    public void setIcon(ImageProvider icon) { this.icon = icon; }

    public ImageProvider getIcon() { return icon; }

    public void setView(ViewProvider view) { this.view = view; }

    public ViewProvider getView() { return view; }

    public IconStyle getIconStyle() { return iconStyle; }

    public CompositeIcon useCompositeIcon() {
        if (compositeIcon == null) compositeIcon = new CompositeIcon();
        return compositeIcon;
    }
}
