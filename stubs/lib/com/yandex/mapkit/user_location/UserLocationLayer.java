// Stand-in for Yandex MapKit's UserLocationLayer: shows the user's location mark on a map window. When it is made
// visible with an object listener set, the mark is added at the camera target and the listener told of it.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.mapview.MapWindow;

public class UserLocationLayer {
    private final MapWindow mapWindow;
    private UserLocationObjectListener objectListener;
    private boolean visible;
    private UserLocationView view;

    public UserLocationLayer(MapWindow mapWindow) { this.mapWindow = mapWindow; }

    public void setObjectListener(UserLocationObjectListener listener) { objectListener = listener; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible && view == null && objectListener != null) {
            view = new UserLocationView(mapWindow.getMap().getCameraPosition().getTarget());
            objectListener.onObjectAdded(view);
        }
    }

    /** The user's location mark, or null while none was added. */
    public UserLocationView getView() { return view; }
}
