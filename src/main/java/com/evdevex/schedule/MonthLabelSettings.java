package com.evdevex.schedule;

/**
 * MonthLabelSettings provides an option to customize the style properties and label format of each label that will
 * be displayed in the day header label of the month view.
 */
public class MonthLabelSettings {
    double dateLabelSize;
    double dayLabelSize;
    String dateFormatting;
    String dayFormatting;
    float density;

    public MonthLabelSettings(){
        // Both defaults are SimpleDateFormat patterns: "d" is the day of month without padding and
        // "EEE" is the short weekday name. The header formats the weekday label with the schedule
        // locale.
        dateFormatting = "d";
        dayFormatting = "EEE";
        // Density is captured once here, so the label sizes are chosen at construction. Above 2
        // gives 14 and 12, otherwise 12 and 10, and a later density change does not rescale them.
        density = SfSchedule.DENSITY;
        if(density>2){
            dayLabelSize = 14;
            dateLabelSize = 12;
        }else {
            dayLabelSize = 12;
            dateLabelSize = 10;
        }
    }

    /**
     * To get the date format applied to date labels in month view.
     */
    public String getDateFormat() {
        return this.dateFormatting;
    }

    /**
     * To set the date format applied to date labels in month view.
     */
    public void setDateFormat(String _dateFormat) {
        // Stored without validation. A bad pattern only fails when a formatter is built from it.
        this.dateFormatting = _dateFormat;
    }

    /**
     * To get the day format applied to day labels in month view.
     */
    public String getDayFormat() {
        return this.dayFormatting;
    }

    /**
     * To set the day format applied to day labels in month view.
     */
    public void setDayFormat(String _dayFormat) {
        this.dayFormatting = _dayFormat;
    }

    /**
     * To get the font size of the day labels in month view.
     */
    public double getDayLabelSize() {
        return dayLabelSize;
    }

    /**
     * To set the font size of the day labels in month view.
     */
    public void setDayLabelSize(double _dayLabelSize) {
        this.dayLabelSize = _dayLabelSize;
    }

    /**
     * To get the size of the date labels in month view.
     */
    public double getDateLabelSize() {
        return dateLabelSize;
    }

    /**
     * To set the size of the date labels in month view.
     */
    public void setDateLabelSize(double _dateLabelSize) {
        this.dateLabelSize = _dateLabelSize;
    }
}
