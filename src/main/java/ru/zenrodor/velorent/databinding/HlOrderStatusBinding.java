/*
 * Wraps the hl_order_status layout so callers get typed references to its buttons, text views and
 * an included vehicle-info block, instead of repeated lookups. Either inflate overload creates the
 * view tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere.
 * It resolves each required child once and builds a holder whose fields are all final. The root
 * must be a ConstraintLayout, and an absent child stops construction with an exception naming that
 * id.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class HlOrderStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDeviceStatus;

  @NonNull
  public final ImageButton btnShowTariff;

  @NonNull
  public final Button btnUnlock;

  /**
   * Holds a nested binding for the included layout rather than a plain View, so the included
   * block's children are reached through this object.
   */
  @NonNull
  public final LlVehicleInfoBinding include;

  /**
   * Not a child lookup: bind assigns the root itself here, so llVehicle and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llVehicle;

  @NonNull
  public final TextView tvOrderCost;

  @NonNull
  public final TextView tvOrderCostInfo;

  @NonNull
  public final TextView tvRack;

  @NonNull
  public final TextView tvVehicleTime;

  private HlOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDeviceStatus, @NonNull ImageButton btnShowTariff,
      @NonNull Button btnUnlock, @NonNull LlVehicleInfoBinding include,
      @NonNull ConstraintLayout llVehicle, @NonNull TextView tvOrderCost,
      @NonNull TextView tvOrderCostInfo, @NonNull TextView tvRack, @NonNull TextView tvVehicleTime) {
    this.rootView = rootView;
    this.btnDeviceStatus = btnDeviceStatus;
    this.btnShowTariff = btnShowTariff;
    this.btnUnlock = btnUnlock;
    this.include = include;
    this.llVehicle = llVehicle;
    this.tvOrderCost = tvOrderCost;
    this.tvOrderCostInfo = tvOrderCostInfo;
    this.tvRack = tvRack;
    this.tvVehicleTime = tvVehicleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters for the
    // root and attaching is done by hand below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.hl_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still holds the
    // id of the first child, in the order below, that was not found.
    missingId: {
      id = R.id.btn_device_status;
      TextView btnDeviceStatus = rootView.findViewById(id);
      if (btnDeviceStatus == null) {
        break missingId;
      }

      id = R.id.btn_show_tariff;
      ImageButton btnShowTariff = rootView.findViewById(id);
      if (btnShowTariff == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      Button btnUnlock = rootView.findViewById(id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The included view's own children are bound by LlVehicleInfoBinding.bind before the
      // remaining lookups run, so anything it throws surfaces before tv_order_cost is checked.
      LlVehicleInfoBinding binding_include = LlVehicleInfoBinding.bind(include);

      ConstraintLayout llVehicle = (ConstraintLayout) rootView;

      id = R.id.tv_order_cost;
      TextView tvOrderCost = rootView.findViewById(id);
      if (tvOrderCost == null) {
        break missingId;
      }

      id = R.id.tv_order_cost_info;
      TextView tvOrderCostInfo = rootView.findViewById(id);
      if (tvOrderCostInfo == null) {
        break missingId;
      }

      id = R.id.tv_rack;
      TextView tvRack = rootView.findViewById(id);
      if (tvRack == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_time;
      TextView tvVehicleTime = rootView.findViewById(id);
      if (tvVehicleTime == null) {
        break missingId;
      }

      return new HlOrderStatusBinding((ConstraintLayout) rootView, btnDeviceStatus, btnShowTariff,
          btnUnlock, binding_include, llVehicle, tvOrderCost, tvOrderCostInfo, tvRack,
          tvVehicleTime);
    }
    // Turns the failing id into its package:type/entry resource name; for example, a missing
    // unlock button gives a message ending in id/btn_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
