/*
 * Binds the no-connection screen: a ConstraintLayout root holding a retry button, a Lottie
 * animation, a message text and a title bar. bind checks the four children in field order and
 * stops at the first absent one, throwing NullPointerException with that view's resource name, so
 * a returned binding never holds a null field.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class ActivityNointernetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton noConnectionBtn;

  @NonNull
  public final LottieAnimationView noConnectionImg;

  @NonNull
  public final TextView noConnectionText;

  @NonNull
  public final VToolbarWithProgressBinding titleBar;

  private ActivityNointernetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton noConnectionBtn,
      @NonNull LottieAnimationView noConnectionImg, @NonNull TextView noConnectionText,
      @NonNull VToolbarWithProgressBinding titleBar) {
    this.rootView = rootView;
    this.noConnectionBtn = noConnectionBtn;
    this.noConnectionImg = noConnectionImg;
    this.noConnectionText = noConnectionText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNointernetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNointernetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true the root is added to parent afterwards, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_nointernet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNointernetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups mix ID constants from the official package's R class and this package's R class;
      // each is stored in id before its lookup so the error path can name it.
      id = ru.zenrodor.velorent.official.R.id.no_connection_btn;
      AppCompatButton noConnectionBtn = rootView.findViewById(ru.zenrodor.velorent.official.R.id.no_connection_btn);
      if (noConnectionBtn == null) {
        break missingId;
      }

      id = R.id.no_connection_img;
      LottieAnimationView noConnectionImg = rootView.findViewById(R.id.no_connection_img);
      if (noConnectionImg == null) {
        break missingId;
      }

      id = R.id.no_connection_text;
      TextView noConnectionText = rootView.findViewById(R.id.no_connection_text);
      if (noConnectionText == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.title_bar;
      View titleBar = rootView.findViewById(ru.zenrodor.velorent.official.R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // Only the title bar is wrapped in a nested binding; the other three children are stored
      // exactly as found.
      VToolbarWithProgressBinding binding_titleBar = VToolbarWithProgressBinding.bind(titleBar);

      // Reaching this line means all four lookups succeeded, so every @NonNull field is set.
      return new ActivityNointernetBinding((ConstraintLayout) rootView, noConnectionBtn,
          noConnectionImg, noConnectionText, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
