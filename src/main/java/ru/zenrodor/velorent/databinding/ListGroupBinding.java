/*
 * Gives typed, final references to the root ConstraintLayout of the list_group layout and to 31
 * views inside it. These are a button, fifteen text views, six image views, five Lottie animation
 * views, two ConstraintLayouts, a LinearLayout and a plain View. inflate creates the layout
 * detached, adds it to a parent only on request and passes the root to bind. bind looks up every
 * child by id in a fixed order and calls the private constructor only once all of them are found,
 * so each public field is non-null for the life of the binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class ListGroupBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor. If a view in the hierarchy is
   * later replaced, these references do not follow it, and the root has to be bound again.
   */
  @NonNull
  public final Button btnEndOrder;

  @NonNull
  public final TextView failureText;

  @NonNull
  public final AppCompatImageView iconClock;

  @NonNull
  public final AppCompatImageView iconFailure;

  @NonNull
  public final AppCompatImageView iconInsurance;

  /**
   * The five star views are separate fields rather than an array, so code that treats them
   * together has to name all five.
   */
  @NonNull
  public final LottieAnimationView iconStar1;

  @NonNull
  public final LottieAnimationView iconStar2;

  @NonNull
  public final LottieAnimationView iconStar3;

  @NonNull
  public final LottieAnimationView iconStar4;

  @NonNull
  public final LottieAnimationView iconStar5;

  @NonNull
  public final AppCompatImageView iconToPay;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatImageView ivDevice2;

  @NonNull
  public final TextView listSubTitle;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final TextView orderBlockingTheGuaranteePayment;

  /**
   * orderContainer and userMarkContainer are found by id like any other child, while the root
   * ConstraintLayout is held only through rootView.
   */
  @NonNull
  public final ConstraintLayout orderContainer;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvOrderCost;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvRack;

  @NonNull
  public final TextView tvTestingTime;

  @NonNull
  public final ConstraintLayout userMarkContainer;

  @NonNull
  public final TextView userMarkDescriptionDate;

  @NonNull
  public final TextView userMarkDescriptionInterval;

  @NonNull
  public final TextView userMarkDescriptionTime;

  @NonNull
  public final TextView userMarkTitle;

  @NonNull
  public final LinearLayout userMarkTitleContainer;

  @NonNull
  public final TextView userMarkTitleVehicleId;

  /**
   * Typed as plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private and called only from bind, after every argument has been checked for null. Many
   * parameters share the TextView or AppCompatImageView type, so the argument order in bind must
   * match this list exactly: a swapped pair would still compile and silently bind the wrong views.
   */
  private ListGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEndOrder,
      @NonNull TextView failureText, @NonNull AppCompatImageView iconClock,
      @NonNull AppCompatImageView iconFailure, @NonNull AppCompatImageView iconInsurance,
      @NonNull LottieAnimationView iconStar1, @NonNull LottieAnimationView iconStar2,
      @NonNull LottieAnimationView iconStar3, @NonNull LottieAnimationView iconStar4,
      @NonNull LottieAnimationView iconStar5, @NonNull AppCompatImageView iconToPay,
      @NonNull AppCompatImageView ivDevice, @NonNull AppCompatImageView ivDevice2,
      @NonNull TextView listSubTitle, @NonNull TextView listTitle,
      @NonNull TextView orderBlockingTheGuaranteePayment,
      @NonNull ConstraintLayout orderContainer, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvInsurance, @NonNull TextView tvOrderCost, @NonNull TextView tvOrderTime,
      @NonNull TextView tvRack, @NonNull TextView tvTestingTime,
      @NonNull ConstraintLayout userMarkContainer, @NonNull TextView userMarkDescriptionDate,
      @NonNull TextView userMarkDescriptionInterval, @NonNull TextView userMarkDescriptionTime,
      @NonNull TextView userMarkTitle, @NonNull LinearLayout userMarkTitleContainer,
      @NonNull TextView userMarkTitleVehicleId, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.btnEndOrder = btnEndOrder;
    this.failureText = failureText;
    this.iconClock = iconClock;
    this.iconFailure = iconFailure;
    this.iconInsurance = iconInsurance;
    this.iconStar1 = iconStar1;
    this.iconStar2 = iconStar2;
    this.iconStar3 = iconStar3;
    this.iconStar4 = iconStar4;
    this.iconStar5 = iconStar5;
    this.iconToPay = iconToPay;
    this.ivDevice = ivDevice;
    this.ivDevice2 = ivDevice2;
    this.listSubTitle = listSubTitle;
    this.listTitle = listTitle;
    this.orderBlockingTheGuaranteePayment = orderBlockingTheGuaranteePayment;
    this.orderContainer = orderContainer;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvInsurance = tvInsurance;
    this.tvOrderCost = tvOrderCost;
    this.tvOrderTime = tvOrderTime;
    this.tvRack = tvRack;
    this.tvTestingTime = tvTestingTime;
    this.userMarkContainer = userMarkContainer;
    this.userMarkDescriptionDate = userMarkDescriptionDate;
    this.userMarkDescriptionInterval = userMarkDescriptionInterval;
    this.userMarkDescriptionTime = userMarkDescriptionTime;
    this.userMarkTitle = userMarkTitle;
    this.userMarkTitleContainer = userMarkTitleContainer;
    this.userMarkTitleVehicleId = userMarkTitleVehicleId;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so inflate returns the new root rather than parent, which
    // is what bind needs. parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field declaration order, and the first null ends the scan. Views after a
      // missing one are not searched, so only one missing id is ever reported.
      id = R.id.btn_end_order;
      Button btnEndOrder = rootView.findViewById(id);
      if (btnEndOrder == null) {
        break missingId;
      }

      id = R.id.failure_text;
      TextView failureText = rootView.findViewById(id);
      if (failureText == null) {
        break missingId;
      }

      id = R.id.iconClock;
      AppCompatImageView iconClock = rootView.findViewById(id);
      if (iconClock == null) {
        break missingId;
      }

      id = R.id.iconFailure;
      AppCompatImageView iconFailure = rootView.findViewById(id);
      if (iconFailure == null) {
        break missingId;
      }

      id = R.id.iconInsurance;
      AppCompatImageView iconInsurance = rootView.findViewById(id);
      if (iconInsurance == null) {
        break missingId;
      }

      // Each star id is checked on its own; a layout with fewer than five stars fails at the first
      // absent one.
      id = R.id.iconStar1;
      LottieAnimationView iconStar1 = rootView.findViewById(id);
      if (iconStar1 == null) {
        break missingId;
      }

      id = R.id.iconStar2;
      LottieAnimationView iconStar2 = rootView.findViewById(id);
      if (iconStar2 == null) {
        break missingId;
      }

      id = R.id.iconStar3;
      LottieAnimationView iconStar3 = rootView.findViewById(id);
      if (iconStar3 == null) {
        break missingId;
      }

      id = R.id.iconStar4;
      LottieAnimationView iconStar4 = rootView.findViewById(id);
      if (iconStar4 == null) {
        break missingId;
      }

      id = R.id.iconStar5;
      LottieAnimationView iconStar5 = rootView.findViewById(id);
      if (iconStar5 == null) {
        break missingId;
      }

      id = R.id.iconToPay;
      AppCompatImageView iconToPay = rootView.findViewById(id);
      if (iconToPay == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      AppCompatImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivDevice2;
      AppCompatImageView ivDevice2 = rootView.findViewById(id);
      if (ivDevice2 == null) {
        break missingId;
      }

      id = R.id.listSubTitle;
      TextView listSubTitle = rootView.findViewById(id);
      if (listSubTitle == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.order_blocking_the_guarantee_payment;
      TextView orderBlockingTheGuaranteePayment = rootView.findViewById(id);
      if (orderBlockingTheGuaranteePayment == null) {
        break missingId;
      }

      id = R.id.order_container;
      ConstraintLayout orderContainer = rootView.findViewById(id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvInsurance;
      TextView tvInsurance = rootView.findViewById(id);
      if (tvInsurance == null) {
        break missingId;
      }

      id = R.id.tvOrderCost;
      TextView tvOrderCost = rootView.findViewById(id);
      if (tvOrderCost == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvRack;
      TextView tvRack = rootView.findViewById(id);
      if (tvRack == null) {
        break missingId;
      }

      id = R.id.tvTestingTime;
      TextView tvTestingTime = rootView.findViewById(id);
      if (tvTestingTime == null) {
        break missingId;
      }

      // findViewById casts its result to the declared type. If a layout changes the class of this
      // container or of user_mark_title_container, it fails with ClassCastException here, not with
      // the missing-view error.
      id = R.id.user_mark_container;
      ConstraintLayout userMarkContainer = rootView.findViewById(id);
      if (userMarkContainer == null) {
        break missingId;
      }

      id = R.id.user_mark_description_date;
      TextView userMarkDescriptionDate = rootView.findViewById(id);
      if (userMarkDescriptionDate == null) {
        break missingId;
      }

      id = R.id.user_mark_description_interval;
      TextView userMarkDescriptionInterval = rootView.findViewById(id);
      if (userMarkDescriptionInterval == null) {
        break missingId;
      }

      id = R.id.user_mark_description_time;
      TextView userMarkDescriptionTime = rootView.findViewById(id);
      if (userMarkDescriptionTime == null) {
        break missingId;
      }

      id = R.id.user_mark_title;
      TextView userMarkTitle = rootView.findViewById(id);
      if (userMarkTitle == null) {
        break missingId;
      }

      id = R.id.user_mark_title_container;
      LinearLayout userMarkTitleContainer = rootView.findViewById(id);
      if (userMarkTitleContainer == null) {
        break missingId;
      }

      id = R.id.user_mark_title_vehicle_id;
      TextView userMarkTitleVehicleId = rootView.findViewById(id);
      if (userMarkTitleVehicleId == null) {
        break missingId;
      }

      // Only this id comes from ru.zenrodor.velorent.official.R; every other lookup in this method
      // uses the imported R.
      id = ru.zenrodor.velorent.official.R.id.vertical_line;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, and a root of any other type
      // raises ClassCastException even when all 31 children were found. The arguments follow the
      // constructor's parameter order.
      return new ListGroupBinding((ConstraintLayout) rootView, btnEndOrder, failureText, iconClock,
          iconFailure, iconInsurance, iconStar1, iconStar2, iconStar3, iconStar4, iconStar5,
          iconToPay, ivDevice, ivDevice2, listSubTitle, listTitle, orderBlockingTheGuaranteePayment,
          orderContainer, tvDeviceStatus, tvInsurance, tvOrderCost, tvOrderTime, tvRack,
          tvTestingTime, userMarkContainer, userMarkDescriptionDate, userMarkDescriptionInterval,
          userMarkDescriptionTime, userMarkTitle, userMarkTitleContainer, userMarkTitleVehicleId,
          verticalLine);
    }
    // For example, if every view up to iconStar2 is found but iconStar3 is not, id still holds
    // R.id.iconStar3 on leaving the block. getResourceName then turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
