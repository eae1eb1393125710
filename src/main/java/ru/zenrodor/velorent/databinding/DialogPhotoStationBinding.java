/*
 * Binds the dialog_photo_station layout to typed fields: a close button, an inner
 * constraintLayout2, the photoStation image and the textAddressStation text. Both inflate
 * overloads inflate the layout detached, optionally add it to a parent, and hand the root to bind.
 * bind resolves the four children by id in field order. The first one missing stops the search and
 * is reported by resource name in a NullPointerException.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class DialogPhotoStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView photoStation;

  @NonNull
  public final TextView textAddressStation;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private DialogPhotoStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView photoStation, @NonNull TextView textAddressStation) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.constraintLayout2 = constraintLayout2;
    this.photoStation = photoStation;
    this.textAddressStation = textAddressStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and a possibly null parent. With a parent, it still shapes
    // the root's layout params. With null, the root's layout attributes are not turned into layout
    // params.
    View root = inflater.inflate(R.layout.dialog_photo_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoStationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.photo_station;
      ImageView photoStation = rootView.findViewById(id);
      if (photoStation == null) {
        break missingId;
      }

      id = R.id.text_address_station;
      TextView textAddressStation = rootView.findViewById(id);
      if (textAddressStation == null) {
        break missingId;
      }

      return new DialogPhotoStationBinding((ConstraintLayout) rootView, btnClose, constraintLayout2,
          photoStation, textAddressStation);
    }
    // Reached only by a break, so id is the one lookup that failed. For example, it is
    // R.id.photo_station if the first two views were found. getResourceName turns the id into a
    // readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
