/*
 * Wraps the filter_in_map layout: a filterContainer LinearLayout and four AppCompatToggleButton
 * children, filterHistory, filterList, filterMap and filterOrders. The inflate overloads create
 * the view tree and pass its root to bind. bind finds each child by id and builds the binding, or
 * throws a NullPointerException naming the first id it could not find. Unlike the children,
 * filterInMap is not looked up: it is the root view itself, so it and getRoot() return the same
 * object.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FilterInMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final AppCompatToggleButton filterHistory;

  /**
   * Same object as rootView; bind sets it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout filterInMap;

  @NonNull
  public final AppCompatToggleButton filterList;

  @NonNull
  public final AppCompatToggleButton filterMap;

  @NonNull
  public final AppCompatToggleButton filterOrders;

  private FilterInMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterContainer, @NonNull AppCompatToggleButton filterHistory,
      @NonNull ConstraintLayout filterInMap, @NonNull AppCompatToggleButton filterList,
      @NonNull AppCompatToggleButton filterMap, @NonNull AppCompatToggleButton filterOrders) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.filterHistory = filterHistory;
    this.filterInMap = filterInMap;
    this.filterList = filterList;
    this.filterMap = filterMap;
    this.filterOrders = filterOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterInMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterInMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_in_map, parent, false);
    if (attachToParent) {
      // The root is added to parent only when asked, so a null parent is allowed only with
      // attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterInMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.filterContainer;
      LinearLayout filterContainer = rootView.findViewById(id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filterHistory;
      AppCompatToggleButton filterHistory = rootView.findViewById(id);
      if (filterHistory == null) {
        break missingId;
      }

      // There is no id lookup here, so this step cannot break out. A root that is not a
      // ConstraintLayout fails with ClassCastException before filterList, filterMap and
      // filterOrders are checked.
      ConstraintLayout filterInMap = (ConstraintLayout) rootView;

      id = R.id.filterList;
      AppCompatToggleButton filterList = rootView.findViewById(id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filterMap;
      AppCompatToggleButton filterMap = rootView.findViewById(id);
      if (filterMap == null) {
        break missingId;
      }

      id = R.id.filterOrders;
      AppCompatToggleButton filterOrders = rootView.findViewById(id);
      if (filterOrders == null) {
        break missingId;
      }

      return new FilterInMapBinding((ConstraintLayout) rootView, filterContainer, filterHistory,
          filterInMap, filterList, filterMap, filterOrders);
    }
    // Example: if filterContainer and filterHistory exist but filterList does not, id still holds
    // R.id.filterList here, and that name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
