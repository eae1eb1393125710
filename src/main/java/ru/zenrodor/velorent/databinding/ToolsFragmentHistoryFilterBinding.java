/*
 * Binds the history filter screen. It holds back and close buttons, a title, a progress bar, a
 * RelativeLayout named include3, and an included filter layout wrapped in a
 * FragmentHistoryFilterBinding. The inflate overloads inflate tools_fragment_history_filter and
 * pass the view to bind. bind looks up each required view in field order, delegates include4 to
 * the nested binding, and throws naming the first id it cannot find.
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

public final class ToolsFragmentHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RelativeLayout include3;

  /**
   * This is a nested binding, produced by FragmentHistoryFilterBinding.bind from the view found
   * under include4.
   */
  @NonNull
  public final FragmentHistoryFilterBinding include4;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar toolbarProgress;

  private ToolsFragmentHistoryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnClose,
      @NonNull RelativeLayout include3, @NonNull FragmentHistoryFilterBinding include4,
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
  public static ToolsFragmentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsFragmentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.tools_fragment_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsFragmentHistoryFilterBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    // If include3 and title are both absent, include3 is searched first, so the message names
    // include3.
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
      // It is read as a plain View and typed only by the nested binding.
      View include4 = rootView.findViewById(id);
      if (include4 == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method unchanged, bypassing the message
      // below.
      FragmentHistoryFilterBinding include4Binding = FragmentHistoryFilterBinding.bind(include4);

      // The title id is taken from com.hbb20.R. The lookup depends only on its int value matching
      // the layout's id.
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

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ToolsFragmentHistoryFilterBinding((ConstraintLayout) rootView, btnBack, btnClose,
          include3, include4Binding, title, toolbarProgress);
    }
    // getResourceName reports the failing id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
