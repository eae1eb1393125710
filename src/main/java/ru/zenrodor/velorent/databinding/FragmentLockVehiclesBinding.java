/*
 * Keeps the four child views of the fragment_lock_vehicles layout, one of them a Lottie animation,
 * together with their ConstraintLayout root. inflate builds the tree and calls bind. bind looks
 * each view up in turn and builds the instance only when none is absent; otherwise it throws with
 * the name of the missing id.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class FragmentLockVehiclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LottieAnimationView lottieOpen;

  @NonNull
  public final TextView textInfoToLock;

  private FragmentLockVehiclesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView imageView3, @NonNull LottieAnimationView lottieOpen,
      @NonNull TextView textInfoToLock) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imageView3 = imageView3;
    this.lottieOpen = lottieOpen;
    this.textInfoToLock = textInfoToLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets parent shape the root's layout params but never lets the inflater attach; the explicit
   * addView attaches only when asked, and a null parent at that point throws NullPointerException.
   */
  @NonNull
  public static FragmentLockVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lock_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockVehiclesBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its id.
    int id;
    // id is assigned before each lookup so the code after the block can name the view not found;
    // btnDone alone takes its id from ru.zenrodor.velorent.official.R.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lottie_open;
      LottieAnimationView lottieOpen = rootView.findViewById(id);
      if (lottieOpen == null) {
        break missingId;
      }

      id = R.id.text_info_to_lock;
      TextView textInfoToLock = rootView.findViewById(id);
      if (textInfoToLock == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails with
      // ClassCastException after all four children have been found.
      return new FragmentLockVehiclesBinding((ConstraintLayout) rootView, btnDone, imageView3,
          lottieOpen, textInfoToLock);
    }
    // getResourceName gives a package:id/entry name for the failing id; an id unknown to the
    // resources throws Resources.NotFoundException from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
