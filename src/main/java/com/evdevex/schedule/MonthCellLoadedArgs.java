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
     * Boxed Boolean fields unbox in the boolean getters, so reading a flag that was never set
     * throws NullPointerException.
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

    /**
     * Package-private setters: only schedule code fills the date, flags, appointments and bounds,
     * and an event handler can replace only the view and the cell style.
     */
    void setAppointments(ScheduleAppointmentCollection Appointments)
    {
        this.appointments = Appointments;
    }

    public View getView()
    {
        return this.view;
    }

    public void setView(View View)
    {
        this.view = View;
    }

    public CellStyle getCellStyle()
    {
        return this.cellStyle;
    }

    public void setCellStyle(CellStyle CellStyle)
    {
        this.cellStyle = CellStyle;
    }

    public Calendar getCalendar()
    {
        return this.calendar;
    }

    void setCalendar(Calendar Calendar)
    {
        this.calendar = Calendar;
    }


    public boolean getIsToday()
    {
        return this.isToday;
    }

    void setIsToday(boolean IsToday)
    {
        this.isToday = IsToday;
    }

    public boolean getIsPreviousMonthDate()
    {
        return this.isPreviousMonthDate;
    }

    void setIsPreviousMonthDate(boolean IsPreviousMonthDate)
    {
        this.isPreviousMonthDate = IsPreviousMonthDate;
    }

    public boolean getIsNextMonthDate()
    {
        return this.isNextMonthDate;
    }

    void setIsNextMonthDate(boolean IsNextMonthDate)
    {
        this.isNextMonthDate = IsNextMonthDate;
    }

    public boolean getIsBlackoutDate()
    {
        return this.isBlackoutDate;
    }

    void setIsBlackoutDate(boolean IsBlackoutDate)
    {
        this.isBlackoutDate = IsBlackoutDate;
    }

    /**
     * Package-private, so the cell rectangle is read only inside the schedule package.
     */
    RectF getBounds()
    {
        return this.bounds;
    }

    void setBounds(RectF Bounds)
    {
        this.bounds = Bounds;
    }
}
