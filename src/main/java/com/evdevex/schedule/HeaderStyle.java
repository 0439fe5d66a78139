package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

public class HeaderStyle
{
    private SfSchedule schedule;
    Typeface textStyle = Typeface.DEFAULT;
    int textColor = Color.parseColor("#484848");
    /**
     * An eight-digit colour string carries alpha first; FF makes it opaque.
     */
    int          backgroundColor = Color.parseColor("#FFE9E9E9");
    double textSize;

    /**
     * The default text size depends on SfSchedule.DENSITY at construction time: above 2.0 it is
     * 22, otherwise 20. Set the density before creating the style, because later changes do not
     * affect existing instances.
     */
    public HeaderStyle() {
        if (SfSchedule.DENSITY > 2.0f)
            this.textSize = 22;
        else
            this.textSize = 20;
    }

    /**
     * Sets a background color for header view
     * @param backgroundColor specify the available background color
     */
    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor()
    {
        return  backgroundColor;
    }

    /**
     * Sets a text color for the header view
     * @param textColor it specify the available text color
     */
    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public int getTextColor()
    {
        return textColor;
    }

    /**
     * Sets a text size to display the text in the header view
     * @param textSize
     */
    public void setTextSize(double textSize)
    {
        // Overrides the density-based default; the value is not validated.
        this.textSize = textSize;
    }

    public double getTextSize()
    {
        return textSize;
    }

    public Typeface getTextStyle()
    {
        return textStyle;
    }

    /**
     *Specify the style for the text.
     * @param textStyle
     */
    public void setTextStyle(Typeface textStyle)
    {
        this.textStyle = textStyle;
    }
}
