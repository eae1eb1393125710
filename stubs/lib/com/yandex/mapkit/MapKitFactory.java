// Stand-in for Yandex MapKit's MapKitFactory: the map library's entry point. Keeps the API key and the
// started state, and makes user location layers; nothing is fetched or drawn.
package com.yandex.mapkit;

import android.content.Context;

import com.yandex.mapkit.mapview.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;

public class MapKitFactory {
    private static String apiKey;
    private static MapKitFactory instance;
    private int started;

    private MapKitFactory() { }

    public static void setApiKey(String key) { apiKey = key; }

    public static String getApiKey() { return apiKey; }

    public static void initialize(Context context) { getInstance(); }

    public static synchronized MapKitFactory getInstance() {
        if (instance == null) instance = new MapKitFactory();
        return instance;
    }

    public void onStart() { started++; }

    public void onStop() { started--; }

    /** True between onStart and the matching onStop. */
    public boolean isStarted() { return started > 0; }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) { return new UserLocationLayer(mapWindow); }
}
