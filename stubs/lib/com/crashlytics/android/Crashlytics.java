// Stand-in for Crashlytics: the crash-reporting kit. logException() writes the error to the Android log only.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) { this.core = core; }

    public CrashlyticsCore getCore() { return core; }

    public static void logException(Throwable throwable) { Log.w("Crashlytics", "logged exception", throwable); }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) { this.core = core; return this; }

        public Crashlytics build() { return new Crashlytics(core); }
    }
}
