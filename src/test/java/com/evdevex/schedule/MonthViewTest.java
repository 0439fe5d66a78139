/*
 * Robolectric tests that drive SfSchedule's month view through its public setters and hooks, then
 * inspect the built grid directly. Most tests build December 2026 with the december(SfSchedule)
 * helper, which returns the schedule passed to show(schedule). Any listener set before that call
 * sees the first build. The grid and cell helpers read the page at swipePanel's viewIndex, so
 * after forward() they see the month that is now shown. Cells are addressed by a flat index from 0
 * to 41 across six rows of seven.
 */
package com.evdevex.schedule;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdevex.schedule.enums.MonthNavigationDirections;
import com.evdevex.schedule.enums.ScheduleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.evdevex.schedule.TestApp.appointment;
import static com.evdevex.schedule.TestApp.date;
import static com.evdevex.schedule.TestApp.find;
import static com.evdevex.schedule.TestApp.onPage;
import static com.evdevex.schedule.TestApp.show;
import static com.evdevex.schedule.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MonthViewTest {

    /**
     * December 2026 in month view, with four appointments on the 3rd, 16th and 28th, week
     * numbers, and the 24th blacked out. The app's hooks are set before it shows.
     */
    private static SfSchedule december(SfSchedule schedule) {
        // The view and the move-to date come before show(), so the first build is already a
        // December month grid.
        schedule.setScheduleView(ScheduleView.MonthView);
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 10, 8, 0));
        schedule.getAppointments().add(appointment("Dentist", date(2026, Calendar.DECEMBER, 3, 9, 0), 1));
        schedule.getAppointments().add(appointment("Lunch", date(2026, Calendar.DECEMBER, 3, 12, 0), 1));
        schedule.getAppointments().add(appointment("Concert", date(2026, Calendar.DECEMBER, 16, 19, 0), 2));
        schedule.getAppointments().add(appointment("Flight", date(2026, Calendar.DECEMBER, 28, 7, 0), 3));
        schedule.getMonthViewSettings().setShowWeekNumber(true);
        ArrayList<Calendar> blackout = new ArrayList<>();
        blackout.add(date(2026, Calendar.DECEMBER, 24, 0, 0));
        schedule.getMonthViewSettings().setBlackoutDates(blackout);
        return show(schedule);
    }

    /**
     * swipePanel holds more than one MonthRenderer page, and viewIndex picks the one on screen, so
     * this follows navigation.
     */
    private static MonthLayout grid(SfSchedule schedule) {
        return ((MonthRenderer) schedule.swipePanel.getChildAt(schedule.viewIndex)).monthLayout;
    }

    private static MonthCell cell(SfSchedule schedule, int index) {
        // Integer division picks the row and the remainder picks the column. For example, index 41
        // gives row 5, column 6, the last cell of the grid.
        return grid(schedule).monthRows.get(index / 7).monthCells.get(index % 7);
    }

    /**
     * December 2026 starts on a Tuesday, so the 1st is cell 2 of the Sunday-first grid.
     */
    private static MonthCell december(SfSchedule schedule, int day) {
        // This mapping only holds for December 2026 in a Sunday-first grid. For example, day 31
        // gives cell 32, which is row 4, column 4.
        return cell(schedule, day + 1);
    }

    @Test
    public void monthViewShowsDayNamesSixWeeksMarkersWeekNumbersAndBlackoutDates() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        List<MonthCellLoadedArgs> loaded = new ArrayList<>();
        // The hook fires for every cell that is loaded. Any 25th not flagged as a next-month date
        // gets a star view and a yellow background, and the assertions below check December's.
        schedule.setOnMonthCellLoadedListener(args -> {
            loaded.add(args);
            if (args.getCalendar().get(Calendar.DAY_OF_MONTH) == 25 && !args.getIsNextMonthDate()) {
                TextView star = new TextView(schedule.getContext());
                star.setText("*");
                args.setView(star);
                args.getCellStyle().setBackgroundColor(Color.YELLOW);
            }
        });
        // Set before december() shows the schedule, so the custom text size applies to the very
        // first build.
        MonthCellStyle cellStyle = new MonthCellStyle();
        cellStyle.setTextSize(15);
        schedule.setMonthCellStyle(cellStyle);
        december(schedule);

        // A tolerance of half a unit allows for float rounding of the text size.
        assertEquals(15f, december(schedule, 2)._dateText.getTextSize(), 0.5f);
        List<TextView> dayNames = find(onPage(schedule, MonthHeaderLayout.class).get(0), TextView.class);
        assertEquals("Sun", dayNames.get(0).getText().toString());
        assertEquals("Sat", dayNames.get(6).getText().toString());
        // Six rows of seven always give 42 cells. December shows November 29 to 30 in cells 0 and
        // 1, December 1 to 31 in cells 2 to 32, and January 1 to 9 in cells 33 to 41.
        assertEquals(6, grid(schedule).monthRows.size());
        assertEquals("29", cell(schedule, 0)._dateText.getText().toString());
        assertEquals("9", cell(schedule, 41)._dateText.getText().toString());
        // Days outside the shown month take the given colour, while December's own days are black.
        assertEquals(Color.parseColor("#A2A2A2"), cell(schedule, 0)._dateText.getCurrentTextColor());
        assertEquals(Color.BLACK, december(schedule, 1)._dateText.getCurrentTextColor());
        for (int day = 1; day <= 31; day++) {
            // Markers appear only on days with appointments, and the blackout layout gets exactly
            // one child only on the 24th.
            assertEquals("day " + day, day == 3 || day == 16 || day == 28, !find(december(schedule, day), MonthAppointmentLayout.class).isEmpty());
            assertEquals("day " + day, day == 24 ? 1 : 0, december(schedule, day).blackOutDatesLayout.getChildCount());
        }
        // The first row, November 29 to December 5, must show week 49.
        assertEquals("49", find(grid(schedule).monthRows.get(0).WeekNumber_LinearLayout, TextView.class).get(0).getText().toString());

        // The key is month times 100 plus day. For example, December 3 gives 11 * 100 + 3 = 1103,
        // since Calendar.DECEMBER is 11. Years are dropped, which cannot collide within a 42-day
        // span.
        Set<Integer> cellDays = new HashSet<>();
        for (MonthCellLoadedArgs args : loaded)
            cellDays.add(args.getCalendar().get(Calendar.MONTH) * 100 + args.getCalendar().get(Calendar.DAY_OF_MONTH));
        for (Calendar date : schedule.getVisibleDates())
            assertTrue(cellDays.contains(date.get(Calendar.MONTH) * 100 + date.get(Calendar.DAY_OF_MONTH)));
        // The hook's view is added beside the cell in the cell's FrameLayout, at child index 1.
        FrameLayout christmas = (FrameLayout) december(schedule, 25).getParent();
        assertEquals("*", ((TextView) christmas.getChildAt(1)).getText().toString());
        assertEquals(Color.YELLOW, ((android.graphics.drawable.ColorDrawable) december(schedule, 25)._dateText.getBackground()).getColor());

        // A restyle leaves the next page on January, whose 1st is a Friday.
        schedule.getMonthViewSettings().setBlackoutDates(schedule.getMonthViewSettings().getBlackoutDates());
        // Page 1 of swipePanel is the following month. In a Sunday-first grid, column 5 is Friday,
        // where January 1, 2027 falls.
        assertEquals("1", ((MonthRenderer) schedule.swipePanel.getChildAt(1)).monthLayout.monthRows.get(0).monthCells.get(5)._dateText.getText().toString());

        // forward() changes viewIndex, so grid and cell now read the January page.
        schedule.forward();
        assertEquals("January 2027", schedule.headerText.getText().toString());
        assertEquals("1", cell(schedule, 5)._dateText.getText().toString());
        // Across the year end, December's days come before January's, built or rebound.
        schedule.getAppointments().add(appointment("New year", date(2027, Calendar.JANUARY, 1, 0, 0), 1));
        // December 28 sits in the December grid as a current-month day and in the January grid as
        // a previous-month day. A count of at least two means the January cells were loaded more
        // than once.
        int previousOfJanuary = 0;
        for (MonthCellLoadedArgs args : loaded) {
            Calendar day = args.getCalendar();
            if (day.get(Calendar.YEAR) == 2026 && day.get(Calendar.MONTH) == Calendar.DECEMBER && day.get(Calendar.DAY_OF_MONTH) == 28) {
                assertFalse(args.getIsNextMonthDate());
                previousOfJanuary += args.getIsPreviousMonthDate() ? 1 : 0;
            }
            // January 5 appears in December's grid as a next-month day and in January's as its own
            // day, so it is never a previous-month day.
            if (day.get(Calendar.YEAR) == 2027 && day.get(Calendar.DAY_OF_MONTH) == 5)
                assertFalse(args.getIsPreviousMonthDate());
        }
        assertTrue(previousOfJanuary >= 2);
    }

    @Test
    public void todayIsMarked() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setScheduleView(ScheduleView.MonthView);
        show(schedule);
        // Within a six-week grid no two dates share a day of the year, so comparing only that
        // field picks out one cell. Only that cell may be red.
        Calendar today = Calendar.getInstance();
        ArrayList<Calendar> dates = schedule.getVisibleDates();
        for (int index = 0; index < dates.size(); index++) {
            boolean isToday = dates.get(index).get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            assertEquals(isToday, cell(schedule, index)._dateText.getCurrentTextColor() == Color.RED);
        }
    }

    @Test
    public void rowsAreASixthOfTheGridWithOneWeekNumberEach() {
        SfSchedule schedule = december(new SfSchedule(TestApp.activity()));
        int dayNamesHeight = onPage(schedule, MonthHeaderLayout.class).get(0).getHeight();
        // Space below the header and the day-name strip is split into six equal rows and truncated
        // to an int. For example, 700 pixels left gives 116 per row, so a tolerance of 1 absorbs
        // rounding.
        int sixth = (int) ((schedule.scheduleHeight - schedule.internalHeaderHeight - dayNamesHeight) / 6);
        for (MonthRowLayout row : grid(schedule).monthRows) {
            assertEquals(sixth, row.getHeight(), 1);
            // Column 3's parent container must have the same height set in its layout params as
            // the row itself.
            assertEquals(sixth, ((View) row.monthCells.get(3).getParent()).getLayoutParams().height, 1);
            // Each row shows exactly one week number, not one per cell.
            assertEquals(1, row.WeekNumber_LinearLayout.getChildCount());
        }
    }

    @Test
    public void aMonthStartingBeforeTheFirstDayOfTheWeekBeginsTheWeekBefore() {
        // February 1, 2026 is a Sunday, so a Monday-first grid begins on Monday, January 26, and
        // the 1st lands at index 6.
        ArrayList<Calendar> february = DateTimeHelper.getMonthViewDates(date(2026, Calendar.FEBRUARY, 10, 8, 0), Calendar.MONDAY);
        assertEquals(26, february.get(0).get(Calendar.DAY_OF_MONTH));
        assertEquals(1, february.get(6).get(Calendar.DAY_OF_MONTH));
        ArrayList<Calendar> december = DateTimeHelper.getMonthViewDates(date(2026, Calendar.DECEMBER, 10, 8, 0), Calendar.SUNDAY);
        assertEquals(29, december.get(0).get(Calendar.DAY_OF_MONTH));
        ArrayList<Calendar> june = DateTimeHelper.getMonthViewDates(date(2026, Calendar.JUNE, 10, 8, 0), Calendar.MONDAY);
        // June 1, 2026 is itself a Monday, so the grid begins on the 1st with no days from May.
        assertEquals(1, june.get(0).get(Calendar.DAY_OF_MONTH));

        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setScheduleView(ScheduleView.MonthView);
        schedule.setFirstDayOfWeek(Calendar.MONDAY);
        schedule.setMoveToDate(date(2026, Calendar.FEBRUARY, 10, 8, 0));
        show(schedule);
        // The schedule itself must agree with the helper: the 1st is in cell 6, and the day-name
        // strip starts with Mon.
        assertEquals("1", cell(schedule, 6)._dateText.getText().toString());
        assertEquals("Mon", find(onPage(schedule, MonthHeaderLayout.class).get(0), TextView.class).get(0).getText().toString());
    }

    @Test
    public void tappingACellSelectsItAndReportsItsAppointments() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        List<Object[]> taps = new ArrayList<>();
        // Each tap records the date, the day's appointments, and the single appointment argument.
        schedule.setScheduleTappedListener((sender, date, appointments, appointment) -> taps.add(new Object[]{date, appointments, appointment}));
        december(schedule);

        tap(schedule, december(schedule, 16), 5, 5);
        Calendar tapped = (Calendar) taps.get(0)[0];
        assertEquals(16, tapped.get(Calendar.DAY_OF_MONTH));
        assertEquals("Concert", ((ScheduleAppointmentCollection) taps.get(0)[1]).get(0).getSubject());
        // Tapping the cell body rather than an appointment leaves the appointment argument null.
        assertNull(taps.get(0)[2]);
        assertEquals(1, find(december(schedule, 16), MonthSelectionLayout.class).size());
        assertEquals(16, schedule.mSelectedDate.get(Calendar.DAY_OF_MONTH));

        // The 24th is blacked out, so tapping it adds no event and the list still holds one.
        tap(schedule, december(schedule, 24), 5, 5);
        assertEquals(1, taps.size());
        tap(schedule, december(schedule, 3), 5, 5);
        assertEquals(2, ((ScheduleAppointmentCollection) taps.get(1)[1]).size());
        // Selecting the 3rd removes the selection layout from the 16th, so only one cell is
        // selected at a time.
        assertTrue(find(december(schedule, 16), MonthSelectionLayout.class).isEmpty());
        assertEquals(1, find(december(schedule, 3), MonthSelectionLayout.class).size());
    }

    @Test
    public void theInlineListOpensUnderTheTappedDayAndReportsItsTaps() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.getMonthViewSettings().setShowAppointmentsInline(true);
        List<InlineItem> opened = new ArrayList<>();
        List<ScheduleAppointment> inlineTaps = new ArrayList<>();
        schedule.getMonthViewSettings().setInlineTappedListener(opened::add);
        schedule.getMonthViewSettings().setInlineAppointmentTappedListener((sender, date, appointment) -> inlineTaps.add(appointment));
        december(schedule);

        // With inline mode on, tapping a day opens a list of its appointments in start order,
        // placed right below the tapped day's row. The 3rd is in row 0.
        tap(schedule, december(schedule, 3), 5, 5);
        InlineLayout inline = grid(schedule).inlineLayout;
        List<InlineAppointmentView> rows = find(inline, InlineAppointmentView.class);
        assertEquals("Dentist", ((TextView) rows.get(0).getChildAt(1)).getText().toString());
        assertEquals("Lunch", ((TextView) rows.get(1).getChildAt(1)).getText().toString());
        assertEquals(grid(schedule).monthRows.get(0).getBottom(), inline.getY(), 1f);
        assertSame(inline, opened.get(0).getInlineView());
        assertEquals(3, opened.get(0).getCalendar().get(Calendar.DAY_OF_MONTH));

        // The tap goes to the row's parent, which is what reports the inline appointment tap.
        tap(schedule, (View) rows.get(1).getParent(), 5, 5);
        assertEquals("Lunch", inlineTaps.get(0).getSubject());

        // Tapping the same day again closes the list. The field is cleared and the view is removed
        // from the grid, and no new inline event is reported.
        tap(schedule, december(schedule, 3), 5, 5);
        assertNull(grid(schedule).inlineLayout);
        assertTrue(find(grid(schedule), InlineLayout.class).isEmpty());

        tap(schedule, december(schedule, 10), 5, 5);
        // A day without appointments still opens the list, with a placeholder text. Only the two
        // opening taps were reported.
        assertEquals("No Appointments", find(grid(schedule).inlineLayout, TextView.class).get(0).getText().toString());
        assertEquals(2, opened.size());
    }

    @Test
    public void theMonthItemHookReceivesEveryCellAndMayShowItsOwnView() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        Set<Integer> cellDays = new HashSet<>();
        List<MonthItem> third = new ArrayList<>();
        schedule.setMonthViewItemChangedListener(item -> {
            cellDays.add(item.getCalendar().get(Calendar.MONTH) * 100 + item.getCalendar().get(Calendar.DAY_OF_MONTH));
            if (item.getCalendar().get(Calendar.MONTH) == Calendar.DECEMBER && item.getCalendar().get(Calendar.DAY_OF_MONTH) == 3) {
                third.add(item);
                // Before the hook replaces it, the item's view is the built MonthCell.
                assertTrue(item.getMonthView() instanceof MonthCell);
                TextView busy = new TextView(item.getSchedule().getContext());
                busy.setText("busy");
                item.setMonthView(busy);
            }
        });
        december(schedule);

        for (Calendar date : schedule.getVisibleDates())
            assertTrue(cellDays.contains(date.get(Calendar.MONTH) * 100 + date.get(Calendar.DAY_OF_MONTH)));
        // The hook can run for the 3rd more than once, so only the most recent item is checked. It
        // holds the schedule and the day's two appointments.
        assertSame(schedule, third.get(third.size() - 1).getSchedule());
        assertEquals(2, third.get(third.size() - 1).getAppointments().size());
        FrameLayout thirdCell = (FrameLayout) december(schedule, 3).getParent();
        // The replacement view is placed as the last child of the cell's FrameLayout.
        assertEquals("busy", ((TextView) thirdCell.getChildAt(thirdCell.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void verticalNavigationStacksThePagesAboveEachOther() {
        SfSchedule schedule = december(new SfSchedule(TestApp.activity()));
        // Changing the direction after the schedule is shown moves the existing pages straight
        // away.
        schedule.getMonthViewSettings().setMonthNavigationDirection(MonthNavigationDirections.Vertical);
        assertEquals(0f, schedule.swipePanel.getChildAt(0).getY(), 0f);
        // The page at index 1 (the next month) sits one schedule height below, and the page at
        // index 2 sits one height above. All pages keep x at 0.
        assertEquals((float) schedule.scheduleHeight, schedule.swipePanel.getChildAt(1).getY(), 0f);
        assertEquals((float) -schedule.scheduleHeight, schedule.swipePanel.getChildAt(2).getY(), 0f);
        assertEquals(0f, schedule.swipePanel.getChildAt(1).getX(), 0f);
    }
}
