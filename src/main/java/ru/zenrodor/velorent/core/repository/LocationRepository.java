package ru.zenrodor.velorent.core.repository;

import androidx.annotation.Nullable;

import ru.zenrodor.velorent.core.data.local.GeoPoint;

/**
 * Where the user is now, as last reported by the screens; null until a fix is known.
 */
public interface LocationRepository {
    @Nullable
    GeoPoint getLocation();

    void setLocation(@Nullable GeoPoint location);
}
