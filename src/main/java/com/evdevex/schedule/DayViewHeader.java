/*
 * Builds the row of date labels above a day, week or work-week grid as a GridLayout with one
 * DayViewHeaderCell per visible date. The constructor sizes and pads the row from the schedule
 * width and the current view, picks a column count and resolves the header style, then calls
 * createHeader to fill it. headerCells holds the added cells in the same order as the child views.
 * updateDayViewHeader relies on that order to refresh cells by index when the date count is
 * unchanged, and rebuilds them otherwise.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridLayout;

import com.evdevex.schedule.enums.ScheduleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DayViewHeader extends GridLayout {
    float leftSidePanelWidth;
    ArrayList<Calendar> visibleDates;
    ArrayList<DayViewHeaderCell> headerCells;
    Context context;
    ViewHeaderStyle viewHeaderStyle;
    String dateString;
    String dayString;
    private boolean isCurrentDate = false;
    SfSchedule sfSchedule;

    public DayViewHeader(Context _context, float _leftSidePanelWidth, SfSchedule _schedule, final ArrayList<Calendar> _visibleDates) {
        super(_context);
        leftSidePanelWidth = _leftSidePanelWidth;
        visibleDates = _visibleDates;
        context = _context;
        sfSchedule = _schedule;
        // Every view but DayView shifts the cells right by one seventh of the width left after the
        // side panel. With width 1080 and panel 110, the padding is (1080 - 110) / 7 = 138 px,
        // truncated by the int cast.
        int padding;
        if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            setPadding(0,0,0,0);
        } else if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            padding = (int) ((sfSchedule.scheduleWidth - leftSidePanelWidth) / 7);
            setPadding(padding,0,0,0);
        } else {
            padding = (int) ((sfSchedule.scheduleWidth - leftSidePanelWidth) / 7);
            setPadding(padding,0,0,0);
        }
        LayoutParams params = new GridLayout.LayoutParams();
        params.width = (int) sfSchedule.scheduleWidth;
        // DayView rows are 10 px taller than the schedule's internal header height; other views
        // use that height unchanged.
        if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            params.height = (int) sfSchedule.internalViewHeaderHeight + 10;
        } else {
            params.height = (int) sfSchedule.internalViewHeaderHeight;
        }
        setLayoutParams(params);
        setOrientation(GridLayout.HORIZONTAL);
        // Columns match the cells built per view: 7 for week, 7 minus the non-working days for
        // work week (5 with two days off), and 1 otherwise. With HORIZONTAL orientation each date
        // then fills its own column.
        if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            setColumnCount(7);
        } else if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            setColumnCount(7 - sfSchedule.nonWorkingDays.size());
        }  else {
            setColumnCount(1);
        }
        // A style set on the schedule wins; otherwise a default is built from the schedule.
        if (sfSchedule.viewHeaderStyle != null) {
            viewHeaderStyle = sfSchedule.viewHeaderStyle;
        } else {
            viewHeaderStyle = new ViewHeaderStyle(sfSchedule);
        }

        headerCells = new ArrayList<>();
        createHeader();
    }

    /**
     * Appends one cell per visibleDates entry in list order, so headerCells index i matches date
     * i. Today is found by formatting both dates as day/month/year strings, which compares
     * calendar days and ignores the time of day. isCurrentDate is overwritten on each pass and
     * keeps the last date's result.
     */
    void createHeader() {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
        String todayText = dayFormat.format(today.getTime());

        for (int index = 0; index < visibleDates.size(); index++) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String dateText = dateFormat.format(visibleDates.get(index).getTime());

            if (dateText.equalsIgnoreCase(todayText)) {
                isCurrentDate = true;
            } else {
                isCurrentDate = false;
            }
            final DayViewHeaderCell dayViewHeaderCell = new DayViewHeaderCell(context, sfSchedule, visibleDates.get(index), isCurrentDate);
            dayViewHeaderCell.setGravity(Gravity.CENTER);
            addView(dayViewHeaderCell);
            headerCells.add(dayViewHeaderCell);
            // This is set inside the loop, so with an empty date list the background colour is
            // never applied.
            setBackgroundColor(viewHeaderStyle.getBackgroundColor());
        }
    }

    /**
     * When the cell count matches, the existing cells are reused and only their text, sizes and
     * colours are refreshed. Otherwise the old cells are removed and the header is built anew for
     * the given dates through createHeader. On the reuse path
     * every cell, today's included, takes the style's plain date and day colours.
     */
    void updateDayViewHeader(ArrayList<Calendar> visibleDates) {
        if (headerCells.size() == visibleDates.size()) {
            for (int index = 0; index < visibleDates.size(); index++) {
                dateString = headerCells.get(index).getDateStringFormat(visibleDates.get(index));
                headerCells.get(index).dateTextView.setTextSize((float) headerCells.get(index).getDateLabelSize());
                dayString = headerCells.get(index).getDayStringFormat(visibleDates.get(index));
                headerCells.get(index).dayTextView.setTextSize((float) headerCells.get(index).getDayLabelSize());
                headerCells.get(index).dateTextView.setTextColor(viewHeaderStyle.getDateTextColor());
                headerCells.get(index).dayTextView.setTextColor(viewHeaderStyle.getDayTextColor());
                headerCells.get(index).dateTextView.setText(dateString);
                headerCells.get(index).dayTextView.setText(dayString);
            }
        } else {
            // headerCells is cleared together with the child views to keep the two in step before
            // createHeader appends again.
            removeAllViews();
            headerCells.clear();
            this.visibleDates = visibleDates;
            createHeader();
        }
    }
}
