/*
 * Holds the label sizes, the time, date and day format pattern strings, and the time-label color
 * and style that the schedule's day, week and work-week layouts read back through plain getters
 * and setters. The three sizes are chosen once in the constructor from the screen density read
 * when the instance is created, so later density changes don't alter an existing instance.
 */
package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

public class DayLabelSettings {
    /**
     * Read from SfSchedule when the instance is created, before the constructor body runs, so the
     * size choice below sees this value.
     */
    float density = SfSchedule.DENSITY;
    String timeFormatting = "h a";
    String dateFormatting = "d";
    String dayFormatting = "EEE";
    double dayLabelSize;
    double dateLabelSize;
    double timeLabelSize;
    int timeLabelColor;
    int timeLabelStyle;

    public DayLabelSettings() {
        // The test is strict: density 3 gives sizes 12, 25 and 13, while density exactly 2 falls
        // to the smaller set 11, 24 and 12.
        if (density > 2) {
            dayLabelSize = 12;
            dateLabelSize = 25;
            timeLabelSize = 13;
        } else {
            dayLabelSize = 11;
            dateLabelSize = 24;
            timeLabelSize = 12;
        }
        timeLabelColor = Color.GRAY;
        timeLabelStyle = Typeface.NORMAL;
    }

    public int getTimeLabelColor() {
        return timeLabelColor;
    }

    public void setTimeLabelColor(int color) {
        this.timeLabelColor = color;
    }

    public int getTimeLabelStyle() {
        return timeLabelStyle;
    }

    /**
     * DayView passes the stored value to TextView.setTypeface(null, style), so it is used as a
     * Typeface style constant such as Typeface.BOLD, not as a family.
     */
    public void setTimeLabelStyle(int fontFamily) {
        timeLabelStyle = fontFamily;
    }


    public String getTimeFormat() {
        return timeFormatting;
    }

    public void setTimeFormat(String _timeFormat) {
        timeFormatting = _timeFormat;
    }

    public String getDateFormat() {
        return dateFormatting;
    }

    public void setDateFormat(String _dateFormat) {
        dateFormatting = _dateFormat;
    }

    public String getDayFormat() {
        return dayFormatting;
    }

    public void setDayFormat(String _dayFormat) {
        dayFormatting = _dayFormat;
    }

    public double getDayLabelSize() {
        return dayLabelSize;
    }

    public void setDayLabelSize(double _dayLabelSize) {
        dayLabelSize = _dayLabelSize;
    }

    public double getDateLabelSize() {
        return dateLabelSize;
    }

    public void setDateLabelSize(double _dateLabelSize) {
        dateLabelSize = _dateLabelSize;
    }

    public double getTimeLabelSize() {
        return timeLabelSize;
    }

    /**
     * DayView multiplies this by 1.4 on tablets and truncates to int, so 13 becomes 18.2 and then
     * 18.
     */
    public void setTimeLabelSize(double _timeLabelSize) {
        timeLabelSize = _timeLabelSize;
    }
}
