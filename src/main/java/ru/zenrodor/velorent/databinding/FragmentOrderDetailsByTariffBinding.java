/*
 * Binds the tariff breakdown layout: a ScrollView root holding a divider, an orderCost TextView,
 * an rvPeriods RecyclerView and a tvPeriodsNotLoaded TextView. Both inflate overloads inflate the
 * layout and pass it to bind, which looks up the four children in order and returns a binding only
 * when all exist. The divider id comes from the app's R class and the other three from
 * ru.zenrodor.velorent.official.R.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentOrderDetailsByTariffBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView orderCost;

  @NonNull
  public final RecyclerView rvPeriods;

  @NonNull
  public final TextView tvPeriodsNotLoaded;

  private FragmentOrderDetailsByTariffBinding(@NonNull ScrollView rootView, @NonNull View divider,
      @NonNull TextView orderCost, @NonNull RecyclerView rvPeriods,
      @NonNull TextView tvPeriodsNotLoaded) {
    this.rootView = rootView;
    this.divider = divider;
    this.orderCost = orderCost;
    this.rvPeriods = rvPeriods;
    this.tvPeriodsNotLoaded = tvPeriodsNotLoaded;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailsByTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailsByTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_order_details_by_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailsByTariffBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // divider is typed as plain View, so any view class with this id satisfies it; the three
      // later lookups need TextView, RecyclerView and TextView respectively.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.orderCost;
      TextView orderCost = rootView.findViewById(id);
      if (orderCost == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rvPeriods;
      RecyclerView rvPeriods = rootView.findViewById(id);
      if (rvPeriods == null) {
        break missingId;
      }

      // Reaching this lookup means divider, orderCost and rvPeriods were all found; a miss here
      // reports tvPeriodsNotLoaded alone.
      id = ru.zenrodor.velorent.official.R.id.tvPeriodsNotLoaded;
      TextView tvPeriodsNotLoaded = rootView.findViewById(id);
      if (tvPeriodsNotLoaded == null) {
        break missingId;
      }

      return new FragmentOrderDetailsByTariffBinding((ScrollView) rootView, divider, orderCost,
          rvPeriods, tvPeriodsNotLoaded);
    }
    // The id still holds the failed lookup, so the resource name built here is that of the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
