/*
 * Binds the sign-in layout's login button and its PhoneInputView to typed fields on a LinearLayout
 * root. inflate builds the tree detached, attaches it if asked, and passes it to bind. bind looks
 * up the two views and throws a NullPointerException naming the first missing id.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;
import ru.zenrodor.velorent.ui.common.PhoneInputView;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final PhoneInputView phoneComponent;

  private FragmentSignInBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull PhoneInputView phoneComponent) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.phoneComponent = phoneComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned for bind. Adding it to parent
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // The lookup must find a PhoneInputView, declared in ui.common, at this id. Another type
      // fails the assignment with ClassCastException.
      id = ru.zenrodor.velorent.official.R.id.phoneComponent;
      PhoneInputView phoneComponent = rootView.findViewById(id);
      if (phoneComponent == null) {
        break missingId;
      }

      // Both views were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentSignInBinding((LinearLayout) rootView, btnLogin, phoneComponent);
    }
    // Reached only by a break. getResourceName expands the recorded id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
