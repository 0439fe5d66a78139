/*
 * Holds the height, background color, text colors, styles and sizes for the header row of the work
 * week view, with defaults set when it is built from a schedule. The constructor reads the date
 * and day text sizes from the schedule's work week label settings once, so later changes to those
 * label settings do not reach an existing instance. After that, each setter only replaces its own
 * field.
 */
package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

public class WorkWeekViewHeaderStyle {

    int dateTextStyle;
    int dayTextStyle;
    int ViewHeaderHeight;
    float dateTextSize;
    float dayTextSize;
    int ViewBackgroundColor;
    int dayTextColor;
    int currentDayTextColor;
    int dateTextColor;
    int currentDateTextColor;
    WorkWeekLabelSettings workWeekLabelSettings;

    /**
     * Needs a schedule whose work week view settings are already available, because their label
     * settings are read here.
     */
    WorkWeekViewHeaderStyle(SfSchedule sfSchedule) {
        this.workWeekLabelSettings = sfSchedule.getWorkWeekViewSettings().getWorkWeekLabelSettings();
        // Above a density of 2 the height scales with density, so density 3 gives 80 * 3 = 240. At
        // density 2 or below it stays at 90 whatever the density.
        if (SfSchedule.DENSITY > 2) {
            this.ViewHeaderHeight = (int) (80 * SfSchedule.DENSITY);
        } else {
            this.ViewHeaderHeight = 90;
        }
        this.ViewBackgroundColor = Color.WHITE;
        // The sizes are copied as floats at construction, so this header keeps them even if the
        // label settings change afterwards.
        this.dateTextSize = (float) this.workWeekLabelSettings.getDateLabelSize();
        this.dayTextSize = (float) this.workWeekLabelSettings.getDayLabelSize();
        this.dayTextColor = Color.BLACK;
        this.dateTextColor = Color.BLACK;
        // By default the current day and date are red, while other days and dates are black.
        this.currentDayTextColor = Color.RED;
        this.currentDateTextColor = Color.RED;
        this.dayTextStyle = Typeface.NORMAL;
        this.dateTextStyle = Typeface.NORMAL;
    }

    public int getViewHeaderHeight() {
        return ViewHeaderHeight;
    }

    public void setViewHeaderHeight(int viewHeaderHeight) {
        this.ViewHeaderHeight = viewHeaderHeight;
    }

    public int getViewHeaderBackgroundColor() {
        return ViewBackgroundColor;
    }

    public void setViewHeaderBackgroundColor(int viewBackgroundColor) {
        this.ViewBackgroundColor = viewBackgroundColor;
    }

    public int getDateTextStyle() {
        return dateTextStyle;
    }

    public void setDateTextStyle(int dateTextStyle) {
        this.dateTextStyle = dateTextStyle;
    }

    public int getDayTextStyle() {
        return dayTextStyle;
    }

    public void setDayTextStyle(int dayTextStyle) {
        this.dayTextStyle = dayTextStyle;
    }

    public int getDayTextColor() {
        return dayTextColor;
    }

    public void setDayTextColor(int dayTextColor) {
        this.dayTextColor = dayTextColor;
    }

    public int getCurrentDayTextColor() {
        return currentDayTextColor;
    }

    public void setCurrentDayTextColor(int currentDayTextColor) {
        this.currentDayTextColor = currentDayTextColor;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public void setDateTextColor(int dateTextColor) {
        this.dateTextColor = dateTextColor;
    }

    public int getCurrentDateTextColor() {
        return currentDateTextColor;
    }

    public void setCurrentDateTextColor(int currentDateTextColor) {
        this.currentDateTextColor = currentDateTextColor;
    }

    public float getDayTextSize() {
        return dayTextSize;
    }

    public void setDayTextSize(float dayTextSize) {
        this.dayTextSize = dayTextSize;
    }

    public float getDateTextSize() {
        return dateTextSize;
    }

    public void setDateTextSize(float dateTextSize) {
        this.dateTextSize = dateTextSize;
    }


}
