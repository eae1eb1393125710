/*
 * Binds one order-history item: a ConstraintLayout root with an arrow image and seven text views
 * for the order's title, status, cost and its start and end dates and times. inflate builds
 * R.layout.view_order_history_item, attaches it to the parent only when asked and delegates to
 * bind. bind resolves the arrow first, reuses the root as the layout field, then resolves the
 * seven text views in order. It throws a NullPointerException with the resource name of the first
 * id it cannot find.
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
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ViewOrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDetails;

  /**
   * Always the root view itself, the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView orderCost;

  @NonNull
  public final TextView orderDateEnd;

  @NonNull
  public final TextView orderDateStart;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTimeEnd;

  @NonNull
  public final TextView orderTimeStart;

  @NonNull
  public final TextView orderTitle;

  /**
   * Private; only bind creates instances, after checking every view it passes in.
   */
  private ViewOrderHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDetails, @NonNull ConstraintLayout layout, @NonNull TextView orderCost,
      @NonNull TextView orderDateEnd, @NonNull TextView orderDateStart,
      @NonNull TextView orderStatus, @NonNull TextView orderTimeEnd,
      @NonNull TextView orderTimeStart, @NonNull TextView orderTitle) {
    this.rootView = rootView;
    this.arrowDetails = arrowDetails;
    this.layout = layout;
    this.orderCost = orderCost;
    this.orderDateEnd = orderDateEnd;
    this.orderDateStart = orderDateStart;
    this.orderStatus = orderStatus;
    this.orderTimeEnd = orderTimeEnd;
    this.orderTimeStart = orderTimeStart;
    this.orderTitle = orderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params, while false keeps it
    // from adding the view, so the attach decision below stays explicit.
    View root = inflater.inflate(R.layout.view_order_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderHistoryItemBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.arrowDetails;
      ImageView arrowDetails = rootView.findViewById(id);
      if (arrowDetails == null) {
        break missingId;
      }

      // No lookup here: the root doubles as the layout field. If the root is not a
      // ConstraintLayout, ClassCastException is thrown before the text-view lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // From here on the ids come from ru.zenrodor.velorent.official.R rather than the local R.
      id = ru.zenrodor.velorent.official.R.id.orderCost;
      TextView orderCost = rootView.findViewById(id);
      if (orderCost == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderDateEnd;
      TextView orderDateEnd = rootView.findViewById(id);
      if (orderDateEnd == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderDateStart;
      TextView orderDateStart = rootView.findViewById(id);
      if (orderDateStart == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderStatus;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderTimeEnd;
      TextView orderTimeEnd = rootView.findViewById(id);
      if (orderTimeEnd == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderTimeStart;
      TextView orderTimeStart = rootView.findViewById(id);
      if (orderTimeStart == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderTitle;
      TextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ViewOrderHistoryItemBinding((ConstraintLayout) rootView, arrowDetails, layout,
          orderCost, orderDateEnd, orderDateStart, orderStatus, orderTimeEnd, orderTimeStart,
          orderTitle);
    }
    // For example, if orderStatus were missing, the lookups for orderTimeEnd, orderTimeStart and
    // orderTitle never run and the message names orderStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
