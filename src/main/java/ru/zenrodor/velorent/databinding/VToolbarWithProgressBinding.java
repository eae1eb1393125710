/*
 * Wraps the v_toolbar_with_progress layout in typed references to its toolbar, container, progress
 * bar and title. Both inflate methods end in bind, which sets every field or throws, so an
 * instance that gets built has no null fields.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class VToolbarWithProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Same object as rootView, because bind assigns the root itself to this field rather than
   * finding a child.
   */
  @NonNull
  public final RelativeLayout toolbarWithProgressContainer;

  private VToolbarWithProgressBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarContainer, @NonNull ProgressBar toolbarProgress,
      @NonNull TextView toolbarTitle, @NonNull RelativeLayout toolbarWithProgressContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
    this.toolbarWithProgressContainer = toolbarWithProgressContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VToolbarWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VToolbarWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v_toolbar_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VToolbarWithProgressBinding bind(@NonNull View rootView) {
    int id;
    // Every ID here comes from the ru.zenrodor.velorent.official R class. Because id is updated
    // before each lookup, the exception names the first view that is absent.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.toolbar_container;
      RelativeLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.toolbar_progress;
      ProgressBar toolbarProgress = rootView.findViewById(id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root itself stands in for this container, so there is no lookup or null check; the
      // cast needs the root to be a RelativeLayout.
      RelativeLayout toolbarWithProgressContainer = (RelativeLayout) rootView;

      // rootView is cast again for the root field, so both fields hold the same RelativeLayout.
      return new VToolbarWithProgressBinding((RelativeLayout) rootView, toolbar, toolbarContainer,
          toolbarProgress, toolbarTitle, toolbarWithProgressContainer);
    }
    // Reached only by breaking out of missingId; if toolbar is found but toolbar_container is not,
    // id still holds toolbar_container and its name goes in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
