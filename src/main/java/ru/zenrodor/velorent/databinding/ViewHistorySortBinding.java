/*
 * Binds the history sort view, a ConstraintLayout root holding a scroll view, a title, a radio
 * group, a button and six radio buttons for cost, date and number, each ascending and descending.
 * inflate builds R.layout.view_history_sort and passes the root to bind. bind looks up ten child
 * views by id in a fixed order and reuses the root itself as viewHistorySort. It stops at the
 * first missing view with a NullPointerException carrying that id's resource name.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ViewHistorySortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbCostAsc;

  @NonNull
  public final AppCompatRadioButton rbCostDesc;

  @NonNull
  public final AppCompatRadioButton rbDateAsc;

  @NonNull
  public final AppCompatRadioButton rbDateDesc;

  @NonNull
  public final AppCompatRadioButton rbNumberAsc;

  @NonNull
  public final AppCompatRadioButton rbNumberDesc;

  /**
   * Refers to the same object as rootView; bind assigns the root to both, so no separate view with
   * this id is looked up.
   */
  @NonNull
  public final ConstraintLayout viewHistorySort;

  @NonNull
  public final AppCompatButton viewHistorySortBtn;

  @NonNull
  public final RadioGroup viewHistorySortRadiogroup;

  @NonNull
  public final TextView viewHistorySortTitle;

  @NonNull
  public final ScrollView viewScrollview;

  /**
   * Private; instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ViewHistorySortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton rbCostAsc, @NonNull AppCompatRadioButton rbCostDesc,
      @NonNull AppCompatRadioButton rbDateAsc, @NonNull AppCompatRadioButton rbDateDesc,
      @NonNull AppCompatRadioButton rbNumberAsc, @NonNull AppCompatRadioButton rbNumberDesc,
      @NonNull ConstraintLayout viewHistorySort, @NonNull AppCompatButton viewHistorySortBtn,
      @NonNull RadioGroup viewHistorySortRadiogroup, @NonNull TextView viewHistorySortTitle,
      @NonNull ScrollView viewScrollview) {
    this.rootView = rootView;
    this.rbCostAsc = rbCostAsc;
    this.rbCostDesc = rbCostDesc;
    this.rbDateAsc = rbDateAsc;
    this.rbDateDesc = rbDateDesc;
    this.rbNumberAsc = rbNumberAsc;
    this.rbNumberDesc = rbNumberDesc;
    this.viewHistorySort = viewHistorySort;
    this.viewHistorySortBtn = viewHistorySortBtn;
    this.viewHistorySortRadiogroup = viewHistorySortRadiogroup;
    this.viewHistorySortTitle = viewHistorySortTitle;
    this.viewScrollview = viewScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistorySortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_history_sort, parent, false);
    // Attaching is kept out of the inflater call and done here instead; passing true with a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistorySortBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when a lookup fails, it still names that view after the
    // labeled break.
    int id;
    // Each null result breaks out of this labeled block, skipping the remaining lookups and the
    // constructor call; only a complete run reaches the return.
    missingId: {
      id = R.id.rbCostAsc;
      AppCompatRadioButton rbCostAsc = rootView.findViewById(id);
      if (rbCostAsc == null) {
        break missingId;
      }

      id = R.id.rbCostDesc;
      AppCompatRadioButton rbCostDesc = rootView.findViewById(id);
      if (rbCostDesc == null) {
        break missingId;
      }

      id = R.id.rbDateAsc;
      AppCompatRadioButton rbDateAsc = rootView.findViewById(id);
      if (rbDateAsc == null) {
        break missingId;
      }

      id = R.id.rbDateDesc;
      AppCompatRadioButton rbDateDesc = rootView.findViewById(id);
      if (rbDateDesc == null) {
        break missingId;
      }

      id = R.id.rbNumberAsc;
      AppCompatRadioButton rbNumberAsc = rootView.findViewById(id);
      if (rbNumberAsc == null) {
        break missingId;
      }

      id = R.id.rbNumberDesc;
      AppCompatRadioButton rbNumberDesc = rootView.findViewById(id);
      if (rbNumberDesc == null) {
        break missingId;
      }

      // The root itself serves as this field, so no lookup is made and id is not changed; a root
      // that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout viewHistorySort = (ConstraintLayout) rootView;

      // These two ids come from ru.zenrodor.velorent.official.R. They must resolve to ids present
      // in the inflated layout, or the lookup returns null.
      id = ru.zenrodor.velorent.official.R.id.view_history_sort_btn;
      AppCompatButton viewHistorySortBtn = rootView.findViewById(id);
      if (viewHistorySortBtn == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.view_history_sort_radiogroup;
      RadioGroup viewHistorySortRadiogroup = rootView.findViewById(id);
      if (viewHistorySortRadiogroup == null) {
        break missingId;
      }

      id = R.id.view_history_sort_title;
      TextView viewHistorySortTitle = rootView.findViewById(id);
      if (viewHistorySortTitle == null) {
        break missingId;
      }

      id = R.id.view_scrollview;
      ScrollView viewScrollview = rootView.findViewById(id);
      if (viewScrollview == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast again for the rootView field.
      return new ViewHistorySortBinding((ConstraintLayout) rootView, rbCostAsc, rbCostDesc,
          rbDateAsc, rbDateDesc, rbNumberAsc, rbNumberDesc, viewHistorySort, viewHistorySortBtn,
          viewHistorySortRadiogroup, viewHistorySortTitle, viewScrollview);
    }
    // For example, if rbDateAsc were absent, id still holds R.id.rbDateAsc, and its resource name
    // becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
