/*
 * Wraps the tools_fragment_settings_activity layout in typed view references that are looked up
 * once. Both inflate methods end in bind, which can also take a root that is already inflated.
 * bind checks each required view in a fixed order, then either builds the instance or throws
 * naming the first absent ID.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ToolsFragmentSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RelativeLayout include3;

  /**
   * Nested binding made from the include4 view, so callers reach its children through this object
   * instead of through the root.
   */
  @NonNull
  public final FragmentSettingsBinding include4;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar toolbarProgress;

  private ToolsFragmentSettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnClose,
      @NonNull RelativeLayout include3, @NonNull FragmentSettingsBinding include4,
      @NonNull TextView title, @NonNull ProgressBar toolbarProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.include3 = include3;
    this.include4 = include4;
    this.title = title;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsFragmentSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsFragmentSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, and attaching is left to the next
    // step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tools_fragment_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsFragmentSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.include3;
      RelativeLayout include3 = rootView.findViewById(id);
      if (include3 == null) {
        break missingId;
      }

      id = R.id.include4;
      View include4 = rootView.findViewById(id);
      if (include4 == null) {
        break missingId;
      }
      // The checks inside include4 are handed to FragmentSettingsBinding.bind, which is called
      // only after include4 itself has been found.
      FragmentSettingsBinding binding_include4 = FragmentSettingsBinding.bind(include4);

      // This ID comes from the com.hbb20 R class and the next from the
      // ru.zenrodor.velorent.official R class; both are still searched only inside rootView.
      id = com.hbb20.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.toolbar_progress;
      ProgressBar toolbarProgress = rootView.findViewById(id);
      if (toolbarProgress == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or ClassCastException is thrown
      // here after every lookup has passed.
      return new ToolsFragmentSettingsActivityBinding((ConstraintLayout) rootView, btnBack,
          btnClose, include3, binding_include4, title, toolbarProgress);
    }
    // Reached only by a break, so id holds the failed lookup; a missing btnClose, for example,
    // puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
