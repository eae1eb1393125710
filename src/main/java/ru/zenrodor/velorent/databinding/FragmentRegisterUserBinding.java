/*
 * Binds the registration layout, whose root is a LinearLayout, to typed fields for a register
 * button, the text input layouts and an inner ConstraintLayout. inflate creates the tree detached,
 * attaches it on request and calls bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first one missing. Otherwise it constructs the holder once.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.zenrodor.velorent.R;

public final class FragmentRegisterUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputLayout etFirstName;

  @NonNull
  public final TextInputLayout etLastName;

  @NonNull
  public final TextInputLayout etMidName;

  @NonNull
  public final TextInputLayout etPhone;

  /**
   * Typed as ConstraintLayout, so the view found at this id in bind must be that type, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  private FragmentRegisterUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull TextInputLayout etFirstName, @NonNull TextInputLayout etLastName,
      @NonNull TextInputLayout etMidName, @NonNull TextInputLayout etPhone,
      @NonNull ConstraintLayout linearLayout4) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMidName = etMidName;
    this.etPhone = etPhone;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value for bind, while
    // parent still supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is set before each lookup, so when a break exits the block it still names the view that
    // was not found. Only the first missing view in this order is reported.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.etFirstName;
      TextInputLayout etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.etLastName;
      TextInputLayout etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.etMidName;
      TextInputLayout etMidName = rootView.findViewById(id);
      if (etMidName == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.etPhone;
      TextInputLayout etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      ConstraintLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type makes this cast throw
      // ClassCastException even though every child was found.
      return new FragmentRegisterUserBinding((LinearLayout) rootView, btnRegister, etFirstName,
          etLastName, etMidName, etPhone, linearLayout4);
    }
    // For example, if only etMidName is absent, id holds its id when the block exits, and
    // getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
