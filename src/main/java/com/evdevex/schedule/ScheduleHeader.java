package com.evdevex.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The bar above the pages that holds the month-and-year text. SfSchedule fills it in
 * scheduleHeaderView.
 */
@SuppressLint("ViewConstructor")
public class ScheduleHeader extends FrameLayout {

    public ScheduleHeader(Context context, SfSchedule schedule, double headerHeight) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) headerHeight));
    }
}
