/*
 * Binds the layout_notification view, a ConstraintLayout root with one message TextView; inflate
 * builds it and calls bind, which resolves the message view or throws naming the missing id.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationMessage;

  private LayoutNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationMessage) {
    this.rootView = rootView;
    this.notificationMessage = notificationMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding afterwards means the parent only lends layout parameters
    // unless attachToParent is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Single lookup; if it fails, id still holds notification_message for the exception message
      // below.
      id = ru.zenrodor.velorent.official.R.id.notification_message;
      TextView notificationMessage = rootView.findViewById(id);
      if (notificationMessage == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a ConstraintLayout passes the child
      // check and then throws ClassCastException.
      return new LayoutNotificationBinding((ConstraintLayout) rootView, notificationMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
