package com.evdevex.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One month page of the swipe panel: the row of day names over the six rows of dates.
 */
@SuppressLint("ViewConstructor")
public class MonthRenderer extends LinearLayout {

    MonthLayout monthLayout;

    public MonthRenderer(Context context, SfSchedule schedule, ArrayList<Calendar> dates) {
        super(context);
        setOrientation(VERTICAL);
        addView(new MonthHeaderLayout(context, schedule));
        monthLayout = new MonthLayout(context, schedule, dates);
        addView(monthLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Rebinds the page to new dates, as when a swipe recycles it, and drops its selection and
     * inline list.
     */
    void updateMonthView(ArrayList<Calendar> dates) {
        monthLayout.removeSelection();
        monthLayout.closeInline();
        monthLayout.updateMonthRowValues(dates);
    }
}
