/*
 * Holds typed references to the ll_vehicle_info layout: two image views and five text views inside
 * a ConstraintLayout root, which is exposed both through getRoot and as llVehicleInfo. inflate
 * builds the layout without attaching it during inflation and adds it to the parent only on
 * request. bind then finds each child by id in order, stops at the first missing one and throws
 * with its resource name.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class LlVehicleInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icDevice;

  @NonNull
  public final AppCompatImageView icDevicePower;

  /**
   * The same object as rootView, taken from the root without a lookup, not a nested container.
   */
  @NonNull
  public final ConstraintLayout llVehicleInfo;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDevicePower;

  @NonNull
  public final TextView tvDeviceRack;

  @NonNull
  public final TextView tvDeviceRange;

  @NonNull
  public final TextView tvDeviceStatus;

  /**
   * Six of the parameters are TextView or AppCompatImageView, so the order used in bind must match
   * this list exactly; a swap would compile but bind the wrong views.
   */
  private LlVehicleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icDevice, @NonNull AppCompatImageView icDevicePower,
      @NonNull ConstraintLayout llVehicleInfo, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDevicePower, @NonNull TextView tvDeviceRack,
      @NonNull TextView tvDeviceRange, @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.icDevice = icDevice;
    this.icDevicePower = icDevicePower;
    this.llVehicleInfo = llVehicleInfo;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicePower = tvDevicePower;
    this.tvDeviceRack = tvDeviceRack;
    this.tvDeviceRange = tvDeviceRange;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ll_vehicle_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlVehicleInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the one id here read from ru.zenrodor.velorent.official.R; the rest use the
      // imported R.
      id = ru.zenrodor.velorent.official.R.id.ic_device;
      AppCompatImageView icDevice = rootView.findViewById(id);
      if (icDevice == null) {
        break missingId;
      }

      id = R.id.ic_device_power;
      AppCompatImageView icDevicePower = rootView.findViewById(id);
      if (icDevicePower == null) {
        break missingId;
      }

      // No lookup is made, so this step cannot reach the missing-view path. id still holds the
      // ic_device_power id, and a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout llVehicleInfo = (ConstraintLayout) rootView;

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_power;
      TextView tvDevicePower = rootView.findViewById(id);
      if (tvDevicePower == null) {
        break missingId;
      }

      id = R.id.tvDeviceRack;
      TextView tvDeviceRack = rootView.findViewById(id);
      if (tvDeviceRack == null) {
        break missingId;
      }

      id = R.id.tv_device_range;
      TextView tvDeviceRange = rootView.findViewById(id);
      if (tvDeviceRange == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // The constructor arguments follow its parameter order, with the root passed both as
      // rootView and as llVehicleInfo.
      return new LlVehicleInfoBinding((ConstraintLayout) rootView, icDevice, icDevicePower,
          llVehicleInfo, tvDeviceName, tvDevicePower, tvDeviceRack, tvDeviceRange, tvDeviceStatus);
    }
    // For example, if tvDeviceName and tv_device_power are found but tvDeviceRack is not, id holds
    // R.id.tvDeviceRack and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
