package com.evdevex.schedule;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The parts of a recurrence rule as fields. An app sets it with
 * ScheduleAppointment.setRecurrenceProperties instead of a rule string, and
 * RecurrenceBuilder.RRuleParser returns it for a rule string.
 */
public class RecurrenceProperties {

    public enum RecurrenceType {
        Daily,
        Weekly,
        Monthly,
        Yearly
    }

    public RecurrenceType Type = RecurrenceType.Daily;

    /**
     * Every Interval-th day, week, month or year.
     */
    public int Interval = 1;

    /**
     * True for a rule without end. When false, RangeEndDate ends the rule if it is set, and
     * otherwise it ends after RangeRecurrenceCount occurrences.
     */
    public boolean IsRangeNoEndDate = true;
    public int RangeRecurrenceCount;
    public Calendar RangeEndDate;

    /**
     * The Calendar.DAY_OF_WEEK values of a weekly rule.
     */
    public ArrayList<Integer> WeekDays = new ArrayList<>();

    /**
     * The day of month (1 to 31) of a monthly or yearly rule, and the month (1 to 12) of a yearly
     * rule. 0 leaves the part out of a generated rule.
     */
    public int DayOfMonth;
    public int Month;
}
