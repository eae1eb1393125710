// Stand-in for Yandex MapKit's CircleMapObject: a circle on the map, with fill and stroke colours.
package com.yandex.mapkit.map;

public class CircleMapObject extends MapObject {
    private int fillColor;
    private int strokeColor;

    public CircleMapObject(MapObject parent) { super(parent); }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int fillColor) { this.fillColor = fillColor; }

    public int getStrokeColor() { return strokeColor; }

    public void setStrokeColor(int strokeColor) { this.strokeColor = strokeColor; }
}
