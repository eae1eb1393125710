/*
 * Binds the main activity layout, a DrawerLayout root holding a content frame and a title bar,
 * into typed fields. inflate delegates to bind, which checks the two child IDs in turn and throws
 * NullPointerException with the resource name of the first one absent.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final VToolbarWithProgressBinding titleBar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout content,
      @NonNull DrawerLayout drawerLayout, @NonNull VToolbarWithProgressBinding titleBar) {
    this.rootView = rootView;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content frame's ID constant is taken from com.hbb20's R class, not this package's, so
      // the lookup matches whichever view in the layout carries the ID that constant holds.
      id = com.hbb20.R.id.content;
      FrameLayout content = rootView.findViewById(com.hbb20.R.id.content);
      if (content == null) {
        break missingId;
      }

      // No lookup is needed for drawerLayout: it is the root view cast, so binding a root that is
      // not a DrawerLayout throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.title_bar;
      View titleBar = rootView.findViewById(ru.zenrodor.velorent.official.R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar child is wrapped as a nested VToolbarWithProgressBinding, so callers reach
      // its inner views through titleBar rather than by ID.
      VToolbarWithProgressBinding binding_titleBar = VToolbarWithProgressBinding.bind(titleBar);

      return new ActivityMainBinding((DrawerLayout) rootView, content, drawerLayout,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
