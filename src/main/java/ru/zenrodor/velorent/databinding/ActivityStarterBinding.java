/*
 * Binds the starter screen, whose ConstraintLayout root doubles as splashLayout and holds a Lottie
 * background, a refresh button and an error text. bind looks up three children by ID in turn,
 * takes the splash layout from the root itself, and throws NullPointerException naming the first
 * ID not found.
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

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class ActivityStarterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView bgImageView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ConstraintLayout splashLayout;

  @NonNull
  public final TextView tvErrorBox;

  private ActivityStarterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bgImageView, @NonNull Button btnRefresh,
      @NonNull ConstraintLayout splashLayout, @NonNull TextView tvErrorBox) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.btnRefresh = btnRefresh;
    this.splashLayout = splashLayout;
    this.tvErrorBox = tvErrorBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_starter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background animation ID comes from this package's R class, while the button and error
      // box IDs come from the official package's R class.
      id = R.id.bgImageView;
      LottieAnimationView bgImageView = rootView.findViewById(R.id.bgImageView);
      if (bgImageView == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(ru.zenrodor.velorent.official.R.id.btn_refresh);
      if (btnRefresh == null) {
        break missingId;
      }

      // splashLayout needs no lookup and cannot fail: it is the same object as rootView, so both
      // fields refer to one view.
      ConstraintLayout splashLayout = (ConstraintLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.tv_error_box;
      TextView tvErrorBox = rootView.findViewById(ru.zenrodor.velorent.official.R.id.tv_error_box);
      if (tvErrorBox == null) {
        break missingId;
      }

      return new ActivityStarterBinding((ConstraintLayout) rootView, bgImageView, btnRefresh,
          splashLayout, tvErrorBox);
    }
    // id still holds the constant set just before the failed lookup, e.g. tv_error_box when only
    // the error text is absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
