/*
 * Binds the hl_tariff_item row, a ConstraintLayout root holding a details container, a selection
 * radio button, and caption and info texts. inflate builds the tree and passes it to bind. bind
 * looks each child up once and either returns a filled holder or throws naming the first absent
 * id. Child ids here come from ru.zenrodor.velorent.official.R while the layout comes from
 * ru.zenrodor.velorent.R, so both classes must agree with the layout file.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class HlTariffItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns the cast rootView here rather than searching the tree
   * for it.
   */
  @NonNull
  public final ConstraintLayout lTariff;

  @NonNull
  public final LinearLayout llDetailsContainer;

  @NonNull
  public final AppCompatRadioButton rbIsChosen;

  @NonNull
  public final TextView tvTariffCaption;

  @NonNull
  public final TextView tvTariffInfo;

  private HlTariffItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lTariff, @NonNull LinearLayout llDetailsContainer,
      @NonNull AppCompatRadioButton rbIsChosen, @NonNull TextView tvTariffCaption,
      @NonNull TextView tvTariffInfo) {
    this.rootView = rootView;
    this.lTariff = lTariff;
    this.llDetailsContainer = llDetailsContainer;
    this.rbIsChosen = rbIsChosen;
    this.tvTariffCaption = tvTariffCaption;
    this.tvTariffInfo = tvTariffInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlTariffItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlTariffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only lends layout parameters unless attachToParent
    // asks for the addView below.
    View root = inflater.inflate(R.layout.hl_tariff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlTariffItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the failing lookup. The order below (llDetailsContainer, rbIsChosen,
    // tvTariffCaption, tvTariffInfo) decides which one is reported when several are missing.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout lTariff = (ConstraintLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.llDetailsContainer;
      LinearLayout llDetailsContainer = rootView.findViewById(id);
      if (llDetailsContainer == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rbIsChosen;
      AppCompatRadioButton rbIsChosen = rootView.findViewById(id);
      if (rbIsChosen == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvTariffCaption;
      TextView tvTariffCaption = rootView.findViewById(id);
      if (tvTariffCaption == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvTariffInfo;
      TextView tvTariffInfo = rootView.findViewById(id);
      if (tvTariffInfo == null) {
        break missingId;
      }

      return new HlTariffItemBinding((ConstraintLayout) rootView, lTariff, llDetailsContainer,
          rbIsChosen, tvTariffCaption, tvTariffInfo);
    }
    // Resolves the id through the root's Resources to build a readable message; for example, it
    // ends in id/rbIsChosen when the radio button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
