/*
 * Binds the calendar screen layout: a LinearLayout root holding an app bar with toolbar, start and
 * end date texts, a header divider, the calendar widget and an included legend. bind checks the
 * seven child IDs in field order and wraps the legend in its own CalendarDayLegendBinding before
 * building the instance. The first absent ID aborts with NullPointerException naming it, and the
 * two inflate overloads differ only in whether a parent is used.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.kizitonwose.calendarview.CalendarView;

import ru.zenrodor.velorent.R;

public final class CalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout exFourAppBarLayout;

  /**
   * The calendar widget from the com.kizitonwose.calendarview library, exposed with its concrete
   * type so callers can configure it directly.
   */
  @NonNull
  public final CalendarView exFourCalendar;

  @NonNull
  public final TextView exFourEndDateText;

  @NonNull
  public final View exFourHeaderDivider;

  @NonNull
  public final TextView exFourStartDateText;

  @NonNull
  public final Toolbar exFourToolbar;

  /**
   * Nested binding for the included legend layout, so its inner views are reached through this
   * field rather than by ID lookups on the root.
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  private CalendarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout exFourAppBarLayout, @NonNull CalendarView exFourCalendar,
      @NonNull TextView exFourEndDateText, @NonNull View exFourHeaderDivider,
      @NonNull TextView exFourStartDateText, @NonNull Toolbar exFourToolbar,
      @NonNull CalendarDayLegendBinding legendLayout) {
    this.rootView = rootView;
    this.exFourAppBarLayout = exFourAppBarLayout;
    this.exFourCalendar = exFourCalendar;
    this.exFourEndDateText = exFourEndDateText;
    this.exFourHeaderDivider = exFourHeaderDivider;
    this.exFourStartDateText = exFourStartDateText;
    this.exFourToolbar = exFourToolbar;
    this.legendLayout = legendLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: if only exFourToolbar is absent, the first five lookups
    // pass, the sixth breaks out, and the message reports exFourToolbar.
    int id;
    missingId: {
      id = R.id.exFourAppBarLayout;
      AppBarLayout exFourAppBarLayout = rootView.findViewById(R.id.exFourAppBarLayout);
      if (exFourAppBarLayout == null) {
        break missingId;
      }

      id = R.id.exFourCalendar;
      CalendarView exFourCalendar = rootView.findViewById(R.id.exFourCalendar);
      if (exFourCalendar == null) {
        break missingId;
      }

      id = R.id.exFourEndDateText;
      TextView exFourEndDateText = rootView.findViewById(R.id.exFourEndDateText);
      if (exFourEndDateText == null) {
        break missingId;
      }

      id = R.id.exFourHeaderDivider;
      View exFourHeaderDivider = rootView.findViewById(R.id.exFourHeaderDivider);
      if (exFourHeaderDivider == null) {
        break missingId;
      }

      id = R.id.exFourStartDateText;
      TextView exFourStartDateText = rootView.findViewById(R.id.exFourStartDateText);
      if (exFourStartDateText == null) {
        break missingId;
      }

      id = R.id.exFourToolbar;
      Toolbar exFourToolbar = rootView.findViewById(R.id.exFourToolbar);
      if (exFourToolbar == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      // Looked up as a plain View because it is the root of an included layout, which
      // CalendarDayLegendBinding.bind then binds into typed fields.
      View legendLayout = rootView.findViewById(R.id.legendLayout);
      if (legendLayout == null) {
        break missingId;
      }
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      // The cast requires a LinearLayout root; since it follows all seven lookups, a wrong root
      // type surfaces only after every child was found.
      return new CalendarFragmentBinding((LinearLayout) rootView, exFourAppBarLayout, exFourCalendar,
          exFourEndDateText, exFourHeaderDivider, exFourStartDateText, exFourToolbar,
          binding_legendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
