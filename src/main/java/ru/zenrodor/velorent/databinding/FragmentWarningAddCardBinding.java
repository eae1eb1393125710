/*
 * Binds the fragment_warning_add_card layout: a ConstraintLayout root holding a Lottie animation
 * view, a button and a text view, all required. inflate builds the tree and passes it to bind,
 * which finds the three children by id in that order. It then either hands them to the private
 * constructor or throws a NullPointerException naming the first id it could not find.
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

public final class FragmentWarningAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animateAddCard;

  @NonNull
  public final Button btnGoToAddCard;

  @NonNull
  public final TextView textCard1;

  private FragmentWarningAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animateAddCard, @NonNull Button btnGoToAddCard,
      @NonNull TextView textCard1) {
    this.rootView = rootView;
    this.animateAddCard = animateAddCard;
    this.btnGoToAddCard = btnGoToAddCard;
    this.textCard1 = textCard1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarningAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; the root is added to parent afterwards only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentWarningAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_warning_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if text_card_1 is absent, the animation and button lookups succeed, id holds
   * R.id.text_card_1 at the break, and that entry's name ends the exception message.
   */
  @NonNull
  public static FragmentWarningAddCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animate_add_card;
      LottieAnimationView animateAddCard = rootView.findViewById(id);
      if (animateAddCard == null) {
        break missingId;
      }

      // This id comes from ru.zenrodor.velorent.official.R, so it must hold the int the layout
      // assigns to the button.
      id = ru.zenrodor.velorent.official.R.id.btn_go_to_add_card;
      Button btnGoToAddCard = rootView.findViewById(id);
      if (btnGoToAddCard == null) {
        break missingId;
      }

      id = R.id.text_card_1;
      TextView textCard1 = rootView.findViewById(id);
      if (textCard1 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type fails
      // with ClassCastException at this point.
      return new FragmentWarningAddCardBinding((ConstraintLayout) rootView, animateAddCard,
          btnGoToAddCard, textCard1);
    }
    // getResourceName throws Resources.NotFoundException instead if id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
