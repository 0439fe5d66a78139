/*
 * Creates the ParentDayLayout for the visible dates and appointments, using a column count taken
 * from the current view. Callers read the result from parentDayLayout after construction.
 */
package com.evdevex.schedule;

import android.content.Context;

import com.evdevex.schedule.enums.ScheduleView;

import java.util.ArrayList;
import java.util.Calendar;

public class DayViewRender {
    ArrayList<Calendar> visibleDates;
    ScheduleAppointmentCollection visibleAppointments;
    SfSchedule sfSchedule;
    Context context;
    ParentDayLayout parentDayLayout;

    public DayViewRender(Context _context, SfSchedule _sfSchedule, ArrayList<Calendar> _visibleDates, ScheduleAppointmentCollection _visibleAppointments) {
        context = _context;
        sfSchedule = _sfSchedule;
        visibleDates = _visibleDates;
        visibleAppointments = _visibleAppointments;
        createDayView();
    }

    private void createDayView() {
        int columnCount = getColumnCount();
        parentDayLayout = new ParentDayLayout(context, sfSchedule, visibleDates, visibleAppointments, columnCount);
    }

    /**
     * Week gives 7 columns, work week gives 7 minus the non-working days (5 with two days off),
     * and any other view gives 1.
     */
    private int getColumnCount() {
        int columnCount = sfSchedule.getScheduleView() == ScheduleView.WorkWeekView ? 7 - sfSchedule.nonWorkingDays.size() :
                sfSchedule.getScheduleView() == ScheduleView.WeekView ? 7 : 1;
        return columnCount;
    }
}
