package com.evdevex.schedule;

import android.graphics.Color;

import java.util.Calendar;

/**
 * <p>
 * This class is used to configure the properties of the objects that
 * are represented in the scheduler.
 * </p>
 */

public class ScheduleAppointment {
    /**
     * Once sfSchedule is set, setters such as setStartTime call updateAppointment so the schedule
     * redraws; before that, values are only stored. Calendars are kept by reference, not copied.
     * Changing a Calendar that was passed in, or one returned by a getter, alters the appointment
     * without a redraw.
     */
    Calendar startTime = Calendar.getInstance();
    Calendar endTime = Calendar.getInstance();
    String subject = "";
    int color = Color.parseColor("#7F2D6BF9");
    int index = 0;
    boolean isRecursive;
    boolean isAllDay;
    String recurrenceRule;
    double recurrenceID;
    float width = 0;
    double alpha = 0.6;
    boolean isArranged = false;
    RecurrenceProperties recurrenceProperties;
    String notes;
    String location;

    /**
     * Initializes a new instance of the ScheduleAppointment Class.
     */
    public ScheduleAppointment() {
        isAllDay = false;
        // The identity hash code of this object, fixed at construction with no setter. Identity
        // hash codes are not guaranteed to be distinct across appointments.
        recurrenceID = System.identityHashCode(this);
    }

    /**
     * Null means not attached, and the setters then skip the redraw.
     */
    SfSchedule sfSchedule;

    /**
     * Gets or sets the color of the appointment.
     */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets or sets the start time of scheduler object.
     */
    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets or sets the end time of scheduler object.
     */
    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets or sets the subject of scheduler object.
     */
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets or sets whether the scheduler object is an all-day appointment.
     */
    public boolean isAllDay() {
        return isAllDay;
    }

    /**
     * This flag decides whether ParentDayLayout counts the appointment toward the all-day panel
     * height.
     */
    public void setIsAllDay(boolean isAllDay) {
        this.isAllDay = isAllDay;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets or sets a value that indicating whether the appointment is a recurrence appointment.
     */
    public boolean isRecursive() {
        return isRecursive;
    }

    public void setIsRecursive(boolean isRecursive) {
        this.isRecursive = isRecursive;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets or sets the recurrence rule of the appointment.
     */
    public String getRecurrenceRule() {
        return recurrenceRule;
    }

    public void setRecurrenceRule(String recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets the unique id of the recurrence appointment.
     */
    public double getRecurrenceID() {
        return recurrenceID;
    }

    /**
     * Gets or sets the properties used for the recurrence appointment.
     */
    public RecurrenceProperties getRecurrenceProperties() {
        return recurrenceProperties;
    }

    public void setRecurrenceProperties(
            RecurrenceProperties recurrenceProperties) {
        this.recurrenceProperties = recurrenceProperties;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets or sets the notes of the appointment.
     */
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }

    /**
     * Gets or sets the location of the scheduler object.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        if (sfSchedule != null) {
            sfSchedule.updateAppointment();
        }
    }
}
