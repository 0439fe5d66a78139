package com.evdevex.schedule;

import android.view.View;

import java.util.Calendar;

/**
 * This class represents the month item object.
 */
public class MonthItem {


    /**
     * Plain holder: the public setters only store values and trigger no redraw, unlike the
     * MonthCellStyle setters. The fields are package-private, so schedule code may assign them
     * directly.
     */
    SfSchedule schedule;
    View monthView;
    Calendar calendar;
    ScheduleAppointmentCollection appointments;

    /**
     * Get Schedule for this month item object.
     *
     * @return Returns the scheduler for this month item object as SfSchedule.
     */
    public SfSchedule getSchedule() {
        return schedule;
    }

    public void setSchedule(SfSchedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Get the month view for this month item object.
     *
     * @return Returns the month view for this month item object as View.
     */
    public View getMonthView() {
        return monthView;
    }

    public void setMonthView(View monthView) {
        this.monthView = monthView;
    }

    /**
     * Get the calendar for this month item object.
     *
     * @return Returns the calendar for this month item object as Calendar.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Get the appointment details for this month item object.
     *
     * @return Returns the appointment details for this month item object as ScheduleAppointmentCollection.
     */
    public ScheduleAppointmentCollection getAppointments() {
        // Returns the stored collection itself, or null if none was set.
        return appointments;
    }

    public void setAppointments(ScheduleAppointmentCollection appointments) {
        this.appointments = appointments;
    }
}
