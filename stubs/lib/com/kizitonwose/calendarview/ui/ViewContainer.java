// Stand-in for CalendarView's ViewContainer: holds a day cell or month header view for its binder.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public abstract class ViewContainer {
    private final View view;

    public ViewContainer(View view) { this.view = view; }

    public View getView() { return view; }
}
