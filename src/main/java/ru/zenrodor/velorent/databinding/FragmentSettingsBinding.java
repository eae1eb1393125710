/*
 * Binds the settings layout's dividers and menu text views to typed fields. inflate produces the
 * detached tree, attaches it if asked, and then calls bind. bind looks up each child by id in a
 * fixed order and throws a NullPointerException naming the first missing one. Unlike the other
 * fields, linearLayout2 is not searched for: it is the root itself, so it and getRoot return the
 * same object.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView menuAdvance;

  @NonNull
  public final TextView menuDebt;

  @NonNull
  public final TextView menuPayment;

  @NonNull
  public final TextView menuRegistration;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView menuAdvance,
      @NonNull TextView menuDebt, @NonNull TextView menuPayment,
      @NonNull TextView menuRegistration) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.linearLayout2 = linearLayout2;
    this.menuAdvance = menuAdvance;
    this.menuDebt = menuDebt;
    this.menuPayment = menuPayment;
    this.menuRegistration = menuRegistration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value, and parent
    // still supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup first writes its id, so a break leaves id naming the view that was not found.
    // Only the earliest missing one in this order is reported.
    missingId: {
      // The dividers are typed as plain View, so any view type at these ids satisfies the lookup.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      // No lookup here; the root itself is used, so this step never breaks out. A root of another
      // type throws ClassCastException at this line, before the menu lookups run.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.menuAdvance;
      TextView menuAdvance = rootView.findViewById(id);
      if (menuAdvance == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.menuDebt;
      TextView menuDebt = rootView.findViewById(id);
      if (menuDebt == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.menuPayment;
      TextView menuPayment = rootView.findViewById(id);
      if (menuPayment == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.menuRegistration;
      TextView menuRegistration = rootView.findViewById(id);
      if (menuRegistration == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, divider1, divider2, divider3,
          divider4, linearLayout2, menuAdvance, menuDebt, menuPayment, menuRegistration);
    }
    // Reached only through a break. getResourceName expands the recorded id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
