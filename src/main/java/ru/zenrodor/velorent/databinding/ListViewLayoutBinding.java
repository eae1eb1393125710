/*
 * Binds the list_view_layout layout, whose root is a LinearLayout, to typed references for an
 * error text, a RecyclerView, a SwipeRefreshLayout and an empty-list text. inflate creates the
 * view tree and passes its root to bind. bind finds the four children by id and throws if any is
 * absent, so a constructed binding always holds non-null views.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ListViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView lvContent;

  @NonNull
  public final SwipeRefreshLayout srlNotifications;

  @NonNull
  public final TextView tvListEmpty;

  private ListViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull RecyclerView lvContent, @NonNull SwipeRefreshLayout srlNotifications,
      @NonNull TextView tvListEmpty) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.lvContent = lvContent;
    this.srlNotifications = srlNotifications;
    this.tvListEmpty = tvListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the call returns the new root rather than parent;
    // parent, if given, only supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.list_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // All four ids in this method come from ru.zenrodor.velorent.official.R; the imported R
      // supplies only the layout id used by inflate.
      id = ru.zenrodor.velorent.official.R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.lv_content;
      RecyclerView lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.srlNotifications;
      SwipeRefreshLayout srlNotifications = rootView.findViewById(id);
      if (srlNotifications == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tv_list_empty;
      TextView tvListEmpty = rootView.findViewById(id);
      if (tvListEmpty == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, and any other root type raises
      // ClassCastException even when all four children were found.
      return new ListViewLayoutBinding((LinearLayout) rootView, errorMessage, lvContent,
          srlNotifications, tvListEmpty);
    }
    // For example, if error_message and lv_content are found but srlNotifications is not, id still
    // holds that id and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
