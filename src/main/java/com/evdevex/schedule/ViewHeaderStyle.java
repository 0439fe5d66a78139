package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Colors, typefaces and text sizes for the view header bar, with defaults set in the constructor.
 * Setters store values as given, without range checks.
 */
public class ViewHeaderStyle {
    int backgroundColor;
    int dateTextColor;
    Typeface dateTextStyle;
    Typeface dayTextStyle;
    int dayTextColor;
    double dayTextSize;
    double dateTextSize;
    DayLabelSettings dayLabelSettings;
    private SfSchedule sfSchedule;

    /**
     * The schedule must be non-null and have day view settings, since the label settings are read
     * here at once.
     */
    public ViewHeaderStyle(SfSchedule schedule) {
        sfSchedule = schedule;
        dayLabelSettings = sfSchedule.getDayViewSettings().getDayLabelSettings();
        backgroundColor = Color.WHITE;
        dayTextColor = Color.BLACK;
        dateTextColor = Color.BLACK;
        dayTextStyle = Typeface.DEFAULT;
        dateTextStyle = Typeface.DEFAULT;
        // Devices above density 2.0 get day/date sizes of 12/25, while exactly 2.0 and below get
        // 11/24. DENSITY is read only here, so later changes do not resize the text.
        if (SfSchedule.DENSITY > 2.0)
        {
            dayTextSize = 12;
            dateTextSize = 25;
        }
        else
        {
            dayTextSize = 11;
            dateTextSize = 24;
        }
    }

    /**
     * To get Background Color of ViewHeaderBar
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * To set Background Color of ViewHeaderBar
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * To get Date Text Style
     */
    public Typeface getDateTextStyle() {
        return dateTextStyle;
    }

    /**
     * To set Date Text Style
     */
    public void setDateTextStyle(Typeface dateTextStyle) {
        this.dateTextStyle = dateTextStyle;
    }

    public Typeface getDayTextStyle() {
        return dayTextStyle;
    }

    public void setDayTextStyle(Typeface dayTextStyle) {
        this.dayTextStyle = dayTextStyle;
    }

    /**
     * To get Day Text Color
     */
    public int getDayTextColor() {
        return dayTextColor;
    }

    /**
     * To set Day Text Color
     */
    public void setDayTextColor(int dayTextColor) {
        this.dayTextColor = dayTextColor;
    }

    /**
     * To get Date Text Color
     */
    public int getDateTextColor() {
        return dateTextColor;
    }

    /**
     * To set Date Text Color
     */
    public void setDateTextColor(int dateTextColor) {
        this.dateTextColor = dateTextColor;
    }

    /**
     * To set DayTextSize of ViewHeaderBar
     */
    public void setDayTextSize(double textSize) {
        dayTextSize = textSize;
    }

    /**
     * To get DayTextSize of ViewHeaderBar
     */
    public double getDayTextSize() {
        return dayTextSize;
    }

    /**
     * To set DateTextSize of ViewHeaderBar
     */
    public void setDateTextSize(double dateTextSize) {
        this.dateTextSize = dateTextSize;
    }

    /**
     * To get DateTextSize of ViewHeaderBar
     */
    public double getDateTextSize() {
        return dateTextSize;
    }
}
