/*
 * Wraps the view_debt_item layout in references to its pay button and message text, which bind
 * either finds or reports as missing.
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

public final class ViewDebtItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayDebt;

  @NonNull
  public final TextView tvMessage;

  private ViewDebtItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayDebt,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnPayDebt = btnPayDebt;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebtItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the inflater only layout params; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view_debt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebtItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both IDs come from the ru.zenrodor.velorent.official R class. btnPayDebt is checked first,
      // so it is the one named when both are missing.
      id = ru.zenrodor.velorent.official.R.id.btnPayDebt;
      Button btnPayDebt = rootView.findViewById(id);
      if (btnPayDebt == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ViewDebtItemBinding((ConstraintLayout) rootView, btnPayDebt, tvMessage);
    }
    // id is the failed lookup, which is turned into a resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
