/*
 * Gives typed access to the views of the fragment_history_filter layout, whose root is a
 * NestedScrollView rather than a ConstraintLayout. inflate builds the tree and passes the root to
 * bind. bind looks up each required view in turn, such as the period radio group and its buttons,
 * the status list and the select-all switch, then builds the binding. The first view not found
 * stops the lookups and raises a NullPointerException naming its id, so a caller gets either a
 * binding with every field non-null or no binding.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentHistoryFilterBinding implements ViewBinding {
  /**
   * Private root, typed as NestedScrollView and exposed through getRoot. Unlike the other fields,
   * it is not looked up; it is the view bind received.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView currentPeriodEnd;

  @NonNull
  public final TextView currentPeriodStart;

  @NonNull
  public final TextView dies;

  @NonNull
  public final RadioGroup groupPeriodFilter;

  @NonNull
  public final LinearLayout llperiods;

  @NonNull
  public final AppCompatRadioButton rbChoosePeriod;

  @NonNull
  public final AppCompatRadioButton rbChoosePeriodEdit;

  @NonNull
  public final AppCompatRadioButton rbMonth;

  @NonNull
  public final AppCompatRadioButton rbWeek;

  @NonNull
  public final RecyclerView rvStatuses;

  @NonNull
  public final SwitchCompat selectAllCheckbox;

  @NonNull
  public final ConstraintLayout selectAllLayout;

  private FragmentHistoryFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView currentPeriodEnd, @NonNull TextView currentPeriodStart,
      @NonNull TextView dies, @NonNull RadioGroup groupPeriodFilter,
      @NonNull LinearLayout llperiods, @NonNull AppCompatRadioButton rbChoosePeriod,
      @NonNull AppCompatRadioButton rbChoosePeriodEdit, @NonNull AppCompatRadioButton rbMonth,
      @NonNull AppCompatRadioButton rbWeek, @NonNull RecyclerView rvStatuses,
      @NonNull SwitchCompat selectAllCheckbox, @NonNull ConstraintLayout selectAllLayout) {
    this.rootView = rootView;
    this.currentPeriodEnd = currentPeriodEnd;
    this.currentPeriodStart = currentPeriodStart;
    this.dies = dies;
    this.groupPeriodFilter = groupPeriodFilter;
    this.llperiods = llperiods;
    this.rbChoosePeriod = rbChoosePeriod;
    this.rbChoosePeriodEdit = rbChoosePeriodEdit;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rvStatuses = rvStatuses;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllLayout = selectAllLayout;
  }

  /**
   * The narrowed return type lets callers use the scroll view without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root. With attachToParent
    // true, parent must be non-null, and it receives the view before bind checks the view's
    // contents.
    View root = inflater.inflate(R.layout.fragment_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryFilterBinding bind(@NonNull View rootView) {
    // Kept outside the block so its last value, the id whose lookup failed, is still readable
    // after a break.
    int id;
    // Lookups run in this order and stop at the first null. For example, if currentPeriodEnd and
    // currentPeriodStart are found but dies is not, id holds R.id.dies and the message names that
    // id.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.currentPeriodEnd;
      TextView currentPeriodEnd = rootView.findViewById(id);
      if (currentPeriodEnd == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.currentPeriodStart;
      TextView currentPeriodStart = rootView.findViewById(id);
      if (currentPeriodStart == null) {
        break missingId;
      }

      id = R.id.dies;
      TextView dies = rootView.findViewById(id);
      if (dies == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.groupPeriodFilter;
      RadioGroup groupPeriodFilter = rootView.findViewById(id);
      if (groupPeriodFilter == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.llperiods;
      LinearLayout llperiods = rootView.findViewById(id);
      if (llperiods == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rbChoosePeriod;
      // The assignment casts the found view to AppCompatRadioButton, so a view of another type
      // with this id throws ClassCastException instead of breaking out.
      AppCompatRadioButton rbChoosePeriod = rootView.findViewById(id);
      if (rbChoosePeriod == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rbChoosePeriodEdit;
      AppCompatRadioButton rbChoosePeriodEdit = rootView.findViewById(id);
      if (rbChoosePeriodEdit == null) {
        break missingId;
      }

      id = R.id.rbMonth;
      AppCompatRadioButton rbMonth = rootView.findViewById(id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rbWeek;
      AppCompatRadioButton rbWeek = rootView.findViewById(id);
      if (rbWeek == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rvStatuses;
      RecyclerView rvStatuses = rootView.findViewById(id);
      if (rvStatuses == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.selectAllCheckbox;
      SwitchCompat selectAllCheckbox = rootView.findViewById(id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.selectAllLayout;
      ConstraintLayout selectAllLayout = rootView.findViewById(id);
      if (selectAllLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to NestedScrollView throws
      // ClassCastException for any other root type, outside the missing-id path. Arguments must
      // follow the constructor's order, because four radio buttons and three text views share
      // types and a swap would still compile.
      return new FragmentHistoryFilterBinding((NestedScrollView) rootView, currentPeriodEnd,
          currentPeriodStart, dies, groupPeriodFilter, llperiods, rbChoosePeriod,
          rbChoosePeriodEdit, rbMonth, rbWeek, rvStatuses, selectAllCheckbox, selectAllLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, so the caller learns which view
    // was missing but not which type was expected.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
