/*
 * Binds the li_order_detail_by_payment layout, a RelativeLayout root holding receipt details.
 * These are title, purpose, cost, total, check type and payment system texts with their labels,
 * plus a divider, a details container and two receipt images. inflate creates the tree and hands
 * it to bind. bind looks up all thirteen children in a fixed order and returns a holder with every
 * field set, or throws naming the first id it could not find.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class LiOrderDetailByPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkCost;

  @NonNull
  public final ConstraintLayout checkDetails;

  @NonNull
  public final TextView checkPurpose;

  @NonNull
  public final TextView checkTitle;

  @NonNull
  public final TextView checkTotal;

  @NonNull
  public final TextView checkType;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView labelCheckType;

  @NonNull
  public final TextView labelPaymentSystem;

  @NonNull
  public final TextView paymentSystem;

  /**
   * Looked up by receipt_image_1; the field name drops the underscores of the resource id.
   */
  @NonNull
  public final AppCompatImageView receiptImage1;

  @NonNull
  public final AppCompatImageView receiptImage2;

  @NonNull
  public final TextView titleTotal;

  private LiOrderDetailByPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkCost, @NonNull ConstraintLayout checkDetails,
      @NonNull TextView checkPurpose, @NonNull TextView checkTitle, @NonNull TextView checkTotal,
      @NonNull TextView checkType, @NonNull View divider1, @NonNull TextView labelCheckType,
      @NonNull TextView labelPaymentSystem, @NonNull TextView paymentSystem,
      @NonNull AppCompatImageView receiptImage1, @NonNull AppCompatImageView receiptImage2,
      @NonNull TextView titleTotal) {
    this.rootView = rootView;
    this.checkCost = checkCost;
    this.checkDetails = checkDetails;
    this.checkPurpose = checkPurpose;
    this.checkTitle = checkTitle;
    this.checkTotal = checkTotal;
    this.checkType = checkType;
    this.divider1 = divider1;
    this.labelCheckType = labelCheckType;
    this.labelPaymentSystem = labelPaymentSystem;
    this.paymentSystem = paymentSystem;
    this.receiptImage1 = receiptImage1;
    this.receiptImage2 = receiptImage2;
    this.titleTotal = titleTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOrderDetailByPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOrderDetailByPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true triggers the addView below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.li_order_detail_by_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOrderDetailByPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after a break id identifies exactly the view that was
    // absent, and later lookups never run.
    missingId: {
      // Lookup ids mix two R classes. ru.zenrodor.velorent.official.R supplies checkCost,
      // checkPurpose, checkTitle, checkTotal, checkType and paymentSystem. The app's R supplies
      // checkDetails, divider1, both labels, both receipt images and titleTotal. Renaming a view
      // means updating the class it is read from.
      id = ru.zenrodor.velorent.official.R.id.checkCost;
      TextView checkCost = rootView.findViewById(id);
      if (checkCost == null) {
        break missingId;
      }

      // findViewById returns whatever type is assigned, so a view of another class under this id
      // fails here with ClassCastException rather than with the missing-view exception.
      id = R.id.checkDetails;
      ConstraintLayout checkDetails = rootView.findViewById(id);
      if (checkDetails == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkPurpose;
      TextView checkPurpose = rootView.findViewById(id);
      if (checkPurpose == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkTitle;
      TextView checkTitle = rootView.findViewById(id);
      if (checkTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkTotal;
      TextView checkTotal = rootView.findViewById(id);
      if (checkTotal == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkType;
      TextView checkType = rootView.findViewById(id);
      if (checkType == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.labelCheckType;
      TextView labelCheckType = rootView.findViewById(id);
      if (labelCheckType == null) {
        break missingId;
      }

      id = R.id.labelPaymentSystem;
      TextView labelPaymentSystem = rootView.findViewById(id);
      if (labelPaymentSystem == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.paymentSystem;
      TextView paymentSystem = rootView.findViewById(id);
      if (paymentSystem == null) {
        break missingId;
      }

      id = R.id.receipt_image_1;
      AppCompatImageView receiptImage1 = rootView.findViewById(id);
      if (receiptImage1 == null) {
        break missingId;
      }

      id = R.id.receipt_image_2;
      AppCompatImageView receiptImage2 = rootView.findViewById(id);
      if (receiptImage2 == null) {
        break missingId;
      }

      id = R.id.titleTotal;
      TextView titleTotal = rootView.findViewById(id);
      if (titleTotal == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all thirteen lookups have succeeded.
      return new LiOrderDetailByPaymentBinding((RelativeLayout) rootView, checkCost, checkDetails,
          checkPurpose, checkTitle, checkTotal, checkType, divider1, labelCheckType,
          labelPaymentSystem, paymentSystem, receiptImage1, receiptImage2, titleTotal);
    }
    // For example, with every view present except titleTotal, twelve lookups succeed, id is left
    // at titleTotal, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
