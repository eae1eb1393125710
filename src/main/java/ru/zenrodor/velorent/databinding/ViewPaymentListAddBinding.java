/*
 * Binds the add-payment list view, whose ConstraintLayout root holds a title, a radio group and a
 * button. inflate builds R.layout.view_payment_list_add, adds the root to the parent only when
 * attachToParent is true, and calls bind. bind finds the button, the radio group and the title in
 * that order, then reuses the root as viewPaymentSystemList and wraps everything in a binding
 * whose fields never change. A missing child ends in a NullPointerException naming its id.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ViewPaymentListAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton viewPaymentListAddBtn;

  @NonNull
  public final RadioGroup viewPaymentListAddRadiogroup;

  @NonNull
  public final TextView viewPaymentListAddTitle;

  /**
   * Same instance as rootView; it is not looked up separately.
   */
  @NonNull
  public final ConstraintLayout viewPaymentSystemList;

  private ViewPaymentListAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton viewPaymentListAddBtn,
      @NonNull RadioGroup viewPaymentListAddRadiogroup, @NonNull TextView viewPaymentListAddTitle,
      @NonNull ConstraintLayout viewPaymentSystemList) {
    this.rootView = rootView;
    this.viewPaymentListAddBtn = viewPaymentListAddBtn;
    this.viewPaymentListAddRadiogroup = viewPaymentListAddRadiogroup;
    this.viewPaymentListAddTitle = viewPaymentListAddTitle;
    this.viewPaymentSystemList = viewPaymentSystemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentListAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_payment_list_add, parent, false);
    // The view is added here rather than by the inflater; a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentListAddBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path below can name the missing view.
    int id;
    missingId: {
      // The button and radio group ids come from ru.zenrodor.velorent.official.R, while the title
      // id comes from the local R.
      id = ru.zenrodor.velorent.official.R.id.view_payment_list_add_btn;
      AppCompatButton viewPaymentListAddBtn = rootView.findViewById(id);
      if (viewPaymentListAddBtn == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.view_payment_list_add_radiogroup;
      RadioGroup viewPaymentListAddRadiogroup = rootView.findViewById(id);
      if (viewPaymentListAddRadiogroup == null) {
        break missingId;
      }

      id = R.id.view_payment_list_add_title;
      TextView viewPaymentListAddTitle = rootView.findViewById(id);
      if (viewPaymentListAddTitle == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      ConstraintLayout viewPaymentSystemList = (ConstraintLayout) rootView;

      return new ViewPaymentListAddBinding((ConstraintLayout) rootView, viewPaymentListAddBtn,
          viewPaymentListAddRadiogroup, viewPaymentListAddTitle, viewPaymentSystemList);
    }
    // Reached only via break; id then holds the failed id, for example view_payment_list_add_title
    // if the title was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
