/*
 * Carries the data for one month cell to a handler. The package fills in the date, flags, bounds
 * and appointments through package-private setters. A handler can read those values and replace
 * the cell's view and cell style through the public setters. Calendar and appointment references
 * are stored as given.
 */
package com.evdevex.schedule;

import android.graphics.RectF;
import android.view.View;

import java.util.Calendar;

/**
 * Arguments of the MonthCellLoaded event; a custom view and cell style can be set for the month cell.
 */
public class MonthCellLoadedArgs {

    View view;
    CellStyle cellStyle;
    Calendar calendar;
    /**
     * The flags are held as Boolean objects but read through boolean getters. Each getter
     * therefore unboxes, and its package setter must have run first; reading an unset flag throws
     * NullPointerException.
     */
    Boolean isToday;
    Boolean isPreviousMonthDate;
    Boolean isNextMonthDate;
    Boolean isBlackoutDate;
    RectF bounds;

    ScheduleAppointmentCollection appointments;

    public ScheduleAppointmentCollection getAppointments()
    {
        return this.appointments;
    }

    void setAppointments(ScheduleAppointmentCollection appointments)
    {
        this.appointments = appointments;
    }

    public View getView()
    {
        return this.view;
    }

    /**
     * This setter is public, unlike the date and flag setters, so code outside the package can
     * replace the cell's content view.
     */
    public void setView(View view)
    {
        this.view = view;
    }

    public CellStyle getCellStyle()
    {
        return this.cellStyle;
    }

    public void setCellStyle(CellStyle cellStyle)
    {
        this.cellStyle = cellStyle;
    }

    public Calendar getCalendar()
    {
        return this.calendar;
    }

    void setCalendar(Calendar calendar)
    {
        this.calendar = calendar;
    }


    public boolean getIsToday()
    {
        return this.isToday;
    }

    void setIsToday(boolean isToday)
    {
        this.isToday = isToday;
    }

    public boolean getIsPreviousMonthDate()
    {
        return this.isPreviousMonthDate;
    }

    void setIsPreviousMonthDate(boolean isPreviousMonthDate)
    {
        this.isPreviousMonthDate = isPreviousMonthDate;
    }

    public boolean getIsNextMonthDate()
    {
        return this.isNextMonthDate;
    }

    void setIsNextMonthDate(boolean isNextMonthDate)
    {
        this.isNextMonthDate = isNextMonthDate;
    }

    public boolean getIsBlackoutDate()
    {
        return this.isBlackoutDate;
    }

    void setIsBlackoutDate(boolean isBlackoutDate)
    {
        this.isBlackoutDate = isBlackoutDate;
    }

    /**
     * This getter is package-private, so the cell rectangle can be read only within this package.
     */
    RectF getBounds()
    {
        return this.bounds;
    }

    void setBounds(RectF bounds)
    {
        this.bounds = bounds;
    }
}
