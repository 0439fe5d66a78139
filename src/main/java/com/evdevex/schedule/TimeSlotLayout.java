/*
 * Builds the time grid of a day, week or work-week schedule as a vertical stack of DayView rows,
 * one row per time interval starting at midnight. Construction first validates the interval, which
 * can rewrite the schedule's interval. It then creates each row with border and background colors
 * based on whether the row's start hour falls inside the working hours, and labels the row with
 * its start time. The rows are kept in dayViewCollection in time order. The later update methods
 * index that list to recolor non-working rows, rewrite labels and text size, or resize rows and
 * redraw their lines. Colors, formats and sizes are read from whichever of the three views
 * sfSchedule.scheduleView names; any other view value leaves them unchanged.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.evdevex.schedule.enums.ScheduleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TimeSlotLayout extends LinearLayout{
	
	/**
	 * The most recently built row. updateTimeSlotLabels writes its label here, and
	 * updateNonWorkingHoursDuration treats a null value as meaning no row exists yet.
	 */
	DayView dayView;
	SfSchedule sfSchedule;
	String timeText = "";
	/**
	 * Starts as the constructor argument but is overwritten from the active view's label settings
	 * each time a label is written, so the argument only survives for a view other than the three
	 * handled ones.
	 */
	String timeFormat;
	Context mContext;
	int columnCount;
	/**
	 * Rows in time order: index i starts at midnight plus i intervals, and the update methods
	 * address rows by this index.
	 */
	ArrayList<DayView> dayViewCollection = new ArrayList<DayView>();	
	double TOTAL_MINUTES_OF_A_DAY = 1440;
	/**
	 * Number of rows, set by getTimeIntervalLinesCount; for example 48 for a 30-minute interval.
	 */
	int horizontalLinesCount;
	/**
	 * Kept across loop passes, so a row whose view settings do not have work start before work end
	 * reuses the previous row's border color, or zero for the first row.
	 */
	int borderColor;
	double timeTextSize;

	/**
	 * Rows are built inside the constructor, so sfSchedule and its active view settings must be
	 * ready before construction.
	 */
	public TimeSlotLayout(Context context,SfSchedule _sfSchedule, int col,
			String timeformat) {
		super(context);
		mContext = context;
		columnCount = col;
		this.timeFormat = timeformat;
		this.sfSchedule = _sfSchedule;
		this.setOrientation(LinearLayout.VERTICAL);
		createTimeSlots(_sfSchedule);
	}

	/**
	 * Computes the row count as 24 / interval * 60, e.g. 24 / 30 * 60 = 48 for 30 minutes and 24 /
	 * 15 * 60 = 96 for 15. An interval outside 0 to 1440, or one that does not divide 1440 evenly
	 * such as 25 minutes, falls back to 24 hourly rows and writes 60 back into the schedule's
	 * timeInterval, so later readers see the corrected interval.
	 */
	private void getTimeIntervalLinesCount() {
	
		if(sfSchedule.timeInterval>=0&&sfSchedule.timeInterval<=TOTAL_MINUTES_OF_A_DAY)
		{
			 if(TOTAL_MINUTES_OF_A_DAY%sfSchedule.timeInterval==0)
				 this.horizontalLinesCount = (int) (24/sfSchedule.timeInterval*60);
				 
			 else
			 {
				 horizontalLinesCount=24;
				 sfSchedule.timeInterval=60;
			}		
		}
		else
		{
			 horizontalLinesCount=24;
			 sfSchedule.timeInterval=60;
		}
				
	}
	
	private void createTimeSlots(SfSchedule sfSchedule) {

		getTimeIntervalLinesCount();
		for (int i = 0; i < (horizontalLinesCount); i++) {
			// The hour at which row i starts, e.g. 4.5 for row 9 at 30 minutes.
			double hour = i * sfSchedule.timeInterval / 60;
			
			// A row gets the non-working border when it starts before the work start hour or at or
			// after the work end hour.
			if (sfSchedule.scheduleView == ScheduleView.DayView) {
				// Colors are only chosen when work start is before work end. Otherwise borderColor
				// keeps its last value, and below, the row gets no background call. Example:
				// 30-minute rows with work hours 9 to 18 make rows 0 to 17 and 36 to 47
				// non-working and rows 18 to 35 working.
				if(sfSchedule.dayViewSettings.getWorkStartHour()<sfSchedule.dayViewSettings.getWorkEndHour()){
				if(((hour>=0&&hour<sfSchedule.dayViewSettings.getWorkStartHour())||
					(hour>=sfSchedule.dayViewSettings.getWorkEndHour()&&i<=horizontalLinesCount)))
				 borderColor = sfSchedule.getDayViewSettings().getNonWorkingHoursTimeSlotBorderColor();
				 else
				borderColor = sfSchedule.getDayViewSettings().getTimeSlotBorderColor();
				}
			}
			
			else if (sfSchedule.scheduleView == ScheduleView.WeekView) {
				if(sfSchedule.weekViewSettings.getWorkStartHour()<sfSchedule.weekViewSettings.getWorkEndHour()){
				if(((hour>=0&&hour<sfSchedule.weekViewSettings.getWorkStartHour())||
						(hour>=sfSchedule.weekViewSettings.getWorkEndHour()&&i<=horizontalLinesCount)))
					 borderColor = sfSchedule.getWeekViewSettings().getNonWorkingHoursTimeSlotBorderColor();
					 else
				
				borderColor = sfSchedule.getWeekViewSettings().getTimeSlotBorderColor();
				}
			}
			
			else if (sfSchedule.scheduleView == ScheduleView.WorkWeekView) {
				if(sfSchedule.workWeekViewSettings.getWorkStartHour()<sfSchedule.workWeekViewSettings.getWorkEndHour()){
				if(((hour>=0&&hour<sfSchedule.workWeekViewSettings.getWorkStartHour())||
						(hour>=sfSchedule.workWeekViewSettings.getWorkEndHour()&&i<=horizontalLinesCount)))
					 borderColor = sfSchedule.getWorkWeekViewSettings().getNonWorkingHoursTimeSlotBorderColor();
					 else
				borderColor = sfSchedule.getWorkWeekViewSettings().getTimeSlotBorderColor();
				}
			}
			
			// Created with the schedule's interval height truncated to an int, the column count
			// and the border color chosen above.
			dayView = new DayView(mContext, sfSchedule, (int) sfSchedule.timeIntervalHeight,
					columnCount, borderColor);
		
			 // The background follows the same rule as the border: non-working color before the
			 // start hour or from the end hour on, working color in between.
			 if (sfSchedule.scheduleView == ScheduleView.DayView) {
				 if((sfSchedule.dayViewSettings.getWorkStartHour()<sfSchedule.dayViewSettings.getWorkEndHour())){
				if(hour>=0&&hour<sfSchedule.dayViewSettings.getWorkStartHour())
					dayView.setBackgroundColor(sfSchedule.getDayViewSettings().getNonWorkingHoursTimeSlotColor());
				else
				if(hour>=sfSchedule.dayViewSettings.getWorkEndHour()&&i<=horizontalLinesCount)
					dayView.setBackgroundColor(sfSchedule.getDayViewSettings().getNonWorkingHoursTimeSlotColor());
				else 
					dayView.setBackgroundColor(sfSchedule.getDayViewSettings().getTimeSlotColor());
				}
			}
			
			else if (sfSchedule.scheduleView == ScheduleView.WeekView) {
				if((sfSchedule.weekViewSettings.getWorkStartHour()<sfSchedule.weekViewSettings.getWorkEndHour())){						
				if(hour>=0&&hour<sfSchedule.weekViewSettings.getWorkStartHour())
					dayView.setBackgroundColor(sfSchedule.getWeekViewSettings().getNonWorkingHoursTimeSlotColor());
					else
					if(hour>=sfSchedule.weekViewSettings.getWorkEndHour()&&i<=horizontalLinesCount)
					dayView.setBackgroundColor(sfSchedule.getWeekViewSettings().getNonWorkingHoursTimeSlotColor());
					else
				dayView.setBackgroundColor(sfSchedule.getWeekViewSettings().getTimeSlotColor());
				}
			}
			
			else if (sfSchedule.scheduleView == ScheduleView.WorkWeekView) {
				if((sfSchedule.workWeekViewSettings.getWorkStartHour()<sfSchedule.workWeekViewSettings.getWorkEndHour())){
					if(hour>=0&&hour<sfSchedule.workWeekViewSettings.getWorkStartHour())
						dayView.setBackgroundColor(sfSchedule.getWorkWeekViewSettings().getNonWorkingHoursTimeSlotColor());
						else
						if(hour>=sfSchedule.workWeekViewSettings.getWorkEndHour()&&i<=horizontalLinesCount)
						dayView.setBackgroundColor(sfSchedule.getWorkWeekViewSettings().getNonWorkingHoursTimeSlotColor());
						else
				dayView.setBackgroundColor(sfSchedule.getWorkWeekViewSettings().getTimeSlotColor());
				}
			}
			
			// Must run after dayView is reassigned above, because updateTimeSlotLabels labels
			// whatever row dayView holds, not row i of the collection.
			updateTimeSlotLabels(i);
			dayViewCollection.add(dayView);
			addView(dayView);
		}
	}

	
	/**
	 * Labels the row held in dayView with the time i intervals after midnight, formatted in the
	 * schedule's locale. Calendar rolls overflowing minutes into hours, so row 3 at 30 minutes
	 * sets minute 90 and reads 1:30. With the format "h a", row 2 at 30 minutes becomes "1 am"
	 * after lower-casing. The date part is the current day and does not appear with a time-only
	 * format.
	 */
	public void updateTimeSlotLabels(int i) {
			Calendar time = Calendar.getInstance();
			
			if(sfSchedule.scheduleView==ScheduleView.DayView)
			timeFormat=sfSchedule.dayViewSettings.dayLabelSettings.getTimeFormat();
			else if(sfSchedule.scheduleView==ScheduleView.WeekView)
			timeFormat=sfSchedule.weekViewSettings.weekLabelSettings.getTimeFormat();
			else if(sfSchedule.scheduleView==ScheduleView.WorkWeekView)
			timeFormat=sfSchedule.workWeekViewSettings.workWeekLabelSettings.getTimeFormat();
			time.set(Calendar.HOUR_OF_DAY, 0);
			time.set(Calendar.MINUTE, (int) (i * sfSchedule.timeInterval));
			timeText = new SimpleDateFormat(timeFormat,sfSchedule.getLocale()).format(
					time.getTime()).toLowerCase();
			dayView.updateText(timeText);
	}
	
	
	void updateNonWorkingHoursDuration(int workStartHour,int workEndHour)
	{
		// Hours convert to row indices the same way the row count is derived, e.g. 9 / 30 * 60 =
		// 18 and 18 / 30 * 60 = 36 for 30-minute rows.
		int workStartRow = (int) (workStartHour/sfSchedule.timeInterval*60);
		int workEndRow = (int) (workEndHour/sfSchedule.timeInterval*60);
		
		// With no row built yet there is nothing to recolor.
		if(dayView==null)
			return;
		
		// For a row before workStartRow, the whole leading block 0 to workStartRow - 1 is painted
		// with the fixed color. For a row at or past workEndRow, the block from workEndRow to the
		// last row is painted. Rows in between turn transparent, rather than taking the view
		// settings' colors that createTimeSlots used. The three view branches are identical, and
		// nothing changes when the start row is not before the end row or the view is none of the
		// three.
		for (int i = 0; i < (horizontalLinesCount); i++) {

				if (sfSchedule.scheduleView == ScheduleView.DayView) {
				 if(workStartRow<workEndRow){
				 if(i>=0&&i<workStartRow){
					 for (int j = 0; j < workStartRow; j++) {
							dayViewCollection.get(j)
							.setBackgroundColor(Color.parseColor("#e0e0e0"));
						}
					 }
					else
					if(i>=workEndRow&&i<=horizontalLinesCount){
				   for (int j = (workEndRow); j < horizontalLinesCount; j++) {
							dayViewCollection.get(j)
									.setBackgroundColor(Color.parseColor("#e0e0e0"));
								}
					}
				else 
					dayViewCollection.get(i).setBackgroundColor(Color.TRANSPARENT);
				 }
				}
				
				else if (sfSchedule.scheduleView == ScheduleView.WeekView) {
					 if(workStartRow<workEndRow){
					 if(i>=0&&i<workStartRow){
						 for (int j = 0; j < workStartRow; j++) {
								dayViewCollection.get(j)
								.setBackgroundColor(Color.parseColor("#e0e0e0"));
							}
						 }
						else
						if(i>=workEndRow&&i<=horizontalLinesCount){
					   for (int j = (workEndRow); j < horizontalLinesCount; j++) {
								dayViewCollection.get(j)
										.setBackgroundColor(Color.parseColor("#e0e0e0"));
									}
						}
					else 
						dayViewCollection.get(i).setBackgroundColor(Color.TRANSPARENT);
					 }
				}
				
				else if (sfSchedule.scheduleView == ScheduleView.WorkWeekView) {
					 if(workStartRow<workEndRow){
					 if(i>=0&&i<workStartRow){
						 for (int j = 0; j < workStartRow; j++) {
								dayViewCollection.get(j)
								.setBackgroundColor(Color.parseColor("#e0e0e0"));
							}
						 }
						else
						if(i>=workEndRow&&i<=horizontalLinesCount){
					   for (int j = (workEndRow); j < horizontalLinesCount; j++) {
								dayViewCollection.get(j)
										.setBackgroundColor(Color.parseColor("#e0e0e0"));
									}
						}
					else 
						dayViewCollection.get(i).setBackgroundColor(Color.TRANSPARENT);
					 }
				}
		}
	}
	
	
	/**
	 * It draws time text on time slot layout
	 */
	void updateTimeText() {
		
		// Writes each row's label, midnight plus i intervals, as updateTimeSlotLabels does. The text
		// size is also refreshed from the active view's label settings.
		Calendar time = Calendar.getInstance();
		
		// When the view is none of the three, the previous format and text size are kept.
		if(sfSchedule.scheduleView==ScheduleView.DayView)
		{
			timeFormat=sfSchedule.dayViewSettings.dayLabelSettings.getTimeFormat();
		    timeTextSize = sfSchedule.dayViewSettings.dayLabelSettings.getTimeLabelSize();
		}
		else if(sfSchedule.scheduleView==ScheduleView.WeekView){
		timeFormat=sfSchedule.weekViewSettings.weekLabelSettings.getTimeFormat();
		timeTextSize = sfSchedule.weekViewSettings.weekLabelSettings.getTimeLabelSize();
		}
		else if(sfSchedule.scheduleView==ScheduleView.WorkWeekView)
		{
			timeFormat=sfSchedule.workWeekViewSettings.workWeekLabelSettings.getTimeFormat();	
			timeTextSize = sfSchedule.workWeekViewSettings.workWeekLabelSettings.getTimeLabelSize();
		}
		
		for (int i = 0; i < dayViewCollection.size(); i++) {
			time.set(Calendar.HOUR_OF_DAY, 0);
			time.set(Calendar.MINUTE, (int) (i * sfSchedule.timeInterval));
			
			// Formats with the default locale, while updateTimeSlotLabels uses
			// sfSchedule.getLocale(), so the two can word labels differently.
			timeText = new SimpleDateFormat(timeFormat).format(
					time.getTime())
					.toLowerCase();
			
			// Writes through each row's own timeText rather than the dayView field, so every row
			// in the collection is relabeled.
			dayViewCollection.get(i).timeText.setText(timeText);
			dayViewCollection.get(i).timeText.setTextSize((float)timeTextSize);
		}
	}
	
	
	/**
	 * Reapplies the size of each row built and redraws the lines of each row that has drawn. A new
	 * row count takes effect when the schedule rebuilds its pages.
	 */
	void updateTimeIntervalHeight()
	{
		// Runs first so that a changed interval is validated and horizontalLinesCount updated.
		// Rows already in the collection are resized, but none are added or removed.
		getTimeIntervalLinesCount();
		if (sfSchedule == null)
			return;

		for (int i = 0; i < dayViewCollection.size(); i++) {
			
			// Width is the row's verticalLineDistance and height the schedule's current interval
			// height, both truncated to int.
			dayViewCollection.get(i).setLayoutParams(
					new LinearLayout.LayoutParams((int) dayViewCollection.get(i).verticalLineDistance,
							(int) sfSchedule.getTimeIntervalHeight()));
			// A row gets its paint and canvas in its first onDraw; until then it has no lines.
			if (dayViewCollection.get(i).mPaint == null)
				continue;

			// Each branch makes one pass per column, 1 for day view and 7 for week view. Each pass
			// sets the paint to the active view's vertical line color and draws a line at x =
			// viewHeaderHeight from the row's top to the interval height.
			if (sfSchedule.scheduleView == ScheduleView.DayView) {
			
				for (int j = 0; j < 1; j++) {
					
					if (sfSchedule.getScheduleView() == ScheduleView.DayView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getDayViewSettings().getVerticalLineColor()); // draw
																				// vertical
																				// lines
					else if (sfSchedule.getScheduleView() == ScheduleView.WeekView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getWeekViewSettings().getVerticalLineColor()); // draw
																				// vertical
																				// lines
					else if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getWorkWeekViewSettings().getVerticalLineColor()); // draw
																					// vertical
																					// lines
							
					dayViewCollection.get(i).dayViewCanvas.drawLine((float) sfSchedule.viewHeaderHeight,
							0, (float) sfSchedule.viewHeaderHeight,
							(float) sfSchedule.getTimeIntervalHeight(),
							dayViewCollection.get(i).mPaint);		
				}
			} else if (sfSchedule.scheduleView == ScheduleView.WeekView) {

				for (int j = 0; j < 7; j++) {
									
					
					
					if (sfSchedule.getScheduleView() == ScheduleView.DayView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getDayViewSettings().getVerticalLineColor()); // draw
																				// vertical
																				// lines
					else if (sfSchedule.getScheduleView() == ScheduleView.WeekView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getWeekViewSettings().getVerticalLineColor()); // draw
																				// vertical
																				// lines
					else if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getWorkWeekViewSettings().getVerticalLineColor()); // draw
																					// vertical
																					// lines

							dayViewCollection.get(i).dayViewCanvas.drawLine(
									(float) sfSchedule.viewHeaderHeight, 0,
									(float) sfSchedule.viewHeaderHeight,
									(float) sfSchedule.getTimeIntervalHeight(),
									dayViewCollection.get(i).mPaint);
					
		
				}
			} else if (sfSchedule.scheduleView == ScheduleView.WorkWeekView) {

				// Work week uses 7 minus the number of non-working days as its column count, e.g.
				// 5 passes when two days are non-working.
				for (int j = 0; j < (7 - sfSchedule.nonWorkingDays.size()); j++) { // draw
																// vertical lines
					
		
					if (sfSchedule.getScheduleView() == ScheduleView.DayView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getDayViewSettings().getVerticalLineColor()); // draw
																				// vertical
																				// lines
					else if (sfSchedule.getScheduleView() == ScheduleView.WeekView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getWeekViewSettings().getVerticalLineColor()); // draw
																				// vertical
																				// lines
					else if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView)
						dayViewCollection.get(i).mPaint.setColor(sfSchedule
								.getWorkWeekViewSettings().getVerticalLineColor()); // draw
																					// vertical
																					// lines
						
					dayViewCollection.get(i).dayViewCanvas.drawLine((float) sfSchedule.viewHeaderHeight,
							0, (float) sfSchedule.viewHeaderHeight,
							(float) sfSchedule.getTimeIntervalHeight(),
							dayViewCollection.get(i).mPaint);
					}
			}

			// The horizontal line spans the schedule width at y = viewHeaderHeight and uses
			// whatever color the paint last received.
			dayViewCollection.get(i).dayViewCanvas.drawLine(0,
					(float) sfSchedule.viewHeaderHeight,
					(float) sfSchedule.scheduleWidth,
					(float) sfSchedule.viewHeaderHeight,
					dayViewCollection.get(i).mPaint);
		}
	}
}
