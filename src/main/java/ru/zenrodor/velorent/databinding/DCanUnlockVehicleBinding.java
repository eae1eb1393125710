/*
 * Binds a layout with a ConstraintLayout root holding an image and a message text. inflate creates
 * and optionally attaches the view, and bind resolves the two children or throws
 * NullPointerException naming the first missing ID.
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

public final class DCanUnlockVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView message;

  private DCanUnlockVehicleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.img = img;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCanUnlockVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCanUnlockVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d_can_unlock_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCanUnlockVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      // Unlike img, the message lookup uses the ID constant from com.hbb20's R class, so it
      // matches whichever view carries the ID that constant holds.
      id = com.hbb20.R.id.message;
      TextView message = rootView.findViewById(com.hbb20.R.id.message);
      if (message == null) {
        break missingId;
      }

      // Both children were found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new DCanUnlockVehicleBinding((ConstraintLayout) rootView, img, message);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID is unknown to the root's
    // resources, in which case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
