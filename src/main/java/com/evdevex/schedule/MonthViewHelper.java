/*
 * Static helpers for the month grid. getCalendarIndex maps a touch point to a cell index in a
 * seven-column grid, using the schedule's size and header heights. isDateFallWithinRange checks a
 * date against the schedule's optional minimum and maximum display dates. getCalendarIndex writes
 * its header height into a static field that every call shares.
 */
package com.evdevex.schedule;

import java.util.Calendar;

public class MonthViewHelper {
	/**
	 * Shared static scratch value, overwritten at the start of every getCalendarIndex call.
	 */
	private static double monthViewHeaderHeight;
	
	public static int getCalendarIndex(float x, float y, SfSchedule sfSchedule, int rowCount) {
		float rowHeight;

		// The header height is cut by an amount that depends on density: 70 above 2, 45 at exactly
		// 2, and 35 at exactly 1. Other densities such as 1.5, or a header height of zero or less,
		// leave the value unchanged apart from int truncation.
		if (SfSchedule.DENSITY > 2 && sfSchedule.internalViewHeaderHeight>0){
			monthViewHeaderHeight = (int) (sfSchedule.internalViewHeaderHeight - 70);
			}
		else if(SfSchedule.DENSITY
				== 2 && sfSchedule.internalViewHeaderHeight>0) {
			monthViewHeaderHeight=(int)(sfSchedule.internalViewHeaderHeight-45);
		}
		else if(SfSchedule.DENSITY == 1 && sfSchedule.internalViewHeaderHeight>0) {
				monthViewHeaderHeight=(int)(sfSchedule.internalViewHeaderHeight-35);
		}
		else{
			monthViewHeaderHeight = (int)sfSchedule.internalViewHeaderHeight;
			}
		// Each row gets an equal share of the height left after both headers. For example, a
		// height of 1200 with an adjusted view header of 100, a header of 200 and 6 rows gives
		// rows of 150.
		rowHeight = (float) ((sfSchedule.scheduleHeight -
				(monthViewHeaderHeight + sfSchedule.internalHeaderHeight)) / rowCount);
		float startPosition;
		float endPosition;
		int rowNumber = 0;
		// Both bounds are inclusive, so a point on a boundary matches two rows and the later row
		// wins. A point outside every row leaves rowNumber at 0.
		for (int i = 0; i < rowCount; i++) {
			startPosition = (rowHeight * i);
			endPosition = (rowHeight * (i + 1));

			if (y >= startPosition && y <= endPosition) {
				rowNumber = i + 1;
			}
		}

		int columnNumber = 0;

		for (int i = 0; i < 7; i++) {
			startPosition = (float) (sfSchedule.scheduleWidth / 7.0 * i);
			endPosition = (float) (sfSchedule.scheduleWidth / 7.0 * (i + 1));
			if (x >= startPosition && x <= endPosition) {
				columnNumber = i + 1;
			}
		}

		// Row-major, zero-based index: row 2, column 3 gives 7 + 2 = 9. A miss in either direction
		// makes the result negative; row 0 with column 1 gives -7.
		return ((rowNumber-1) *7)+(columnNumber-1);
	}
	
	/**
	 * Returns true unless the date is strictly before the minimum or strictly after the maximum,
	 * comparing full date and time. A date equal to a bound counts as in range, and either bound
	 * may be null.
	 */
	public static boolean isDateFallWithinRange(Calendar clonedDate,SfSchedule sfSchedule)
	{
		boolean isDateInRange=true;
		if(sfSchedule.minDisplayDate!=null){
			if(clonedDate.getTime().before(sfSchedule.minDisplayDate.getTime()))
			{
				isDateInRange=false;
			}
			else if(sfSchedule.maxDisplayDate!=null&&clonedDate.getTime().after(sfSchedule.maxDisplayDate.getTime()))
			{
				isDateInRange=false;
			}
		}
		else if(sfSchedule.maxDisplayDate!=null&&clonedDate.getTime().after(sfSchedule.maxDisplayDate.getTime()))
		{
			isDateInRange=false;
		}
		return isDateInRange;
	}

}
