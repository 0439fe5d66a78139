package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Defines the style properties for the month cells.
 */
public class MonthCellStyle {
    /**
     * Null until the style is attached to a schedule; until then the setters only store the value.
     */
    SfSchedule sfSchedule;
    int textColor = Color.BLACK;
    /**
     * 0 is a fully transparent ARGB color, so by default the cell background shows through.
     */
    int backgroundColor = 0;
    double textSize = 10;
    Typeface textStyle = Typeface.DEFAULT;

    public Typeface getTextStyle() {
        return textStyle;
    }

    /**
     * Sets the text style for the month cells.
     */
    public void setTextStyle(Typeface textStyle) {
        this.textStyle = textStyle;
        // Each setter redraws the appointments once, so setting four properties on an attached
        // style redraws four times.
        if(sfSchedule!=null){
            sfSchedule.updateAppointment();
        }
    }

    public double getTextSize() {
        return textSize;
    }

    /**
     * Sets the text size for the month cells.
     */
    public void setTextSize(double textSize) {
        this.textSize = textSize;
        if(sfSchedule!=null){
            sfSchedule.updateAppointment();
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the background color for the month cells.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if(sfSchedule!=null){
            sfSchedule.updateAppointment();
        }
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Sets the text color for the month cells.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if(sfSchedule!=null){
            sfSchedule.updateAppointment();
        }
    }
}
