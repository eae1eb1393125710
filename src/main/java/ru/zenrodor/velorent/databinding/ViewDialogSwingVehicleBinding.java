/*
 * Holds typed references to the views of the swing-vehicle dialog: a cancel button, a Lottie
 * animation view and a text view. Both inflate overloads build R.layout.view_dialog_swing_vehicle
 * and hand the root to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The resulting object never changes, and
 * getRoot returns the same ConstraintLayout that bind received.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class ViewDialogSwingVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LottieAnimationView lottieSwingVehicle;

  @NonNull
  public final TextView textDialogSwingVehicle;

  private ViewDialogSwingVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull LottieAnimationView lottieSwingVehicle,
      @NonNull TextView textDialogSwingVehicle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.lottieSwingVehicle = lottieSwingVehicle;
    this.textDialogSwingVehicle = textDialogSwingVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogSwingVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogSwingVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_dialog_swing_vehicle, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogSwingVehicleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lottie_swing_vehicle;
      LottieAnimationView lottieSwingVehicle = rootView.findViewById(id);
      if (lottieSwingVehicle == null) {
        break missingId;
      }

      id = R.id.text_dialog_swing_vehicle;
      TextView textDialogSwingVehicle = rootView.findViewById(id);
      if (textDialogSwingVehicle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all three children were found.
      return new ViewDialogSwingVehicleBinding((ConstraintLayout) rootView, btnCancel,
          lottieSwingVehicle, textDialogSwingVehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
