/*
 * Wraps the views of the orders-history layout so callers reach them through typed fields instead
 * of repeated lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * finds each required child by id in a fixed order, wraps the included view in a nested
 * FilterInMapBinding, and builds the holder. The first absent view stops the process with a
 * NullPointerException naming its id. Every field is final and set once in the private
 * constructor.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentOrdersHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMenu;

  @NonNull
  public final TextView historyPeriod;

  @NonNull
  public final FilterInMapBinding include4;

  @NonNull
  public final TextView ordersEmpty;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final SwipeRefreshLayout srlOrders;

  private FragmentOrdersHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintMenu, @NonNull TextView historyPeriod,
      @NonNull FilterInMapBinding include4, @NonNull TextView ordersEmpty,
      @NonNull RecyclerView rvOrders, @NonNull SwipeRefreshLayout srlOrders) {
    this.rootView = rootView;
    this.constraintMenu = constraintMenu;
    this.historyPeriod = historyPeriod;
    this.include4 = include4;
    this.ordersEmpty = ordersEmpty;
    this.rvOrders = rvOrders;
    this.srlOrders = srlOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the return value as
    // the layout's own root, which bind needs. Passing parent still lets its layout params apply.
    // A true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_orders_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing. If two views are absent, only the earlier one in this order is reported.
    missingId: {
      id = R.id.constraintMenu;
      ConstraintLayout constraintMenu = rootView.findViewById(id);
      if (constraintMenu == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.historyPeriod;
      TextView historyPeriod = rootView.findViewById(id);
      if (historyPeriod == null) {
        break missingId;
      }

      id = R.id.include4;
      View include4 = rootView.findViewById(id);
      if (include4 == null) {
        break missingId;
      }
      // The included root goes to FilterInMapBinding.bind before the remaining lookups, so
      // anything that call throws comes before ordersEmpty, rvOrders and srlOrders are checked.
      FilterInMapBinding binding_include4 = FilterInMapBinding.bind(include4);

      id = ru.zenrodor.velorent.official.R.id.ordersEmpty;
      TextView ordersEmpty = rootView.findViewById(id);
      if (ordersEmpty == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rvOrders;
      RecyclerView rvOrders = rootView.findViewById(id);
      if (rvOrders == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.srlOrders;
      SwipeRefreshLayout srlOrders = rootView.findViewById(id);
      if (srlOrders == null) {
        break missingId;
      }

      // The passed root must itself be a ConstraintLayout; any other type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new FragmentOrdersHistoryBinding((ConstraintLayout) rootView, constraintMenu,
          historyPeriod, binding_include4, ordersEmpty, rvOrders, srlOrders);
    }
    // Reached only through a break. getResourceName expands the recorded numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
