/*
 * Wraps the view_dialog_protection_from_taking layout in typed references to its agree and
 * disagree buttons, two inner ConstraintLayout containers and four text views. Both inflate
 * methods end in bind, which looks up all eight views in a fixed order from
 * ru.zenrodor.velorent.R. It builds the instance only if each one is found. The first absent ID
 * stops the lookups and is named in a NullPointerException.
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

import ru.zenrodor.velorent.R;

public final class ViewDialogProtectionFromTakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProtectionAgree;

  @NonNull
  public final Button btnProtectionDisagree;

  /**
   * Found by ID, unlike rootView, which is whatever root was passed to bind.
   */
  @NonNull
  public final ConstraintLayout containerAgreement;

  @NonNull
  public final ConstraintLayout containerTextInfo;

  @NonNull
  public final TextView countVehicles;

  @NonNull
  public final TextView textContainerAgreement;

  @NonNull
  public final TextView titleInfoProtection1;

  @NonNull
  public final TextView titleInfoProtection2;

  private ViewDialogProtectionFromTakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProtectionAgree, @NonNull Button btnProtectionDisagree,
      @NonNull ConstraintLayout containerAgreement, @NonNull ConstraintLayout containerTextInfo,
      @NonNull TextView countVehicles, @NonNull TextView textContainerAgreement,
      @NonNull TextView titleInfoProtection1, @NonNull TextView titleInfoProtection2) {
    this.rootView = rootView;
    this.btnProtectionAgree = btnProtectionAgree;
    this.btnProtectionDisagree = btnProtectionDisagree;
    this.containerAgreement = containerAgreement;
    this.containerTextInfo = containerTextInfo;
    this.countVehicles = countVehicles;
    this.textContainerAgreement = textContainerAgreement;
    this.titleInfoProtection1 = titleInfoProtection1;
    this.titleInfoProtection2 = titleInfoProtection2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogProtectionFromTakingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogProtectionFromTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for layout params; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_protection_from_taking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogProtectionFromTakingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow a fixed order of buttons, then containers, then text views; changing it
      // changes which ID the exception names when several views are missing.
      id = R.id.btnProtectionAgree;
      Button btnProtectionAgree = rootView.findViewById(id);
      if (btnProtectionAgree == null) {
        break missingId;
      }

      id = R.id.btnProtectionDisagree;
      Button btnProtectionDisagree = rootView.findViewById(id);
      if (btnProtectionDisagree == null) {
        break missingId;
      }

      // findViewById returns a generic type, so the assignment casts; a view of another class
      // under this ID throws ClassCastException instead of taking the missingId path.
      id = R.id.containerAgreement;
      ConstraintLayout containerAgreement = rootView.findViewById(id);
      if (containerAgreement == null) {
        break missingId;
      }

      id = R.id.containerTextInfo;
      ConstraintLayout containerTextInfo = rootView.findViewById(id);
      if (containerTextInfo == null) {
        break missingId;
      }

      id = R.id.countVehicles;
      TextView countVehicles = rootView.findViewById(id);
      if (countVehicles == null) {
        break missingId;
      }

      id = R.id.textContainerAgreement;
      TextView textContainerAgreement = rootView.findViewById(id);
      if (textContainerAgreement == null) {
        break missingId;
      }

      // The layout IDs here use underscores and a digit while the fields use camel case; only the
      // ID decides which view is found.
      id = R.id.title_info_protection1;
      TextView titleInfoProtection1 = rootView.findViewById(id);
      if (titleInfoProtection1 == null) {
        break missingId;
      }

      id = R.id.title_info_protection2;
      TextView titleInfoProtection2 = rootView.findViewById(id);
      if (titleInfoProtection2 == null) {
        break missingId;
      }

      // All eight lookups passed, but the cast still needs the root to be a ConstraintLayout.
      return new ViewDialogProtectionFromTakingBinding((ConstraintLayout) rootView,
          btnProtectionAgree, btnProtectionDisagree, containerAgreement, containerTextInfo,
          countVehicles, textContainerAgreement, titleInfoProtection1, titleInfoProtection2);
    }
    // id still holds the failed lookup; for example, if title_info_protection2 is the only view
    // absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
