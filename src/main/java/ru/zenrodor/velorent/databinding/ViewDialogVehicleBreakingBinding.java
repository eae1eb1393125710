/*
 * Binds the vehicle-breaking dialog layout and exposes its OK button, an image view and a text
 * view as final fields. The one-argument inflate delegates with no parent. The three-argument form
 * inflates R.layout.view_dialog_vehicle_breaking and adds the root to the parent only when asked.
 * Both end in bind, which looks up the three ids in order and returns a binding only when all are
 * present.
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

public final class ViewDialogVehicleBreakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textDialogBrokenVehicle;

  private ViewDialogVehicleBreakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView imageView4,
      @NonNull TextView textDialogBrokenVehicle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imageView4 = imageView4;
    this.textDialogBrokenVehicle = textDialogBrokenVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogVehicleBreakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogVehicleBreakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dialog_vehicle_breaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root reaches bind whether or not it was attached, so the same lookups run in both cases.
    return bind(root);
  }

  @NonNull
  public static ViewDialogVehicleBreakingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_Ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.text_dialog_broken_vehicle;
      TextView textDialogBrokenVehicle = rootView.findViewById(id);
      if (textDialogBrokenVehicle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of any other type throws
      // ClassCastException, even when all three children were found.
      return new ViewDialogVehicleBreakingBinding((ConstraintLayout) rootView, btnOk, imageView4,
          textDialogBrokenVehicle);
    }
    // Reached only through a break, so id still holds the first lookup that returned null, for
    // example btn_Ok if the button was absent; its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
