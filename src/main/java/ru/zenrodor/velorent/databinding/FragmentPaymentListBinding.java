/*
 * Holds typed references to the views of the payment-list layout: ten child views plus the
 * ConstraintLayout root. Both inflate overloads produce the root and delegate to bind. bind checks
 * each id in declaration order and either builds the holder or throws a NullPointerException
 * naming the first id it could not find. All fields are final and set once by the private
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.zenrodor.velorent.R;

public final class FragmentPaymentListBinding implements ViewBinding {
  /**
   * Kept private, so the root is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final FloatingActionButton fbAddPaymentSystem;

  @NonNull
  public final ConstraintLayout layoutToInfo;

  @NonNull
  public final ConstraintLayout layoutToPay;

  @NonNull
  public final RecyclerView rvPaymentSystems;

  @NonNull
  public final SwipeRefreshLayout srlPayment;

  @NonNull
  public final TextView textInfo1;

  @NonNull
  public final TextView textInfo2;

  @NonNull
  public final TextView textViewPay;

  @NonNull
  public final TextView tvEmptyList;

  private FragmentPaymentListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull FloatingActionButton fbAddPaymentSystem, @NonNull ConstraintLayout layoutToInfo,
      @NonNull ConstraintLayout layoutToPay, @NonNull RecyclerView rvPaymentSystems,
      @NonNull SwipeRefreshLayout srlPayment, @NonNull TextView textInfo1,
      @NonNull TextView textInfo2, @NonNull TextView textViewPay, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.fbAddPaymentSystem = fbAddPaymentSystem;
    this.layoutToInfo = layoutToInfo;
    this.layoutToPay = layoutToPay;
    this.rvPaymentSystems = rvPaymentSystems;
    this.srlPayment = srlPayment;
    this.textInfo1 = textInfo1;
    this.textInfo2 = textInfo2;
    this.textViewPay = textViewPay;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result stays detached, and the root's layout attributes have nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the return value is always the layout root.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step records its id before the lookup. A break leaves that id in place for the message
    // below, so only the first missing view in this order is named.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.fbAddPaymentSystem;
      FloatingActionButton fbAddPaymentSystem = rootView.findViewById(id);
      if (fbAddPaymentSystem == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.layout_to_info;
      ConstraintLayout layoutToInfo = rootView.findViewById(id);
      if (layoutToInfo == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.layout_to_pay;
      ConstraintLayout layoutToPay = rootView.findViewById(id);
      if (layoutToPay == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rvPaymentSystems;
      RecyclerView rvPaymentSystems = rootView.findViewById(id);
      if (rvPaymentSystems == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.srlPayment;
      SwipeRefreshLayout srlPayment = rootView.findViewById(id);
      if (srlPayment == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_info_1;
      TextView textInfo1 = rootView.findViewById(id);
      if (textInfo1 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_info_2;
      TextView textInfo2 = rootView.findViewById(id);
      if (textInfo2 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_view_pay;
      TextView textViewPay = rootView.findViewById(id);
      if (textViewPay == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvEmptyList;
      TextView tvEmptyList = rootView.findViewById(id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // Every lookup passed at this point. The root must itself be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentPaymentListBinding((ConstraintLayout) rootView, btnPay,
          fbAddPaymentSystem, layoutToInfo, layoutToPay, rvPaymentSystems, srlPayment, textInfo1,
          textInfo2, textViewPay, tvEmptyList);
    }
    // Reached only by a break. For example, if only the list is absent, id still holds the
    // rvPaymentSystems id when the block exits, so getResourceName turns that id into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
