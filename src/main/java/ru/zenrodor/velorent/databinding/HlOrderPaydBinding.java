/*
 * Binds the hl_order_payd layout and exposes the bell icon, the unlock button, the rack text view,
 * the root ConstraintLayout (also as llVehicle) and a nested LlVehicleInfoBinding over the
 * included child. bind resolves the children in order, delegates the include to
 * LlVehicleInfoBinding.bind, and returns only when all of them are present.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class HlOrderPaydBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final Button btnUnlockDevice;

  /**
   * Built by LlVehicleInfoBinding.bind from the child with ID include, so its views live inside
   * this binding's tree.
   */
  @NonNull
  public final LlVehicleInfoBinding include;

  @NonNull
  public final ConstraintLayout llVehicle;

  @NonNull
  public final TextView tvRack;

  private HlOrderPaydBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bellIcon,
      @NonNull Button btnUnlockDevice, @NonNull LlVehicleInfoBinding include,
      @NonNull ConstraintLayout llVehicle, @NonNull TextView tvRack) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.btnUnlockDevice = btnUnlockDevice;
    this.include = include;
    this.llVehicle = llVehicle;
    this.tvRack = tvRack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlOrderPaydBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlOrderPaydBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by an optional addView keeps bind working on the inflated
    // root. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.hl_order_payd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlOrderPaydBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bell_icon;
      ImageView bellIcon = rootView.findViewById(id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.btn_unlock_device;
      Button btnUnlockDevice = rootView.findViewById(id);
      if (btnUnlockDevice == null) {
        break missingId;
      }

      // The include child is null-checked here under its own ID before LlVehicleInfoBinding.bind
      // runs on it, and any exception from that call propagates from this method uncaught.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      LlVehicleInfoBinding binding_include = LlVehicleInfoBinding.bind(include);

      // Taken from the root with no lookup, so llVehicle and getRoot() return the same object.
      ConstraintLayout llVehicle = (ConstraintLayout) rootView;

      id = R.id.tv_rack;
      TextView tvRack = rootView.findViewById(id);
      if (tvRack == null) {
        break missingId;
      }

      return new HlOrderPaydBinding((ConstraintLayout) rootView, bellIcon, btnUnlockDevice,
          binding_include, llVehicle, tvRack);
    }
    // For example, if btn_unlock_device is missing, id holds its ID after bell_icon passed.
    // include and tv_rack are then never checked, and the message names btn_unlock_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
