// Stand-in for CalendarView's DayOwner: whether a day cell belongs to the month shown or pads its first or last week.
package com.kizitonwose.calendarview.model;

public enum DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
