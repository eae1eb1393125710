/*
 * Binds the payment breakdown layout: a ConstraintLayout root holding a RecyclerView named
 * rvChecks and a TextView named tvChecksNotLoaded. Both inflate overloads end in bind, which looks
 * up the two children and returns a binding only when both exist, otherwise it throws naming the
 * missing id.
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
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentOrderDetailsByPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChecks;

  @NonNull
  public final TextView tvChecksNotLoaded;

  private FragmentOrderDetailsByPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChecks, @NonNull TextView tvChecksNotLoaded) {
    this.rootView = rootView;
    this.rvChecks = rvChecks;
    this.tvChecksNotLoaded = tvChecksNotLoaded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailsByPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailsByPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build parent-specific layout params
    // without adding the view; attachToParent true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.fragment_order_details_by_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailsByPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // rvChecks is looked up before tvChecksNotLoaded, so when both ids are missing the exception
      // reports rvChecks only.
      id = ru.zenrodor.velorent.official.R.id.rvChecks;
      RecyclerView rvChecks = rootView.findViewById(id);
      if (rvChecks == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvChecksNotLoaded;
      TextView tvChecksNotLoaded = rootView.findViewById(id);
      if (tvChecksNotLoaded == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // even though both children were found.
      return new FragmentOrderDetailsByPaymentBinding((ConstraintLayout) rootView, rvChecks,
          tvChecksNotLoaded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
