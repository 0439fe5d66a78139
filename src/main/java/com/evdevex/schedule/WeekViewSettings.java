package com.evdevex.schedule;

import android.graphics.Color;

/**
 * Provides the settings for Week view
 */

public class WeekViewSettings {

    /**
     * Public field as well as exposed through its accessors; stays null until a collection is
     * assigned.
     */
    public NonAccessibleBlocksCollection nonAccessibleBlocks;
    /**
     * Back-reference to the owning schedule. It is null until set from outside this class, and
     * every setter that notifies it checks for null first.
     */
    SfSchedule sfSchedule;
    WeekLabelSettings weekLabelSettings;
    int nonWorkingHoursTimeSlotColor;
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
     * Defaults are one-pixel strokes, transparent slot and all-day backgrounds, and a working span
     * from hour 9 to 18, which gives 18 - 9 = 9 working hours.
     */
    public WeekViewSettings() {
        this.weekLabelSettings = new WeekLabelSettings();
        this.nonWorkingHoursTimeSlotColor = Color.parseColor("#e0e0e0");
        this.nonWorkingHoursTimeSlotBorderColor = Color.GRAY;
        this.timeSlotBorderStrokeWidth = 1;
        this.timeSlotColor = Color.TRANSPARENT;
        this.timeSlotBorderColor = Color.GRAY;
        this.verticalLineColor = Color.GRAY;
        this.verticalLineStrokeWidth = 1;
        this.allDayAppointmentBackgroundColor = Color.TRANSPARENT;
        // Neither the constructor nor the setters keep workStartHour below workEndHour, so callers
        // must keep that order.
        this.workStartHour = 9;
        this.workEndHour = 18;
        this.showAllDay = false;
    }

    /**
     * To get the settings for customizing the label in Week view
     *
     * @return WeekLabelSettings
     */

    public WeekLabelSettings getWeekLabelSettings() {
        return this.weekLabelSettings;
    }

    /**
     * To set the settings for customizing the label in Week view
     *
     * @param _weekLabelSettings
     */

    public void setWeekLabelSettings(WeekLabelSettings _weekLabelSettings) {
        // Replaces the reference without notifying the schedule. A null argument is stored as
        // given and returned by the getter.
        this.weekLabelSettings = _weekLabelSettings;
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
        // The hour is stored before the schedule is notified, so anything read during
        // updateScrollPosition sees the new value. With no schedule attached, only the field
        // changes.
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
        // Same order as the start hour: store first, then ask the attached schedule to update its
        // scroll position.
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
        // The collection is stored even when no schedule is attached; in that case its blocks are
        // not linked here.
        nonAccessibleBlocks = _nonAccessibleBlocks;

        // With a schedule attached, the argument must be non-null because it is iterated.
        if (sfSchedule != null) {
            // Every block receives the back-reference before updateStyle runs, so the restyle
            // happens only after all blocks are linked.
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
     * Based on its value, all day header and all day appointments will be visible.
     *
     * @param showAllDay
     */
    public void setShowAllDay(boolean showAllDay) {
        // Only stores the flag. Unlike the work hour setters, nothing on the schedule is called
        // here.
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
     * To set the cell color for non accessible blocks in the calendar.
     *
     * @param nonWorkingHoursTimeSlotColor
     */
    public void setNonWorkingHoursTimeSlotColor(int nonWorkingHoursTimeSlotColor) {
        this.nonWorkingHoursTimeSlotColor = nonWorkingHoursTimeSlotColor;
    }

    /**
     * To get the border color for time slot in non work time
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
     * To get the stroke width of vertical line seen in the week view
     * Default size will be 1.
     *
     * @return int
     */
    public int getVerticalLineStrokeWidth() {
        return verticalLineStrokeWidth;
    }

    /**
     * To set the stroke width of vertical line seen in the week view.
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
