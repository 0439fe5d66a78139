package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Provides the settings for the work week label on the work week view.
 */

public class WorkWeekLabelSettings {

    /**
     * Copied from SfSchedule.DENSITY once at construction; later changes to that value do not
     * affect an existing instance.
     */
    float density;
    /**
     * Patterns use date formatting syntax: "h a" is the hour with an AM/PM marker, "d" the day of
     * month, "EEE" the short weekday name.
     */
    String timeFormatting;
    String dateFormatting;
    String dayFormatting;
    double dateLabelSize;
    double dayLabelSize;
    double timeLabelSize;
    int timeLabelColor;
    int timeLabelStyle;

    public WorkWeekLabelSettings() {
        this.density = SfSchedule.DENSITY;
        this.timeFormatting = "h a";
        this.dateFormatting = "d";
        this.dayFormatting = "EEE";
        this.dayLabelSize = 12;
        this.dateLabelSize = 20;
        this.timeLabelSize = 12;

        // Only density strictly above 2 picks the larger sizes, so exactly 2.0 takes the else
        // branch. For density 3 the sizes are day 12, date 25, time 13; for density 2 they are 11,
        // 24 and 12.
        if (this.density > 2.0f) {
            this.dayLabelSize = 12;
            this.dateLabelSize = 25;
            this.timeLabelSize = 13;
        } else {
            this.dayLabelSize = 11;
            this.dateLabelSize = 24;
            this.timeLabelSize = 12;
        }

        this.timeLabelColor = Color.GRAY;
        // Holds a Typeface style constant. The setter accepts any int without checking it against
        // those constants.
        this.timeLabelStyle = Typeface.NORMAL;
    }

    /**
     * To get the color of the text in the label of the work week view.
     *
     * @return int
     */
    public int getTimeLabelColor() {
        return timeLabelColor;
    }

    /**
     * To set the color of the text in the label of the work week view.
     *
     * @param timeLabelColor
     */
    public void setTimeLabelColor(int timeLabelColor) {
        this.timeLabelColor = timeLabelColor;
    }

    /**
     * To get the style of the typeface that is used to draw the text in the label of the work week view.
     * Default value will be Typeface.NORMAL
     *
     * @return int
     */
    public int getTimeLabelStyle() {
        return timeLabelStyle;
    }

    /**
     * To set the style of the typeface that is used to draw the text in the work week view.
     *
     * @param typeFace
     */
    public void setTimeLabelStyle(int typeFace) {
        timeLabelStyle = typeFace;
    }

    /**
     * To get the time format pattern for formatting
     * Refer Java Date Format for more information
     *
     * @return String
     */
    public String getTimeFormat() {
        return this.timeFormatting;
    }

    /**
     * To set the time format pattern for formatting
     * Refer Java Date Format for more information
     *
     * @param _timeFormat
     */
    public void setTimeFormat(String _timeFormat) {
        // The pattern is stored as given, with no check that it parses.
        this.timeFormatting = _timeFormat;
    }

    /**
     * To get the date format pattern for formatting
     * Refer Java Date Format for more information
     *
     * @return String
     */
    public String getDateFormat() {
        return this.dateFormatting;
    }

    /**
     * To set the date format pattern for formatting
     * To customize the date of work week view
     * Refer Java Date Format for more information
     */
    public void setDateFormat(String DateFormatting) {
        this.dateFormatting = DateFormatting;
    }

    /**
     * To get the day format pattern for formatting
     * Refer Java Date Format for more information
     *
     * @return String
     */
    public String getDayFormat() {
        return this.dayFormatting;
    }

    /**
     * To set the day format pattern for formatting
     * To customize the day of work week view
     * Refer Java Date Format for more information
     *
     * @param _dayFormat
     */
    public void setDayFormat(String _dayFormat) {
        this.dayFormatting = _dayFormat;
    }

    /**
     * To get the size of the day label style
     *
     * @return double
     */
    public double getDayLabelSize() {
        return this.dayLabelSize;
    }

    /**
     * To set the size of the day label style dynamically
     *
     * @param _dayLabelSize
     */
    public void setDayLabelSize(double _dayLabelSize) {
        this.dayLabelSize = _dayLabelSize;
    }

    /**
     * To get the size of the date label style dynamically
     *
     * @return double
     */
    public double getDateLabelSize() {
        return this.dateLabelSize;
    }

    /**
     * To set the size of the date label style dynamically
     *
     * @param _dateLabelSize
     */
    public void setDateLabelSize(double _dateLabelSize) {
        this.dateLabelSize = _dateLabelSize;
    }

    /**
     * To get the size of the time label style dynamically
     *
     * @return double
     */
    public double getTimeLabelSize() {
        return this.timeLabelSize;
    }

    /**
     * To set the size of the time label style dynamically
     *
     * @param _timeLabelSize
     */
    public void setTimeLabelSize(double _timeLabelSize) {
        this.timeLabelSize = _timeLabelSize;
    }
}
