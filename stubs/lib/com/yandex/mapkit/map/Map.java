// Stand-in for Yandex MapKit's Map: the camera (position, moves, camera listeners), gesture switches, the logo and
// the map objects. Nothing is drawn; moves take effect at once and tell every camera listener (reason
// APPLICATION, finished). gesture() lets a test move the camera as the user's fingers would (reason GESTURES).
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Map {
    /** Told when a move(position, animation, callback) is done. */
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private static final float MAX_ZOOM = 21f;
    private final View view;
    private final Logo logo = new Logo();
    private final MapObjectCollection mapObjects = new MapObjectCollection(null, this);
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private boolean rotateGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;

    public Map(View view) { this.view = view; }

    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }

    public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }

    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }

    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }

    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }

    public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }

    public Logo getLogo() { return logo; }

    public MapObjectCollection getMapObjects() { return mapObjects; }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void addCameraListener(CameraListener listener) { cameraListeners.add(listener); }

    public void removeCameraListener(CameraListener listener) { cameraListeners.remove(listener); }

    public List<CameraListener> getCameraListeners() { return cameraListeners; }

    public void move(CameraPosition position) { moveCamera(position, CameraUpdateReason.APPLICATION); }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        moveCamera(position, CameraUpdateReason.APPLICATION);
        if (callback != null) callback.onMoveFinished(true);
    }

    /** Moves the camera as a finished user gesture would. */
    public void gesture(CameraPosition position) { moveCamera(position, CameraUpdateReason.GESTURES); }

    private void moveCamera(CameraPosition position, CameraUpdateReason reason) {
        boolean zoomChanged = position.getZoom() != cameraPosition.getZoom();
        cameraPosition = position;
        if (zoomChanged) mapObjects.recluster();
        for (CameraListener l : new ArrayList<>(cameraListeners)) l.onCameraPositionChanged(this, position, reason, true);
    }

    /** The camera that shows the whole box in the map view: centred on it, at the largest zoom that fits. */
    public CameraPosition cameraPosition(BoundingBox box) {
        double[] a = toPixels(box.getSouthWest(), 0), b = toPixels(box.getNorthEast(), 0);
        double width = view.getWidth() > 0 ? view.getWidth() : 256, height = view.getHeight() > 0 ? view.getHeight() : 256;
        double dx = Math.abs(a[0] - b[0]), dy = Math.abs(a[1] - b[1]);
        double zoom = Math.min(dx > 0 ? log2(width / dx) : MAX_ZOOM, dy > 0 ? log2(height / dy) : MAX_ZOOM);
        Point centre = new Point((box.getSouthWest().getLatitude() + box.getNorthEast().getLatitude()) / 2,
                (box.getSouthWest().getLongitude() + box.getNorthEast().getLongitude()) / 2);
        return new CameraPosition(centre, (float) Math.max(0, Math.min(MAX_ZOOM, zoom)), 0f, 0f);
    }

    private static double log2(double v) { return Math.log(v) / Math.log(2); }

    /** Web Mercator pixel position of a point at a zoom (256 pixel tiles). */
    static double[] toPixels(Point p, float zoom) {
        double scale = 256 * Math.pow(2, zoom);
        double lat = Math.toRadians(Math.max(-85, Math.min(85, p.getLatitude())));
        double x = (p.getLongitude() + 180) / 360 * scale;
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * scale;
        return new double[] {x, y};
    }
}
