/*
 * Binds the fragment_warning_debt layout: a ConstraintLayout root holding a Lottie animation view,
 * a button and two text views, all required. inflate builds the tree and passes it to bind, which
 * looks the four children up by id in that order. It hands them to the private constructor, or
 * stops at the first missing one and throws a NullPointerException naming it.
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

public final class FragmentWarningDebtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animateDebt;

  @NonNull
  public final Button btnGoToPayment;

  @NonNull
  public final TextView textDebt1;

  @NonNull
  public final TextView textDebt2;

  private FragmentWarningDebtBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animateDebt, @NonNull Button btnGoToPayment,
      @NonNull TextView textDebt1, @NonNull TextView textDebt2) {
    this.rootView = rootView;
    this.animateDebt = animateDebt;
    this.btnGoToPayment = btnGoToPayment;
    this.textDebt1 = textDebt1;
    this.textDebt2 = textDebt2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated tree is detached and the root's layout_ attributes yield no
   * layout params.
   */
  @NonNull
  public static FragmentWarningDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent afterwards only when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentWarningDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_warning_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is cast to its local's type, so a view with a matching id but another class raises
   * ClassCastException. Example: if text_debt_2 is absent, the three earlier lookups succeed, id
   * holds its value from the second R class, and the exception names that entry.
   */
  @NonNull
  public static FragmentWarningDebtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animate_debt;
      LottieAnimationView animateDebt = rootView.findViewById(id);
      if (animateDebt == null) {
        break missingId;
      }

      // The ids from ru.zenrodor.velorent.official.R here must equal the layout's ids, since
      // findViewById compares only the int.
      id = ru.zenrodor.velorent.official.R.id.btn_go_to_payment;
      Button btnGoToPayment = rootView.findViewById(id);
      if (btnGoToPayment == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_debt_1;
      TextView textDebt1 = rootView.findViewById(id);
      if (textDebt1 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_debt_2;
      TextView textDebt2 = rootView.findViewById(id);
      if (textDebt2 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException here.
      return new FragmentWarningDebtBinding((ConstraintLayout) rootView, animateDebt,
          btnGoToPayment, textDebt1, textDebt2);
    }
    // getResourceName throws Resources.NotFoundException instead if id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
