/*
 * Holds the look of the month view's day-name header: its height, its background color, and the
 * size, color and style of the day labels. The constructor reads the label size from the
 * schedule's month view settings, so those settings must already exist when it runs. The setters
 * only store the new value and trigger no redraw.
 */
package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;

public class MonthViewHeaderStyle {
	SfSchedule sfSchedule;
	int ViewHeaderHeight;
	int ViewBackgroundColor;
	float dayTextSize;
	int dayTextColor;
	int dayTextStyle;
	MonthLabelSettings monthLabelSettings;

	MonthViewHeaderStyle(SfSchedule schedule) {
		sfSchedule = schedule;
		monthLabelSettings= sfSchedule.getMonthViewSettings().getMonthLabelSettings(); 
		// Above density 2 the base height of 70 is scaled, so density 3 gives 210; at density 2 or
		// below the height stays 70 unscaled.
		if (SfSchedule.DENSITY > 2)
			ViewHeaderHeight = (int) (70 * SfSchedule.DENSITY);
		else
			ViewHeaderHeight=70;
		ViewBackgroundColor = Color.WHITE;
		// The size is copied once here, so later changes to the label settings do not reach
		// dayTextSize.
		dayTextSize = (float) monthLabelSettings.getDayLabelSize();
		dayTextColor =  Color.BLACK;
		dayTextStyle = Typeface.NORMAL;
	}
	public int getViewHeaderHeight() {
		return ViewHeaderHeight;
	}

	public void setViewHeaderHeight(int viewHeaderHeight) {
		ViewHeaderHeight = viewHeaderHeight;
	}
	public int getViewHeaderBackgroundColor() {
		return ViewBackgroundColor;
	}

	public void setViewHeaderBackgroundColor(int viewBackgroundColor) {
		ViewBackgroundColor = viewBackgroundColor;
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

	public float getDayTextSize() {
		return dayTextSize;
	}

	public void setDayTextSize(float dayTextSize) {
		this.dayTextSize = dayTextSize;
	}
}
