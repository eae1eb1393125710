/*
 * Holds typed references to the order details layout: a ScrollView root with thirty-two children,
 * mostly TextViews plus a MapView, a ConstraintLayout, three plain Views, three ImageViews and two
 * AppCompatImageViews. inflate builds the view tree and hands it to bind, which resolves every
 * child by id in a fixed order and either returns a fully populated binding or throws naming the
 * first missing id. The ids are drawn from both the app's R class and
 * ru.zenrodor.velorent.official.R, and all are looked up against the same root's resources.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yandex.mapkit.mapview.MapView;

import ru.zenrodor.velorent.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding keeps pointing at the same view objects for its whole life.
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView averageSpeed;

  @NonNull
  public final TextView averageSpeedLabel;

  @NonNull
  public final TextView distanceTotalData;

  @NonNull
  public final TextView distanceTotalLabel;

  /**
   * horizontalLine, horizontalLine1 and horizontalLineGray are typed as plain View, so any view
   * class with these ids passes bind, but only View methods are usable on them without a cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final View horizontalLineGray;

  @NonNull
  public final TextView insurance;

  @NonNull
  public final TextView insuranceLabel;

  @NonNull
  public final TextView leaseEndTime;

  @NonNull
  public final TextView leaseStartTime;

  @NonNull
  public final ConstraintLayout mapConstraint;

  /**
   * Typed as the Yandex MapKit MapView, so the element with this id must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapView mapViewOrder;

  @NonNull
  public final TextView orderDateStart;

  @NonNull
  public final TextView orderDuration;

  @NonNull
  public final TextView orderDurationLabel;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderPayed;

  /**
   * orderPaymentDetails and orderTariffDetail are typed AppCompatImageView, a narrower type than
   * the plain ImageView used for pointEnd, pointStart and toShare, so the layout must use that
   * class for these two ids.
   */
  @NonNull
  public final AppCompatImageView orderPaymentDetails;

  @NonNull
  public final TextView orderPriceLabel;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final AppCompatImageView orderTariffDetail;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView payedLabel;

  @NonNull
  public final ImageView pointEnd;

  @NonNull
  public final ImageView pointStart;

  @NonNull
  public final TextView stationFinish;

  @NonNull
  public final TextView stationStart;

  @NonNull
  public final TextView tariffLabel;

  @NonNull
  public final TextView tariffName;

  @NonNull
  public final ImageView toShare;

  @NonNull
  public final TextView vehicleModel;

  private FragmentOrderDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView averageSpeed, @NonNull TextView averageSpeedLabel,
      @NonNull TextView distanceTotalData, @NonNull TextView distanceTotalLabel,
      @NonNull View horizontalLine, @NonNull View horizontalLine1,
      @NonNull View horizontalLineGray, @NonNull TextView insurance, @NonNull TextView insuranceLabel,
      @NonNull TextView leaseEndTime, @NonNull TextView leaseStartTime,
      @NonNull ConstraintLayout mapConstraint, @NonNull MapView mapViewOrder,
      @NonNull TextView orderDateStart, @NonNull TextView orderDuration,
      @NonNull TextView orderDurationLabel, @NonNull TextView orderId, @NonNull TextView orderPayed,
      @NonNull AppCompatImageView orderPaymentDetails, @NonNull TextView orderPriceLabel,
      @NonNull TextView orderStatus, @NonNull AppCompatImageView orderTariffDetail,
      @NonNull TextView orderTotal, @NonNull TextView payedLabel, @NonNull ImageView pointEnd,
      @NonNull ImageView pointStart, @NonNull TextView stationFinish,
      @NonNull TextView stationStart, @NonNull TextView tariffLabel, @NonNull TextView tariffName,
      @NonNull ImageView toShare, @NonNull TextView vehicleModel) {
    this.rootView = rootView;
    this.averageSpeed = averageSpeed;
    this.averageSpeedLabel = averageSpeedLabel;
    this.distanceTotalData = distanceTotalData;
    this.distanceTotalLabel = distanceTotalLabel;
    this.horizontalLine = horizontalLine;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLineGray = horizontalLineGray;
    this.insurance = insurance;
    this.insuranceLabel = insuranceLabel;
    this.leaseEndTime = leaseEndTime;
    this.leaseStartTime = leaseStartTime;
    this.mapConstraint = mapConstraint;
    this.mapViewOrder = mapViewOrder;
    this.orderDateStart = orderDateStart;
    this.orderDuration = orderDuration;
    this.orderDurationLabel = orderDurationLabel;
    this.orderId = orderId;
    this.orderPayed = orderPayed;
    this.orderPaymentDetails = orderPaymentDetails;
    this.orderPriceLabel = orderPriceLabel;
    this.orderStatus = orderStatus;
    this.orderTariffDetail = orderTariffDetail;
    this.orderTotal = orderTotal;
    this.payedLabel = payedLabel;
    this.pointEnd = pointEnd;
    this.pointStart = pointStart;
    this.stationFinish = stationFinish;
    this.stationStart = stationStart;
    this.tariffLabel = tariffLabel;
    this.tariffName = tariffName;
    this.toShare = toShare;
    this.vehicleModel = vehicleModel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params suited to it; attaching
    // happens separately, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the thirty-two ids, so a layout edit that
    // removes or renames one of them breaks every inflate call, not just later uses of that field.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path; reaching the return means every lookup succeeded.
    missingId: {
      // findViewById is generic, so assigning to TextView casts the result; a view with this id
      // but an unrelated class throws ClassCastException instead of taking the missing-view path.
      // The search covers rootView itself and all its descendants.
      id = ru.zenrodor.velorent.official.R.id.averageSpeed;
      TextView averageSpeed = rootView.findViewById(id);
      if (averageSpeed == null) {
        break missingId;
      }

      id = R.id.averageSpeedLabel;
      TextView averageSpeedLabel = rootView.findViewById(id);
      if (averageSpeedLabel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.distanceTotalData;
      TextView distanceTotalData = rootView.findViewById(id);
      if (distanceTotalData == null) {
        break missingId;
      }

      id = R.id.distanceTotalLabel;
      TextView distanceTotalLabel = rootView.findViewById(id);
      if (distanceTotalLabel == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.horizontal_line1;
      View horizontalLine1 = rootView.findViewById(id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.horizontal_line_gray;
      View horizontalLineGray = rootView.findViewById(id);
      if (horizontalLineGray == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.insurance;
      TextView insurance = rootView.findViewById(id);
      if (insurance == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.insuranceLabel;
      TextView insuranceLabel = rootView.findViewById(id);
      if (insuranceLabel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.leaseEndTime;
      TextView leaseEndTime = rootView.findViewById(id);
      if (leaseEndTime == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.leaseStartTime;
      TextView leaseStartTime = rootView.findViewById(id);
      if (leaseStartTime == null) {
        break missingId;
      }

      id = R.id.mapConstraint;
      ConstraintLayout mapConstraint = rootView.findViewById(id);
      if (mapConstraint == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if mapViewOrder and a later view such as vehicleModel
      // are both missing, the exception names only mapViewOrder; fixing it then reveals the next
      // one.
      id = ru.zenrodor.velorent.official.R.id.mapViewOrder;
      MapView mapViewOrder = rootView.findViewById(id);
      if (mapViewOrder == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderDateStart;
      TextView orderDateStart = rootView.findViewById(id);
      if (orderDateStart == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderDuration;
      TextView orderDuration = rootView.findViewById(id);
      if (orderDuration == null) {
        break missingId;
      }

      id = R.id.orderDurationLabel;
      TextView orderDurationLabel = rootView.findViewById(id);
      if (orderDurationLabel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderId;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderPayed;
      TextView orderPayed = rootView.findViewById(id);
      if (orderPayed == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderPaymentDetails;
      AppCompatImageView orderPaymentDetails = rootView.findViewById(id);
      if (orderPaymentDetails == null) {
        break missingId;
      }

      id = R.id.orderPriceLabel;
      TextView orderPriceLabel = rootView.findViewById(id);
      if (orderPriceLabel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderStatus;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderTariffDetail;
      AppCompatImageView orderTariffDetail = rootView.findViewById(id);
      if (orderTariffDetail == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderTotal;
      TextView orderTotal = rootView.findViewById(id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.payedLabel;
      TextView payedLabel = rootView.findViewById(id);
      if (payedLabel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.pointEnd;
      ImageView pointEnd = rootView.findViewById(id);
      if (pointEnd == null) {
        break missingId;
      }

      id = R.id.pointStart;
      ImageView pointStart = rootView.findViewById(id);
      if (pointStart == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.stationFinish;
      TextView stationFinish = rootView.findViewById(id);
      if (stationFinish == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.stationStart;
      TextView stationStart = rootView.findViewById(id);
      if (stationStart == null) {
        break missingId;
      }

      id = R.id.tariffLabel;
      TextView tariffLabel = rootView.findViewById(id);
      if (tariffLabel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tariffName;
      TextView tariffName = rootView.findViewById(id);
      if (tariffName == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.toShare;
      ImageView toShare = rootView.findViewById(id);
      if (toShare == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.vehicleModel;
      TextView vehicleModel = rootView.findViewById(id);
      if (vehicleModel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbours share the
      // TextView type, so a swap would still compile and bind the wrong view to a field.
      return new FragmentOrderDetailsBinding((ScrollView) rootView, averageSpeed, averageSpeedLabel,
          distanceTotalData, distanceTotalLabel, horizontalLine, horizontalLine1, horizontalLineGray,
          insurance, insuranceLabel, leaseEndTime, leaseStartTime, mapConstraint, mapViewOrder,
          orderDateStart, orderDuration, orderDurationLabel, orderId, orderPayed, orderPaymentDetails,
          orderPriceLabel, orderStatus, orderTariffDetail, orderTotal, payedLabel, pointEnd,
          pointStart, stationFinish, stationStart, tariffLabel, tariffName, toShare, vehicleModel);
    }
    // getResourceName yields the full package:type/entry form, so the message identifies the view
    // whichever of the two R classes supplied the id; it throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers need no try block; the message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
