/*
 * Binds the fragment_billing_systems_list layout: a button, emptyMessage and errorMessage texts,
 * the lvStations RecyclerView and the srlStations SwipeRefreshLayout. Both inflate overloads
 * produce the view tree and pass its root to bind. bind resolves the five children by id in order
 * and constructs the binding only when every one is found. The first missing child stops the
 * lookups and becomes a NullPointerException naming its id, while a root that is not a
 * ConstraintLayout fails the cast in the return with ClassCastException.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentBillingSystemsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView lvStations;

  @NonNull
  public final SwipeRefreshLayout srlStations;

  private FragmentBillingSystemsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView emptyMessage, @NonNull TextView errorMessage,
      @NonNull RecyclerView lvStations, @NonNull SwipeRefreshLayout srlStations) {
    this.rootView = rootView;
    this.button = button;
    this.emptyMessage = emptyMessage;
    this.errorMessage = errorMessage;
    this.lvStations = lvStations;
    this.srlStations = srlStations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingSystemsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not turned into layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingSystemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_systems_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingSystemsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Ids use underscores, for example empty_message, while fields are camel case; the name in a
      // failure message follows the id.
      id = R.id.empty_message;
      TextView emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.lvStations;
      RecyclerView lvStations = rootView.findViewById(id);
      if (lvStations == null) {
        break missingId;
      }

      id = R.id.srlStations;
      SwipeRefreshLayout srlStations = rootView.findViewById(id);
      if (srlStations == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a missing child is reported before a
      // wrong root type is.
      return new FragmentBillingSystemsListBinding((ConstraintLayout) rootView, button, emptyMessage,
          errorMessage, lvStations, srlStations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
