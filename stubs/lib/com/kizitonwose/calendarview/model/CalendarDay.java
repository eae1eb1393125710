// Stand-in for CalendarView's CalendarDay: the date of one day cell and the month that owns the cell.
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;

public final class CalendarDay {
    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() { return date; }

    public DayOwner getOwner() { return owner; }

    /** Day of the month. */
    public int getDay() { return date.getDayOfMonth(); }

    @Override public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).date.equals(date) && ((CalendarDay) o).owner == owner;
    }

    @Override public int hashCode() { return date.hashCode() * 31 + owner.hashCode(); }

    @Override public String toString() { return "CalendarDay(" + date + ", " + owner + ")"; }
}
