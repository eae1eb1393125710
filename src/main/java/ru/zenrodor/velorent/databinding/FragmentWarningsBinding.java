/*
 * Holds typed references to the root ConstraintLayout, the RecyclerView rvWarnings and the
 * SwipeRefreshLayout srlWarnings of the fragment_warnings layout. Both inflate methods end in
 * bind, which looks up the child views and builds the instance, so an instance exists only when
 * every view was found.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentWarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWarnings;

  @NonNull
  public final SwipeRefreshLayout srlWarnings;

  private FragmentWarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWarnings, @NonNull SwipeRefreshLayout srlWarnings) {
    this.rootView = rootView;
    this.rvWarnings = rvWarnings;
    this.srlWarnings = srlWarnings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root, not the parent, is handed to bind, and
    // parent only lends layout parameters; with attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Checks run in
    // order, so only the first missing view is reported.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.rvWarnings;
      RecyclerView rvWarnings = rootView.findViewById(id);
      if (rvWarnings == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.srlWarnings;
      SwipeRefreshLayout srlWarnings = rootView.findViewById(id);
      if (srlWarnings == null) {
        break missingId;
      }

      return new FragmentWarningsBinding((ConstraintLayout) rootView, rvWarnings, srlWarnings);
    }
    // Reached only by a break, for example when srlWarnings is absent; the message then carries
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
