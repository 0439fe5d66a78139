package com.evdevex.schedule;

import android.graphics.RectF;
import android.view.View;

/**
 * Arguments pairing an appointment with its style, view and bounds. Setters keep references, so
 * changing a returned RectF changes the stored bounds.
 */
public class AppointmentLoadedArgs {
	
	/**
	 * To get appointment
	 * @return appointment  which can be used to get the details of Appointment
	 */
	public ScheduleAppointment getAppointment() {
		return appointment;
	}

	/**
	 * To setup appointment
	 * @param Appointment
	 */
	public void setAppointment(ScheduleAppointment Appointment) {
		this.appointment = Appointment;
	}

	/**
	 * To get appointment style
	 * @return appointmentStyle hich can be used to get the details of AppointmentStyle.
	 */
	public AppointmentStyle getAppointmentStyle() {
		return appointmentStyle;
	}
	/**
	 * To setup appointmentstyle
	 * @param AppointmentStyle
	 */
	public void setAppointmentStyle(AppointmentStyle AppointmentStyle) {
		this.appointmentStyle = AppointmentStyle;
	}


	/**
	 * To get view
	 * @return view which can be used to get the details of View.
	 */
	public View getView() {
		return view;
	}
	/**
	 * To setup view
	 * @param View
	 */
	public void setView(View View) {
		this.view = View;
	}

	/**
	 * To get bounds
	 * @return bounds which can be used to get the details of Bounds.
	 */
	public RectF getBounds() {
		return bounds;
	}
	/**
	 * To Setup bounds
	 * @param Bounds
	 */
	public void setBounds(RectF Bounds) {
		this.bounds = Bounds;
	}
	
	/**
	 * Fields are package-private and can be read or set directly within this package.
	 */
	ScheduleAppointment appointment;
	 AppointmentStyle appointmentStyle;
	View view;
	RectF bounds;

}
