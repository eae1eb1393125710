/*
 * Binds the fragment_billing_systems layout, whose root is cast to ConstraintLayout and holds four
 * divider views and four TextView entries: menu1, menu2, menu4 and menuPhone. The inflate
 * overloads inflate the layout and delegate to bind, which checks the eight children in
 * declaration order and returns a binding only if all are present. A missing child ends the search
 * and is reported through a NullPointerException that carries its resource name. linearLayout2 is
 * the root itself, reached by a cast instead of a lookup.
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

public final class FragmentBillingSystemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are typed as plain View, so their lookups accept any view class with these ids.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView menu1;

  @NonNull
  public final TextView menu2;

  @NonNull
  public final TextView menu4;

  @NonNull
  public final TextView menuPhone;

  private FragmentBillingSystemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull ConstraintLayout linearLayout2, @NonNull TextView menu1,
      @NonNull TextView menu2, @NonNull TextView menu4, @NonNull TextView menuPhone) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.linearLayout2 = linearLayout2;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu4 = menu4;
    this.menuPhone = menuPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingSystemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingSystemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false lets it provide layout params without adding the
    // view. Adding is left to the flag check below.
    View root = inflater.inflate(R.layout.fragment_billing_systems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingSystemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      // This step can fail only as a cast, not as a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the dividers but before the menu lookups.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.menu1;
      TextView menu1 = rootView.findViewById(id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      TextView menu2 = rootView.findViewById(id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu4;
      TextView menu4 = rootView.findViewById(id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.menuPhone;
      TextView menuPhone = rootView.findViewById(id);
      if (menuPhone == null) {
        break missingId;
      }

      return new FragmentBillingSystemsBinding((ConstraintLayout) rootView, divider1, divider2,
          divider3, divider4, linearLayout2, menu1, menu2, menu4, menuPhone);
    }
    // Example: if the dividers, menu1 and menu2 are present but menu4 is absent, id equals
    // R.id.menu4, and getResourceName yields its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
