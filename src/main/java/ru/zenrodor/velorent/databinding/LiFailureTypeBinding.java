/*
 * Binds the li_failure_type row, a ConstraintLayout root with a label and a SwitchCompat. inflate
 * builds the row and passes it to bind. bind exposes the root twice, as getRoot() and as layout,
 * and looks up the two children, throwing on the first absent one. Its fields and lookup ids match
 * LiHistoryFilterStatusBinding, which inflates a different layout.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class LiFailureTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final SwitchCompat statusState;

  private LiFailureTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView statusLabel,
      @NonNull SwitchCompat statusState) {
    this.rootView = rootView;
    this.layout = layout;
    this.statusLabel = statusLabel;
    this.statusState = statusState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiFailureTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiFailureTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attachment, when asked for, is done by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.li_failure_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiFailureTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast up front, so a wrong root type throws ClassCastException before any missing-view
      // check.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.statusLabel;
      TextView statusLabel = rootView.findViewById(id);
      if (statusLabel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.statusState;
      SwitchCompat statusState = rootView.findViewById(id);
      if (statusState == null) {
        break missingId;
      }

      return new LiFailureTypeBinding((ConstraintLayout) rootView, layout, statusLabel, statusState);
    }
    // Reached only through a break; the message ends with the resource name of statusLabel or
    // statusState, whichever was checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
