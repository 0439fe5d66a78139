package com.evdevex.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The month grid under the day names: six MonthRowLayout rows of seven dates. A tap selects a
 * date and reports it; with showAppointmentsInline it also opens that day's appointments in an
 * InlineLayout next to the tapped row.
 */
@SuppressLint("ViewConstructor")
public class MonthLayout extends FrameLayout {

    static final int ROW_COUNT = 6;

    SfSchedule sfSchedule;

    /**
     * The 42 dates of the page, row by row.
     */
    ArrayList<Calendar> dates;

    ArrayList<MonthRowLayout> monthRows = new ArrayList<>();

    MonthSelectionLayout monthSelectionLayout;

    InlineLayout inlineLayout;

    Calendar inlineDate;

    public MonthLayout(Context context, SfSchedule schedule, ArrayList<Calendar> _dates) {
        super(context);
        sfSchedule = schedule;
        dates = _dates;
        LinearLayout rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < ROW_COUNT; row++) {
            MonthRowLayout monthRow = new MonthRowLayout(context, schedule, ROW_COUNT, new ArrayList<>(_dates.subList(row * 7, row * 7 + 7)), _dates);
            monthRows.add(monthRow);
            rowsLayout.addView(monthRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(rowsLayout);
        monthSelectionLayout = new MonthSelectionLayout(context, schedule, getRowHeight());
        // Claiming the down event brings the up event here, and gives the swipe panel a gesture
        // to take over once the finger moves.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    onCellTapped(event.getX(), event.getY());
                return true;
            }
        });
    }

    /**
     * Each MonthCell is at least one row high.
     */
    private int getRowHeight() {
        return monthRows.get(0).monthCells.get(0).getMinimumHeight();
    }

    public void updateMonthRowValues(ArrayList<Calendar> _dates) {
        dates = _dates;
        for (int row = 0; row < monthRows.size(); row++) {
            monthRows.get(row).updateMonthCellValues(_dates, row);
        }
    }

    public void updateMonthSelectionLayout() {
        removeSelection();
        for (int index = 0; index < dates.size(); index++) {
            if (isSameDay(dates.get(index), sfSchedule.mSelectedDate))
                monthRows.get(index / 7).monthCells.get(index % 7).addView(monthSelectionLayout);
        }
    }

    void removeSelection() {
        if (monthSelectionLayout.getParent() != null)
            ((ViewGroup) monthSelectionLayout.getParent()).removeView(monthSelectionLayout);
    }

    void closeInline() {
        if (inlineLayout != null)
            removeView(inlineLayout);
        inlineLayout = null;
        inlineDate = null;
    }

    /**
     * Dates outside the min and max display dates and blackout dates take no tap. A second tap on
     * the date whose inline list is open closes it.
     */
    void onCellTapped(float x, float y) {
        int index = MonthViewHelper.getCalendarIndex(x, y, sfSchedule, ROW_COUNT);
        if (index < 0 || index >= dates.size())
            return;
        Calendar date = (Calendar) dates.get(index).clone();
        if (!MonthViewHelper.isDateFallWithinRange(date, sfSchedule))
            return;
        if (sfSchedule.monthViewSettings.getBlackoutDates() != null) {
            for (Calendar blackoutDate : sfSchedule.monthViewSettings.getBlackoutDates()) {
                if (isSameDay(blackoutDate, date))
                    return;
            }
        }
        removeSelection();
        monthRows.get(index / 7).monthCells.get(index % 7).addView(monthSelectionLayout);
        sfSchedule.mSelectedDate = date;
        ScheduleAppointmentCollection appointments = sfSchedule.dataModel.getVisibleAppointmentsFromDate(date, sfSchedule.visibleAppointments);
        sfSchedule.ScheduleTapped(sfSchedule, date, appointments, null);
        if (sfSchedule.monthViewSettings.isShowAppointmentsInline()) {
            boolean isOpenDate = inlineDate != null && isSameDay(inlineDate, date);
            closeInline();
            if (!isOpenDate)
                openInline(index / 7, date, appointments);
        }
    }

    /**
     * The list is two rows high and lies over the rows under the tapped one, or over the two rows
     * above it when fewer than two rows are left below.
     */
    private void openInline(int row, Calendar date, ScheduleAppointmentCollection appointments) {
        int rowHeight = getRowHeight();
        inlineLayout = new InlineLayout(getContext(), date, sfSchedule, appointments);
        inlineLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 2 * rowHeight));
        inlineLayout.setY((row < ROW_COUNT - 2 ? row + 1 : row - 2) * rowHeight);
        addView(inlineLayout);
        inlineDate = date;
        InlineItem inlineItem = new InlineItem();
        inlineItem.setCalendar(date);
        inlineItem.setInlineView(inlineLayout);
        inlineItem.setSchedule(sfSchedule);
        sfSchedule.monthViewSettings.InlineTapped(inlineItem);
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
