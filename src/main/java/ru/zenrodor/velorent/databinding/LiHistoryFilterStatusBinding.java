/*
 * Binds the li_history_filter_status row, a ConstraintLayout root carrying a status label and a
 * SwitchCompat toggle. Either inflate overload creates the row and defers to bind. bind aliases
 * the root as layout and finds the two children by their ru.zenrodor.velorent.official.R ids. It
 * then returns a holder, or throws naming the first id not found.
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

public final class LiHistoryFilterStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind assigns the cast root rather than searching the tree.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final SwitchCompat statusState;

  private LiHistoryFilterStatusBinding(@NonNull ConstraintLayout rootView,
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
  public static LiHistoryFilterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHistoryFilterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only contributes layout parameters; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.li_history_filter_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHistoryFilterStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // statusLabel is checked before statusState, so if both are missing only statusLabel is
      // named in the exception.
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

      return new LiHistoryFilterStatusBinding((ConstraintLayout) rootView, layout, statusLabel,
          statusState);
    }
    // getResourceName converts the stored id into a package:type/entry string used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
