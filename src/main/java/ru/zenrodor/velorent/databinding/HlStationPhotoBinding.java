/*
 * Gives typed access to the hl_station_photo layout, whose root is a single ImageView with no
 * children to look up, so binding reduces to a null check and a cast on the root.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class HlStationPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HlStationPhotoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HlStationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlStationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hl_station_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlStationPhotoBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView, this guard is what rejects a null root; a root that
    // is not an ImageView then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HlStationPhotoBinding((ImageView) rootView);
  }
}
