/*
 * Lays out the timed appointments of a day or week page as positioned child views, one column per
 * visible day. updateAppointments clears the old views and turns each appointment's start and end
 * into pixel offsets based on hour height. It then finds the appointment's day column and counts
 * overlapping appointments on the same day to split that column's width. Finally it asks
 * getAppointmentView for a styled container and places it at the computed position. The left, top,
 * width and height fields carry each appointment's bounds into getAppointmentView, so they must be
 * set before that call; all-day appointments get no view here.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evdevex.schedule.enums.ScheduleView;

import java.util.Calendar;

public class DayAppointmentLayout extends FrameLayout {

    Context mContext;
    float mleftPanelWidth;
    /**
     * Bounds of the appointment being placed, reused for each one in turn and read by
     * getAppointmentView for the loaded-event bounds.
     */
    float left = 0;
    float top = 0;
    float width = 0;
    float height = 0;
    float bottom = 0;
    DataModel dataModel;
    SfSchedule sfSchedule;
    /**
     * Scratch values for the appointment being placed; dayofWeek ends up as its zero-based column.
     */
    int startHour, endHour, dayofWeek;
    /**
     * Height of one hour in pixels.
     */
    int hourHeight;

    public DayAppointmentLayout(Context context, SfSchedule schedule,
                                final ScheduleAppointmentCollection visibleAppointments, int columnCount, float leftPanelWidth) {
        super(context);
        mContext = context;
        mleftPanelWidth = leftPanelWidth;
        sfSchedule = schedule;
        // Registers this layout on the schedule; with null appointments the layout starts empty.
        schedule.dayAppointmentLayout = this;
        if (visibleAppointments != null)
            updateAppointments(visibleAppointments, columnCount);
    }

    /**
     * Rebuilds every child view from the given collection; a null or empty collection only clears
     * the layout.
     */
    public void updateAppointments(ScheduleAppointmentCollection visibleAppointments, int columnCount) {
        //Removes the child
        if (getChildCount() > 0)
            this.removeAllViews();
        if (visibleAppointments != null && visibleAppointments.size() > 0) {
            // For example, a 30-minute interval drawn 50 px tall gives 60 / 30 × 50 = 100 px per
            // hour; the cast drops any fraction.
            hourHeight = (int) ((60.0 / sfSchedule.getTimeInterval()) * sfSchedule.getTimeIntervalHeight());
            final int appointmentsCount = visibleAppointments.size();
            float timeIntervalHeight = hourHeight;
            float leftSideWidth = mleftPanelWidth;

            if (appointmentsCount > 0)
                for (int index = 0; index < appointmentsCount; index++) {
                    Float _height;
                    // All-day appointments are skipped entirely, with no view and no column.
                    if (!visibleAppointments.get(index).isAllDay) {
                        startHour = visibleAppointments.get(index).getStartTime().get(Calendar.HOUR_OF_DAY);
                        endHour = visibleAppointments.get(index).getEndTime().get(Calendar.HOUR_OF_DAY);
                        float startMinute = visibleAppointments.get(index).getStartTime().get(Calendar.MINUTE);
                        float endMinute = visibleAppointments.get(index).getEndTime().get(Calendar.MINUTE);
                        // An end on a later day than the start ends the block at midnight, the
                        // bottom of the start's day.
                        if (visibleAppointments.get(index).getEndTime().get(Calendar.DAY_OF_YEAR) != visibleAppointments.get(index).getStartTime().get(Calendar.DAY_OF_YEAR)) {
                            endHour = 24;
                            endMinute = 0;
                        }
                        // Offset from the top of the day: at 100 px per hour, 9:30 gives 9 × 100 +
                        // 100 × 30 / 60 = 950.
                        float _y1 = startHour * timeIntervalHeight + (timeIntervalHeight * startMinute / 60);
                        float _y2 = endHour * timeIntervalHeight + (timeIntervalHeight * endMinute / 60);
                        // With the 9:30 start, an 11:15 end gives 1125 − 950 = 175 px.
                        _height = endHour * timeIntervalHeight + (timeIntervalHeight * endMinute / 60) -
                                (startHour * timeIntervalHeight + (timeIntervalHeight * startMinute / 60));
                        //Calculate the top
                        top = _y1;
                        bottom = _y2;
                        height = _height;

                        // Reset before the overlap pass; index becomes the count of earlier
                        // overlapping entries, which is this appointment's sub-column.
                        visibleAppointments.get(index).isArranged = false;
                        visibleAppointments.get(index).index = 0;
                        int intercept_count = 1;

                        if (this.sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
                            // get the day of week
                            int workweek_day = 7 - this.sfSchedule.getNonWorkingDays().size();
                            // The column index is the day of week offset from the first visible
                            // day, wrapped into 0..N−1, where N is the number of working days. For
                            // example, with Saturday and Sunday off, a Monday appointment lands in
                            // column 0 and a Friday in column 4.
                            int difference = (visibleAppointments.get(index).getStartTime().get(Calendar.DAY_OF_WEEK) + workweek_day) - this.sfSchedule.getVisibleDates().get(0).get(Calendar.DAY_OF_WEEK);
                            if (difference >= workweek_day) {
                                difference = difference - workweek_day;
                            }
                            dayofWeek = difference;
                        } else {
                            // Week columns start at firstDayOfWeek: a Wednesday (4) with Sunday
                            // (1) first gives 10, which wraps to column 3.
                            int difference = (visibleAppointments.get(index).getStartTime().get(Calendar.DAY_OF_WEEK) + 7) - this.sfSchedule.getFirstDayOfWeek();
                            if (difference >= 7) {
                                difference = difference - 7;
                            }
                            dayofWeek = difference;
                        }

                        // Every other timed appointment of the same day whose hours overlap this
                        // one's shares the column with it; each earlier one moves this one a place
                        // to the right.
                        for (int j = 0; j < appointmentsCount; j++) {
                            int temp_dayOfYear = visibleAppointments.get(j).getStartTime().get(Calendar.DAY_OF_YEAR);
                            // Only timed appointments starting on the same day of year are
                            // compared, and an appointment is never compared with itself.
                            if (index == j || visibleAppointments.get(j).isAllDay || visibleAppointments.get(index).getStartTime().get(Calendar.DAY_OF_YEAR) != temp_dayOfYear)
                                continue;
                            float _next_StartY = visibleAppointments.get(j).getStartTime().get(Calendar.HOUR_OF_DAY) * timeIntervalHeight + timeIntervalHeight * visibleAppointments.get(j).getStartTime().get(Calendar.MINUTE) / 60;
                            // The other appointment's bottom comes from its full duration in
                            // hours; for example, 90 minutes at 100 px per hour adds 150 px.
                            float _next_EndY = _next_StartY + timeIntervalHeight * (visibleAppointments.get(j).getEndTime().getTimeInMillis() - visibleAppointments.get(j).getStartTime().getTimeInMillis()) / 3600000f;
                            // Every overlap widens the split, but only earlier list entries push
                            // this one right, so list order fixes left-to-right order; three
                            // mutual overlaps give sub-columns 0, 1 and 2.
                            if (isAppointmentIntercepted(top, bottom, _next_StartY, _next_EndY)) {
                                intercept_count += 1;
                                if (j < index) {
                                    visibleAppointments.get(index).index = visibleAppointments.get(index).index + 1;
                                }
                            }
                        }
                        visibleAppointments.get(index).isArranged = true;
                        if (this.sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
                            // The two terms differ by exactly one column, so width is
                            // (scheduleWidth − leftSideWidth) / columnCount whatever dayofWeek is;
                            // 1080 px wide with an 80 px panel and 7 columns gives about 142.9 px.
                            width = (float) ((((sfSchedule.scheduleWidth - leftSideWidth) / columnCount) * dayofWeek + leftSideWidth) -
                                    (((sfSchedule.scheduleWidth - leftSideWidth) / columnCount) * (dayofWeek - 1) + leftSideWidth));
                        } else {
                            width = (float) ((((sfSchedule.scheduleWidth - leftSideWidth) / columnCount) * dayofWeek + leftSideWidth) -
                                    (((sfSchedule.scheduleWidth - leftSideWidth) / columnCount) * (dayofWeek - 1) + leftSideWidth));
                        }

                        float _x;
                        if (columnCount == 7) {
                            // Adding one column width to column dayofWeek − 1 puts x at
                            // leftSideWidth + dayofWeek × width, for example 80 + 3 × 142.9 ≈
                            // 508.6 for column 3.
                            _x = (float) ((sfSchedule.scheduleWidth - leftSideWidth) / columnCount * (dayofWeek - 1) + leftSideWidth)+ width;
                        } else if (columnCount > 1) {
                            _x = (float) ((sfSchedule.scheduleWidth - leftSideWidth) / columnCount * (dayofWeek-1) + leftSideWidth)+ width;
                        } else {
                            // A single column starts right after the left panel, whatever
                            // dayofWeek is.
                            _x = leftSideWidth;
                        }
                        //calculate width
                        width = width / intercept_count;
                        left = _x + width * visibleAppointments.get(index).index;

                        // left, top, width and height now hold this appointment's final bounds,
                        // which getAppointmentView reads.
                        FrameLayout container = getAppointmentView(visibleAppointments.get(index), visibleAppointments);

                        // This explicit pixel size replaces the MATCH_PARENT parameters set inside
                        // getAppointmentView.
                        container.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height));
                        container.setX(left);
                        container.setY(top);
                        addView(container);
                    }
                }
        } else {
            this.removeAllViews();
        }
    }

    /**
     * Get the appointment view with decoration for the specified appointment using the view appointment renderer.
     */
    private FrameLayout getAppointmentView(ScheduleAppointment appointment, ScheduleAppointmentCollection visibleAppointments) {
        // Create a layout to hold the views
        FrameLayout appointmentContainer = new FrameLayout(mContext);
        // Placeholder parameters; the caller sets the real pixel size after this returns.
        appointmentContainer.setLayoutParams
                (new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppointmentStyle defaultStyle = new AppointmentStyle();

        // A schedule-wide style is used as is, so the listener below receives that same shared
        // object; otherwise a fresh default style is filled in.
        if (sfSchedule.appointmentStyle != null)
            defaultStyle = sfSchedule.appointmentStyle;
        else {
            defaultStyle.borderColor = Color.BLACK;
            defaultStyle.borderCornerRadius = 0;
            defaultStyle.borderWidth = 0;
            defaultStyle.selectionBorderColor = Color.BLACK;
            defaultStyle.selectionTextColor = Color.WHITE;
            defaultStyle.textColor = Color.WHITE;
            defaultStyle.textSize = 12;
            defaultStyle.textStyle = Typeface.DEFAULT_BOLD;
        }

        // Create the appointment renderer with the default style
        AppointmentRenderer appointmentRenderer = new AppointmentRenderer(mContext, sfSchedule, appointment,
                appointment.getColor(), appointment.getSubject(), 0, 0, 0, 0,
                appointment.alpha, defaultStyle);

        // Create the appointment loaded argument
        AppointmentLoadedArgs appointmentLoadedArgs = new AppointmentLoadedArgs();
        appointmentLoadedArgs.appointment = appointment;
        // Built from the bounds fields set by updateAppointments for the appointment being placed.
        appointmentLoadedArgs.bounds = new RectF(left, top, left + width, top + height);
        appointmentLoadedArgs.appointmentStyle = defaultStyle;
        appointmentLoadedArgs.view = null;
        // The listener may replace the style or supply a view, and both are read back from the
        // arguments afterward.
        sfSchedule.onAppointmentLoaded(appointmentLoadedArgs);

        // Update the arguments for the renderer
        appointmentRenderer.updateAppointmentStyle(appointmentLoadedArgs.appointmentStyle);

        // Adds appointment layout to appointment container layout
        appointmentRenderer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        appointmentContainer.addView(appointmentRenderer);

        // Adds custom view to appointment layout
        if (appointmentLoadedArgs.view != null) {
            View customViewForAppointment = appointmentLoadedArgs.view;
            // Added after the renderer, so it draws on top of it.
            appointmentContainer.addView(customViewForAppointment);
        }

        // The deprecated template hook; a view the listener puts in place of the renderer is shown
        // over it.
        AppointmentItem appointmentItem = new AppointmentItem();
        appointmentItem.schedule = sfSchedule;
        appointmentItem.calendar = appointment.getStartTime();
        appointmentItem.appointments = visibleAppointments;
        appointmentItem.appointmentView = appointmentRenderer;
        sfSchedule.AppointmentTemplateChanged(appointmentItem);
        // Nothing is added when the listener leaves the renderer in place or sets the view to
        // null.
        if (appointmentItem.appointmentView != null && appointmentItem.appointmentView != appointmentRenderer) {
            appointmentContainer.addView(appointmentItem.appointmentView);
        }
        return appointmentContainer;
    }

    /// Indicates whether the two appointments boundaries intercept or not.
    private boolean isAppointmentIntercepted(float current_y1, float current_y2, float next_y1, float next_y2) {
        // The bounds are inclusive, so touching edges count as overlapping: one appointment ending
        // at y 1000 and another starting at 1000 overlap. The three tests cover this one starting
        // inside the other, ending inside it, or containing the other's start, which includes full
        // containment either way.
        return (current_y1 >= next_y1 && current_y1 <= next_y2) ||
                (current_y2 >= next_y1 && current_y2 <= next_y2) ||
                (next_y1 >= current_y1 && next_y1 <= current_y2);
    }
}
