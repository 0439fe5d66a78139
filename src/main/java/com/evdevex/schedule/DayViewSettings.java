package com.evdevex.schedule;

import android.graphics.Color;

/**
 * Used to set style for date cell and appointment view.
 */
public class DayViewSettings
{
    /**
     * Back-reference to the owning schedule. It may be null, so the setters that notify the
     * schedule check it first and otherwise only store the value.
     */
    SfSchedule sfSchedule;
    public NonAccessibleBlocksCollection nonAccessibleBlocks;
    DayLabelSettings dayLabelSettings = new DayLabelSettings();
    AppointmentStyle appointmentStyle = new AppointmentStyle();
    int             timeIntervalHeight = 100;
    /**
     * A six-digit colour string parses as fully opaque.
     */
    int             nonWorkingHoursTimeSlotColor = Color.parseColor("#e0e0e0");
    int             nonWorkingHoursTimeSlotBorderColor = Color.GRAY;
    int             timeSlotBorderStrokeWidth = 1;
    /**
     * Transparent by default, so no slot fill is drawn over the background.
     */
    int             timeSlotColor = Color.TRANSPARENT;
    int             timeSlotBorderColor = Color.GRAY;
    int             verticalLineColor = Color.GRAY;
    int             verticalLineStrokeWidth = 1;
    int             allDayAppointmentBackgroundColor = Color.TRANSPARENT;
    /**
     * Working hours default to 9 to 18. Neither setter checks the range or that the start comes
     * before the end.
     */
    int             workStartHour = 9;
    int             workEndHour = 18;
    boolean         showAllDay = false;

    public AppointmentStyle getAppointmentStyle()
    {
        return appointmentStyle;
    }

    public void setAppointmentStyle(AppointmentStyle appointmentStyle)
    {
        this.appointmentStyle = appointmentStyle;
    }

    public DayLabelSettings getDayLabelSettings()
    {
        return dayLabelSettings;
    }

    public void setDayLabelSettings(DayLabelSettings _dayLabelSettings)
    {
        dayLabelSettings = _dayLabelSettings;
    }

    public int getWorkStartHour()
    {
        return this.workStartHour;
    }

    /**
     * This property controls the start hour of the day view.
     * Default value is 9
     *
     * @param _workStartHour of the ScheduleDayView.
     */
    public void setWorkStartHour(int _workStartHour)
    {
        // The value is stored even when detached. The scroll position is refreshed only while a
        // schedule is attached.
        this.workStartHour = _workStartHour;
        if (this.sfSchedule != null)
        {
            this.sfSchedule.updateScrollPosition();
        }
    }

    public int getWorkEndHour()
    {
        return this.workEndHour;
    }

    /**
     * Controls the end hour for daily view.
     * Default value is 18.
     *
     * @param _workEndHour of the ScheduleDayView
     */
    public void setWorkEndHour(int _workEndHour)
    {
        // Same as the start hour: stored first, then the scroll position is refreshed if a
        // schedule is attached.
        this.workEndHour = _workEndHour;
        if (this.sfSchedule != null)
        {
            this.sfSchedule.updateScrollPosition();
        }
    }

    public NonAccessibleBlocksCollection getNonAccessibleBlocks()
    {
        return this.nonAccessibleBlocks;
    }

    /**
     * Used to specify the Non-Accessible hour ranges with color and text.
     *
     * @param _nonAccessibleBlocks of the ScheduleDayView
     */
    public void setNonAccessibleBlocks(NonAccessibleBlocksCollection _nonAccessibleBlocks)
    {
        // The collection is stored unconditionally. Its blocks are linked to the schedule only if
        // one is attached now, so a collection set earlier keeps its blocks unlinked by this
        // method. While attached, the collection must not be null, because the loop iterates it.
        this.nonAccessibleBlocks = _nonAccessibleBlocks;
        if (this.sfSchedule != null)
        {
            for (NonAccessibleBlock nonAccessibleBlock : nonAccessibleBlocks)
            {
                // Every block is linked before updateStyle runs, so the restyle sees all of them
                // attached.
                nonAccessibleBlock.sfSchedule = this.sfSchedule;
            }

            this.sfSchedule.updateStyle();
        }
    }

    public boolean isShowAllDay()
    {
        return showAllDay;
    }

    /**
     * Gets or sets a value indicating whether appointment whose duration is one or more days to be displayed in all day portion.
     * Default value is false.
     *
     * @param _showAllDay of the ScheduleDayView.
     */
    public void setShowAllDay(boolean _showAllDay)
    {
        // Only the flag is stored; nothing is refreshed here. The same holds for the size, colour
        // and width setters below, unlike the work-hour and block setters.
        this.showAllDay = _showAllDay;
    }

    public int getTimeIntervalHeight()
    {
        return this.timeIntervalHeight;
    }

    /**
     * Gets or sets a value that indicates time interval height for the day view.
     *
     * @param timeIntervalHeight of the ScheduleDayView.
     */
    public void setTimeIntervalHeight(int timeIntervalHeight)
    {
        // The unit is whatever the drawing code uses for this value. It is not validated, so zero
        // or negative values are accepted.
        this.timeIntervalHeight = timeIntervalHeight;
    }

    public int getTimeSlotColor()
    {
        return this.timeSlotColor;
    }

    /**
     * Gets or sets a value that indicates background color for time slots.
     *
     * @param timeSlotColor of the ScheduleDayView.
     */
    public void setTimeSlotColor(int timeSlotColor)
    {
        this.timeSlotColor = timeSlotColor;
    }

    public int getTimeSlotBorderColor()
    {
        return this.timeSlotBorderColor;
    }

    /**
     * Gets or sets a value that indicates border color of the time slots.
     *
     * @param timeSlotBorderColor of the ScheduleDayView.
     */
    public void setTimeSlotBorderColor(int timeSlotBorderColor)
    {
        this.timeSlotBorderColor = timeSlotBorderColor;
    }

    public int getNonWorkingHoursTimeSlotColor()
    {
        return this.nonWorkingHoursTimeSlotColor;
    }

    /**
     * Gets or sets a value that indicates background color of the time slots which are non working hours.
     *
     * @param nonWorkingHoursTimeSlotColor of the ScheduleDayView
     */
    public void setNonWorkingHoursTimeSlotColor(int nonWorkingHoursTimeSlotColor)
    {
        this.nonWorkingHoursTimeSlotColor = nonWorkingHoursTimeSlotColor;
    }

    public int getNonWorkingHoursTimeSlotBorderColor()
    {
        return nonWorkingHoursTimeSlotBorderColor;
    }

    /**
     * Gets or sets a value that indicates border color of the time slots which are non working hours.
     *
     * @param nonWorkingHoursTimeSlotBorderColor of the ScheduleDayView
     */
    public void setNonWorkingHoursTimeSlotBorderColor(int nonWorkingHoursTimeSlotBorderColor)
    {
        this.nonWorkingHoursTimeSlotBorderColor = nonWorkingHoursTimeSlotBorderColor;
    }

    public int getTimeSlotBorderStrokeWidth()
    {
        return this.timeSlotBorderStrokeWidth;
    }

    /**
     * Gets or sets a value that indicates border stroke width of the time slots.
     *
     * @param timeSlotBorderStrokeWidth of the ScheduleDayView.
     */
    public void setTimeSlotBorderStrokeWidth(int timeSlotBorderStrokeWidth)
    {
        this.timeSlotBorderStrokeWidth = timeSlotBorderStrokeWidth;
    }

    public int getVerticalLineStrokeWidth()
    {
        return this.verticalLineStrokeWidth;
    }

    /**
     * Gets or sets a value that indicates vertical line stroke width of the time slots.
     *
     * @param verticalLineStrokeWidth of the ScheduleDayView
     */
    public void setVerticalLineStrokeWidth(int verticalLineStrokeWidth)
    {
        this.verticalLineStrokeWidth = verticalLineStrokeWidth;
    }

    public int getVerticalLineColor()
    {
        return verticalLineColor;
    }

    /**
     * Gets or sets a value that indicates vertical line color of the time slots.
     *
     * @param verticalLineColor of the ScheduleDayView
     */
    public void setVerticalLineColor(int verticalLineColor)
    {
        this.verticalLineColor = verticalLineColor;
    }

    public int getAllDayAppointmentBackgroundColor()
    {
        return this.allDayAppointmentBackgroundColor;
    }

    /**
     * Gets or sets a value that indicates background color for all day appointment layout view.
     *
     * @param allDayAppointmentBackgroundColor of the ScheduleDayView.
     */
    public void setAllDayAppointmentBackgroundColor(int allDayAppointmentBackgroundColor)
    {
        this.allDayAppointmentBackgroundColor = allDayAppointmentBackgroundColor;
    }
}
