// Stand-in for Play services' LocationServices (replaces the served play-services-location class of this name):
// hands out the location and settings clients below, which answer from the device's LocationManager instead of
// the Play services app.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    private LocationServices() { }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) { return new SettingsClient(activity); }
}
