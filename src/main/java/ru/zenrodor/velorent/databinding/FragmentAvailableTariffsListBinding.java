/*
 * Binds the fragment_available_tariffs_list layout: a BottomActionContainer, a companyDescription
 * WebView, errorMessage, tvDescription and tvEmptyTariffsList texts, and the lvTariffs
 * RecyclerView. Each inflate overload ends in bind, which resolves the children by id in a fixed
 * order and returns a binding only when all six are present. Otherwise it throws a
 * NullPointerException with the missing id's resource name. linearLayout3 is taken from the root
 * by a cast, not found by id, so it is the same object as getRoot().
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentAvailableTariffsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout BottomActionContainer;

  @NonNull
  public final WebView companyDescription;

  @NonNull
  public final TextView errorMessage;

  /**
   * Alias of rootView, filled in bind from the root itself.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final RecyclerView lvTariffs;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmptyTariffsList;

  private FragmentAvailableTariffsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout BottomActionContainer, @NonNull WebView companyDescription,
      @NonNull TextView errorMessage, @NonNull ConstraintLayout linearLayout3,
      @NonNull RecyclerView lvTariffs, @NonNull TextView tvDescription,
      @NonNull TextView tvEmptyTariffsList) {
    this.rootView = rootView;
    this.BottomActionContainer = BottomActionContainer;
    this.companyDescription = companyDescription;
    this.errorMessage = errorMessage;
    this.linearLayout3 = linearLayout3;
    this.lvTariffs = lvTariffs;
    this.tvDescription = tvDescription;
    this.tvEmptyTariffsList = tvEmptyTariffsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableTariffsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableTariffsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. The manual addView below
    // is the only attach step, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_available_tariffs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableTariffsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.BottomActionContainer;
      LinearLayout BottomActionContainer = rootView.findViewById(id);
      if (BottomActionContainer == null) {
        break missingId;
      }

      id = R.id.companyDescription;
      WebView companyDescription = rootView.findViewById(id);
      if (companyDescription == null) {
        break missingId;
      }

      // The id is error_message while the field is errorMessage, and a failure message shows the
      // id form.
      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException after the first three children were found but before lvTariffs is
      // checked.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.lvTariffs;
      RecyclerView lvTariffs = rootView.findViewById(id);
      if (lvTariffs == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyTariffsList;
      TextView tvEmptyTariffsList = rootView.findViewById(id);
      if (tvEmptyTariffsList == null) {
        break missingId;
      }

      return new FragmentAvailableTariffsListBinding((ConstraintLayout) rootView,
          BottomActionContainer, companyDescription, errorMessage, linearLayout3, lvTariffs,
          tvDescription, tvEmptyTariffsList);
    }
    // For example, if every child is present except tvDescription, the block breaks just after id
    // was set to R.id.tvDescription, and that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
