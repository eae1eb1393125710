// Stand-in for AppMetrica's config and its builder: keeps the API key and the location-tracking switch.
package com.yandex.metrica;

public final class YandexMetricaConfig {
    public final String apiKey;
    public final boolean locationTracking;

    private YandexMetricaConfig(String apiKey, boolean locationTracking) {
        this.apiKey = apiKey;
        this.locationTracking = locationTracking;
    }

    public static Builder newConfigBuilder(String apiKey) { return new Builder(apiKey); }

    /**
     * Offers only location tracking; AppMetrica's builder also has options such as withLogs and
     * withSessionTimeout.
     */
    public static final class Builder {
        private final String apiKey;
        private boolean locationTracking;

        private Builder(String apiKey) { this.apiKey = apiKey; }

        public Builder withLocationTracking(boolean enabled) {
            locationTracking = enabled;
            return this;
        }

        public YandexMetricaConfig build() { return new YandexMetricaConfig(apiKey, locationTracking); }
    }
}
