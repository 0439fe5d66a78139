/*
 * Builds one list row when constructed and never changes it afterward. The three children sit left
 * to right: a fixed-width bar, the subject taking the spare width, and the time range in the
 * schedule's locale.
 */
package com.evdevex.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * One row of the month view's inline list: a bar in the appointment's colour, its subject, and
 * its start and end times.
 */
@SuppressLint("ViewConstructor")
public class InlineAppointmentView extends LinearLayout {

    public InlineAppointmentView(Context context, SfSchedule schedule, ScheduleAppointment appointment) {
        super(context);
        setOrientation(HORIZONTAL);
        // One padding value in pixels, scaled by SfSchedule.DENSITY and cut to an int, also sets
        // the bar's width and the subject's side gaps; at DENSITY 3 it comes to 20.
        int padding = (int) (6.66666667 * SfSchedule.DENSITY);
        setPadding(padding, padding, padding, padding);

        View colorBar = new View(context);
        colorBar.setBackgroundColor(appointment.getColor());
        addView(colorBar, new LayoutParams(padding, LayoutParams.MATCH_PARENT));

        TextView subjectText = new TextView(context);
        subjectText.setText(appointment.getSubject());
        subjectText.setTextColor(Color.BLACK);
        subjectText.setTextSize(15f);
        subjectText.setPadding(padding, 0, padding, 0);
        // Zero width with weight 1 gives the subject whatever the bar and time text leave, so the
        // times keep their natural width.
        addView(subjectText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // A 12-hour clock with an AM/PM marker; only times are shown, so an appointment ending on
        // a later day shows no date.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", schedule.getLocale());
        TextView timeText = new TextView(context);
        timeText.setText(timeFormat.format(appointment.getStartTime().getTime()) + " - " + timeFormat.format(appointment.getEndTime().getTime()));
        timeText.setTextColor(Color.DKGRAY);
        timeText.setTextSize(12f);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
