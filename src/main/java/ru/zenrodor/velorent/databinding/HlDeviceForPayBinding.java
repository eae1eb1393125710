/*
 * Binds the hl_device_for_pay layout: the bell icon, the rack and tariff text views, the root
 * ConstraintLayout (also exposed as llVehicle) and a nested LlVehicleInfoBinding for the included
 * child. bind looks up each view in order and hands the include's view to
 * LlVehicleInfoBinding.bind before building this binding.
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

public final class HlDeviceForPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  /**
   * Wraps the child view with ID include; it is created by LlVehicleInfoBinding.bind during bind.
   */
  @NonNull
  public final LlVehicleInfoBinding include;

  @NonNull
  public final ConstraintLayout llVehicle;

  @NonNull
  public final TextView tvRack;

  @NonNull
  public final TextView tvTariffInfo;

  private HlDeviceForPayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bellIcon,
      @NonNull LlVehicleInfoBinding include, @NonNull ConstraintLayout llVehicle,
      @NonNull TextView tvRack, @NonNull TextView tvTariffInfo) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.include = include;
    this.llVehicle = llVehicle;
    this.tvRack = tvRack;
    this.tvTariffInfo = tvTariffInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlDeviceForPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlDeviceForPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Attaching, when asked for, is done below, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.hl_device_for_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlDeviceForPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bell_icon;
      ImageView bellIcon = rootView.findViewById(id);
      if (bellIcon == null) {
        break missingId;
      }

      // The include view is found here first, so a missing include is reported with its own ID.
      // Only once it exists is it passed to LlVehicleInfoBinding.bind, and any exception from that
      // call propagates out of this method.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      LlVehicleInfoBinding binding_include = LlVehicleInfoBinding.bind(include);

      // llVehicle is the root view itself, so it needs no lookup.
      ConstraintLayout llVehicle = (ConstraintLayout) rootView;

      id = R.id.tv_rack;
      TextView tvRack = rootView.findViewById(id);
      if (tvRack == null) {
        break missingId;
      }

      id = R.id.tv_tariff_info;
      TextView tvTariffInfo = rootView.findViewById(id);
      if (tvTariffInfo == null) {
        break missingId;
      }

      return new HlDeviceForPayBinding((ConstraintLayout) rootView, bellIcon, binding_include,
          llVehicle, tvRack, tvTariffInfo);
    }
    // For example, a layout with bell_icon and include but no tv_rack leaves id as the tv_rack ID,
    // which is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
