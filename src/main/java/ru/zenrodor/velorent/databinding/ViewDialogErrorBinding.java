/*
 * Wraps the view_dialog_error layout in references to its done button and error text, which bind
 * finds after either inflate method or from an existing root.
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

public final class ViewDialogErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDoneError;

  @NonNull
  public final TextView txtError;

  private ViewDialogErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDoneError, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.btnDoneError = btnDoneError;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only feeds layout params to the inflater; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs come from ru.zenrodor.velorent.R. btn_done_error is checked before txt_error, so
      // it is the one named if both are missing.
      id = R.id.btn_done_error;
      Button btnDoneError = rootView.findViewById(id);
      if (btnDoneError == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new ViewDialogErrorBinding((ConstraintLayout) rootView, btnDoneError, txtError);
    }
    // Reached only after a break, with id naming the missing view in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
