/*
 * Option set for the month view: inline appointments, label settings, blackout dates, the number
 * of appointments shown per cell, week numbers and swipe direction, plus two tap callbacks. Most
 * setters store the value and then call updateStyle on the attached schedule so it redraws. The
 * direction setter calls updateMonthNavigationDirection instead, and the listener setters trigger
 * no refresh. Until sfSchedule is assigned, setters only store values.
 */
package com.evdevex.schedule;

import com.evdevex.schedule.enums.MonthNavigationDirections;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthViewSettings {
	/**
	 * Package-private back reference, assigned elsewhere in the package. While it is null, setters
	 * do not refresh any view.
	 */
	SfSchedule sfSchedule;
	boolean showAppointmentsInline=false;
	MonthLabelSettings monthLabelSettings;
	ArrayList<Calendar> blackoutDates;
	/**
	 * Held as a double although it counts appointments; the constructor sets it to 10.
	 */
	double visibleCellAppointmentsCount;
	boolean showWeekNumber;
	MonthNavigationDirections swipeDirection;
	/**
	 * This field has the same name as the interface type. Where the name is used as a value, it
	 * refers to this field.
	 */
	InlineAppointmentTappedListener InlineAppointmentTappedListener;
	inlineTappedListener inlineTappedListener;
	/**
	 * Defaults: appointments not inline, 10 visible per cell, an empty blackout list, no week
	 * numbers, and horizontal swiping.
	 */
	public MonthViewSettings() {
		monthLabelSettings = new MonthLabelSettings();
		visibleCellAppointmentsCount=10;
		blackoutDates= new ArrayList<>();
		showWeekNumber=false;
		swipeDirection= MonthNavigationDirections.Horizontal;
	}
	public interface InlineAppointmentTappedListener {
		void onInlineAppointmentTapped(Object sender, Calendar datetime, ScheduleAppointment appointment);
	}
	public interface inlineTappedListener {
		void onInlineTapped(InlineItem view);
	}

	public boolean isShowAppointmentsInline() {
		return showAppointmentsInline;
	}

	public void setShowAppointmentsInline(boolean showAppointmentsInline) {
		this.showAppointmentsInline = showAppointmentsInline;
		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}

	public MonthLabelSettings getMonthLabelSettings() {
		return monthLabelSettings;
	}

	public void setMonthLabelSettings(MonthLabelSettings mMonthLabelSettings) {
		this.monthLabelSettings = mMonthLabelSettings;

		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}

	public double getVisibleCellAppointmentsCount() {
		return visibleCellAppointmentsCount;
	}

	public void setVisibleCellAppointmentsCount(double VisibleAppointmentCount) {
		this.visibleCellAppointmentsCount = VisibleAppointmentCount;
		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}

	public ArrayList<Calendar> getBlackoutDates() {
		// Returns the live list, so adding dates to it directly does not call updateStyle.
		return blackoutDates;
	}

	public void setBlackoutDates(ArrayList<Calendar> disabledDates) {
		// Keeps the given list reference itself, including null; it is not copied.
		this.blackoutDates = disabledDates;
		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}

	public boolean isShowWeekNumber() {
		return showWeekNumber;
	}

	public void setShowWeekNumber(boolean _showWeekNumber) {
		this.showWeekNumber = _showWeekNumber;
		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}

	public MonthNavigationDirections getMonthNavigationDirection() {
		return swipeDirection;
	}

	public void setMonthNavigationDirection(MonthNavigationDirections swipeDirection) {
		this.swipeDirection = swipeDirection;
		if (sfSchedule != null) {
			sfSchedule.updateMonthNavigationDirection();
		}
	}

	/**
	 * Only one listener is kept, and setting a new one replaces the previous one.
	 */
	public void setInlineAppointmentTappedListener(InlineAppointmentTappedListener val) {
		InlineAppointmentTappedListener = val;
	}

	/**
	 * Forwards the event to the registered listener, or does nothing if there is none.
	 */
	public void InlineAppointmentTapped(Object sender, Calendar datetime, ScheduleAppointment appointment) {
		if (InlineAppointmentTappedListener != null)
			InlineAppointmentTappedListener.onInlineAppointmentTapped(sender, datetime, appointment);
	}

	public void setInlineTappedListener(inlineTappedListener val) {
		inlineTappedListener = val;
	}

	/**
	 * Same forwarding for plain inline taps; it does nothing without a listener.
	 */
	public void InlineTapped(InlineItem view) {
		if (inlineTappedListener != null)
			inlineTappedListener.onInlineTapped(view);
	}
}
