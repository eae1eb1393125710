/*
 * Binds the navigation_view layout, whose root is a NavigationView containing a required TextView.
 * bind reuses the root itself for navView and looks up only the TextView, throwing a
 * NullPointerException that names its resource if it is absent.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import ru.zenrodor.velorent.R;

/**
 * A view binding for the layout `navigation_view.xml`.
 */
public final class NavigationViewBinding implements ViewBinding {
  private final NavigationView rootView;

  /**
   * The same object as the root, so navView and getRoot always return one NavigationView.
   */
  public final NavigationView navView;

  /**
   * информация о версии приложения
   */
  public final TextView tvVersionInfo;

  private NavigationViewBinding(NavigationView rootView, NavigationView navView,
      TextView tvVersionInfo) {
    this.rootView = rootView;
    this.navView = navView;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewBinding bind(@NonNull View rootView) {
    // The root cast runs before any lookup, so a root of another type throws ClassCastException
    // even when the TextView exists.
    NavigationView navView = (NavigationView) rootView;

    int id;
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.tvVersionInfo;
      TextView tvVersionInfo = (TextView) rootView.findViewById(id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // The root is cast a second time here; both constructor arguments receive the same instance.
      return new NavigationViewBinding((NavigationView) rootView, navView, tvVersionInfo);
    }
    // Only one id is looked up, so any failure here names tvVersionInfo's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
