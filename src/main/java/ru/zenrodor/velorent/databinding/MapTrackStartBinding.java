/*
 * Wraps the map_track_start layout, a ConstraintLayout root holding one AppCompatImageView. Both
 * inflate methods funnel into bind, which builds the binding only once that image is found.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

/**
 * A view binding for the layout `map_track_start.xml`.
 */
public final class MapTrackStartBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Маркер на треке
   */
  public final AppCompatImageView markerTrack;

  private MapTrackStartBinding(ConstraintLayout rootView, AppCompatImageView markerTrack) {
    this.rootView = rootView;
    this.markerTrack = markerTrack;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTrackStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTrackStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; addView below does that only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_track_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTrackStartBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the searched id, and
    // that id feeds the error below. Reaching the return means the view was found.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.markerTrack;
      AppCompatImageView markerTrack = (AppCompatImageView) rootView.findViewById(id);
      if (markerTrack == null) {
        break missingId;
      }

      return new MapTrackStartBinding((ConstraintLayout) rootView, markerTrack);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
