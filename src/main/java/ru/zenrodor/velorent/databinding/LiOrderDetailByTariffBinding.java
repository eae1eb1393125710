/*
 * Holds direct references to the root ConstraintLayout of the li_order_detail_by_tariff layout and
 * to its image view and three text views, so callers can reach them without repeated lookups. Both
 * inflate overloads inflate that layout and pass the root to bind. bind finds each child by id and
 * only then calls the private constructor, so an instance never holds a null view.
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

public final class LiOrderDetailByTariffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconScooter;

  @NonNull
  public final TextView periodCost;

  @NonNull
  public final TextView periodDetail;

  @NonNull
  public final TextView periodTitle;

  private LiOrderDetailByTariffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconScooter, @NonNull TextView periodCost, @NonNull TextView periodDetail,
      @NonNull TextView periodTitle) {
    this.rootView = rootView;
    this.iconScooter = iconScooter;
    this.periodCost = periodCost;
    this.periodDetail = periodDetail;
    this.periodTitle = periodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOrderDetailByTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOrderDetailByTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the call returns the inflated root and not parent.
    // parent only supplies layout parameters, and attaching is done just below.
    View root = inflater.inflate(R.layout.li_order_detail_by_tariff, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOrderDetailByTariffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconScooter;
      ImageView iconScooter = rootView.findViewById(id);
      if (iconScooter == null) {
        break missingId;
      }

      // This id and the next two come from ru.zenrodor.velorent.official.R; only the iconScooter
      // id comes from the imported R.
      id = ru.zenrodor.velorent.official.R.id.periodCost;
      TextView periodCost = rootView.findViewById(id);
      if (periodCost == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.periodDetail;
      TextView periodDetail = rootView.findViewById(id);
      if (periodDetail == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.periodTitle;
      TextView periodTitle = rootView.findViewById(id);
      if (periodTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new LiOrderDetailByTariffBinding((ConstraintLayout) rootView, iconScooter, periodCost,
          periodDetail, periodTitle);
    }
    // For example, if iconScooter and periodCost are found but periodDetail is not, id still holds
    // periodDetail's id and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
