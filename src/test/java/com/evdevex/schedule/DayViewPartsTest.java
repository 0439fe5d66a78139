/*
 * Robolectric tests for the day, week and work-week views, each starting from the same shown
 * schedule built by the schedule fixture. The tests gather the rendered views by type and compare
 * their positions and sizes with widths worked out by timeColumn and column. Most tests then
 * change appointments or block collections on the shown schedule and check that the page redraws
 * to match.
 */
package com.evdevex.schedule;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evdevex.schedule.enums.ScheduleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.evdevex.schedule.TestApp.appointment;
import static com.evdevex.schedule.TestApp.date;
import static com.evdevex.schedule.TestApp.find;
import static com.evdevex.schedule.TestApp.onPage;
import static com.evdevex.schedule.TestApp.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A fixed screen size makes every run lay out the same widths, so the hour-based pixel values
 * asserted later hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class DayViewPartsTest {

    /**
     * The views that share the time-slot layout; month view is left out.
     */
    private static final ScheduleView[] DAY_TYPE_VIEWS = {ScheduleView.DayView, ScheduleView.WeekView, ScheduleView.WorkWeekView};

    /**
     * Two all-day and two timed appointments, the all-day panel on and a lunch block from 13 to
     * 14 in every day-type view, on the week of Wednesday 16 December 2026.
     */
    private static SfSchedule schedule(ScheduleView view) {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setScheduleView(view);
        // Wednesday 16 December 2026 places the week mid-month, so no date arithmetic in the tests
        // crosses a month end.
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 16, 8, 0));
        schedule.getDayViewSettings().setShowAllDay(true);
        schedule.getWeekViewSettings().setShowAllDay(true);
        schedule.getWorkWeekViewSettings().setShowAllDay(true);
        for (String subject : new String[]{"Holiday", "Trip"}) {
            // Holiday falls on the 16th and Trip on the 17th, so in the week views they land in
            // neighbouring columns.
            ScheduleAppointment allDay = appointment(subject, date(2026, Calendar.DECEMBER, subject.equals("Holiday") ? 16 : 17, 0, 0), 23);
            allDay.setIsAllDay(true);
            schedule.getAppointments().add(allDay);
        }
        schedule.getAppointments().add(appointment("Standup", date(2026, Calendar.DECEMBER, 16, 9, 0), 1));
        schedule.getAppointments().add(appointment("Review", date(2026, Calendar.DECEMBER, 17, 15, 0), 1));
        NonAccessibleBlock lunch = new NonAccessibleBlock();
        lunch.setStartTime(13);
        lunch.setEndTime(14);
        lunch.setText("Lunch");
        // One collection object is set on all three settings, so a later change made through
        // getDayViewSettings reaches whichever view is shown.
        NonAccessibleBlocksCollection blocks = new NonAccessibleBlocksCollection();
        blocks.add(lunch);
        schedule.getDayViewSettings().setNonAccessibleBlocks(blocks);
        schedule.getWeekViewSettings().setNonAccessibleBlocks(blocks);
        schedule.getWorkWeekViewSettings().setNonAccessibleBlocks(blocks);
        return show(schedule);
    }

    /**
     * The expected time-column width is a tenth of the schedule width plus 2; at 1000 px that is
     * 102.
     */
    private static float timeColumn(SfSchedule schedule) {
        return (float) (schedule.scheduleWidth / 10.0 + 2);
    }

    /**
     * The expected day-column width uses the same split as AllDayAppointmentLayout: (1000 - 102) /
     * 7 is about 128.3.
     */
    private static float column(SfSchedule schedule, int columns) {
        return (float) ((schedule.scheduleWidth - timeColumn(schedule)) / columns);
    }

    private static View timed(SfSchedule schedule, String subject) {
        // Searches only the first page's DayAppointmentLayout, and skips the search when it has no
        // children yet.
        for (AppointmentRenderer renderer : onPage(schedule, DayAppointmentLayout.class).get(0).getChildCount() > 0
                ? find(onPage(schedule, DayAppointmentLayout.class).get(0), AppointmentRenderer.class) : new ArrayList<AppointmentRenderer>()) {
            if (renderer.subjectText.getText().toString().equals(subject))
                return (View) renderer.getParent();
        }
        // A missing appointment fails with its subject rather than with a null.
        throw new AssertionError(subject + " is not shown");
    }

    @Test
    public void workWeekViewLeavesOutTheDaysOffAndKeepsEachAppointmentInItsDay() {
        SfSchedule schedule = schedule(ScheduleView.WorkWeekView);
        schedule.getAppointments().add(appointment("Friday", date(2026, Calendar.DECEMBER, 18, 10, 0), 1));
        schedule.getAppointments().add(appointment("Monday", date(2026, Calendar.DECEMBER, 14, 10, 0), 1));

        // The work week is Monday 14 to Friday 18, so Monday, Standup's Wednesday and Friday fall
        // in columns 0, 2 and 4.
        assertEquals(5, schedule.getVisibleDates().size());
        assertEquals(14, schedule.getVisibleDates().get(0).get(Calendar.DAY_OF_MONTH));
        assertEquals(5, onPage(schedule, DayViewHeader.class).get(0).headerCells.size());
        float column = column(schedule, 5);
        assertEquals(timeColumn(schedule), timed(schedule, "Monday").getX(), 1f);
        assertEquals(timeColumn(schedule) + 2 * column, timed(schedule, "Standup").getX(), 1f);
        assertEquals(timeColumn(schedule) + 4 * column, timed(schedule, "Friday").getX(), 1f);

        ArrayList<Integer> sundayOff = new ArrayList<>();
        sundayOff.add(Calendar.SUNDAY);
        schedule.setNonWorkingDays(sundayOff);
        // With only Sunday off, Monday to Saturday gives six days, and Wednesday stays in column
        // 2.
        assertEquals(6, schedule.getVisibleDates().size());
        assertEquals(timeColumn(schedule) + 2 * column(schedule, 6), timed(schedule, "Standup").getX(), 1f);

        // A header given more dates than it has cells is built anew for them.
        DayViewHeader header = onPage(schedule, DayViewHeader.class).get(0);
        ArrayList<Calendar> week = new ArrayList<>(schedule.getVisibleDates());
        // Prepending Sunday 13 gives seven dates to a header built with six cells.
        week.add(0, date(2026, Calendar.DECEMBER, 13, 8, 0));
        header.updateDayViewHeader(week);
        assertEquals(7, header.getChildCount());
        assertEquals("13", header.headerCells.get(0).dateTextView.getText().toString());
    }

    @Test
    public void allDayAppointmentsShowInThePanelOverTheirDays() {
        for (ScheduleView view : DAY_TYPE_VIEWS) {
            SfSchedule schedule = schedule(view);
            int columns = schedule.getVisibleDates().size();
            // Wednesday's column is 3 in the week view, whose first visible day is Sunday 13, and
            // 2 in the work week, which starts on Monday.
            int firstColumn = view == ScheduleView.DayView ? 0 : view == ScheduleView.WeekView ? 3 : 2;
            AllDayAppointmentLayout panel = onPage(schedule, AllDayAppointmentLayout.class).get(0);
            List<AppointmentRenderer> allDay = find(panel, AppointmentRenderer.class);
            // The day view shows only the 16th, so Trip on the 17th is passed over.
            assertEquals(view.name(), view == ScheduleView.DayView ? 1 : 2, allDay.size());
            assertEquals("Holiday", allDay.get(0).subjectText.getText().toString());
            assertEquals(timeColumn(schedule) + firstColumn * column(schedule, columns), allDay.get(0).getX(), 1f);
            if (columns > 1)
                assertEquals(timeColumn(schedule) + (firstColumn + 1) * column(schedule, columns), allDay.get(1).getX(), 1f);
            // Holiday and Trip are on different days, so each takes the top row of its own column
            // and the panel needs only one row.
            assertEquals(panel.getHeight(), onPage(schedule, ParentDayLayout.class).get(0).allAppointmentHeight);
            assertTrue(timed(schedule, "Standup").getY() > 0);

            // Index 1 is Trip; in the day view it was never drawn, so the count stays 1 there.
            schedule.getAppointments().remove(schedule.getAppointments().get(1));
            assertEquals(view.name(), 1, find(panel, AppointmentRenderer.class).size());
            assertEquals(view.name(), panel.getLayoutParams().height, onPage(schedule, ParentDayLayout.class).get(0).allAppointmentHeight);
        }

        // Two on one day in the one-row week panel share their day's column side by side.
        SfSchedule week = schedule(ScheduleView.WeekView);
        // Conf makes two all-day appointments on Wednesday against one panel row, so both share
        // that column side by side.
        ScheduleAppointment conf = appointment("Conf", date(2026, Calendar.DECEMBER, 16, 0, 0), 23);
        conf.setIsAllDay(true);
        week.getAppointments().add(conf);
        AllDayAppointmentLayout panel = onPage(week, AllDayAppointmentLayout.class).get(0);
        List<AppointmentRenderer> allDay = find(panel, AppointmentRenderer.class);
        float half = column(week, 7) / 2;
        // Renderers follow collection order: Holiday, Trip, Conf. Indexes 0 and 2 are Wednesday's
        // pair, and index / 2 gives their slots 0 and 1, each half a column wide.
        for (int index : new int[]{0, 2}) {
            assertEquals(0f, allDay.get(index).getY(), 0f);
            assertTrue(allDay.get(index).getLayoutParams().height <= panel.getLayoutParams().height);
            assertEquals(timeColumn(week) + 3 * column(week, 7) + index / 2 * half, allDay.get(index).getX(), 1f);
            assertEquals(half, allDay.get(index).getLayoutParams().width, 1f);
        }
        assertEquals("Conf", allDay.get(2).subjectText.getText().toString());
    }

    @Test
    public void nonAccessibleBlocksCoverTheirHoursWithTheirText() {
        for (ScheduleView view : DAY_TYPE_VIEWS) {
            SfSchedule schedule = schedule(view);
            List<NonAccessBlock> blocks = onPage(schedule, NonAccessBlock.class);
            assertEquals(view.name(), 1, blocks.size());
            NonAccessBlock lunch = blocks.get(0);
            // Lunch at 13 with a 100 px hour begins at 1300 and is 100 px high.
            assertEquals(1300f, lunch.getY(), 0.5f);
            assertEquals(100, lunch.getLayoutParams().height);
            assertEquals(timeColumn(schedule), lunch.getX(), 1f);
            // The block spans from the time column to the right edge.
            assertEquals((int) (schedule.scheduleWidth - timeColumn(schedule)), lunch.getLayoutParams().width, 1);
            assertEquals("Lunch", find(lunch, TextView.class).get(0).getText().toString());

            NonAccessibleBlock evening = new NonAccessibleBlock();
            evening.setStartTime(18);
            evening.setEndTime(20);
            evening.setColor(Color.DKGRAY);
            // The collection was set before the schedule was shown.
            NonAccessibleBlocksCollection setBeforeShown = schedule.getDayViewSettings().getNonAccessibleBlocks();
            // Adding to the collection set before the schedule was shown still redraws the blocks.
            setBeforeShown.add(evening);
            assertEquals(view.name(), 2, onPage(schedule, NonAccessBlock.class).size());
            setBeforeShown.remove(evening);
            assertEquals(view.name(), 1, onPage(schedule, NonAccessBlock.class).size());
            // A fresh collection holding the lunch block and the evening block, set on the shown
            // view's own settings.
            NonAccessibleBlocksCollection changed = new NonAccessibleBlocksCollection();
            changed.add(schedule.getDayViewSettings().getNonAccessibleBlocks().get(0));
            changed.add(evening);
            if (view == ScheduleView.DayView)
                schedule.getDayViewSettings().setNonAccessibleBlocks(changed);
            else if (view == ScheduleView.WeekView)
                schedule.getWeekViewSettings().setNonAccessibleBlocks(changed);
            else
                schedule.getWorkWeekViewSettings().setNonAccessibleBlocks(changed);
            assertEquals(view.name(), 2, onPage(schedule, NonAccessBlock.class).size());
            // Removing from the new collection redraws as well, so the settings now watch the
            // collection last set.
            changed.remove(evening);
            assertEquals(view.name(), 1, onPage(schedule, NonAccessBlock.class).size());
            // The restyle leaves the next page's header on the next dates.
            String nextFirstDay = String.valueOf(schedule.getVisibleDates().get(0).get(Calendar.DAY_OF_MONTH) + (view == ScheduleView.DayView ? 1 : 7));
            assertEquals(view.name(), nextFirstDay, ((ParentDayLayout) schedule.swipePanel.getChildAt(1)).dayViewHeader.headerCells.get(0).dateTextView.getText().toString());
        }
    }

    @Test
    public void theTemplateHookReceivesEachAppointmentAndMayShowItsOwnView() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 16, 8, 0));
        ScheduleAppointment standup = appointment("Standup", date(2026, Calendar.DECEMBER, 16, 9, 0), 1);
        schedule.getAppointments().add(standup);
        List<AppointmentItem> items = new ArrayList<>();
        // The listener records each item and swaps in a plain TextView as that appointment's view.
        schedule.setAppointmentTemplateChangedListener(item -> {
            items.add(item);
            TextView template = new TextView(item.getSchedule().getContext());
            template.setText("template");
            item.setAppointmentView(template);
        });
        show(schedule);

        // Only Standup exists, so the last item recorded belongs to it.
        AppointmentItem item = items.get(items.size() - 1);
        assertSame(schedule, item.getSchedule());
        // assertSame shows the item holds the appointment's own start Calendar, not a copy.
        assertSame(standup.getStartTime(), item.getCalendar());
        assertTrue(item.getAppointments().contains(standup));
        View container = timed(schedule, "Standup");
        // The template view is the container's second child.
        assertSame(item.getAppointmentView(), ((android.view.ViewGroup) container).getChildAt(1));
    }
}
