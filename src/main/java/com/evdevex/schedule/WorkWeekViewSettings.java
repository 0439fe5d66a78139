package com.evdevex.schedule;

import android.graphics.Color;

/**
 * Provides the settings for work week view
 */

public class WorkWeekViewSettings {


    /**
     * Public field as well as exposed through its accessors; stays null until a collection is
     * assigned.
     */
    public NonAccessibleBlocksCollection nonAccessibleBlocks;
    /**
     * Back-reference to the owning schedule. It is null until set from outside this class, so the
     * work hour and block setters check it before calling into it.
     */
    SfSchedule sfSchedule;
    int nonWorkingHoursTimeSlotColor;
    WorkWeekLabelSettings workWeekLabelSettings;
    int nonWorkingHoursTimeSlotBorderColor;
    int timeSlotColor;
    int timeSlotBorderColor;
    int verticalLineColor;
    int allDayAppointmentBackgroundColor;
    boolean showAllDay;
    int workStartHour;
    int workEndHour;
    int timeSlotBorderStrokeWidth;
    int verticalLineStrokeWidth;

    /**
     * Same defaults as the week view: one-pixel strokes, transparent backgrounds, and work hours 9
     * to 18, giving 18 - 9 = 9 hours of work time.
     */
    public WorkWeekViewSettings() {
        this.workWeekLabelSettings = new WorkWeekLabelSettings();
        this.nonWorkingHoursTimeSlotColor = Color.parseColor("#e0e0e0");
        this.nonWorkingHoursTimeSlotBorderColor = Color.GRAY;
        this.timeSlotBorderStrokeWidth = 1;
        this.timeSlotColor = Color.TRANSPARENT;
        this.timeSlotBorderColor = Color.GRAY;
        this.verticalLineColor = Color.GRAY;
        this.verticalLineStrokeWidth = 1;
        this.allDayAppointmentBackgroundColor = Color.TRANSPARENT;
        // No setter keeps the start hour below the end hour; callers must keep that order
        // themselves.
        this.workStartHour = 9;
        this.workEndHour = 18;
        this.showAllDay = false;
    }

    /**
     * To get the settings for customizing the label in work week view
     *
     * @return WorkWeekLabelSettings
     */
    public WorkWeekLabelSettings getWorkWeekLabelSettings() {
        return this.workWeekLabelSettings;
    }

    /**
     * To set the settings for customizing the label in work week view
     *
     * @param _workWeekLabelSettings
     */
    public void setWorkWeekLabelSettings(WorkWeekLabelSettings _workWeekLabelSettings) {
        // Swaps the label settings reference without notifying the schedule. A null value is kept
        // and returned by the getter.
        this.workWeekLabelSettings = _workWeekLabelSettings;
    }

    /**
     * To get the start hour of work time.
     */

    public int getWorkStartHour() {
        return this.workStartHour;
    }

    /**
     * To set the start hour of work time.
     */

    public void setWorkStartHour(int _workStartHour) {
        // The field is updated before the schedule is notified, so updateScrollPosition reads the
        // new start hour. Without a schedule only the value is kept.
        this.workStartHour = _workStartHour;
        if (sfSchedule != null) {
            sfSchedule.updateScrollPosition();
        }
    }

    /**
     * To get the end hour of work time.
     */

    public int getWorkEndHour() {
        return this.workEndHour;
    }

    /**
     * To set the end hour of work time.
     */

    public void setWorkEndHour(int _workEndHour) {
        // Store first, then notify, as with the start hour.
        this.workEndHour = _workEndHour;
        if (sfSchedule != null) {
            sfSchedule.updateScrollPosition();
        }
    }

    /**
     * To get the collection of non accessible blocks
     *
     * @return NonAccessibleBlocksCollection
     */

    public NonAccessibleBlocksCollection getNonAccessibleBlocks() {
        return nonAccessibleBlocks;
    }

    /**
     * To set the collection of non accessible blocks
     */

    public void setNonAccessibleBlocks(NonAccessibleBlocksCollection _nonAccessibleBlocks) {
        // Stored even when no schedule is attached; in that case the blocks keep whatever
        // back-reference they already had.
        nonAccessibleBlocks = _nonAccessibleBlocks;

        // When a schedule is attached, a null collection cannot be passed, since the loop iterates
        // it.
        if (sfSchedule != null) {
            // All blocks are linked to the schedule before updateStyle, so the restyle sees the
            // complete set.
            for (NonAccessibleBlock nonAccessibleBlock : nonAccessibleBlocks) {
                nonAccessibleBlock.sfSchedule = sfSchedule;
            }

            sfSchedule.updateStyle();
        }
    }

    /**
     * To get the showAllDay property
     *
     * @return boolean
     */
    public boolean isShowAllDay() {
        return showAllDay;
    }

    /**
     * To set the showAllDay property.
     * Based on it value, all day header and all day appointment will be visible
     *
     * @param showAllDay
     */
    public void setShowAllDay(boolean showAllDay) {
        // Only the flag changes here; no schedule method is called, unlike in the work hour
        // setters.
        this.showAllDay = showAllDay;
    }

    /**
     * To get the cell color for non accessible blocks in the calendar
     *
     * @return int
     */
    public int getNonWorkingHoursTimeSlotColor() {
        return nonWorkingHoursTimeSlotColor;
    }

    /**
     * To set the cell color for non accessible blocks in the calendar
     *
     * @param nonWorkingHoursTimeSlotColor
     */
    public void setNonWorkingHoursTimeSlotColor(int nonWorkingHoursTimeSlotColor) {
        this.nonWorkingHoursTimeSlotColor = nonWorkingHoursTimeSlotColor;
    }

    /**
     * To get the border color for time slot in non work time.
     *
     * @return int
     */
    public int getNonWorkingHoursTimeSlotBorderColor() {
        return nonWorkingHoursTimeSlotBorderColor;
    }

    /**
     * To set the border color for time slot in non work time.
     *
     * @param nonWorkingHoursTimeSlotBorderColor
     */
    public void setNonWorkingHoursTimeSlotBorderColor(int nonWorkingHoursTimeSlotBorderColor) {
        this.nonWorkingHoursTimeSlotBorderColor = nonWorkingHoursTimeSlotBorderColor;
    }

    /**
     * To get the stroke width value in time-slot of work time.
     *
     * @return int
     */
    public int getTimeSlotBorderStrokeWidth() {
        return timeSlotBorderStrokeWidth;
    }

    /**
     * To set the stroke width value in time-slot of work time.
     *
     * @param timeSlotBorderStrokeWidth
     */
    public void setTimeSlotBorderStrokeWidth(int timeSlotBorderStrokeWidth) {
        this.timeSlotBorderStrokeWidth = timeSlotBorderStrokeWidth;
    }

    /**
     * To get the background color in time-slot of work time.
     *
     * @return int
     */
    public int getTimeSlotColor() {
        return timeSlotColor;
    }

    /**
     * To set the background color in time-slot of work time.
     * Default value is Color.TRANSPARENT
     *
     * @param timeSlotColor
     */
    public void setTimeSlotColor(int timeSlotColor) {
        this.timeSlotColor = timeSlotColor;
    }

    /**
     * To get the border color in time-slot of work time.
     *
     * @return int
     */
    public int getTimeSlotBorderColor() {
        return timeSlotBorderColor;
    }

    /**
     * To set the border color in time-slot of work time.
     * Default value is Color.GRAY
     *
     * @param timeSlotBorderColor
     */
    public void setTimeSlotBorderColor(int timeSlotBorderColor) {
        this.timeSlotBorderColor = timeSlotBorderColor;
    }

    /**
     * To get the line color in time-slot of work time.
     *
     * @return int
     */
    public int getVerticalLineColor() {
        return verticalLineColor;
    }

    /**
     * To set the line color in time-slot of work time.
     * Default value is Color.GRAY
     *
     * @param verticalLineColor
     */
    public void setVerticalLineColor(int verticalLineColor) {
        this.verticalLineColor = verticalLineColor;
    }

    /**
     * To get the stroke width of vertical line seen in the work week view
     * Default size will be 1.
     *
     * @return int
     */
    public int getVerticalLineStrokeWidth() {
        return verticalLineStrokeWidth;
    }

    /**
     * To set the stroke width of vertical line seen in the work week view.
     *
     * @param verticalLineStrokeWidth
     */
    public void setVerticalLineStrokeWidth(int verticalLineStrokeWidth) {
        this.verticalLineStrokeWidth = verticalLineStrokeWidth;
    }

    /**
     * To get the background color of all day appointment.
     *
     * @return int
     */
    public int getAllDayAppointmentBackgroundColor() {
        return allDayAppointmentBackgroundColor;
    }

    /**
     * To set the background color of all day appointment.
     * Default value is Color.TRANSPARENT
     *
     * @param allDayAppointmentBackgroundColor
     */
    public void setAllDayAppointmentBackgroundColor(int allDayAppointmentBackgroundColor) {
        this.allDayAppointmentBackgroundColor = allDayAppointmentBackgroundColor;
    }
}
