/*
 * Binds the setup layout, whose LinearLayout root holds an animation view, a next-step button and
 * two text views. inflate creates the detached tree, attaches it on request and calls bind. bind
 * finds each view by id in order and either builds the holder or throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class FragmentSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView bgImageView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView tvErrorBox;

  private FragmentSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView bgImageView, @NonNull Button btnNextStep,
      @NonNull TextView infoText, @NonNull TextView tvErrorBox) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.btnNextStep = btnNextStep;
    this.infoText = infoText;
    this.tvErrorBox = tvErrorBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the return value for bind. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The view at this id must be a LottieAnimationView, or the assignment throws
      // ClassCastException.
      id = R.id.bgImageView;
      LottieAnimationView bgImageView = rootView.findViewById(id);
      if (bgImageView == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnNextStep;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvErrorBox;
      TextView tvErrorBox = rootView.findViewById(id);
      if (tvErrorBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSetupBinding((LinearLayout) rootView, bgImageView, btnNextStep, infoText,
          tvErrorBox);
    }
    // Reached only by a break. id still holds the first missing view's id, which getResourceName
    // turns into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
