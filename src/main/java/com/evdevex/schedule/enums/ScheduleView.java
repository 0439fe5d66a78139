package com.evdevex.schedule.enums;

/**
 * The view types the schedule can show.
 */
public enum ScheduleView {
    DayView,
    WeekView,
    WorkWeekView,
    MonthView
}
