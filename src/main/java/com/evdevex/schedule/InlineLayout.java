/*
 * Builds a white, scrollable list with one row per appointment passed in, or a "no appointments"
 * message when that list is null or empty. The constructor stores its inputs and then calls init,
 * which fills a vertical LinearLayout inside a ScrollView and adds the ScrollView to this layout
 * through drawInline. Each row's touch listener finds its appointment by the row's child index and
 * reports the tap, with the appointment's start day at midnight, to the schedule's month view
 * settings.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

public class InlineLayout extends FrameLayout
{
    Context mContext;
    ScheduleAppointmentCollection visibleAppointments;
    Calendar mCalendar;
    SfSchedule mSfSchedule;
    LinearLayout inline_collection_linearLayout;
    DataModel dataModel;

    private ScheduleAppointmentCollection monthVisibleAppointments;
    public InlineLayout(Context context, Calendar calendar, SfSchedule sfSchedule, ScheduleAppointmentCollection _visibleAppointments)
    {
        super(context);
        mContext=context;
        // The calendar is cloned so that later changes to the caller's Calendar object do not move
        // this layout's date.
        mCalendar = (Calendar)calendar.clone();
        mSfSchedule =sfSchedule;
        monthVisibleAppointments = _visibleAppointments;
        dataModel = new DataModel(context, sfSchedule, sfSchedule.getVisibleDates());
        init();
    }

    private void init()
    {
        setBackgroundColor(Color.WHITE);
        ScrollView parentScrollView = new ScrollView(mContext);
        parentScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        inline_collection_linearLayout = new LinearLayout(mContext);
        if(visibleAppointments !=null)
            visibleAppointments.clear();

        inline_collection_linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Nothing is built when the schedule or its own visibleAppointments is null, leaving an
        // empty white layout; the rows themselves come from the list given to the constructor.
        if(mSfSchedule!=null && mSfSchedule.visibleAppointments!=null)
        {
            visibleAppointments = monthVisibleAppointments;
            if(visibleAppointments!=null && visibleAppointments.size() > 0)
            {
                // Rows are added in list order, which the index lookup in the touch listener
                // relies on.
                for(ScheduleAppointment appointment : visibleAppointments)
                {
                    FrameLayout appointmentRow = new FrameLayout(mContext);
                    InlineAppointmentView inlineAppointmentView = new InlineAppointmentView(mContext, mSfSchedule, appointment);
                    appointmentRow.addView(inlineAppointmentView);
                    inline_collection_linearLayout.addView(appointmentRow);
                    appointmentRow.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent)
                        {
                            boolean handled = false;
                            // Returning true for ACTION_DOWN keeps the row as the gesture's
                            // target, so it also receives the ACTION_UP that reports the tap;
                            // other actions such as move or cancel return false.
                            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                            {
                                handled = true;
                            }
                            else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                            {
                                // The row's position in the LinearLayout matches its appointment's
                                // position in visibleAppointments, so the third row gives index 2
                                // and visibleAppointments.get(2).
                                int index = inline_collection_linearLayout.indexOfChild(view);
                                if(index >= 0){
                                    ScheduleAppointment app = visibleAppointments.get(index);
                                    if(app != null)
                                    {
                                        Calendar calendar = Calendar.getInstance();
                                        // Keeps only year, month and day of the start time with
                                        // hour, minute and second at zero, so a start of 15:30 on
                                        // the 14th is reported as 00:00:00 on the 14th.
                                        calendar.set(app.getStartTime().get(Calendar.YEAR),app.getStartTime().get(Calendar.MONTH),app.getStartTime().get(Calendar.DAY_OF_MONTH),0,0,0);
                                        // Here this refers to the anonymous OnTouchListener, not
                                        // to the InlineLayout.
                                        mSfSchedule.monthViewSettings.InlineAppointmentTapped(this, calendar, app);
                                    }
                                    handled = true;
                                }
                                else
                                {
                                    handled = true;
                                }
                            }

                            return handled;
                        }
                    });
                }
                parentScrollView.addView(inline_collection_linearLayout);
                drawInline(parentScrollView);
            }
            else
            {
                TextView textView = new TextView(mContext);
                textView.setTextSize(15f);
                // Converts 6.67 density-independent units to pixels: density 3 gives 20, density 2
                // gives 13 after the int cast.
                double paddingValue = 6.66666667 * SfSchedule.DENSITY;
                textView.setPadding((int)paddingValue, (int)paddingValue, (int)paddingValue, (int)paddingValue);
                // On tablets the larger text size and fixed pixel padding replace the
                // density-scaled values set just above.
                if (SfSchedule.isTablet(getContext())) {
                    textView.setTextSize(20f);
                    textView.setPadding(20, 20, 20, 10);
                }
                textView.setTextColor(Color.DKGRAY);
                textView.setText(getResources().getString(R.string.No_Appointments));
                parentScrollView.addView(textView);
                drawInline(parentScrollView);
            }
        }
    }

    public void drawInline(View view)
    {
        addView(view);
    }
    /**
     * Returning false means this layout never takes touches away from its children, so the
     * ScrollView can scroll and each row's listener still receives taps.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return false;
    }
}
