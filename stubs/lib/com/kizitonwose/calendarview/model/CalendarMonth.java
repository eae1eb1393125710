// Stand-in for CalendarView's CalendarMonth: one month of the calendar, with its weeks of day cells.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;
import java.util.List;

public final class CalendarMonth {
    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
    }

    public YearMonth getYearMonth() { return yearMonth; }

    public int getYear() { return yearMonth.getYear(); }

    /** The weeks shown for the month, seven days each, padded with days of the months around it. */
    public List<List<CalendarDay>> getWeekDays() { return weekDays; }
}
