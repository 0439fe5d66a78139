/*
 * Builds a horizontal strip of seven day-name labels across the top of the month view, sized from
 * the schedule's width and its internal header height. The constructor takes the visible dates
 * from the schedule, and createHeaderLayout fills one TableRow with a label for each of the first
 * seven dates. Style values come from the schedule's viewHeaderStyle when it is set, and otherwise
 * from a ViewHeaderStyle built here. updateMonthViewHeaderLayout later applies the text size,
 * typeface and color again to the existing labels, by the same rule, without rebuilding them or
 * changing their text.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * MonthHeaderLayout displays the day header at the top of the month view.
 */
public class MonthHeaderLayout extends LinearLayout {

    SfSchedule mSchedule;
    TableRow tableRow;
    /**
     * This is the fallback style, read only when the schedule's own viewHeaderStyle is null.
     */
    ViewHeaderStyle viewHeaderStyle;
    Context mContext;
    String monthDayFormat;
    /**
     * Pixel height given to this layout's params, derived from the schedule's internal header
     * height by screen density.
     */
    private int monthViewHeaderHeight;

    public MonthHeaderLayout(Context context, SfSchedule _schedule) {
        super(context);
        this.mSchedule = _schedule;
        this.mContext = context;
        viewHeaderStyle = new ViewHeaderStyle(mSchedule);
        setOrientation(HORIZONTAL);
        // createHeaderLayout reads entries 0 to 6 with get(i) whenever a selected date is set, so
        // the list must then hold at least seven dates. Label i shows the day name of entry i.
        ArrayList<Calendar> mVisibleDate = mSchedule.getVisibleDates();
        createHeaderLayout(mVisibleDate);
    }

    /**
     * Creates the day header row of the month view.
     */
    private void createHeaderLayout(ArrayList<Calendar> mVisibleDate) {
        float leftPadding = 0;
        if (mSchedule.monthViewSettings.showWeekNumber) {
            // leave half a column on the left for the week numbers
            leftPadding = (int) (mSchedule.scheduleWidth / 7.0 / 2.0);
            this.setPadding((int) leftPadding, 0, 0, 0);
        }
        tableRow = new TableRow(mContext);
        // The two branches build the same row and differ only in whether style values come from
        // the schedule's viewHeaderStyle or from the local fallback.
        if (mSchedule.viewHeaderStyle != null) {
            tableRow.setBackgroundColor(mSchedule.viewHeaderStyle.getBackgroundColor());
            tableRow.setGravity(Gravity.CENTER);
            for (int i = 0; i < 7; i++) {
                TextView textView = new TextView(mContext);
                int actualColor = Color.WHITE;
                Drawable background = mSchedule.getBackground();
                if (background instanceof ColorDrawable)
                    actualColor = ((ColorDrawable) background).getColor();
                textView.setBackgroundColor(actualColor);
                tableRow.addView(textView);
                textView.setTextColor(Color.parseColor("#484848"));
                textView.setGravity(Gravity.CENTER);
                // Width is the integer division of the remaining width by 7. For example, a
                // scheduleWidth of 700 with week numbers gives a padding of 50, so each label is
                // (700 - 50) / 7 = 92 pixels wide. Without week numbers each label is 100 pixels
                // wide.
                textView.setMinimumWidth((int) (mSchedule.scheduleWidth - leftPadding) / 7);
                textView.setMaxWidth((int) (mSchedule.scheduleWidth - leftPadding) / 7);
                textView.setTextSize((float) mSchedule.viewHeaderStyle.getDayTextSize());
                textView.setTypeface(mSchedule.viewHeaderStyle.getDayTextStyle());
                textView.setTextColor(mSchedule.viewHeaderStyle.getDayTextColor());
                textView.setBackgroundColor(mSchedule.viewHeaderStyle.getBackgroundColor());

                // The pattern comes from the month label settings, which is "EEE" unless changed,
                // and it is formatted in the schedule's locale.
                monthDayFormat = mSchedule.monthViewSettings.monthLabelSettings.getDayFormat();
                String displayDate = "";
                // Labels stay empty until the schedule has a selected date; only then are the
                // visible dates formatted.
                if(mSchedule != null && mSchedule.mSelectedDate != null){
                    SimpleDateFormat sdf = new SimpleDateFormat(monthDayFormat, mSchedule.locale);
                    displayDate = sdf.format(mVisibleDate.get(i).getTime());
                }
                textView.setText(displayDate);
            }
            // A fixed amount that depends on density is subtracted from a positive internal header
            // height. Above 2 it subtracts 70, exactly 2 subtracts 45, and exactly 1 subtracts 35.
            // Any other density, or a height of zero or less, keeps the height unchanged. For
            // example, 150 at density 3 gives 80.
            if(SfSchedule.DENSITY >2 && mSchedule.internalViewHeaderHeight>0){
                monthViewHeaderHeight = (int) (mSchedule.internalViewHeaderHeight - 70);
            }else if(SfSchedule.DENSITY ==2 && mSchedule.internalViewHeaderHeight>0){
                monthViewHeaderHeight = (int) (mSchedule.internalViewHeaderHeight- 45);
            }else if(SfSchedule.DENSITY ==1 && mSchedule.internalViewHeaderHeight>0){
                monthViewHeaderHeight = (int) (mSchedule.internalViewHeaderHeight- 35);
            }else{
                monthViewHeaderHeight =  (int) mSchedule.internalViewHeaderHeight;
            }
            // The width is MATCH_PARENT, so the strip spans its parent while each label keeps the
            // fixed width set above.
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, monthViewHeaderHeight));
            setBackgroundColor(mSchedule.viewHeaderStyle.getBackgroundColor());
        } else {
            tableRow.setBackgroundColor(viewHeaderStyle.getBackgroundColor());
            tableRow.setGravity(Gravity.CENTER);
            for (int i = 0; i < 7; i++) {
                TextView textView = new TextView(mContext);
                int actualColor = Color.WHITE;
                Drawable background = mSchedule.getBackground();
                if (background instanceof ColorDrawable)
                    actualColor = ((ColorDrawable) background).getColor();
                textView.setBackgroundColor(actualColor);
                tableRow.addView(textView);
                textView.setTextColor(Color.parseColor("#484848"));
                textView.setGravity(Gravity.CENTER);
                textView.setMinimumWidth((int) (mSchedule.scheduleWidth - leftPadding) / 7);
                textView.setMaxWidth((int) (mSchedule.scheduleWidth - leftPadding) / 7);
                textView.setTextSize((float) viewHeaderStyle.getDayTextSize());
                textView.setTypeface(viewHeaderStyle.getDayTextStyle());
                textView.setTextColor(viewHeaderStyle.getDayTextColor());
                textView.setBackgroundColor(viewHeaderStyle.getBackgroundColor());

                monthDayFormat = mSchedule.monthViewSettings.monthLabelSettings.getDayFormat();
                String displayDate = "";
                if(mSchedule != null && mSchedule.mSelectedDate != null){
                    SimpleDateFormat sdf = new SimpleDateFormat(monthDayFormat, mSchedule.locale);
                    displayDate = sdf.format(mVisibleDate.get(i).getTime());
                }
                textView.setText(displayDate);
            }
            if(SfSchedule.DENSITY >2 && mSchedule.internalViewHeaderHeight>0){
                monthViewHeaderHeight = (int) (mSchedule.internalViewHeaderHeight - 70);
            }else if(SfSchedule.DENSITY ==2 && mSchedule.internalViewHeaderHeight>0){
                monthViewHeaderHeight = (int) (mSchedule.internalViewHeaderHeight- 45);
            }else if(SfSchedule.DENSITY ==1 && mSchedule.internalViewHeaderHeight>0){
                monthViewHeaderHeight = (int) (mSchedule.internalViewHeaderHeight- 35);
            }else{
                monthViewHeaderHeight =  (int) mSchedule.internalViewHeaderHeight;
            }
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, monthViewHeaderHeight));
            setBackgroundColor(viewHeaderStyle.getBackgroundColor());
        }
        // The single TableRow is added after whichever branch ran, so this layout holds it as its
        // one child.
        this.addView(tableRow);
    }

    /**
     * Restyles the labels in place after a style change. Text, width and background stay as built,
     * and a row with no children is left untouched.
     */
    void updateMonthViewHeaderLayout() {
        if (mSchedule.viewHeaderStyle != null) {
            if (tableRow != null && tableRow.getChildCount() > 0) {
                for (int i = 0; i < tableRow.getChildCount(); i++) {
                    ((TextView) tableRow.getChildAt(i)).setTextSize((float) mSchedule.viewHeaderStyle.getDayTextSize());
                    ((TextView) tableRow.getChildAt(i)).setTypeface(mSchedule.viewHeaderStyle.getDayTextStyle());
                    ((TextView) tableRow.getChildAt(i)).setTextColor(mSchedule.viewHeaderStyle.getDayTextColor());
                }
            }
        } else {
            // The local fallback is used when the schedule's style is null, the same rule
            // createHeaderLayout applies.
            if (tableRow != null && tableRow.getChildCount() > 0) {
                for (int i = 0; i < tableRow.getChildCount(); i++) {
                    ((TextView) tableRow.getChildAt(i)).setTextSize((float) viewHeaderStyle.getDayTextSize());
                    ((TextView) tableRow.getChildAt(i)).setTypeface(viewHeaderStyle.getDayTextStyle());
                    ((TextView) tableRow.getChildAt(i)).setTextColor(viewHeaderStyle.getDayTextColor());
                }
            }
        }
    }
}
