/*
 * Draws one schedule appointment as a coloured, absolutely placed frame holding a multi-line
 * subject label, and handles taps on it in every view except month view. The constructor sizes and
 * places the frame from the given rectangle, builds a DataModel from the schedule's visible dates,
 * then init() applies colour, alpha and text, and finally either the custom AppointmentStyle or
 * the default style. A tap walks the schedule's fixed child tree to the day page picked by
 * viewIndex, resets the look of every renderer found there, strips selection rectangles,
 * highlights the tapped renderer, then expands the visible appointments and reports the tap to the
 * schedule.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevex.schedule.enums.ScheduleView;

public class AppointmentRenderer extends FrameLayout {

    private Context mContext;
    TextView subjectText;
    private int color;
    private String text;
    float selectedRect_x = 0;
    float selectedRect_y = 0;
    private float left, top, right, bottom;
    SfSchedule sfSchedule;
    AppointmentRenderer appointmentRenderer;
    ScheduleAppointment scheduleAppointment;
    DataModel dataModel;
    /**
     * Resting opacity given by the caller; a tap raises the tapped view to 1 and uses this value
     * to restore the others.
     */
    double mAlpha;
    /**
     * Background drawable of this renderer; the tap handler of any renderer reaches into it to
     * change the stroke that marks selection.
     */
    GradientDrawable border;
    /**
     * To define the custom style for Appointment.
     */
    AppointmentStyle mAppointmentStyle;
    RelativeLayout relativeLayout;
    /**
     * Refilled on each tap: recurrence-expanded appointments first, then only those inside the
     * visible dates.
     */
    ScheduleAppointmentCollection tempCollection, proxyAppointments;
    View thisSchedule;

    /**
     * The rectangle is in the parent's pixel space; width and height are right - left and bottom -
     * top truncated to int, e.g. left 10.5 and right 110.2 give a width of 99.
     */
    public AppointmentRenderer(Context context, SfSchedule schedule, ScheduleAppointment scheduleAppointment, int color, String text, float left, float top, float right, float bottom, double alpha, AppointmentStyle appointmentStyle) {
        super(context);
        mContext = context;
        appointmentRenderer = this;
        sfSchedule = schedule;
        this.left = left;
        this.top = top;
        this.right = right;
        this.scheduleAppointment = scheduleAppointment;
        this.bottom = bottom;
        this.text = text;
        this.color = color;

        setLayoutParams(new ViewGroup.LayoutParams((int) (right - left), (int) (bottom - top)));
        setX(left);
        setY(top);
        mAlpha = alpha;
        mAppointmentStyle = appointmentStyle;
        // Built once, with the dates visible at construction; the tap handler still reads the
        // schedule's current visible dates when filtering.
        dataModel = new DataModel(context, schedule, schedule.getVisibleDates());
        init();
    }


    /**
     * To initialize the appointment. Set text and color and alpha values.
     */
    private void init() {

        // Set Views color for appointment & its text
        this.setBackgroundColor(color);
        this.setAlpha((float) mAlpha);

        // Set Views Text
        subjectText = new TextView(mContext);
        subjectText.setText(text);
        subjectText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        subjectText.setPadding(10, 10, 10, 10);

        // Tablet TextSize change
        if (sfSchedule != null && SfSchedule.isTablet(getContext())) {
            subjectText.setTextSize(14);
        } else {
            subjectText.setTextSize(11);
        }
        subjectText.setSingleLine(false);

        this.addView(subjectText);

        // Replacing the plain background colour with a GradientDrawable of the same colour keeps
        // the look while allowing stroke and corner radius to be set later.
        border = new GradientDrawable();
        border.setColor(color);

        this.setBackground(border);

        // Month view gets no click listener, so taps on appointments there do nothing here.
        if (sfSchedule.getScheduleView() != ScheduleView.MonthView) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setAlpha(1f);
                    FrameLayout appointmentLayout;
                    // Since && binds tighter than ||, each clause reads view type && settings
                    // present && all-day shown; when the all-day row is shown the scroll viewer
                    // moves from child 1 to child 2 of ParentDayLayout.
                    if (sfSchedule.getScheduleView() == ScheduleView.DayView && sfSchedule.getDayViewSettings() != null && sfSchedule.getDayViewSettings().isShowAllDay() || sfSchedule.getScheduleView() == ScheduleView.WeekView && sfSchedule.getWeekViewSettings() != null && sfSchedule.getWeekViewSettings().isShowAllDay() || sfSchedule.getScheduleView() == ScheduleView.WorkWeekView && sfSchedule.getWorkWeekViewSettings() != null && sfSchedule.getWorkWeekViewSettings().isShowAllDay()) {
                        // viewIndex picks one of the three pages (children 0, 1, 2) of the
                        // horizontal scroller; for example viewIndex 1 with the all-day row shown
                        // reads page 1, scroller child 2, then child 1 of DayViewLayout.
                        if (sfSchedule.viewIndex == 0) {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(2)).getChildAt(0)).getChildAt(1);
                        }
                        else if (sfSchedule.viewIndex == 1) {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(1)).getChildAt(2)).getChildAt(0)).getChildAt(1);

                        } else {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(2)).getChildAt(2)).getChildAt(0)).getChildAt(1);

                        }
                    } else {
                        if (sfSchedule.viewIndex == 0) {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(1);
                        }
                        else if (sfSchedule.viewIndex == 1) {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(1)).getChildAt(1)).getChildAt(0)).getChildAt(1);

                        } else {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(2)).getChildAt(1)).getChildAt(0)).getChildAt(1);

                        }
                    }

                    if (appointmentLayout != null) {
                        for (int i = 0; i < appointmentLayout.getChildCount(); i++) {
                            // Only children that wrap a renderer as their first child are reset;
                            // each is given this renderer's alpha, style and colour, not its own.
                            if (appointmentLayout.getChildAt(i) instanceof FrameLayout && ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0) instanceof AppointmentRenderer) {
                                ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0).setAlpha((float) mAlpha);

                                //remove selection border color and text color for previous selected appointment
                                if (mAppointmentStyle != null) {
                                    ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).border.setStroke((int) mAppointmentStyle.getBorderWidth(), mAppointmentStyle.getBorderColor());
                                    ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).subjectText.setTextColor(mAppointmentStyle.getTextColor());
                                } else {
                                    ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).border.setStroke(0, color);
                                    ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).subjectText.setTextColor(Color.WHITE);
                                }

                            }
                        }

                    }
                    // Delete the selection Rect
                    TimeSlotLayout timeSlotLayout = null;
                    // Same path as above, but child 0 of DayViewLayout holds the TimeSlotLayout,
                    // where slot selection rectangles live.
                    if (sfSchedule.getScheduleView() == ScheduleView.DayView && sfSchedule.getDayViewSettings() != null && sfSchedule.getDayViewSettings().isShowAllDay() || sfSchedule.getScheduleView() == ScheduleView.WeekView && sfSchedule.getWeekViewSettings() != null && sfSchedule.getWeekViewSettings().isShowAllDay() || sfSchedule.getScheduleView() == ScheduleView.WorkWeekView && sfSchedule.getWorkWeekViewSettings() != null && sfSchedule.getWorkWeekViewSettings().isShowAllDay()) {
                        if (sfSchedule.viewIndex == 0) {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(2)).getChildAt(0)).getChildAt(0);
                        }
                        else if (sfSchedule.viewIndex == 1) {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(1)).getChildAt(2)).getChildAt(0)).getChildAt(0);

                        } else {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(2)).getChildAt(2)).getChildAt(0)).getChildAt(0);

                        }
                    } else {
                        if (sfSchedule.viewIndex == 0) {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(0);
                        }
                        else if (sfSchedule.viewIndex == 1) {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(1)).getChildAt(1)).getChildAt(0)).getChildAt(0);

                        } else {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((AppointmentRenderer) v).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(2)).getChildAt(1)).getChildAt(0)).getChildAt(0);

                        }
                    }
                    //remove SelectionRect
                    if (timeSlotLayout != null) {
                        for (int i = 0; i < timeSlotLayout.getChildCount(); i++) {

                            // Each DayView in the time slot layout is searched, and any
                            // SelectionLayout child is removed so no empty-slot selection stays
                            // visible next to the selected appointment.
                            if (timeSlotLayout.getChildAt(i) instanceof DayView) {
                                for (int j = 0; j < ((DayView) timeSlotLayout.getChildAt(i)).getChildCount(); j++)
                                    if (((DayView) timeSlotLayout.getChildAt(i)).getChildAt(j) instanceof SelectionLayout) {
                                        ((DayView) timeSlotLayout.getChildAt(i)).removeViewAt(j);
                                    }
                            }
                        }
                    }
                    // With a style the selection colours are applied at the style's border width;
                    // without one the stroke width is 0 and text stays white, so selection shows
                    // only through the full alpha.
                    if (v instanceof AppointmentRenderer) {
                        if (mAppointmentStyle != null) {
                            ((AppointmentRenderer) v).border.setStroke((int) mAppointmentStyle.getBorderWidth(), mAppointmentStyle.getSelectionBorderColor());
                            ((AppointmentRenderer) v).subjectText.setTextColor(mAppointmentStyle.getSelectionTextColor());
                        } else {
                            ((AppointmentRenderer) v).border.setStroke(0, color);
                            ((AppointmentRenderer) v).subjectText.setTextColor(Color.WHITE);
                        }

                    }
                    v.setAlpha(1f);

                    // Recurring appointments are expanded before the visible-date filter, so
                    // repeats falling in the shown range reach ScheduleTapped along with the
                    // tapped appointment and its start time.
                    tempCollection = dataModel.getRecurrenceAppointments(sfSchedule.visibleAppointments);
                    proxyAppointments = dataModel.getVisibleAppointments(sfSchedule.getVisibleDates(), tempCollection);
                    ((AppointmentRenderer) v).sfSchedule.ScheduleTapped(sfSchedule, scheduleAppointment.getStartTime(), proxyAppointments, scheduleAppointment);
                }
            });
        }
        // Runs last in init(), so its text size and colours replace those set earlier in init().
        if (mAppointmentStyle != null) {
            updateAppointmentStyle(mAppointmentStyle);
        } else {
            updateDefaultStyle();
        }
    }

    /**
     * To update the custom style for Appointment
     */
    void updateAppointmentStyle(AppointmentStyle appointmentStyle) {
        // A null style falls back to the default look but leaves mAppointmentStyle at its previous
        // value, so later taps still use the old style's colours.
        if (appointmentStyle != null) {
            mAppointmentStyle = appointmentStyle;
            subjectText.setTextColor(appointmentStyle.getTextColor());
            // TextView.setTextSize(float) reads the value as scaled pixels, so a style size of 12
            // matches the default.
            subjectText.setTextSize((float) appointmentStyle.getTextSize());
            subjectText.setTypeface(appointmentStyle.getTextStyle());
            border.setCornerRadius((float) appointmentStyle.getBorderCornerRadius());
            // The border width is truncated to whole pixels, e.g. 2.7 gives a 2 pixel stroke.
            border.setStroke((int) appointmentStyle.getBorderWidth(), appointmentStyle.getBorderColor());
        } else
            updateDefaultStyle();
    }

    /**
     * To update the default style for Appointment
     */
    private void updateDefaultStyle() {
        // These values match the field defaults in AppointmentStyle: white text, size 12, bold, no
        // corner radius, no border.
        subjectText.setTextColor(Color.WHITE);
        subjectText.setTextSize(12);
        subjectText.setTypeface(Typeface.DEFAULT_BOLD);
        border.setCornerRadius(0);
        border.setStroke(0, Color.WHITE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is fed to this view's own onTouchEvent and intercepted, so the subject label
        // never receives touches and the frame's click listener handles taps on any part of the
        // appointment.
        onTouchEvent(ev);
        return true;
    }
}
