/*
 * Holds the data for one inline entry: a date, the InlineLayout that shows it and the owning
 * schedule, each set and read through plain accessors; getInlineView hands the layout back typed
 * as a plain View.
 */
package com.evdevex.schedule;

import android.view.View;

import java.util.Calendar;

public class InlineItem
{
    Calendar calendar;
    InlineLayout inlineView;
    SfSchedule schedule;

    public View getInlineView()
    {
        return inlineView;
    }

    public void setInlineView(InlineLayout _inlineView)
    {
        inlineView = _inlineView;
    }

    public SfSchedule getSchedule()
    {
        return schedule ;
    }

    public void setSchedule(SfSchedule sfSchedule) {
        this.schedule = sfSchedule;
    }

    public Calendar getCalendar()
    {
        return calendar;
    }

    public void setCalendar(Calendar calendar)
    {
        this.calendar = calendar;
    }

}
