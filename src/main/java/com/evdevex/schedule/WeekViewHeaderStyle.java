package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Header bar style for the week view. Colors, styles and sizes start from the constructor
 * defaults, and setters store values unchecked.
 */
public class WeekViewHeaderStyle {
	
	int ViewBackgroundColor;
	int ViewHeaderHeight;
	int dayTextColor;
	int dateTextColor;
	int currentDayTextColor;
	int currentDateTextColor;
	int dayTextStyle;
	int dateTextStyle;	
	WeekLabelSettings weekLabelSettings;	
	SfSchedule sfSchedule;
	
	float dayTextSize;
	float dateTextSize;
	
	/**
	 * Package-private. The schedule must already have week view settings with label settings,
	 * since they are read here.
	 */
	WeekViewHeaderStyle(SfSchedule schedule)
	{
		sfSchedule=schedule;
		weekLabelSettings=sfSchedule.getWeekViewSettings().getWeekLabelSettings();
		
		// The header height is 120 above density 2.0 and 90 otherwise, read once at construction.
		if(SfSchedule.DENSITY > 2.0)
	    	ViewHeaderHeight=120;
	    else
	    	ViewHeaderHeight=90;
		
	    ViewBackgroundColor = Color.WHITE;
		// Sizes are copied from the week label settings and narrowed to float. Later changes to
		// those settings do not reach this header unless they are set here as well.
		dateTextSize=(float)weekLabelSettings.getDateLabelSize();
		dayTextSize=(float)weekLabelSettings.getDayLabelSize();
		dayTextColor=Color.BLACK;
		dateTextColor=Color.BLACK;
		// The current day and date default to red, to stand out from the black used for other
		// days.
		currentDayTextColor=Color.RED;
		currentDateTextColor=Color.RED;
		// Styles are stored as Typeface style ints, whereas ViewHeaderStyle stores Typeface
		// objects.
		dayTextStyle = Typeface.NORMAL;
		dateTextStyle = Typeface.NORMAL;
	}
	
	/**
	 * To get ViewHeaderBar Height
	 * 
	 * @return
	 */
	public int getViewHeaderHeight() {
		return ViewHeaderHeight;
	}

	/**
	 * To set ViewHeaderBar Height
	 * 
	 * @param viewHeaderHeight
	 */
	public void setViewHeaderHeight(int viewHeaderHeight) {
		// No bounds check is made; any int, including zero or a negative value, is stored.
		this.ViewHeaderHeight = viewHeaderHeight;
	}

	/**
	 * To get ViewHeaderBar Background Color
	 * 
	 * @return
	 */
	public int getViewHeaderBackgroundColor() {
		return ViewBackgroundColor;
	}

	/**
	 * To set ViewHeaderBar Background Color
	 * 
	 * @param viewBackgroundColor
	 */
	public void setViewHeaderBackgroundColor(int viewBackgroundColor) {
		this.ViewBackgroundColor = viewBackgroundColor;
	}

	/**
	 * To get Date Text Style
	 * 
	 * @return
	 */
	public int getDateTextStyle() {
		return dateTextStyle;
	}

	/**
	 * To set Date Text Style
	 * 
	 * @param dateTextStyle
	 */
	public void setDateTextStyle(int dateTextStyle) {
		this.dateTextStyle = dateTextStyle;
	}

	/**
	 * To get Day Text Style
	 * 
	 * @return
	 */
	public int getDayTextStyle() {
		return dayTextStyle;
	}

	/**
	 * To set Day Text Style
	 * 
	 * @param dayTextStyle
	 */
	public void setDayTextStyle(int dayTextStyle) {
		this.dayTextStyle = dayTextStyle;
	}

	/**
	 * To get Day Text Color
	 * 
	 * @return
	 */
	public int getDayTextColor() {
		return dayTextColor;
	}

	/**
	 * To set Day Text Color
	 * 
	 * @param dayTextColor
	 */
	public void setDayTextColor(int dayTextColor) {
		this.dayTextColor = dayTextColor;
	}

	/**
	 * To get Current Day Color
	 * 
	 * @return
	 */
	public int getCurrentDayTextColor() {
		return currentDayTextColor;
	}

	/**
	 * To set Current Day Text Color
	 * 
	 * @param currentDayTextColor
	 */
	public void setCurrentDayTextColor(int currentDayTextColor) {
		this.currentDayTextColor = currentDayTextColor;
	}

	/**
	 * To get Date Text Color
	 * 
	 * @return
	 */
	public int getDateTextColor() {
		return dateTextColor;
	}

	/**
	 * To set Date Text Color
	 * 
	 * @param dateTextColor
	 */
	public void setDateTextColor(int dateTextColor) {
		this.dateTextColor = dateTextColor;
	}

	/**
	 * To get Current Date Text Color
	 * 
	 * @return
	 */
	public int getCurrentDateTextColor() {
		return currentDateTextColor;
	}

	/**
	 * To set Current Date Text Color
	 * 
	 * @param currentDateTextColor
	 */
	public void setCurrentDateTextColor(int currentDateTextColor) {
		this.currentDateTextColor = currentDateTextColor;
	}
	
	/**
	 * To get day Text Size
	 * 
	 * @return
	 */
	public float getDayTextSize() {
		return dayTextSize;
	}

	/**
	 * To set day Text Size
	 * 
	 * @param _dayTextSize
	 */
	public void setDayTextSize(float _dayTextSize) {
		this.dayTextSize = _dayTextSize;
	}
	
	/**
	 * To get date Text Size
	 * 
	 * @return
	 */
	public float getDateTextSize() {
		return dateTextSize;
	}

	/**
	 * To set date Text Size
	 * 
	 * @param _dateTextSize
	 */
	public void setDateTextSize(float _dateTextSize) {
		this.dateTextSize = _dateTextSize;
	}

}
