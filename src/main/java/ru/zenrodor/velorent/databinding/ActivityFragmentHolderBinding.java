/*
 * Inflates or wraps the fragment-holder layout and exposes its views as typed fields. Both inflate
 * overloads funnel into bind, which looks up each required child by ID and wraps the title bar in
 * its own nested binding. It either returns a fully populated instance or throws
 * NullPointerException naming the first ID it failed to find.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ActivityFragmentHolderBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final VToolbarWithProgressBinding titleBar;

  private ActivityFragmentHolderBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView errorMessage, @NonNull VToolbarWithProgressBinding titleBar) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.drawerLayout = drawerLayout;
    this.errorMessage = errorMessage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when asked to attach, so the parent only supplies
    // layout params; the view is added by hand below, and bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentHolderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path. id is updated
    // before every lookup so the message names the exact view missing: a layout lacking
    // error_message breaks out with id still holding that constant.
    missingId: {
      id = R.id.content_fragment;
      FrameLayout contentFragment = rootView.findViewById(R.id.content_fragment);
      if (contentFragment == null) {
        break missingId;
      }

      // The drawerLayout field is the root itself, so the root must be a DrawerLayout or this cast
      // throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.error_message;
      TextView errorMessage = rootView.findViewById(ru.zenrodor.velorent.official.R.id.error_message);
      if (errorMessage == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.title_bar;
      View titleBar = rootView.findViewById(ru.zenrodor.velorent.official.R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      VToolbarWithProgressBinding binding_titleBar = VToolbarWithProgressBinding.bind(titleBar);

      return new ActivityFragmentHolderBinding((DrawerLayout) rootView, contentFragment,
          drawerLayout, errorMessage, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
