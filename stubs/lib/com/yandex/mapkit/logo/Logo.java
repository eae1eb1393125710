// Stand-in for Yandex MapKit's Logo: the map's logo, of which only the alignment is kept.
package com.yandex.mapkit.logo;

public class Logo {
    private Alignment alignment;

    public void setAlignment(Alignment alignment) { this.alignment = alignment; }

    public Alignment getAlignment() { return alignment; }
}
