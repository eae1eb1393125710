/*
 * Binds the layout_track_vehicle view, a ConstraintLayout root with a circle image and a vehicle
 * name text; bind resolves both children in order and reports the first one missing.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class LayoutTrackVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleContainer;

  @NonNull
  public final TextView textNameVehicles;

  private LayoutTrackVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleContainer, @NonNull TextView textNameVehicles) {
    this.rootView = rootView;
    this.circleContainer = circleContainer;
    this.textNameVehicles = textNameVehicles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_track_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break skips the return and falls through to the error path, with id left
    // at the lookup that failed.
    missingId: {
      // The two ids come from different R classes: circle_container from the app's R and
      // text_name_vehicles from ru.zenrodor.velorent.official.R, so each must be declared under
      // the class used here.
      id = R.id.circle_container;
      ImageView circleContainer = rootView.findViewById(id);
      if (circleContainer == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_name_vehicles;
      TextView textNameVehicles = rootView.findViewById(id);
      if (textNameVehicles == null) {
        break missingId;
      }

      return new LayoutTrackVehicleBinding((ConstraintLayout) rootView, circleContainer,
          textNameVehicles);
    }
    // For example, if only the name text is absent, circleContainer is found, id becomes
    // text_name_vehicles, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
