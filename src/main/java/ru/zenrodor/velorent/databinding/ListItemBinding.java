/*
 * Wraps the list_item layout with typed, final references: a ConstraintLayout root holding a text
 * view, an icon, a progress bar and two more text views. inflate builds the layout detached,
 * attaches it only on request and passes it to bind. bind resolves the children by id before
 * constructing the binding and throws on the first one that is absent.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expandedListItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar selectedProgress;

  /**
   * Refers to the same ConstraintLayout object as rootView, so it is a second name for the root
   * rather than a nested view.
   */
  @NonNull
  public final ConstraintLayout tariffLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimes;

  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expandedListItem,
      @NonNull ImageView ivIcon, @NonNull ProgressBar selectedProgress,
      @NonNull ConstraintLayout tariffLayout, @NonNull TextView tvStatus,
      @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
    this.ivIcon = ivIcon;
    this.selectedProgress = selectedProgress;
    this.tariffLayout = tariffLayout;
    this.tvStatus = tvStatus;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the call returns the inflated root, not parent;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expandedListItem;
      TextView expandedListItem = rootView.findViewById(id);
      if (expandedListItem == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.selectedProgress;
      ProgressBar selectedProgress = rootView.findViewById(id);
      if (selectedProgress == null) {
        break missingId;
      }

      // The root itself is used here with no lookup, so this step can never hit the missing-view
      // path, and id still holds selectedProgress's id. The cast also makes a non-ConstraintLayout
      // root fail at this point.
      ConstraintLayout tariffLayout = (ConstraintLayout) rootView;

      // This id comes from ru.zenrodor.velorent.official.R; the other lookups here use the
      // imported R.
      id = ru.zenrodor.velorent.official.R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      return new ListItemBinding((ConstraintLayout) rootView, expandedListItem, ivIcon,
          selectedProgress, tariffLayout, tvStatus, tvTimes);
    }
    // For example, if expandedListItem, ivIcon, selectedProgress and tvStatus are found but
    // tvTimes is not, id holds R.id.tvTimes and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
