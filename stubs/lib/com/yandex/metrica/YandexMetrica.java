// Stand-in for AppMetrica (the analytics service): activate() keeps the config and reportEvent() writes the
// event to the Android log; nothing leaves the device. The served library refuses the placeholder key that
// App.kt passes, and its reports would go to the service's servers.
package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private static YandexMetricaConfig config;

    private YandexMetrica() {}

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static void reportEvent(String eventName, String jsonValue) {
        Log.d("AppMetrica", eventName + " " + jsonValue + (config == null ? " (not activated)" : ""));
    }
}
