/*
 * Checks how recurring appointments are expanded, parsed, generated and cut to the visible days.
 * weekWithRecurrences shows a week view of December 13 to 19, 2026, holding rules that start on
 * several December dates. Its visible appointments are reduced to day numbers per subject by
 * daysBySubject and compared with EXPECTED. Other tests call RecurrenceBuilder's static parser,
 * generator and occurrence builders directly, using days() to encode each occurrence as month
 * times 100 plus day.
 */
package com.evdevex.schedule;

import com.evdevex.schedule.enums.ScheduleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.evdevex.schedule.TestApp.appointment;
import static com.evdevex.schedule.TestApp.date;
import static com.evdevex.schedule.TestApp.onPage;
import static com.evdevex.schedule.TestApp.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RecurrenceTest {

    /**
     * December 1, 2026 is a Tuesday. Rules without BYDAY take their weekday and day of month from
     * this start.
     */
    private static final Calendar START = date(2026, Calendar.DECEMBER, 1, 10, 0);

    private static ScheduleAppointment recurring(String subject, Calendar start, String rule) {
        // The third argument is passed through just as in the other test classes.
        ScheduleAppointment appointment = appointment(subject, start, 1);
        appointment.setIsRecursive(true);
        appointment.setRecurrenceRule(rule);
        return appointment;
    }

    /**
     * The week of Sunday 13 December 2026 with recurring appointments, the schedule moved there at
     * the given time of day. "Set later" recurs but has neither rule nor properties yet.
     */
    private static SfSchedule weekWithRecurrences(int hour, int minute) {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setScheduleView(ScheduleView.WeekView);
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 13, hour, minute));
        schedule.getAppointments().add(recurring("Daily", START, "FREQ=DAILY;INTERVAL=1"));
        schedule.getAppointments().add(recurring("Every other day", START, "FREQ=DAILY;INTERVAL=2"));
        schedule.getAppointments().add(recurring("Weekly", date(2026, Calendar.DECEMBER, 7, 10, 0), "FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,WE;COUNT=6"));
        RecurrenceProperties everyOtherDay = new RecurrenceProperties();
        everyOtherDay.Interval = 2;
        // There is no rule string, so the occurrences must come from the properties alone.
        // Interval 2 with the default type gives the same days as "Every other day".
        ScheduleAppointment fromProperties = recurring("From properties", START, null);
        fromProperties.setRecurrenceProperties(everyOtherDay);
        schedule.getAppointments().add(fromProperties);
        schedule.getAppointments().add(recurring("Every weekday", START, "FREQ=DAILY;BYDAY=SU,MO,TU,WE,TH,FR,SA"));
        schedule.getAppointments().add(recurring("Plain daily", START, "FREQ=DAILY"));
        schedule.getAppointments().add(recurring("Thursdays", date(2026, Calendar.DECEMBER, 10, 10, 0), "FREQ=WEEKLY;BYDAY=TH;COUNT=3"));
        // Neither a rule nor properties, so it is expected not to appear until properties are
        // given later.
        schedule.getAppointments().add(recurring("Set later", START, null));
        return show(schedule);
    }

    /**
     * The days of month on which each subject occurs, all at 10:00.
     */
    private static Map<String, List<Integer>> daysBySubject(ScheduleAppointmentCollection appointments) {
        // A TreeMap, which compares equal to the Map.of expectation by content. Days stay in list
        // order, so occurrences must arrive sorted by day.
        Map<String, List<Integer>> days = new TreeMap<>();
        for (ScheduleAppointment appointment : appointments) {
            assertEquals(10, appointment.getStartTime().get(Calendar.HOUR_OF_DAY));
            days.computeIfAbsent(appointment.getSubject(), subject -> new ArrayList<>()).add(appointment.getStartTime().get(Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    /**
     * Traced from the starts: every other day from the 1st gives odd days, so 13 to 19 show 13,
     * 15, 17 and 19. Monday and Wednesday from the 7th with COUNT=6 gives 7, 9, 14, 16, 21 and 23,
     * of which 14 and 16 are in the week. Thursdays from the 10th with COUNT=3 gives 10, 17 and
     * 24. "Set later" is absent.
     */
    private static final Map<String, List<Integer>> EXPECTED = Map.of(
            "Daily", List.of(13, 14, 15, 16, 17, 18, 19),
            "Every other day", List.of(13, 15, 17, 19),
            "Weekly", List.of(14, 16),
            "From properties", List.of(13, 15, 17, 19),
            "Every weekday", List.of(13, 14, 15, 16, 17, 18, 19),
            "Plain daily", List.of(13, 14, 15, 16, 17, 18, 19),
            "Thursdays", List.of(17));

    private static List<Integer> days(List<Calendar> occurrences) {
        List<Integer> days = new ArrayList<>();
        for (Calendar occurrence : occurrences) {
            assertEquals(10, occurrence.get(Calendar.HOUR_OF_DAY));
            // For example, December 4 gives 11 * 100 + 4 = 1104, and January 4 gives 4.
            days.add(occurrence.get(Calendar.MONTH) * 100 + occurrence.get(Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    @Test
    public void recurringAppointmentsShowOnEachOfTheirDaysAtAnyTimeOfDay() {
        // Moving to 00:30 and to 23:30 checks that the visible week does not shift with the time
        // of day.
        for (int[] time : new int[][]{{0, 30}, {23, 30}}) {
            SfSchedule schedule = weekWithRecurrences(time[0], time[1]);
            assertEquals(EXPECTED, daysBySubject(schedule.visibleAppointments));
            // One view per occurrence: 7 + 4 + 2 + 4 + 7 + 7 + 1 = 32.
            assertEquals(32, onPage(schedule, DayAppointmentLayout.class).get(0).getChildCount());

            // Properties given to a shown appointment redraw it.
            schedule.getAppointments().get(schedule.getAppointments().size() - 1).setRecurrenceProperties(new RecurrenceProperties());
            // "Set later" is the last appointment added. Default properties make it daily, so it
            // fills all seven days.
            assertEquals(List.of(13, 14, 15, 16, 17, 18, 19), daysBySubject(schedule.visibleAppointments).get("Set later"));
        }
    }

    @Test
    public void theHelperClassExpandsAndPicksTheSameOccurrences() {
        SfSchedule schedule = weekWithRecurrences(15, 0);
        // The helper works on the schedule's visible dates. Expanding and then filtering must give
        // the same days as the schedule's own visible list.
        AppointmentHelperClass helper = new AppointmentHelperClass(schedule.getContext(), schedule, schedule.getVisibleDates());
        ScheduleAppointmentCollection expanded = helper.getRecurrenceAppointments(schedule.getAppointments());
        assertEquals(EXPECTED, daysBySubject(helper.getVisibleAppointments(schedule.getVisibleDates(), expanded)));

        // The selected day runs from its midnight up to the next.
        List<ScheduleAppointment> tuesday = new ArrayList<>();
        // Each triple is the day, hour and minute. The single at midnight on the 16th belongs to
        // the next day, so it is left out of the list for Tuesday.
        for (int[] time : new int[][]{{15, 0, 0}, {15, 9, 0}, {15, 23, 30}, {16, 0, 0}}) {
            ScheduleAppointment single = appointment("Single", date(2026, Calendar.DECEMBER, time[0], time[1], time[2]), 1);
            schedule.getAppointments().add(single);
            if (time[0] == 15)
                tuesday.add(single);
        }
        // Asked at 00:30, the whole of the 15th is still selected. The helper was built before
        // these singles were added and must still find them. The recurring 10:00 occurrences are
        // not in the result.
        assertEquals(tuesday, new ArrayList<>(helper.getSelectedDateAppointments(date(2026, Calendar.DECEMBER, 15, 0, 30))));
        assertEquals(tuesday, new ArrayList<>(schedule.dataModel.getSelectedDateAppointments(date(2026, Calendar.DECEMBER, 15, 0, 30))));
    }

    @Test
    public void theDataModelCutsAppointmentsThatRunPastTheVisibleDays() {
        SfSchedule schedule = weekWithRecurrences(15, 0);
        ScheduleAppointmentCollection spanning = new ScheduleAppointmentCollection();
        spanning.add(appointment("From Saturday night", date(2026, Calendar.DECEMBER, 19, 20, 0), 30));
        spanning.add(appointment("Next week", date(2026, Calendar.DECEMBER, 21, 20, 0), 30));
        spanning.add(appointment("Last week", date(2026, Calendar.DECEMBER, 10, 20, 0), 30));
        // Of the three, only the one that begins on Saturday the 19th overlaps the visible week.
        // Its piece keeps its own start time.
        ScheduleAppointmentCollection pieces = schedule.dataModel.getWeekSpannedAppointments(spanning);
        assertEquals(1, pieces.size());
        assertEquals(date(2026, Calendar.DECEMBER, 19, 20, 0), pieces.get(0).getStartTime());

        schedule.setScheduleView(ScheduleView.WorkWeekView);
        // Moved to Friday, December 18, so it starts inside the work week that is now shown.
        spanning.get(0).setStartTime(date(2026, Calendar.DECEMBER, 18, 20, 0));
        pieces = schedule.dataModel.getWorkWeekSpannedAppointments(spanning);
        assertEquals(1, pieces.size());
        assertEquals(date(2026, Calendar.DECEMBER, 18, 20, 0), pieces.get(0).getStartTime());
    }

    @Test
    public void theParserReadsEveryPartAndTakesTheRestFromTheStart() {
        // Every part given in the rule is read: the type, the interval, the weekdays in rule
        // order, and a count, which means the range has an end.
        RecurrenceProperties weekly = RecurrenceBuilder.RRuleParser("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;COUNT=6", START);
        assertEquals(RecurrenceProperties.RecurrenceType.Weekly, weekly.Type);
        assertEquals(2, weekly.Interval);
        assertEquals(List.of(Calendar.MONDAY, Calendar.WEDNESDAY), weekly.WeekDays);
        assertFalse(weekly.IsRangeNoEndDate);
        assertEquals(6, weekly.RangeRecurrenceCount);

        RecurrenceProperties yearly = RecurrenceBuilder.RRuleParser("FREQ=YEARLY;INTERVAL=1;UNTIL=20301201T000000Z", START);
        // A yearly rule without BYMONTHDAY or BYMONTH takes both from the start. The month is
        // 1-based, so December reads as 12.
        assertEquals(1, yearly.DayOfMonth);
        assertEquals(12, yearly.Month);
        assertEquals(2030, yearly.RangeEndDate.get(Calendar.YEAR));
        // With neither COUNT nor UNTIL the range has no end. A weekly rule without BYDAY uses the
        // start's weekday.
        assertTrue(RecurrenceBuilder.RRuleParser("FREQ=MONTHLY;INTERVAL=1", START).IsRangeNoEndDate);
        assertEquals(List.of(Calendar.TUESDAY), RecurrenceBuilder.RRuleParser("FREQ=WEEKLY;INTERVAL=1;COUNT=2", START).WeekDays);

        // An unknown day code or frequency is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> RecurrenceBuilder.RRuleParser("FREQ=WEEKLY;BYDAY=XX", START));
        assertThrows(IllegalArgumentException.class, () -> RecurrenceBuilder.RRuleParser("FREQ=HOURLY;INTERVAL=1", START));
    }

    @Test
    public void aGeneratedRuleParsesBackToTheSameProperties() {
        RecurrenceProperties yearly = new RecurrenceProperties();
        yearly.Type = RecurrenceProperties.RecurrenceType.Yearly;
        yearly.Interval = 2;
        yearly.Month = 3;
        yearly.DayOfMonth = 10;
        yearly.IsRangeNoEndDate = false;
        yearly.RangeEndDate = date(2030, Calendar.MARCH, 10, 0, 0);
        String rule = RecurrenceBuilder.RRuleGenerator(yearly, START, null);
        // Parts come out in a fixed order: FREQ, INTERVAL, UNTIL as a date only, BYMONTHDAY, then
        // BYMONTH.
        assertEquals("FREQ=YEARLY;INTERVAL=2;UNTIL=20300310;BYMONTHDAY=10;BYMONTH=3", rule);
        RecurrenceProperties parsed = RecurrenceBuilder.RRuleParser(rule, START);
        assertEquals(yearly.Type, parsed.Type);
        assertEquals(yearly.Interval, parsed.Interval);
        assertEquals(yearly.Month, parsed.Month);
        assertEquals(yearly.DayOfMonth, parsed.DayOfMonth);
        assertEquals(10, parsed.RangeEndDate.get(Calendar.DAY_OF_MONTH));

        RecurrenceProperties weekly = RecurrenceBuilder.RRuleParser("FREQ=WEEKLY;INTERVAL=3;COUNT=4;BYDAY=SU,FR", START);
        // Weekday order is kept, and COUNT comes before BYDAY.
        assertEquals("FREQ=WEEKLY;INTERVAL=3;COUNT=4;BYDAY=SU,FR", RecurrenceBuilder.RRuleGenerator(weekly, START, null));
        // Default properties generate a daily rule with interval 1.
        assertEquals("FREQ=DAILY;INTERVAL=1", RecurrenceBuilder.RRuleGenerator(new RecurrenceProperties(), START, null));
    }

    @Test
    public void occurrencesFollowCountUntilIntervalAndWeekDays() {
        int december = Calendar.DECEMBER * 100;
        // Every third day from December 1, four times: 1, 4, 7 and 10.
        assertEquals(List.of(december + 1, december + 4, december + 7, december + 10),
                days(RecurrenceBuilder.GetRecurrenceCalendarCollection("FREQ=DAILY;INTERVAL=3;COUNT=4", START)));
        // UNTIL is inclusive, so the 5th is the last occurrence.
        assertEquals(List.of(december + 1, december + 2, december + 3, december + 4, december + 5),
                days(RecurrenceBuilder.GetRecurrenceCalendarCollection("FREQ=DAILY;INTERVAL=1;UNTIL=20261205", START)));
        // Every two weeks on Monday and Wednesday from December 7: 7 and 9, skip a week, 21 and
        // 23, then January 4, 2027, which encodes as 4.
        assertEquals(List.of(december + 7, december + 9, december + 21, december + 23, 4),
                days(RecurrenceBuilder.GetRecurrenceCalendarCollection("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;COUNT=5", date(2026, Calendar.DECEMBER, 7, 10, 0))));
        // From January 31, months without a 31st are skipped, leaving January, March and May (31,
        // 231 and 431).
        assertEquals(List.of(31, 231, 431),
                days(RecurrenceBuilder.GetRecurrenceCalendarCollection("FREQ=MONTHLY;INTERVAL=1;COUNT=3", date(2026, Calendar.JANUARY, 31, 10, 0))));
        // From February 29, 2024, the next yearly occurrence is the next leap day, in 2028.
        List<Calendar> leapDays = RecurrenceBuilder.GetRecurrenceCalendarCollection("FREQ=YEARLY;INTERVAL=1;COUNT=2", date(2024, Calendar.FEBRUARY, 29, 10, 0));
        assertEquals(2028, leapDays.get(1).get(Calendar.YEAR));
        assertEquals(29, leapDays.get(1).get(Calendar.DAY_OF_MONTH));

        assertEquals(List.of(december + 1, december + 2, december + 3),
                days(RecurrenceBuilder.GetDummyRecurrenceCalendarCollection("FREQ=DAILY;INTERVAL=1;COUNT=10", START, date(2026, Calendar.DECEMBER, 3, 8, 0))));
        // Without COUNT or UNTIL there is no finite list, so this builder throws.
        assertThrows(IllegalArgumentException.class, () -> RecurrenceBuilder.GetRecurrenceCalendarCollection("FREQ=DAILY;INTERVAL=1", START));
    }
}
