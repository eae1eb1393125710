/*
 * Binds the history_toolbar layout, whose root ConstraintLayout doubles as
 * historyToolbarContainer, and exposes its filter and sort image buttons. inflate passes the
 * inflated root to bind, which checks for both buttons before building the binding.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class HistoryToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the root view.
   */
  @NonNull
  public final ConstraintLayout historyToolbarContainer;

  @NonNull
  public final AppCompatImageButton historyToolbarFilter;

  @NonNull
  public final AppCompatImageButton historyToolbarSort;

  private HistoryToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout historyToolbarContainer,
      @NonNull AppCompatImageButton historyToolbarFilter,
      @NonNull AppCompatImageButton historyToolbarSort) {
    this.rootView = rootView;
    this.historyToolbarContainer = historyToolbarContainer;
    this.historyToolbarFilter = historyToolbarFilter;
    this.historyToolbarSort = historyToolbarSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The optional addView below attaches it, so the root that bind receives
    // is the inflated layout rather than parent.
    View root = inflater.inflate(R.layout.history_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and cannot be missing. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any button is checked.
      ConstraintLayout historyToolbarContainer = (ConstraintLayout) rootView;

      id = R.id.history_toolbar_filter;
      AppCompatImageButton historyToolbarFilter = rootView.findViewById(id);
      if (historyToolbarFilter == null) {
        break missingId;
      }

      id = R.id.history_toolbar_sort;
      AppCompatImageButton historyToolbarSort = rootView.findViewById(id);
      if (historyToolbarSort == null) {
        break missingId;
      }

      return new HistoryToolbarBinding((ConstraintLayout) rootView, historyToolbarContainer,
          historyToolbarFilter, historyToolbarSort);
    }
    // If history_toolbar_filter is absent, the sort button is never looked up; id still holds the
    // filter ID, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
