package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The Class WeekLabelSettings.
 * 
 */
public class WeekLabelSettings {

	/** The time labels text color. */
	int timeLabelColor;
	
	/** The time labels text size. */
	double timeLabelSize;
	
	/** The day labels text size. */
	double dayLabelSize;
	
	/** date labels text size	 */	
	double dateLabelSize;

	/** The time labels text style. */
	int timeLabelStyle;

	/** The time formatting. */
	String timeFormatting;
	
	/** date formatting */	
	String dateFormatting;
	
	/** day formatting */	
	String dayFormatting;
	
	/** device density */	
	float density;

	/**
	 * Instantiates a new week label settings.
	 */
	public WeekLabelSettings() {
        // Density is copied once, so the size choice below does not follow later changes to
        // SfSchedule.DENSITY.
        density = SfSchedule.DENSITY;
        // These are SimpleDateFormat patterns. "h a" gives the hour and AM/PM marker, such as "9
        // AM"; "d" gives the unpadded day of month; "EEE" gives the short weekday name.
        // TimeSlotLayout builds a formatter from the time pattern, so an invalid pattern set later
        // throws there.
        timeFormatting = "h a";
        dateFormatting = "d";
        dayFormatting = "EEE";
        // These two values are always overwritten by the density branch below.
        dayLabelSize = 12;
		timeLabelSize = 12;
		
        // Above density 2.0 the day, date and time sizes are 12, 25 and 13; at 2.0 and below they
        // are 11, 24 and 12.
        if (density > 2.0)
        {
        	dayLabelSize = 12;
			dateLabelSize = 25;
            timeLabelSize = 13;
        }
        else		
		{
			dayLabelSize = 11;
			dateLabelSize = 24;
            timeLabelSize = 12;
		}
		timeLabelColor = Color.GRAY;
		// Holds a Typeface style constant such as Typeface.NORMAL, not a Typeface object.
		timeLabelStyle = Typeface.NORMAL;
	}

	/**
	 * Gets the time label color.
	 * 
	 * @return the time label color
	 */
	public int getTimeLabelColor() {
		return timeLabelColor;
	}

	/**
	 * Sets the time label color.
	 * 
	 * @param timeLabelColor
	 *            the new time label color
	 */
	public void setTimeLabelColor(int timeLabelColor) {
		this.timeLabelColor = timeLabelColor;
	}

	/**
	 * Gets the time label style.
	 * 
	 * @return the time label style
	 */
	public int getTimeLabelStyle() {
		return timeLabelStyle;
	}

	/**
	 * Sets the time label style.
	 * 
	 * @param typeFace
	 *            the new time label style
	 */
	public void setTimeLabelStyle(int typeFace) {
		// The value is not checked against the Typeface style constants.
		this.timeLabelStyle = typeFace;
	}

	/**
	 * Gets the time format.
	 * 
	 * @return the time format
	 */
	public String getTimeFormat() {
		return timeFormatting;
	}

	/**
	 * Sets the time format.
	 * 
	 * @param _timeFormatting
	 *            the new time format
	 */
	public void setTimeFormat(String _timeFormatting) {
		timeFormatting = _timeFormatting;
	}

	/**
	 * Gets the date format.
	 * 
	 * @return the date format
	 */
	public String getDateFormat() {
		return dateFormatting;
	}

	/**
	 * Sets the date format.
	 * 
	 * @param _dateFormatting
	 *            the new date format
	 */
	public void setDateFormat(String _dateFormatting) {
		dateFormatting = _dateFormatting;
	}

	/**
	 * Gets the day format.
	 * 
	 * @return the day format
	 */
	public String getDayFormat() {
		return dayFormatting;
	}

	/**
	 * Sets the day format.
	 * 
	 * @param _dayFormatting
	 *            the new day format
	 */
	public void setDayFormat(String _dayFormatting) {
		dayFormatting = _dayFormatting;
	}
	
	/**
	 * Gets the day label size.
	 * 
	 * @return the day label size
	 */
	public double getDayLabelSize() {
		return dayLabelSize;
	}
	
	/**
	 * Sets the day label size.
	 * 
	 * @param _dayLabelSize
	 * the day label size
	 */
	public void setDayLabelSize(double _dayLabelSize) {
		dayLabelSize = _dayLabelSize;
	}
	
	/**
	 * Gets the date label size.
	 * 
	 * @return the date label size
	 */
	public double getDateLabelSize() {
		return dateLabelSize;
	}
	
	/**
	 * Sets the date label size.
	 * 
	 * @param _dateLabelSize
	 * 	the date label size
	 */
	public void setDateLabelSize(double _dateLabelSize) {
		dateLabelSize = _dateLabelSize;
	}
	
	/**
	 * Gets the time label size.
	 * 
	 * @return the time label size
	 */
	public double getTimeLabelSize() {
		return timeLabelSize;
	}
	
	/**
	 * Sets the time label size.
	 * 
	 * @param _timeLabelSize
	 * 	the time label size
	 */
	public void setTimeLabelSize(double _timeLabelSize) {
		timeLabelSize = _timeLabelSize;
	}	

}
