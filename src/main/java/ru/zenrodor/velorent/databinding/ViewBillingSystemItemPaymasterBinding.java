/*
 * Wraps the view_billing_system_item_paymaster layout in typed references to its guidelines,
 * payment system image, separator, and the account, balance, phone and title text views. Both
 * inflate methods end in bind, which looks the views up in a fixed order and either builds the
 * instance or throws naming the first absent ID. The first four IDs come from
 * ru.zenrodor.velorent.R, and stationItem is the root itself.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ViewBillingSystemItemPaymasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView ivPaymentSystem;

  /**
   * Typed as a plain View, so any view class carrying the separator ID satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Guideline startLine;

  /**
   * The same object as rootView, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout stationItem;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPaymentSystemTitle;

  @NonNull
  public final TextView tvPhone;

  private ViewBillingSystemItemPaymasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endLine, @NonNull ImageView ivPaymentSystem, @NonNull View separator,
      @NonNull Guideline startLine, @NonNull ConstraintLayout stationItem,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountTitle, @NonNull TextView tvBalance,
      @NonNull TextView tvPaymentSystemTitle, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.ivPaymentSystem = ivPaymentSystem;
    this.separator = separator;
    this.startLine = startLine;
    this.stationItem = stationItem;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvBalance = tvBalance;
    this.tvPaymentSystemTitle = tvPaymentSystemTitle;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillingSystemItemPaymasterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillingSystemItemPaymasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; the addView call does the attaching and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_billing_system_item_paymaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillingSystemItemPaymasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guidelines are looked up like any other view, so a layout without endLine or startLine
      // fails bind even though guidelines draw nothing.
      id = R.id.endLine;
      Guideline endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.ivPaymentSystem;
      ImageView ivPaymentSystem = rootView.findViewById(id);
      if (ivPaymentSystem == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.startLine;
      Guideline startLine = rootView.findViewById(id);
      if (startLine == null) {
        break missingId;
      }

      // Assigned from the root without a check, so the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout stationItem = (ConstraintLayout) rootView;

      // The remaining IDs come from the ru.zenrodor.velorent.official R class, and the lookups
      // still search only inside rootView.
      id = ru.zenrodor.velorent.official.R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvAccountTitle;
      TextView tvAccountTitle = rootView.findViewById(id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvPaymentSystemTitle;
      TextView tvPaymentSystemTitle = rootView.findViewById(id);
      if (tvPaymentSystemTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; rootView and stationItem are passed as the same
      // object.
      return new ViewBillingSystemItemPaymasterBinding((ConstraintLayout) rootView, endLine,
          ivPaymentSystem, separator, startLine, stationItem, tvAccount, tvAccountTitle, tvBalance,
          tvPaymentSystemTitle, tvPhone);
    }
    // id holds the ID of the failed lookup; for example, a missing tvBalance after tvAccountTitle
    // was found puts tvBalance's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
