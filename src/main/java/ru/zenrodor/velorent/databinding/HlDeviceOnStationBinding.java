/*
 * Binds the hl_device_on_station layout and exposes thirteen child views plus the root: device
 * name, charge time, charge level as text and image, rack number and its label, the tariff
 * RecyclerView and LinearLayout, the device icon, a shadow, a vertical divider and two inner
 * ConstraintLayouts. The root ConstraintLayout is stored both as rootView and as llVehicle.
 * inflate hands the inflated root to bind, which performs thirteen ID lookups in field order and
 * returns a binding only if every one succeeds.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class HlDeviceOnStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView deviceChargeTime;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final AppCompatImageView icDevice;

  @NonNull
  public final ImageView imageChargeLevel;

  @NonNull
  public final ConstraintLayout llVehicle;

  @NonNull
  public final ConstraintLayout mainInfo;

  @NonNull
  public final TextView rackNum;

  @NonNull
  public final TextView rackNumLabel;

  @NonNull
  public final RecyclerView recyclerTariff;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final LinearLayout tariffInfo;

  @NonNull
  public final TextView textChargeLevel;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private and called only from bind, which passes each child only after checking that it is
   * non-null.
   */
  private HlDeviceOnStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView deviceChargeTime,
      @NonNull TextView deviceName, @NonNull AppCompatImageView icDevice,
      @NonNull ImageView imageChargeLevel, @NonNull ConstraintLayout llVehicle,
      @NonNull ConstraintLayout mainInfo, @NonNull TextView rackNum, @NonNull TextView rackNumLabel,
      @NonNull RecyclerView recyclerTariff, @NonNull ImageView shadow,
      @NonNull LinearLayout tariffInfo, @NonNull TextView textChargeLevel,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.deviceChargeTime = deviceChargeTime;
    this.deviceName = deviceName;
    this.icDevice = icDevice;
    this.imageChargeLevel = imageChargeLevel;
    this.llVehicle = llVehicle;
    this.mainInfo = mainInfo;
    this.rackNum = rackNum;
    this.rackNumLabel = rackNumLabel;
    this.recyclerTariff = recyclerTariff;
    this.shadow = shadow;
    this.tariffInfo = tariffInfo;
    this.textChargeLevel = textChargeLevel;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlDeviceOnStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlDeviceOnStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. When attachToParent is true it is
    // added to parent afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.hl_device_on_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlDeviceOnStationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all thirteen lookups one shared failure path. Each lookup sets id
    // first, and any null result breaks out with id still naming that view, skipping every later
    // check and the return.
    missingId: {
      // constraintLayout, mainInfo and shadow use IDs from the app's R class; the other lookups
      // use the ru.zenrodor.velorent.official R class.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.device_charge_time;
      TextView deviceChargeTime = rootView.findViewById(id);
      if (deviceChargeTime == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.ic_device;
      AppCompatImageView icDevice = rootView.findViewById(id);
      if (icDevice == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.image_charge_level;
      ImageView imageChargeLevel = rootView.findViewById(id);
      if (imageChargeLevel == null) {
        break missingId;
      }

      // No lookup is made, because llVehicle is the root view itself. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-ID
      // message.
      ConstraintLayout llVehicle = (ConstraintLayout) rootView;

      id = R.id.mainInfo;
      ConstraintLayout mainInfo = rootView.findViewById(id);
      if (mainInfo == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rack_num;
      TextView rackNum = rootView.findViewById(id);
      if (rackNum == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rack_num_label;
      TextView rackNumLabel = rootView.findViewById(id);
      if (rackNumLabel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.recycler_tariff;
      RecyclerView recyclerTariff = rootView.findViewById(id);
      if (recyclerTariff == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tariff_info;
      LinearLayout tariffInfo = rootView.findViewById(id);
      if (tariffInfo == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_charge_level;
      TextView textChargeLevel = rootView.findViewById(id);
      if (textChargeLevel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.vertical_line;
      // verticalLine is the last lookup, so a missing divider is reported only after all twelve
      // earlier views were found.
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      return new HlDeviceOnStationBinding((ConstraintLayout) rootView, constraintLayout,
          deviceChargeTime, deviceName, icDevice, imageChargeLevel, llVehicle, mainInfo, rackNum,
          rackNumLabel, recyclerTariff, shadow, tariffInfo, textChargeLevel, verticalLine);
    }
    // Example: with device_name absent, the first two lookups pass and the third breaks with id
    // set to the device_name ID. That ID's resource name ends up in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
