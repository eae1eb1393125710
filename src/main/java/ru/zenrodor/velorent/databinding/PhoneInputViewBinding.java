/*
 * Binds phone_input_view: a LinearLayout root holding a CountryCodePicker and a TextInputLayout,
 * both required. Both inflate methods end in bind. bind looks up the picker and then the input,
 * builds the binding when both exist, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import ru.zenrodor.velorent.R;

/**
 * A view binding for the layout `phone_input_view.xml`.
 */
public final class PhoneInputViewBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  private final LinearLayout rootView;

  /**
   * ccp
   */
  public final CountryCodePicker ccp;

  /**
   * phoneInput
   */
  public final TextInputLayout phoneInput;

  /**
   * Private; only bind calls it, after both child lookups have returned non-null views.
   */
  private PhoneInputViewBinding(LinearLayout rootView, CountryCodePicker ccp,
      TextInputLayout phoneInput) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.phoneInput = phoneInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.phone_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.ccp;
      // The cast assumes this id resolves to a CountryCodePicker; a different view class throws
      // ClassCastException rather than the missing-view error.
      CountryCodePicker ccp = (CountryCodePicker) rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.phoneInput;
      TextInputLayout phoneInput = (TextInputLayout) rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even though both children were found.
      return new PhoneInputViewBinding((LinearLayout) rootView, ccp, phoneInput);
    }
    // id still holds the lookup that failed, so the message names the ccp or phoneInput resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
