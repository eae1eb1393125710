/*
 * Wraps the view_dialog_parking_already_full layout in references to its nearest-stations button
 * and message text. bind fills these in, or throws naming the first absent ID.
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

import ru.zenrodor.velorent.R;

public final class ViewDialogParkingAlreadyFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNearestStations;

  @NonNull
  public final TextView txtParkingAlreadyFull;

  private ViewDialogParkingAlreadyFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNearestStations, @NonNull TextView txtParkingAlreadyFull) {
    this.rootView = rootView;
    this.btnNearestStations = btnNearestStations;
    this.txtParkingAlreadyFull = txtParkingAlreadyFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogParkingAlreadyFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogParkingAlreadyFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only gives the inflater layout params. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_parking_already_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogParkingAlreadyFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs come from ru.zenrodor.velorent.R and the button is checked first, so it is the one
      // named when both are absent.
      id = R.id.btn_nearest_stations;
      Button btnNearestStations = rootView.findViewById(id);
      if (btnNearestStations == null) {
        break missingId;
      }

      id = R.id.txt_parking_already_full;
      TextView txtParkingAlreadyFull = rootView.findViewById(id);
      if (txtParkingAlreadyFull == null) {
        break missingId;
      }

      // Both lookups passed, but the cast still needs the layout root to be a ConstraintLayout.
      return new ViewDialogParkingAlreadyFullBinding((ConstraintLayout) rootView,
          btnNearestStations, txtParkingAlreadyFull);
    }
    // id is the lookup that broke out of missingId, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
