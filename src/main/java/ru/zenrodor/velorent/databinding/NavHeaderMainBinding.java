/*
 * Binds nav_header_main: a ConstraintLayout root holding fifteen required child views, which are
 * TextViews, ImageViews, one plain View and one LinearLayout. Either inflate method builds the
 * view tree and hands it to bind. bind looks the children up one by one in a fixed order. The
 * first missing child stops the search and is reported by resource name in a NullPointerException,
 * so a binding is only ever built with every field filled.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

/**
 * A view binding for the layout `nav_header_main.xml`.
 */
public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * The same ConstraintLayout object that bind received; getRoot hands it back unchanged.
   */
  private final ConstraintLayout rootView;

  /**
   * Прочерк
   */
  public final View horizontalLineMenu;

  /**
   * Спидометр
   */
  public final ImageView imageMileage;

  /**
   * Часы
   */
  public final ImageView imageTime;

  /**
   * Значок пути
   */
  public final ImageView imageTravel;

  /**
   * A LinearLayout looked up under R.id.linearLayout6; like every field it is non-null once the
   * binding exists.
   */
  public final LinearLayout linearLayout6;

  /**
   * Общий пробег
   */
  public final TextView textMileage;

  /**
   * Общее время
   */
  public final TextView textTime;

  /**
   * A TextView looked up under R.id.text_title_mileage, kept separate from textMileage, which is
   * looked up under its own id.
   */
  public final TextView textTitleMileage;

  /**
   * Длительность езды
   */
  public final TextView textTitleTime;

  /**
   * Дальность поездки
   */
  public final TextView textTitleTravel;

  /**
   * Общее расстояние
   */
  public final TextView textTravel;

  /**
   * Имя пользователя
   */
  public final TextView userName;

  /**
   * Телефон пользователя
   */
  public final TextView userPhone;

  /**
   * Статус пользователя
   */
  public final ImageView userStatusImage;

  /**
   * Фамилия пользователя
   */
  public final TextView userSurname;

  /**
   * Private, so instances come only from bind, which passes each view after its null check;
   * callers can read the public fields without null checks.
   */
  private NavHeaderMainBinding(ConstraintLayout rootView, View horizontalLineMenu,
      ImageView imageMileage, ImageView imageTime, ImageView imageTravel,
      LinearLayout linearLayout6, TextView textMileage, TextView textTime,
      TextView textTitleMileage, TextView textTitleTime, TextView textTitleTravel,
      TextView textTravel, TextView userName, TextView userPhone, ImageView userStatusImage,
      TextView userSurname) {
    this.rootView = rootView;
    this.horizontalLineMenu = horizontalLineMenu;
    this.imageMileage = imageMileage;
    this.imageTime = imageTime;
    this.imageTravel = imageTravel;
    this.linearLayout6 = linearLayout6;
    this.textMileage = textMileage;
    this.textTime = textTime;
    this.textTitleMileage = textTitleMileage;
    this.textTitleTime = textTitleTime;
    this.textTitleTravel = textTitleTravel;
    this.textTravel = textTravel;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userStatusImage = userStatusImage;
    this.userSurname = userSurname;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to resolve layout params. Attaching is left to addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last id
    // assigned inside.
    int id;
    // Each lookup assigns id first and breaks out on null, so control reaches the code after this
    // block only with id naming the failed lookup.
    missingId: {
      id = R.id.horizontal_line_menu;
      // Kept as a plain View with no cast, so a view of any class under this id passes.
      View horizontalLineMenu = rootView.findViewById(id);
      if (horizontalLineMenu == null) {
        break missingId;
      }

      id = R.id.image_mileage;
      // Each cast assumes the view under that id has the matching class. A different widget type
      // fails here with ClassCastException instead of the missing-view message.
      ImageView imageMileage = (ImageView) rootView.findViewById(id);
      if (imageMileage == null) {
        break missingId;
      }

      id = R.id.image_time;
      ImageView imageTime = (ImageView) rootView.findViewById(id);
      if (imageTime == null) {
        break missingId;
      }

      id = R.id.image_travel;
      ImageView imageTravel = (ImageView) rootView.findViewById(id);
      if (imageTravel == null) {
        break missingId;
      }

      // This lookup runs fifth, so its failure is reported only if the four ids above it were all
      // found.
      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // Ids below switch between ru.zenrodor.velorent.official.R and the imported R. Each must
      // match an id in the inflated layout, or the lookup returns null and bind throws.
      id = ru.zenrodor.velorent.official.R.id.text_mileage;
      TextView textMileage = (TextView) rootView.findViewById(id);
      if (textMileage == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_time;
      TextView textTime = (TextView) rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title_mileage;
      TextView textTitleMileage = (TextView) rootView.findViewById(id);
      if (textTitleMileage == null) {
        break missingId;
      }

      id = R.id.text_title_time;
      TextView textTitleTime = (TextView) rootView.findViewById(id);
      if (textTitleTime == null) {
        break missingId;
      }

      id = R.id.text_title_travel;
      TextView textTitleTravel = (TextView) rootView.findViewById(id);
      if (textTitleTravel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_travel;
      TextView textTravel = (TextView) rootView.findViewById(id);
      if (textTravel == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.user_phone;
      TextView userPhone = (TextView) rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.user_status_image;
      ImageView userStatusImage = (ImageView) rootView.findViewById(id);
      if (userStatusImage == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.user_surname;
      TextView userSurname = (TextView) rootView.findViewById(id);
      if (userSurname == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast still requires the layout
      // root to be a ConstraintLayout.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, horizontalLineMenu, imageMileage,
          imageTime, imageTravel, linearLayout6, textMileage, textTime, textTitleMileage,
          textTitleTime, textTitleTravel, textTravel, userName, userPhone, userStatusImage,
          userSurname);
    }
    // Example: if the user_phone view is absent, id still holds the user_phone value when the
    // block breaks. The message then ends with that id's full resource name, and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
