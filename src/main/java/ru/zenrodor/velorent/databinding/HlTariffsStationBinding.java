/*
 * Binds the hl_tariffs_station layout, a RelativeLayout root with a card container, title and
 * description texts and a favorites icon. inflate creates the tree and defers to bind. bind looks
 * up the four children in a fixed order and throws on the first one missing.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class HlTariffsStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id inside the root, unlike the aliased root fields of some other bindings in this
   * package.
   */
  @NonNull
  public final LinearLayoutCompat card;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final TextView title;

  private HlTariffsStationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat card, @NonNull TextView description,
      @NonNull ImageView favoritesIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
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
  public static HlTariffsStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlTariffsStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hl_tariffs_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlTariffsStationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id set to the child that
      // was not found.
      id = ru.zenrodor.velorent.official.R.id.card;
      LinearLayoutCompat card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.favorites_icon;
      ImageView favoritesIcon = rootView.findViewById(id);
      if (favoritesIcon == null) {
        break missingId;
      }

      // The title id is taken from the com.hbb20 library's R class, not the app's, so the layout's
      // title view must carry that library id to be found.
      id = com.hbb20.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException here, not earlier.
      return new HlTariffsStationBinding((RelativeLayout) rootView, card, description, favoritesIcon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
