/*
 * Gives typed access to the views of the fragment_debt layout. inflate builds the tree and passes
 * its root to bind, which checks each required view and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentDebtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout debtLayout;

  @NonNull
  public final AppCompatImageView icNoDebt;

  @NonNull
  public final TextView nodebtMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout youHaveNoDebts;

  private FragmentDebtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout debtLayout, @NonNull AppCompatImageView icNoDebt,
      @NonNull TextView nodebtMessage, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout youHaveNoDebts) {
    this.rootView = rootView;
    this.debtLayout = debtLayout;
    this.icNoDebt = icNoDebt;
    this.nodebtMessage = nodebtMessage;
    this.recyclerView = recyclerView;
    this.youHaveNoDebts = youHaveNoDebts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The view is added before bind runs, so a
    // failed bind still leaves it attached.
    View root = inflater.inflate(R.layout.fragment_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebtBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing id for the message below.
    missingId: {
      // Taken from the root by a cast before any lookup, so a root that is not a ConstraintLayout
      // fails here with ClassCastException. debtLayout and rootView end up as the same object.
      ConstraintLayout debtLayout = (ConstraintLayout) rootView;

      id = R.id.ic_no_debt;
      AppCompatImageView icNoDebt = rootView.findViewById(id);
      if (icNoDebt == null) {
        break missingId;
      }

      id = R.id.nodebt_message;
      TextView nodebtMessage = rootView.findViewById(id);
      if (nodebtMessage == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.you_have_no_debts;
      ConstraintLayout youHaveNoDebts = rootView.findViewById(id);
      if (youHaveNoDebts == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. rootView is cast again here and is the same
      // object as debtLayout.
      return new FragmentDebtBinding((ConstraintLayout) rootView, debtLayout, icNoDebt,
          nodebtMessage, recyclerView, youHaveNoDebts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
