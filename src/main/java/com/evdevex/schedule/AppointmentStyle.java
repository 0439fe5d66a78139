package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

/*
* Provides customizing the properties of the appointment.
**/
public class AppointmentStyle {
    /*
     * To hold the color of appointment text when it has been selected
     **/
    int selectionTextColor = Color.WHITE;

    /*
     * To hold the style of appointment text
     **/
    Typeface textStyle = Typeface.DEFAULT_BOLD;

    /*
     * To hold the color of appointment text
     **/
    int textColor = Color.WHITE;

    /*
     * To hold the color of border when appointment has been selected
     **/
    int selectionBorderColor = Color.WHITE;

    /*
     * To hold the size of appointment text
     **/
    double textSize = 12;

    /*
     * To hold the width of appointment's border
     **/
    double borderWidth = 0;

    /*
     * To hold the color of appointment's border
     **/
    int borderColor = Color.WHITE;

    /*
     * To hold the appointment border corner radius
     **/
    double borderCornerRadius = 0;
    /**
     * Null until a schedule attaches this style. While it is null, the setters only store the
     * value and nothing is redrawn.
     */
    SfSchedule sfSchedule;

    /**
     * To get the appointment text color.
     *
     * @return int
     */
    public int getTextColor() {
        // Used for unselected appointments. Selected ones use getSelectionTextColor.
        return textColor;
    }

    /**
     * To set the appointment text color.
     *
     * @param textColor - new text color
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (sfSchedule != null)
            sfSchedule.updateAppointment();
    }

    /**
     * To get the appointment text style
     *
     * @return Typeface
     */
    public Typeface getTextStyle() {
        return textStyle;
    }

    /**
     * To set the appointment text style.
     *
     * @param textStyle - new text style
     */
    public void setTextStyle(Typeface textStyle) {
        this.textStyle = textStyle;
        if (sfSchedule != null)
            sfSchedule.updateAppointment();
    }

    /**
     * To get the appointment text size
     *
     * @return double
     */
    public double getTextSize() {
        return textSize;
    }

    /**
     * To set the appointment text size.
     *
     * @param textSize - new text size
     */
    public void setTextSize(double textSize) {
        // The renderer passes this to TextView.setTextSize as a float, which is read in scaled
        // pixels.
        this.textSize = textSize;
        if (sfSchedule != null)
            sfSchedule.updateAppointment();
    }

    /**
     * To get the border width of appointment
     *
     * @return double
     */
    public double getBorderWidth() {
        return borderWidth;
    }

    /**
     * To set the border width of the appointment
     *
     * @param borderWidth - new border width
     */
    public void setBorderWidth(double borderWidth) {
        // Truncated to whole pixels when drawn. Values below 1 draw no border. The same width is
        // also used for the selection border.
        this.borderWidth = borderWidth;
        if (sfSchedule != null)
            sfSchedule.updateAppointment();
    }

    /**
     * To get the border color of appointment
     *
     * @return int
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * To set the border color of the appointment
     *
     * @param borderColor - new border color
     */
    public void setBorderColor(int borderColor) {
        // Applied to unselected appointments, and reapplied to the previously selected one when
        // another appointment is tapped.
        this.borderColor = borderColor;
        if (sfSchedule != null)
            sfSchedule.updateAppointment();
    }

    /**
     * To get the appointment border corner radius
     *
     * @return double
     */
    public double getBorderCornerRadius() {
        return borderCornerRadius;
    }

    /**
     * To set the appointment border corner radius
     *
     * @param borderCornerRadius - new border corner radius
     */
    public void setBorderCornerRadius(double borderCornerRadius) {
        this.borderCornerRadius = borderCornerRadius;
        if (sfSchedule != null)
            sfSchedule.updateAppointment();
    }

    /**
     * To get the selection border color of appointment
     *
     * @return int
     */
    public int getSelectionBorderColor() {
        return selectionBorderColor;
    }

    /**
     * To set the selection border color of the appointment
     *
     * @param selectionBorderColor - new selection border color
     */
    public void setSelectionBorderColor(int selectionBorderColor) {
        // Takes effect only when a style is set. Without a style, a selected appointment keeps a
        // zero-width stroke and white text.
        this.selectionBorderColor = selectionBorderColor;
        if (sfSchedule != null)
            sfSchedule.updateAppointment();
    }

    /**
     * To get the selection text color of appointment
     *
     * @return int
     */
    public int getSelectionTextColor() {
        return selectionTextColor;
    }

    /**
     * To set the selection text color of the appointment
     *
     * @param selectionTextColor - new selection text color
     */
    public void setSelectionTextColor(int selectionTextColor) {
        this.selectionTextColor = selectionTextColor;
        if (sfSchedule != null)
            sfSchedule.updateAppointment();
    }
}
