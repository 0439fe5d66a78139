package com.evdevex.schedule;

import android.view.View;

import java.util.Calendar;

/**
 * Holds one calendar entry with its appointments, view and owning schedule. Setters store
 * references with no checks or copies.
 */
public class AppointmentItem {
	/**
	 * To get appointment scheduler
	 * @return schedule
	 */
	public SfSchedule getSchedule() {
		return schedule;
	}

	/**
	 * To setup scheduler
	 * @param schedule (Schedule)
	 */
	public void setSchedule(SfSchedule schedule) {
		this.schedule = schedule;
	}

	/**
	 * Method is used to get appointment view
	 * @return View
	 */
	public View getAppointmentView() {
		return appointmentView;
	}

	/**
	 * Method is used to set appointment view
	 * @param appointmentView (View)
	 */
	public void setAppointmentView(View appointmentView) {
		this.appointmentView = appointmentView;
	}

	/**
	 * Method used to get appointment calendar
	 * @return calendar
	 */
	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Set calander value
	 * @param calendar (Calender)
	 */
	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}

	/**
	 * Gets the appointment collection value
	 * @return appointments
	 */
	public ScheduleAppointmentCollection getAppointments() {
		return appointments;
	}
	/**
	 * To set appointment
	 * @param appointments (ScheduleAppointmentCollection)
	 */
	public void setAppointments(ScheduleAppointmentCollection appointments) {
		this.appointments = appointments;
	}

	/**
	 * Fields are package-private, so code in this package can bypass the accessors.
	 */
	Calendar calendar;
	ScheduleAppointmentCollection appointments;
	SfSchedule schedule;
	View appointmentView;
}
