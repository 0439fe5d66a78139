/*
 * Draws a single appointment marker for a month-view cell: only the first appointment in the
 * collection is shown, as a blue AppointmentRenderer with empty text, at a fixed offset picked by
 * screen density. The constructor derives the header height and per-row cell height from the
 * schedule's sizes. createAppointments adds a marker, while updateAppointments first removes the
 * existing first child and then adds a new one. Neither method adds anything when the collection
 * is null or empty.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.Calendar;

public class MonthAppointmentLayout extends FrameLayout
{
    Context mContext;
    Calendar mDate;
    ScheduleAppointmentCollection appointments;
    SfSchedule sfSchedule;
    private float cellHeight;
    int monthViewHeaderHeight;
    private AppointmentStyle mAppointmentStyle;

    public MonthAppointmentLayout(Context context, SfSchedule _sfSchedule, Calendar _mDate, ScheduleAppointmentCollection _appointments, int _rowCount)
    {
        super(context);
        mContext = context;
        mDate = _mDate;
        sfSchedule = _sfSchedule;
        appointments = _appointments;
        // Header height is internalViewHeaderHeight reduced by a density-specific amount: 70 above
        // density 2, 45 at exactly 2, 35 at exactly 1; other densities such as 1.5, or a
        // non-positive header height, keep the raw value. Density 3 with 200 gives 130.
        if (SfSchedule.DENSITY > 2.0f && this.sfSchedule.internalViewHeaderHeight > 0)
            this.monthViewHeaderHeight = (int) (this.sfSchedule.internalViewHeaderHeight - 70);
        else if (SfSchedule.DENSITY == 2.0f && this.sfSchedule.internalViewHeaderHeight > 0)
            this.monthViewHeaderHeight = (int) (this.sfSchedule.internalViewHeaderHeight - 45);
        else if (SfSchedule.DENSITY == 1.0f && this.sfSchedule.internalViewHeaderHeight > 0)
            this.monthViewHeaderHeight = (int) (this.sfSchedule.internalViewHeaderHeight - 35);
        else
            this.monthViewHeaderHeight = (int) this.sfSchedule.internalViewHeaderHeight;

        // Space left below both headers, split evenly across rows: height 1800, header 130 and
        // internal header 150 over 6 rows gives about 253 per row.
        cellHeight = (float) ((this.sfSchedule.scheduleHeight - (this.monthViewHeaderHeight + this.sfSchedule.internalHeaderHeight)) /_rowCount);
    }

    public void createAppointments(Calendar mDate, ScheduleAppointmentCollection appointments)
    {
        if (appointments != null && appointments.size() > 0)
        {
            // The stored cellHeight is divided again on each call, so two calls leave one
            // thirty-sixth of the row height.
            cellHeight = cellHeight / 6;

            if (appointments.size() > 0)
            {
                float left = 35;
                float top;
                float height;
                float right;
                // Offsets depend on density and densityDpi; with density above 2 and densityDpi
                // exactly 500, neither of the first two branches matches, so the smallest values
                // in the final branch are used, as they are for any density other than exactly 2
                // at or below 2.
                if (SfSchedule.DENSITY > 2.0f && this.getContext().getResources().getDisplayMetrics().densityDpi < 500) {
                    top = 40;
                    height = 55;
                    left = 70;
                    // Right edge is left plus half of one day column: width 1080 gives a 154.3
                    // column, half is 77.1, so left 70 ends at 147.1.
                    right = left + (float)(sfSchedule.scheduleWidth / 7.0 / 2.0);
                } else if (SfSchedule.DENSITY > 2.0f && this.getContext().getResources().getDisplayMetrics().densityDpi > 500) {
                    top = 40;
                    height = 60;
                    left = 90;
                    right = left + (float)(sfSchedule.scheduleWidth / 7.0 / 2.0);
                } else if (SfSchedule.DENSITY == 2.0f) {
                    top = 20;
                    height = 30;
                    left = 45;
                    right = left + (float)(sfSchedule.scheduleWidth / 7.0 / 2.0);
                } else {
                    top = 15;
                    height = 20;
                    left = 35;
                    right = left + (float)(sfSchedule.scheduleWidth / 7.0 / 2.0);
                }

                // Only the first appointment is passed to the renderer, together with the left,
                // top, right and height picked above.
                AppointmentRenderer appointmentRenderer = new AppointmentRenderer(mContext, sfSchedule, appointments.get(0), Color.BLUE, "", left, top, right, height, 1.0, null);
                addView(appointmentRenderer);
            }
        }
    }

    public void updateAppointments(Calendar mDate, ScheduleAppointmentCollection appointments)
    {
        // Removes the marker added by an earlier call, since this layout adds no other children;
        // on an empty layout nothing is removed.
        if (this.getChildCount() > 0)
        {
            this.removeViewAt(0);
        }

        if (appointments != null && appointments.size() > 0)
        {
            cellHeight = cellHeight / 6;

            if (appointments.size() > 0) {
                float left = 35;
                float top;
                float height;
                float right;
                // Same density table as in createAppointments; a change to one must be repeated in
                // the other to keep markers aligned.
                if (SfSchedule.DENSITY > 2.0f && this.getContext().getResources().getDisplayMetrics().densityDpi < 500) {
                    top = 40;
                    height = 55;
                    left = 70;
                    right = left + (float)(sfSchedule.scheduleWidth / 7.0 / 2.0);
                } else if (SfSchedule.DENSITY > 2.0f && this.getContext().getResources().getDisplayMetrics().densityDpi > 500) {
                    top = 40;
                    height = 60;
                    left = 90;
                    right = left + (float)(sfSchedule.scheduleWidth / 7.0 / 2.0);
                } else if (SfSchedule.DENSITY == 2.0f) {
                    top = 20;
                    height = 30;
                    left = 45;
                    right = left + (float)(sfSchedule.scheduleWidth / 7.0 / 2.0);
                } else {
                    top = 15;
                    height = 20;
                    left = 35;
                    right = left + (float)(sfSchedule.scheduleWidth / 7.0 / 2.0);
                }
                AppointmentRenderer appointmentRenderer = new AppointmentRenderer(mContext, sfSchedule, appointments.get(0), Color.BLUE, "", left, top, right, height, 1.0, null);
                addView(appointmentRenderer);
            }
        }
    }
}
