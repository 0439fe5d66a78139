package com.evdevex.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import com.evdevex.schedule.enums.ScheduleView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The all-day panel between the day header and the time slots. Each all-day appointment gets a
 * row of allAppointmentHeight in its own day's column, right of the time column; a second one on
 * the same day goes in the row below while the panel has that row. A day with more all-day
 * appointments than the panel has rows shares its column among them side by side in the top row.
 */
@SuppressLint("ViewConstructor")
public class AllDayAppointmentLayout extends FrameLayout {

    SfSchedule sfSchedule;

    ParentDayLayout parentDayLayout;

    public AllDayAppointmentLayout(Context context, SfSchedule schedule, ParentDayLayout parent) {
        super(context);
        sfSchedule = schedule;
        parentDayLayout = parent;
    }

    /**
     * Timed appointments and those on days that are not visible are passed over.
     */
    void updateAllDayAppointment(ScheduleAppointmentCollection appointments, int columnCount) {
        setBackgroundColor(sfSchedule.getScheduleView() == ScheduleView.WorkWeekView ?
                sfSchedule.getWorkWeekViewSettings().getAllDayAppointmentBackgroundColor() :
                sfSchedule.getScheduleView() == ScheduleView.WeekView ?
                        sfSchedule.getWeekViewSettings().getAllDayAppointmentBackgroundColor() :
                        sfSchedule.getDayViewSettings().getAllDayAppointmentBackgroundColor());
        if (appointments == null)
            return;
        ArrayList<Calendar> dates = sfSchedule.getVisibleDates();
        float columnWidth = (float) ((sfSchedule.scheduleWidth - parentDayLayout.leftSidePanelWidth) / columnCount);
        // The panel was just sized for the visible all-day appointments; a part row counts as one.
        int panelRows = (int) Math.ceil((double) getLayoutParams().height / parentDayLayout.allAppointmentHeight);
        int[] allDayInColumn = new int[columnCount];
        for (ScheduleAppointment appointment : appointments) {
            int column = column(dates, appointment, columnCount);
            if (appointment.isAllDay() && column >= 0)
                allDayInColumn[column]++;
        }
        int[] rowsInColumn = new int[columnCount];
        for (ScheduleAppointment appointment : appointments) {
            int column = column(dates, appointment, columnCount);
            if (!appointment.isAllDay() || column < 0)
                continue;
            boolean sideBySide = allDayInColumn[column] > panelRows;
            float width = sideBySide ? columnWidth / allDayInColumn[column] : columnWidth;
            float left = parentDayLayout.leftSidePanelWidth + columnWidth * column + (sideBySide ? width * rowsInColumn[column] : 0);
            float top = sideBySide ? 0 : rowsInColumn[column] * parentDayLayout.allAppointmentHeight;
            rowsInColumn[column]++;
            addView(new AppointmentRenderer(getContext(), sfSchedule, appointment, appointment.getColor(), appointment.getSubject(),
                    left, top, left + width, top + parentDayLayout.allAppointmentHeight, appointment.alpha, sfSchedule.appointmentStyle));
        }
    }

    /**
     * The column of the visible day the appointment starts on, or -1 when that day is not shown.
     */
    private int column(ArrayList<Calendar> dates, ScheduleAppointment appointment, int columnCount) {
        int column = -1;
        for (int index = 0; index < dates.size() && index < columnCount; index++) {
            if (dates.get(index).get(Calendar.YEAR) == appointment.getStartTime().get(Calendar.YEAR) &&
                    dates.get(index).get(Calendar.DAY_OF_YEAR) == appointment.getStartTime().get(Calendar.DAY_OF_YEAR))
                column = index;
        }
        return column;
    }
}
