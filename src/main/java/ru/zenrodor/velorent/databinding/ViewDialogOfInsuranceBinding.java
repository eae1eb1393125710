/*
 * Wraps the view_dialog_of_insurance layout in references to a close image and a WebView, which
 * bind finds after either inflate method or takes from an existing root.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ViewDialogOfInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final WebView webViewInsurance;

  private ViewDialogOfInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull WebView webViewInsurance) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.webViewInsurance = webViewInsurance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogOfInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogOfInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only gives layout params to the inflater; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_dialog_of_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogOfInsuranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageView_close is checked first, so if both views are missing only its name reaches the
      // message.
      id = R.id.imageView_close;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.webView_insurance;
      WebView webViewInsurance = rootView.findViewById(id);
      if (webViewInsurance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewDialogOfInsuranceBinding((ConstraintLayout) rootView, imageViewClose,
          webViewInsurance);
    }
    // id still holds the lookup that failed, and it is resolved to its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
