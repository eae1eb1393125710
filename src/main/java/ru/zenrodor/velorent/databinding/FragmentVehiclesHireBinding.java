/*
 * Gives typed access to the views of the fragment_vehicles_hire layout. inflate builds the tree
 * and hands it to bind, which looks up thirteen children by id in field order and stops at the
 * first missing one with a NullPointerException naming that id. The fourteenth field,
 * linearLayout2, is never looked up: bind fills it with the root itself. When every lookup
 * succeeds, the private constructor only stores the views in final fields.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentVehiclesHireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnProceedOrder;

  @NonNull
  public final Button btnUnlockVehicles;

  @NonNull
  public final ExpandableListView elvOrders;

  @NonNull
  public final ConstraintLayout lBottomProceed;

  @NonNull
  public final ConstraintLayout lProceedOrder;

  @NonNull
  public final ConstraintLayout lUnlock;

  /**
   * Same object as rootView, because bind assigns the cast root here; it can never be the missing
   * view, and getRoot returns the same instance.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final SwipeRefreshLayout srlVehicles;

  @NonNull
  public final TextView tvBackCounter;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvVehiclesEmpty;

  /**
   * rootView is passed twice, once as the root and once as linearLayout2; the constructor only
   * assigns values that bind has already checked.
   */
  private FragmentVehiclesHireBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBook,
      @NonNull Button btnCancel, @NonNull Button btnDone, @NonNull Button btnProceedOrder,
      @NonNull Button btnUnlockVehicles, @NonNull ExpandableListView elvOrders,
      @NonNull ConstraintLayout lBottomProceed, @NonNull ConstraintLayout lProceedOrder,
      @NonNull ConstraintLayout lUnlock, @NonNull ConstraintLayout linearLayout2,
      @NonNull SwipeRefreshLayout srlVehicles, @NonNull TextView tvBackCounter,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvVehiclesEmpty) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnProceedOrder = btnProceedOrder;
    this.btnUnlockVehicles = btnUnlockVehicles;
    this.elvOrders = elvOrders;
    this.lBottomProceed = lBottomProceed;
    this.lProceedOrder = lProceedOrder;
    this.lUnlock = lUnlock;
    this.linearLayout2 = linearLayout2;
    this.srlVehicles = srlVehicles;
    this.tvBackCounter = tvBackCounter;
    this.tvOrderPrice = tvOrderPrice;
    this.tvVehiclesEmpty = tvVehiclesEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the tree detached, and the root's layout_ attributes produce no layout
   * params.
   */
  @NonNull
  public static FragmentVehiclesHireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent by hand only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentVehiclesHireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vehicles_hire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView and its descendants, and each result is cast to the local's type, so a
   * wrong view class raises ClassCastException instead of the missing-view error. Example: if
   * lUnlock is absent, the eight lookups before it succeed, id holds R.id.lUnlock at the break,
   * and the exception names that entry.
   */
  @NonNull
  public static FragmentVehiclesHireBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBook;
      Button btnBook = rootView.findViewById(id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      // Taken from ru.zenrodor.velorent.official.R rather than R. The int must match the id in
      // the layout for the lookup to succeed.
      id = ru.zenrodor.velorent.official.R.id.btnProceedOrder;
      Button btnProceedOrder = rootView.findViewById(id);
      if (btnProceedOrder == null) {
        break missingId;
      }

      id = R.id.btnUnlockVehicles;
      Button btnUnlockVehicles = rootView.findViewById(id);
      if (btnUnlockVehicles == null) {
        break missingId;
      }

      // elvOrders and lProceedOrder also take their ids from the second R class, under the same
      // rule as btnProceedOrder.
      id = ru.zenrodor.velorent.official.R.id.elvOrders;
      ExpandableListView elvOrders = rootView.findViewById(id);
      if (elvOrders == null) {
        break missingId;
      }

      id = R.id.l_bottom_proceed;
      ConstraintLayout lBottomProceed = rootView.findViewById(id);
      if (lBottomProceed == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.lProceedOrder;
      ConstraintLayout lProceedOrder = rootView.findViewById(id);
      if (lProceedOrder == null) {
        break missingId;
      }

      id = R.id.lUnlock;
      ConstraintLayout lUnlock = rootView.findViewById(id);
      if (lUnlock == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged; because this cast runs before the
      // remaining lookups, a root that is not a ConstraintLayout throws ClassCastException here,
      // before srlVehicles is checked.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.srlVehicles;
      SwipeRefreshLayout srlVehicles = rootView.findViewById(id);
      if (srlVehicles == null) {
        break missingId;
      }

      id = R.id.tv_back_counter;
      TextView tvBackCounter = rootView.findViewById(id);
      if (tvBackCounter == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_vehicles_empty;
      TextView tvVehiclesEmpty = rootView.findViewById(id);
      if (tvVehiclesEmpty == null) {
        break missingId;
      }

      return new FragmentVehiclesHireBinding((ConstraintLayout) rootView, btnBook, btnCancel,
          btnDone, btnProceedOrder, btnUnlockVehicles, elvOrders, lBottomProceed, lProceedOrder,
          lUnlock, linearLayout2, srlVehicles, tvBackCounter, tvOrderPrice, tvVehiclesEmpty);
    }
    // id still holds the value that failed; getResourceName gives its package:type/entry name, or
    // throws Resources.NotFoundException if no resource has that int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
