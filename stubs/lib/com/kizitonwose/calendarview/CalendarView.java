// Stand-in for CalendarView 1.x's CalendarView: a vertical RecyclerView of months. Each month shows a header
// inflated from the monthHeaderResource layout and its weeks of day cells inflated from the dayViewResource layout
// (both set as XML attributes), filled through the binders the app sets. Weeks start on the day given to setup()
// and are padded with days of the months around them (owners PREVIOUS_MONTH / NEXT_MONTH).
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public class CalendarView extends RecyclerView {
    private static final int MAX_WEEKS = 6;
    private int dayViewResource;
    private int monthHeaderResource;
    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private final List<CalendarMonth> months = new ArrayList<>();

    public CalendarView(Context context) { super(context); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("dayViewResource".equals(attrs.getAttributeName(i))) dayViewResource = attrs.getAttributeResourceValue(i, 0);
            if ("monthHeaderResource".equals(attrs.getAttributeName(i))) monthHeaderResource = attrs.getAttributeResourceValue(i, 0);
        }
    }

    public DayBinder<?> getDayBinder() { return dayBinder; }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        notifyCalendarChanged();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() { return monthHeaderBinder; }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        notifyCalendarChanged();
    }

    /** Shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        months.clear();
        for (YearMonth m = startMonth; !m.isAfter(endMonth); m = m.plusMonths(1)) months.add(month(m, firstDayOfWeek));
        // This stub always shows a vertical list, whereas CalendarView can also be laid out
        // horizontally through its orientation attribute.
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, false));
        if (getAdapter() == null) setAdapter(new MonthAdapter());
        else getAdapter().notifyDataSetChanged();
    }

    public List<CalendarMonth> getMonths() { return months; }

    public void scrollToMonth(YearMonth month) {
        for (int i = 0; i < months.size(); i++) if (months.get(i).getYearMonth().equals(month)) scrollToPosition(i);
    }

    /** Binds every shown day and header again. */
    public void notifyCalendarChanged() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    private static CalendarMonth month(YearMonth yearMonth, DayOfWeek firstDayOfWeek) {
        LocalDate first = yearMonth.atDay(1), last = yearMonth.atEndOfMonth();
        LocalDate day = first.minusDays((first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7);
        List<List<CalendarDay>> weeks = new ArrayList<>();
        while (!day.isAfter(last)) {
            List<CalendarDay> week = new ArrayList<>();
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                DayOwner owner = day.isBefore(first) ? DayOwner.PREVIOUS_MONTH : day.isAfter(last) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                week.add(new CalendarDay(day, owner));
            }
            weeks.add(week);
        }
        return new CalendarMonth(yearMonth, weeks);
    }

    private static class MonthHolder extends ViewHolder {
        final View header;
        final List<LinearLayout> weekRows = new ArrayList<>();
        final List<View> dayViews = new ArrayList<>();
        final List<ViewContainer> dayContainers = new ArrayList<>();
        ViewContainer headerContainer;
        Object dayBinderUsed, headerBinderUsed;

        MonthHolder(LinearLayout root, View header) {
            super(root);
            this.header = header;
        }
    }

    private class MonthAdapter extends Adapter<MonthHolder> {
        @Override public int getItemCount() { return months.size(); }

        @Override public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (dayViewResource == 0) throw new IllegalStateException("CalendarView needs the dayViewResource attribute");
            LayoutInflater inflater = LayoutInflater.from(getContext());
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View header = monthHeaderResource == 0 ? null : inflater.inflate(monthHeaderResource, root, false);
            if (header != null) root.addView(header);
            MonthHolder holder = new MonthHolder(root, header);
            for (int w = 0; w < MAX_WEEKS; w++) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int d = 0; d < 7; d++) {
                    View cell = inflater.inflate(dayViewResource, row, false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, cell.getLayoutParams().height, 1f);
                    row.addView(cell, params);
                    holder.dayViews.add(cell);
                }
                root.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                holder.weekRows.add(row);
            }
            return holder;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override public void onBindViewHolder(MonthHolder holder, int position) {
            CalendarMonth month = months.get(position);
            if (holder.header != null && monthHeaderBinder != null) {
                if (holder.headerBinderUsed != monthHeaderBinder) {
                    holder.headerContainer = monthHeaderBinder.create(holder.header);
                    holder.headerBinderUsed = monthHeaderBinder;
                }
                ((MonthHeaderFooterBinder) monthHeaderBinder).bind(holder.headerContainer, month);
            }
            if (dayBinder == null) return;
            if (holder.dayBinderUsed != dayBinder) {
                holder.dayContainers.clear();
                for (View cell : holder.dayViews) holder.dayContainers.add(dayBinder.create(cell));
                holder.dayBinderUsed = dayBinder;
            }
            List<List<CalendarDay>> weeks = month.getWeekDays();
            for (int w = 0; w < MAX_WEEKS; w++) {
                holder.weekRows.get(w).setVisibility(w < weeks.size() ? VISIBLE : GONE);
                if (w >= weeks.size()) continue;
                for (int d = 0; d < 7; d++) ((DayBinder) dayBinder).bind(holder.dayContainers.get(w * 7 + d), weeks.get(w).get(d));
            }
        }
    }
}
