/*
 * Binds the fragment_list_video_all layout, keeping its six child views and its ConstraintLayout
 * root in final fields. The inflate overloads create the view tree and defer to bind. bind checks
 * each id in field order and either builds the instance through the private constructor or throws,
 * naming the first id it did not find.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentListVideoAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNotInterested;

  @NonNull
  public final Button btnWatchVideoAll;

  @NonNull
  public final RecyclerView recyclerTextList;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final LinearLayout tableBtn;

  @NonNull
  public final ConstraintLayout tableLow;

  private FragmentListVideoAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNotInterested, @NonNull Button btnWatchVideoAll,
      @NonNull RecyclerView recyclerTextList, @NonNull ImageView shadow,
      @NonNull LinearLayout tableBtn, @NonNull ConstraintLayout tableLow) {
    this.rootView = rootView;
    this.btnNotInterested = btnNotInterested;
    this.btnWatchVideoAll = btnWatchVideoAll;
    this.recyclerTextList = recyclerTextList;
    this.shadow = shadow;
    this.tableBtn = tableBtn;
    this.tableLow = tableLow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListVideoAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while telling the inflater not to attach lets parent supply layout params only;
   * the conditional addView does the attaching, and fails with NullPointerException if parent is
   * null.
   */
  @NonNull
  public static FragmentListVideoAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_video_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout can pass every lookup yet fail the cast in the return
   * with ClassCastException.
   */
  @NonNull
  public static FragmentListVideoAllBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      // id is set before each lookup so the failure path reports this view. The first three ids
      // come from ru.zenrodor.velorent.official.R and the rest from R.
      id = ru.zenrodor.velorent.official.R.id.btn_not_interested;
      // The cast to Button happens on assignment, so a different view class under this id throws
      // ClassCastException rather than taking the break.
      Button btnNotInterested = rootView.findViewById(id);
      if (btnNotInterested == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btn_watch_video_all;
      Button btnWatchVideoAll = rootView.findViewById(id);
      if (btnWatchVideoAll == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.recyclerTextList;
      RecyclerView recyclerTextList = rootView.findViewById(id);
      if (recyclerTextList == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.table_btn;
      LinearLayout tableBtn = rootView.findViewById(id);
      if (tableBtn == null) {
        break missingId;
      }

      id = R.id.table_low;
      ConstraintLayout tableLow = rootView.findViewById(id);
      if (tableLow == null) {
        break missingId;
      }

      // Reached only if all six lookups returned views; a break at any earlier step skips it.
      return new FragmentListVideoAllBinding((ConstraintLayout) rootView, btnNotInterested,
          btnWatchVideoAll, recyclerTextList, shadow, tableBtn, tableLow);
    }
    // id still holds the last value tried, which is the failing one; for example, if table_btn is
    // missing, the message names table_btn, because shadow's lookup had already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
