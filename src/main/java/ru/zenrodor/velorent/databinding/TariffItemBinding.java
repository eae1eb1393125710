/*
 * Wraps one inflated tariff row and exposes its description text, favorites icon and title as
 * final fields. Both inflate overloads end in bind, which can also be called directly on an
 * existing row view. bind resolves the three children once, and the binding then keeps them
 * together with the root.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class TariffItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final TextView title;

  private TariffItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull ImageView favoritesIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.favoritesIcon = favoritesIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the parent supply layout
    // parameters; the view is then added only when asked. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tariff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffItemBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.description;
      // findViewById searches rootView itself and all its descendants, so a matching id anywhere
      // under the row satisfies this lookup.
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.favorites_icon;
      ImageView favoritesIcon = rootView.findViewById(id);
      if (favoritesIcon == null) {
        break missingId;
      }

      id = com.hbb20.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // three children were found.
      return new TariffItemBinding((RelativeLayout) rootView, description, favoritesIcon, title);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
