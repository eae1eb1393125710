/*
 * Binds the hl_notification_item layout and exposes a bell image, the notification body and time
 * text views, and the root ConstraintLayout, which is also published as stationItem. bind checks
 * the three child views in order and throws for the first one it cannot find.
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

public final class HlNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bellImg;

  /**
   * Same object as rootView; bind takes it from the root with no lookup.
   */
  @NonNull
  public final ConstraintLayout stationItem;

  @NonNull
  public final TextView tvNotificationBody;

  @NonNull
  public final TextView tvNotificationTime;

  private HlNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bellImg, @NonNull ConstraintLayout stationItem,
      @NonNull TextView tvNotificationBody, @NonNull TextView tvNotificationTime) {
    this.rootView = rootView;
    this.bellImg = bellImg;
    this.stationItem = stationItem;
    this.tvNotificationBody = tvNotificationBody;
    this.tvNotificationTime = tvNotificationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and is added to parent below only when attachToParent
    // is true, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.hl_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, keeping it equal to the ID of whichever view caused
    // the break.
    missingId: {
      id = R.id.bell_img;
      AppCompatImageView bellImg = rootView.findViewById(id);
      if (bellImg == null) {
        break missingId;
      }

      // This cast of the root throws ClassCastException if the root is not a ConstraintLayout,
      // after bell_img has already been found.
      ConstraintLayout stationItem = (ConstraintLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.tv_notification_body;
      TextView tvNotificationBody = rootView.findViewById(id);
      if (tvNotificationBody == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tv_notification_time;
      TextView tvNotificationTime = rootView.findViewById(id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      return new HlNotificationItemBinding((ConstraintLayout) rootView, bellImg, stationItem,
          tvNotificationBody, tvNotificationTime);
    }
    // For example, a missing tv_notification_time leaves id on that ID after the body was found,
    // and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
