/*
 * Binds one station list item: a ConstraintLayout root with three image views and six text views.
 * inflate builds R.layout.view_station_item, attaches it to the parent only on request and
 * delegates to bind. bind resolves the three images and stationCanBeUse, reuses the root as
 * stationItem, then resolves the remaining five text views. It stops at the first missing id with
 * a NullPointerException that names that id.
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

public final class ViewStationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final ImageView icStation;

  @NonNull
  public final ImageView icVehicles;

  @NonNull
  public final TextView stationCanBeUse;

  /**
   * The root view itself, shared with getRoot; it has no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout stationItem;

  @NonNull
  public final TextView tvFotoStation;

  @NonNull
  public final TextView tvStationAddress;

  @NonNull
  public final TextView tvStationDistance;

  @NonNull
  public final TextView tvStationTitle;

  @NonNull
  public final TextView tvVehiclesCount;

  /**
   * Private; bind is the only caller and passes in only views it has found.
   */
  private ViewStationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView distanceIcon, @NonNull ImageView icStation, @NonNull ImageView icVehicles,
      @NonNull TextView stationCanBeUse, @NonNull ConstraintLayout stationItem,
      @NonNull TextView tvFotoStation, @NonNull TextView tvStationAddress,
      @NonNull TextView tvStationDistance, @NonNull TextView tvStationTitle,
      @NonNull TextView tvVehiclesCount) {
    this.rootView = rootView;
    this.distanceIcon = distanceIcon;
    this.icStation = icStation;
    this.icVehicles = icVehicles;
    this.stationCanBeUse = stationCanBeUse;
    this.stationItem = stationItem;
    this.tvFotoStation = tvFotoStation;
    this.tvStationAddress = tvStationAddress;
    this.tvStationDistance = tvStationDistance;
    this.tvStationTitle = tvStationTitle;
    this.tvVehiclesCount = tvVehiclesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params, while the false flag leaves attaching to the
    // explicit check below.
    View root = inflater.inflate(R.layout.view_station_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStationItemBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; the labeled break leaves it pointing at the first view not
    // found.
    int id;
    missingId: {
      // Every id in this binding is read from ru.zenrodor.velorent.official.R and must exist in
      // the inflated layout.
      id = ru.zenrodor.velorent.official.R.id.distanceIcon;
      ImageView distanceIcon = rootView.findViewById(id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.ic_station;
      ImageView icStation = rootView.findViewById(id);
      if (icStation == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.ic_vehicles;
      ImageView icVehicles = rootView.findViewById(id);
      if (icVehicles == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.stationCanBeUse;
      TextView stationCanBeUse = rootView.findViewById(id);
      if (stationCanBeUse == null) {
        break missingId;
      }

      // No lookup here, so id still holds stationCanBeUse's id; a root that is not a
      // ConstraintLayout fails with ClassCastException at this point, before the last five
      // lookups.
      ConstraintLayout stationItem = (ConstraintLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.tvFotoStation;
      TextView tvFotoStation = rootView.findViewById(id);
      if (tvFotoStation == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvStationAddress;
      TextView tvStationAddress = rootView.findViewById(id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvStationDistance;
      TextView tvStationDistance = rootView.findViewById(id);
      if (tvStationDistance == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvStationTitle;
      TextView tvStationTitle = rootView.findViewById(id);
      if (tvStationTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvVehiclesCount;
      TextView tvVehiclesCount = rootView.findViewById(id);
      if (tvVehiclesCount == null) {
        break missingId;
      }

      // All nine lookups returned views; the constructor stores them along with the root.
      return new ViewStationItemBinding((ConstraintLayout) rootView, distanceIcon, icStation,
          icVehicles, stationCanBeUse, stationItem, tvFotoStation, tvStationAddress,
          tvStationDistance, tvStationTitle, tvVehiclesCount);
    }
    // For example, a layout missing tvStationDistance yields a message ending in that id's full
    // resource name, and tvStationTitle and tvVehiclesCount are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
