package com.evdevex.schedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Reads and writes RRULE strings and lists their occurrences. The parts handled are FREQ (DAILY,
 * WEEKLY, MONTHLY, YEARLY), INTERVAL, COUNT, UNTIL (its yyyyMMdd date, the whole day included),
 * BYDAY for weekly rules, BYMONTHDAY for monthly and yearly rules and BYMONTH for yearly rules;
 * other parts are ignored. Weeks start on Monday, as RFC 5545 has it. The first occurrence is
 * always the start, and every occurrence keeps the start's time of day.
 */
public class RecurrenceBuilder {

    private static final String[] DAY_CODES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    /**
     * Parts the rule leaves out are taken from the start: the week day of a weekly rule, the day
     * of month of a monthly or yearly rule and the month of a yearly rule.
     */
    public static RecurrenceProperties RRuleParser(String rule, Calendar start) {
        RecurrenceProperties properties = new RecurrenceProperties();
        for (String part : rule.split(";")) {
            String[] pair = part.split("=", 2);
            String value = pair.length > 1 ? pair[1] : "";
            switch (pair[0]) {
                case "FREQ":
                    properties.Type = RecurrenceProperties.RecurrenceType.valueOf(value.charAt(0) + value.substring(1).toLowerCase(Locale.ENGLISH));
                    break;
                case "INTERVAL":
                    properties.Interval = Integer.parseInt(value);
                    break;
                case "COUNT":
                    properties.IsRangeNoEndDate = false;
                    properties.RangeRecurrenceCount = Integer.parseInt(value);
                    break;
                case "UNTIL":
                    properties.IsRangeNoEndDate = false;
                    properties.RangeEndDate = (Calendar) start.clone();
                    properties.RangeEndDate.set(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(4, 6)) - 1, Integer.parseInt(value.substring(6, 8)));
                    break;
                case "BYDAY":
                    for (String day : value.split(",")) {
                        int index = Arrays.asList(DAY_CODES).indexOf(day);
                        if (index < 0)
                            throw new IllegalArgumentException("Unknown week day: " + day);
                        properties.WeekDays.add(index + 1);
                    }
                    break;
                case "BYMONTHDAY":
                    properties.DayOfMonth = Integer.parseInt(value);
                    break;
                case "BYMONTH":
                    properties.Month = Integer.parseInt(value);
                    break;
                default:
                    break;
            }
        }
        if (properties.Type == RecurrenceProperties.RecurrenceType.Weekly && properties.WeekDays.isEmpty())
            properties.WeekDays.add(start.get(Calendar.DAY_OF_WEEK));
        if ((properties.Type == RecurrenceProperties.RecurrenceType.Monthly || properties.Type == RecurrenceProperties.RecurrenceType.Yearly) && properties.DayOfMonth == 0)
            properties.DayOfMonth = start.get(Calendar.DAY_OF_MONTH);
        if (properties.Type == RecurrenceProperties.RecurrenceType.Yearly && properties.Month == 0)
            properties.Month = start.get(Calendar.MONTH) + 1;
        return properties;
    }

    /**
     * Always starts with FREQ and INTERVAL, so the rule holds at least one ';'.
     */
    public static String RRuleGenerator(RecurrenceProperties properties, Calendar start, Calendar end) {
        StringBuilder rule = new StringBuilder("FREQ=").append(properties.Type.name().toUpperCase(Locale.ENGLISH))
                .append(";INTERVAL=").append(properties.Interval);
        if (!properties.IsRangeNoEndDate && properties.RangeEndDate != null)
            rule.append(";UNTIL=").append(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(properties.RangeEndDate.getTime()));
        else if (!properties.IsRangeNoEndDate)
            rule.append(";COUNT=").append(properties.RangeRecurrenceCount);
        if (properties.Type == RecurrenceProperties.RecurrenceType.Weekly && !properties.WeekDays.isEmpty()) {
            rule.append(";BYDAY=");
            for (int index = 0; index < properties.WeekDays.size(); index++)
                rule.append(index > 0 ? "," : "").append(DAY_CODES[properties.WeekDays.get(index) - 1]);
        }
        if ((properties.Type == RecurrenceProperties.RecurrenceType.Monthly || properties.Type == RecurrenceProperties.RecurrenceType.Yearly) && properties.DayOfMonth > 0)
            rule.append(";BYMONTHDAY=").append(properties.DayOfMonth);
        if (properties.Type == RecurrenceProperties.RecurrenceType.Yearly && properties.Month > 0)
            rule.append(";BYMONTH=").append(properties.Month);
        return rule.toString();
    }

    /**
     * As many occurrences as COUNT gives, or those up to UNTIL. A rule with neither has no last
     * occurrence and is refused.
     */
    public static ArrayList<Calendar> GetRecurrenceCalendarCollection(String rule, Calendar start) {
        return getOccurrences(RRuleParser(rule, start), start, null);
    }

    /**
     * The same occurrences, less those on a day after last.
     */
    public static ArrayList<Calendar> GetDummyRecurrenceCalendarCollection(String rule, Calendar start, Calendar last) {
        return getOccurrences(RRuleParser(rule, start), start, last);
    }

    private static ArrayList<Calendar> getOccurrences(RecurrenceProperties properties, Calendar start, Calendar last) {
        int count = properties.IsRangeNoEndDate || properties.RangeEndDate != null ? Integer.MAX_VALUE : properties.RangeRecurrenceCount;
        int lastDay = last == null ? Integer.MAX_VALUE : dayKey(last);
        if (!properties.IsRangeNoEndDate && properties.RangeEndDate != null)
            lastDay = Math.min(lastDay, dayKey(properties.RangeEndDate));
        if (count == Integer.MAX_VALUE && lastDay == Integer.MAX_VALUE)
            throw new IllegalArgumentException("A rule without COUNT or UNTIL has no last occurrence");
        // Days since the Monday on or before the start, so that day / 7 numbers the weeks.
        int weekOffset = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        ArrayList<Calendar> occurrences = new ArrayList<>();
        Calendar day = (Calendar) start.clone();
        for (int index = 0; occurrences.size() < count && dayKey(day) <= lastDay; index++, day.add(Calendar.DATE, 1)) {
            int years = day.get(Calendar.YEAR) - start.get(Calendar.YEAR);
            int months = years * 12 + day.get(Calendar.MONTH) - start.get(Calendar.MONTH);
            boolean matches;
            switch (properties.Type) {
                case Daily:
                    matches = index % properties.Interval == 0;
                    break;
                case Weekly:
                    matches = (index + weekOffset) / 7 % properties.Interval == 0 && properties.WeekDays.contains(day.get(Calendar.DAY_OF_WEEK));
                    break;
                case Monthly:
                    matches = months % properties.Interval == 0 && day.get(Calendar.DAY_OF_MONTH) == properties.DayOfMonth;
                    break;
                default:
                    matches = years % properties.Interval == 0 && day.get(Calendar.MONTH) + 1 == properties.Month && day.get(Calendar.DAY_OF_MONTH) == properties.DayOfMonth;
                    break;
            }
            if (index == 0 || matches)
                occurrences.add((Calendar) day.clone());
        }
        return occurrences;
    }

    private static int dayKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
