/*
 * Builds one day cell of a month grid: a date label over the schedule's background color, a
 * blackout overlay above it, and a one-pixel gray line on the top and left made by padding an
 * outer layout. The constructor derives header and cell heights from the schedule's sizes using
 * the same density table as MonthAppointmentLayout, sets minimum sizes and then calls
 * createMonthCell. Appointment markers come from a separate MonthAppointmentLayout that
 * createAppointments or updateAppointments place on top of the cell. updateText and updateStyle
 * recolor and resize the date label, drawing the current day in red.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthCell extends FrameLayout
{
    public ScheduleAppointmentCollection visibleAppointments;
    private Context mContext;
    private String text = "";
    private int textColor;
    private float stripe_width = 0.02f;
    private float stripe_offset = 0.1f;
    private Calendar _date_Calendar;
    private boolean isCurrentDay;
    ArrayList<Calendar> visibleDateCollection;
    int rowCount;
    float DENSITY;
    TextView _dateText;
    MonthCellStyle mMonthCellStyle;
    private int reducedWidth;
    private Path mPath = new Path();
    private Paint mPaint = new Paint();
    protected SfSchedule sfSchedule;
    private final int monthViewHeaderHeight;
    private float cellHeight;
    BlackOutDatesLayout blackOutDatesLayout;
    int monthIndexValue;
    private boolean isDisabledDay;
    FrameLayout frameLayout;

    public MonthCell(Context context, boolean isCurrent_day, int _rowCount, String text, MonthCellStyle monthCellStyle,
                     int textColor,SfSchedule sfSchedule, Calendar date_Cal, int reducedWidth,
                     ArrayList<Calendar> monthAllVisibleDates, boolean isDisabledDay, int monthIndex) {
        super(context);
        this.sfSchedule = sfSchedule;
        // This per-context density is used for label padding, while the header height branches
        // below read the static SfSchedule.DENSITY.
        DENSITY = getContext().getResources().getDisplayMetrics().density;
        mContext = context;
        this.text = text;
        this.textColor = textColor;
        this.mMonthCellStyle = monthCellStyle;
        this.reducedWidth = reducedWidth;
        this._date_Calendar=date_Cal;
        visibleDateCollection = monthAllVisibleDates;
        this.rowCount = _rowCount;
        // Same reduction as MonthAppointmentLayout: density 2 with a header height of 120 gives
        // 75, and densities other than 1, 2 or above 2 keep the raw height.
        if (SfSchedule.DENSITY > 2.0f && sfSchedule.internalViewHeaderHeight > 0)
            this.monthViewHeaderHeight = (int) (sfSchedule.internalViewHeaderHeight - 70);
        else if (SfSchedule.DENSITY == 2.0f && sfSchedule.internalViewHeaderHeight > 0)
            this.monthViewHeaderHeight = (int) (sfSchedule.internalViewHeaderHeight - 45);
        else if (SfSchedule.DENSITY == 1.0f && sfSchedule.internalViewHeaderHeight > 0)
            this.monthViewHeaderHeight = (int) (sfSchedule.internalViewHeaderHeight - 35);
        else
            this.monthViewHeaderHeight = (int) sfSchedule.internalViewHeaderHeight;

        // Remaining height below both headers divided by the number of rows; it becomes the
        // minimum height of this cell and of the inner frame.
        this.cellHeight =(float) ((sfSchedule.scheduleHeight - (monthViewHeaderHeight + sfSchedule.internalHeaderHeight)) / rowCount);
        this.setMinimumHeight((int) cellHeight);
        // The int cast applies before the division, so a width of 1080 gives a minimum of 154
        // pixels.
        this.setMinimumWidth((int) sfSchedule.scheduleWidth / 7);
        this.isCurrentDay = isCurrent_day;
        this.isDisabledDay = isDisabledDay;
        this.monthIndexValue = monthIndex;
        this.blackOutDatesLayout = new BlackOutDatesLayout(mContext, isDisabledDay, sfSchedule);
        createMonthCell();
    }

    private void createMonthCell()
    {
        frameLayout = new FrameLayout(mContext);
        frameLayout.setMinimumHeight((int) cellHeight);
        FrameLayout labelLayout = new FrameLayout(mContext);
        // One seventh of the schedule width truncated, minus reducedWidth: 1080 with reducedWidth
        // 2 gives 154 - 2 = 152.
        frameLayout.setMinimumWidth((int) (sfSchedule.scheduleWidth / 7d) - reducedWidth);
        double monthDaySize = sfSchedule.monthViewSettings.monthLabelSettings.getDateLabelSize();
        _dateText = new TextView(mContext);
        _dateText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        _dateText.setMinimumWidth((int)sfSchedule.scheduleWidth);
        double paddingValue = 6.66666667 * DENSITY;
        _dateText.setPadding((int) paddingValue, (int) paddingValue, (int) paddingValue, (int) paddingValue);
        if (SfSchedule.isTablet(getContext()))
             _dateText.setTextSize((float)(1.2 * monthDaySize));
        else
            _dateText.setTextSize((float)monthDaySize);
        // Must run after _dateText is created, since updateText reads and writes it; the white
        // background argument only takes effect when no cell style is set.
        updateText(text, textColor, Color.WHITE, isCurrentDay);

        // The label copies the schedule's background only when it is a plain ColorDrawable; any
        // other drawable, or none, leaves it transparent.
        int cellBackgroundColor = Color.TRANSPARENT;
        Drawable backgroundDrawable = sfSchedule.getBackground();
        if (backgroundDrawable instanceof ColorDrawable)
            cellBackgroundColor = ((ColorDrawable) backgroundDrawable).getColor();

        labelLayout.setBackgroundColor(cellBackgroundColor);
        labelLayout.addView(_dateText);
        frameLayout.addView(labelLayout);

        // Added after the label so the blackout overlay draws above it, as FrameLayout draws later
        // children on top.
        if (blackOutDatesLayout != null)
            frameLayout.addView(blackOutDatesLayout);

        FrameLayout outerLayout = new FrameLayout(mContext);
        // The outer gray shows only through its one-pixel top and left padding, since the white
        // inner frame covers the rest.
        outerLayout.setBackgroundColor(0xFFE5E5E5);
        frameLayout.setBackgroundColor(Color.WHITE);
        outerLayout.setPadding(1, 1, 0, 0);
        outerLayout.addView(frameLayout);
        addView(outerLayout);
    }

    /**
     * Uses the stored _date_Calendar and the visibleAppointments field, not the parameter, so the
     * field must be set before this call; the appointment layout is attached only when it actually
     * drew a marker.
     */
    public void createAppointments(Calendar visibleDate)
    {
        MonthAppointmentLayout monthAppointmentLayout = new MonthAppointmentLayout(mContext, sfSchedule, _date_Calendar, visibleAppointments, rowCount);
        monthAppointmentLayout.createAppointments(_date_Calendar, visibleAppointments);
        monthAppointmentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        if(monthAppointmentLayout.getChildCount() > 0)
            addView(monthAppointmentLayout);
    }

    public void updateAppointments(Calendar newDate, ScheduleAppointmentCollection _visibleAppointments)
    {
        // Removes earlier appointment layouts from this cell before a new one is built.
        for (int inc = 0; inc < this.getChildCount(); inc++)
        {
            if (this.getChildAt(inc) instanceof MonthAppointmentLayout)
                this.removeViewAt(inc);
        }
        // Stored so later calls to createAppointments use the new collection.
        this.visibleAppointments = _visibleAppointments;
        MonthAppointmentLayout monthAppointmentLayout = new MonthAppointmentLayout(mContext, sfSchedule, newDate,_visibleAppointments, rowCount);
        // The freshly created layout has no children, so its removal step does nothing and it only
        // adds the marker for a non-empty collection.
        monthAppointmentLayout.updateAppointments(newDate, _visibleAppointments);
        monthAppointmentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        if (monthAppointmentLayout.getChildCount() > 0) {
             addView(monthAppointmentLayout);
        }
    }

    /**
     * Sets size and text, then either applies the cell style, which replaces size, typeface,
     * background and color and ignores the backgroundColor argument, or applies the given color
     * and background directly.
     */
    public void updateText(String mText, int _textColor, int backgroundColor, boolean _isCurrentDay)
    {
        isCurrentDay=_isCurrentDay;
        double monthDaySize = sfSchedule.monthViewSettings.monthLabelSettings.getDateLabelSize();
        if (SfSchedule.isTablet(getContext()))
            _dateText.setTextSize((float)(1.2 * monthDaySize));
        else
            _dateText.setTextSize((float)monthDaySize);
        textColor=_textColor;
        _dateText.setText(mText);
        if(mMonthCellStyle!=null)
        {
            updateStyle(mMonthCellStyle);
        }
        else
        {
            _dateText.setTextColor(textColor);
            // Tablets keep the 1.2 times scaled size set above.
            _dateText.setTextSize((float)(SfSchedule.isTablet(getContext()) ? 1.2 * monthDaySize : monthDaySize));
            _dateText.setBackgroundColor(backgroundColor);
            // Set after the normal color so the current day always shows red in the unstyled case.
            if(isCurrentDay)
                _dateText.setTextColor(Color.RED);
        }
    }

    void updateStyle(MonthCellStyle _monthCellStyle)
    {
        if(isCurrentDay)
            _dateText.setTextColor(Color.RED);
        else
            _dateText.setTextColor(textColor);
        // The style's size replaces the tablet 1.2 scaling applied earlier in updateText.
        _dateText.setTextSize((float)_monthCellStyle.getTextSize());
        _dateText.setTypeface(_monthCellStyle.getTextStyle());
        _dateText.setBackgroundColor(_monthCellStyle.getBackgroundColor());
    }
}
