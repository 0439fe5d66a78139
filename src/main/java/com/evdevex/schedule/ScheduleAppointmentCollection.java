package com.evdevex.schedule;

/**
 * The observable list of appointments that the schedule shows. Once the schedule has registered
 * its listener and set sfSchedule, each add or remove redraws the appointments.
 */
public class ScheduleAppointmentCollection extends ObservableArrayList<ScheduleAppointment> {
}
