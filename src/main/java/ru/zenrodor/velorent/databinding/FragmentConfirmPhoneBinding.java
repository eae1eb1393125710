/*
 * Binds the views of the fragment_confirm_phone layout, whose root is a LinearLayout, into one
 * object with final fields. inflate creates the layout and hands it to bind. bind looks up the
 * five views in a fixed order and builds the object only when all of them exist. If a view is
 * missing, the lookup stops at that id and bind throws a NullPointerException naming it.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.zenrodor.velorent.R;

public final class FragmentConfirmPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnResendCode;

  @NonNull
  public final TextInputLayout etVerificationCode;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextView tvVerificationInfo;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private FragmentConfirmPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView btnResendCode, @NonNull TextInputLayout etVerificationCode,
      @NonNull ConstraintLayout linearLayout4, @NonNull TextView tvVerificationInfo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnResendCode = btnResendCode;
    this.etVerificationCode = etVerificationCode;
    this.linearLayout4 = linearLayout4;
    this.tvVerificationInfo = tvVerificationInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand below; a true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_confirm_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById so that, after a break, it names the view that was not
    // found. Example: a layout lacking tvVerificationInfo passes the first four lookups, and the
    // exception names tvVerificationInfo.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.btnNext;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnResendCode;
      TextView btnResendCode = (TextView) rootView.findViewById(id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.etVerificationCode;
      // The cast needs a TextInputLayout at this id; any other class there throws
      // ClassCastException.
      TextInputLayout etVerificationCode = (TextInputLayout) rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      // Uses this package's R while the other ids use ru.zenrodor.velorent.official.R. It must
      // still match the id set in the layout.
      id = R.id.linearLayout4;
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvVerificationInfo;
      TextView tvVerificationInfo = (TextView) rootView.findViewById(id);
      if (tvVerificationInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has succeeded.
      return new FragmentConfirmPhoneBinding((LinearLayout) rootView, btnNext, btnResendCode,
          etVerificationCode, linearLayout4, tvVerificationInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
