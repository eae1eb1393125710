/*
 * Wraps an inflated map_station_point_disabled layout whose root is a ConstraintLayout and exposes
 * no child views. Both inflate methods end in bind, and callers holding an existing view can call
 * bind directly.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

/**
 * A view binding for the layout `map_station_point_disabled.xml`.
 */
public final class MapStationPointDisabledBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private MapStationPointDisabledBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapStationPointDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStationPointDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params from it. Attaching
    // happens below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.map_station_point_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStationPointDisabledBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout gets past this check and then fails at the cast below
    // with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapStationPointDisabledBinding((ConstraintLayout) rootView);
  }
}
