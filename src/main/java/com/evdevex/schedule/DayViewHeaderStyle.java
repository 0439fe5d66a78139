/*
 * Holds the look of a day view header: its height, background, typefaces, text colours and text
 * sizes. Defaults are fixed at construction and can be changed through plain getters and setters.
 * Text sizes start from the day view's label settings; everything else starts from constants.
 */
package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

public class DayViewHeaderStyle {
    DayLabelSettings dayLabelSettings;
    SfSchedule sfSchedule;
    /**
     * Header height in pixels.
     */
    int ViewHeaderHeight;
    int ViewBackgroundColor;
    int dayTextStyle;
    int dateTextStyle;
    int dateTextColor;
    int dayTextColor;
    int currentDateTextColor;
    int currentDayTextColor;
    float dateTextSize;
    float dayTextSize;

    DayViewHeaderStyle(SfSchedule schedule) {
        sfSchedule = schedule;
        dayLabelSettings = sfSchedule.getDayViewSettings().getDayLabelSettings();
        // Height scales with density only above 2: density 3 gives 80 * 3 = 240, while density 2
        // or less stays at 90.
        if (SfSchedule.DENSITY > 2) {
            ViewHeaderHeight = (int) (80 * SfSchedule.DENSITY);
        } else {
            ViewHeaderHeight = 90;
        }
        ViewBackgroundColor = Color.WHITE;
        // Sizes are copied once here, so later changes to the label settings do not reach this
        // object; use the setters instead.
        dateTextSize = (float) (dayLabelSettings.getDateLabelSize());
        dayTextSize = (float) (dayLabelSettings.getDayLabelSize());
        dayTextColor = Color.BLACK;
        dateTextColor = Color.BLACK;
        // Today defaults to red for both labels, and other days to black.
        currentDayTextColor = Color.RED;
        currentDateTextColor = Color.RED;
        dayTextStyle = Typeface.NORMAL;
        dateTextStyle = Typeface.NORMAL;
    }

    public int getViewHeaderHeight() {
        return ViewHeaderHeight;
    }

    public void setViewHeaderHeight(final int viewHeaderHeight) {
        ViewHeaderHeight = viewHeaderHeight;
    }

    public int getViewHeaderBackgroundColor() {
        return ViewBackgroundColor;
    }

    public void setViewHeaderBackgroundColor(final int viewBackgroundColor) {
        ViewBackgroundColor = viewBackgroundColor;
    }

    public int getDateTextStyle() {
        return dateTextStyle;
    }

    public void setDateTextStyle(final int dateTextStyle) {
        this.dateTextStyle = dateTextStyle;
    }

    public int getDayTextStyle() {
        return dayTextStyle;
    }

    public void setDayTextStyle(final int dayTextStyle) {
        this.dayTextStyle = dayTextStyle;
    }

    public int getDayTextColor() {
        return dayTextColor;
    }

    public void setDayTextColor(final int dayTextColor) {
        this.dayTextColor = dayTextColor;
    }

    public int getCurrentDayTextColor() {
        return currentDayTextColor;
    }

    public void setCurrentDayTextColor(final int currentDayTextColor) {
        this.currentDayTextColor = currentDayTextColor;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public void setDateTextColor(final int dateTextColor) {
        this.dateTextColor = dateTextColor;
    }

    public int getCurrentDateTextColor() {
        return currentDateTextColor;
    }

    public void setCurrentDateTextColor(final int currentDateTextColor) {
        this.currentDateTextColor = currentDateTextColor;
    }

    public float getDayTextSize() {
        return dayTextSize;
    }

    public void setDayTextSize(final float dayTextSize) {
        this.dayTextSize = dayTextSize;
    }

    public float getDateTextSize() {
        return dateTextSize;
    }

    public void setDateTextSize(final float dateTextSize) {
        this.dateTextSize = dateTextSize;
    }
}
