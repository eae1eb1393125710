/*
 * Holds typed references to the root and two child views of the dialog_password_recover_code
 * layout. A caller either inflates the layout through one of the inflate overloads, which both end
 * in bind, or passes an already inflated root straight to bind. bind looks up message and otpEdit
 * by id and fails with a NullPointerException naming the first id it cannot find, so a returned
 * binding always has both fields set.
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

import com.google.android.material.textfield.TextInputLayout;

import ru.zenrodor.velorent.R;

public final class DialogPasswordRecoverCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextInputLayout otpEdit;

  private DialogPasswordRecoverCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull TextInputLayout otpEdit) {
    this.rootView = rootView;
    this.message = message;
    this.otpEdit = otpEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordRecoverCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordRecoverCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params. Attaching
    // is done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_password_recover_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordRecoverCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.otpEdit;
      TextInputLayout otpEdit = rootView.findViewById(id);
      if (otpEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after both lookups have succeeded.
      return new DialogPasswordRecoverCodeBinding((ConstraintLayout) rootView, message, otpEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
