/*
 * Robolectric tests that build a schedule on a test activity, put it on screen through
 * TestApp.show, then read the views of the page it now shows to check layout, navigation,
 * listeners and settings. Most tests start from the schedule helper, which anchors each schedule
 * at 8:00 on 16 December 2026, a Wednesday, so week columns and pixel positions can be worked out
 * by hand. Setters called after show are checked without showing again, unless the rebuilt rows
 * must lay out first. The 400 by 800 dp screen qualifier fixes the size that scheduleWidth and
 * every expected x are derived from.
 */
package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.evdevex.schedule.enums.ScheduleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.evdevex.schedule.TestApp.appointment;
import static com.evdevex.schedule.TestApp.date;
import static com.evdevex.schedule.TestApp.find;
import static com.evdevex.schedule.TestApp.onPage;
import static com.evdevex.schedule.TestApp.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SfScheduleTest {

    /**
     * The view is set here, before any test sets a view-changed listener, so this first switch is
     * never recorded by such a listener.
     */
    private static SfSchedule schedule(ScheduleView view) {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setScheduleView(view);
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 16, 8, 0));
        return schedule;
    }

    /**
     * Collects the children of the first DayAppointmentLayout on the shown page. The tests index
     * them by the order in which the appointments were added.
     */
    private static List<View> appointmentViews(SfSchedule schedule) {
        List<View> views = new ArrayList<>();
        DayAppointmentLayout layout = onPage(schedule, DayAppointmentLayout.class).get(0);
        for (int index = 0; index < layout.getChildCount(); index++)
            views.add(layout.getChildAt(index));
        return views;
    }

    private static int dayOf(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void dayViewShowsHourLabelsShadedHoursAndAppointmentsAtTheirHours() {
        SfSchedule schedule = schedule(ScheduleView.DayView);
        schedule.getAppointments().add(appointment("Meeting", date(2026, Calendar.DECEMBER, 16, 10, 0), 2));
        schedule.getAppointments().add(appointment("Call", date(2026, Calendar.DECEMBER, 16, 11, 0), 1));
        schedule.getAppointments().add(appointment("Late", date(2026, Calendar.DECEMBER, 16, 22, 0), 2));
        show(schedule);

        assertEquals("December 2026", schedule.headerText.getText().toString());
        TimeSlotLayout slots = onPage(schedule, TimeSlotLayout.class).get(0);
        // With the default interval there is one row per hour, so 24 rows, and row n starts at
        // hour n.
        assertEquals(24, slots.dayViewCollection.size());
        assertEquals("10 am", slots.dayViewCollection.get(10).timeText.getText().toString());
        // Row 8 is filled grey, while row 10 has colour 0, which is fully transparent, so these
        // two hours are shaded differently.
        assertEquals(Color.parseColor("#e0e0e0"), ((ColorDrawable) slots.dayViewCollection.get(8).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) slots.dayViewCollection.get(10).getBackground()).getColor());
        View meeting = appointmentViews(schedule).get(0);
        // Rows are 100 px here, so a start at 10:00 puts the top at 10 × 100 = 1000, and two hours
        // give a height of 200.
        assertEquals(1000f, meeting.getY(), 0.5f);
        assertEquals(200, meeting.getLayoutParams().height);
        assertEquals("Meeting", find(meeting, AppointmentRenderer.class).get(0).subjectText.getText().toString());
        assertEquals(900, onPage(schedule, CustomScrollViewer.class).get(0).getScrollY());
        // The overlapping call shares the column with the meeting, side by side.
        float timeColumn = (float) (schedule.scheduleWidth / 10.0 + 2);
        float half = (float) ((schedule.scheduleWidth - timeColumn) / 2);
        View call = appointmentViews(schedule).get(1);
        assertEquals(half, meeting.getLayoutParams().width, 1f);
        assertEquals(timeColumn, meeting.getX(), 1f);
        assertEquals(half, call.getLayoutParams().width, 1f);
        assertEquals(timeColumn + half, call.getX(), 1f);
        // An appointment that ends at midnight runs to the bottom of its day.
        View late = appointmentViews(schedule).get(2);
        // A start at 22:00 plus two hours ends at 0:00 the next day, yet the view sits at 22 × 100
        // = 2200 with the full height of 200.
        assertEquals(2200f, late.getY(), 0.5f);
        assertEquals(200, late.getLayoutParams().height);
    }

    @Test
    public void weekViewPutsEachAppointmentInItsOwnDaysColumn() {
        SfSchedule schedule = schedule(ScheduleView.WeekView);
        schedule.getAppointments().add(appointment("Monday", date(2026, Calendar.DECEMBER, 14, 9, 0), 1));
        schedule.getAppointments().add(appointment("Thursday", date(2026, Calendar.DECEMBER, 17, 11, 0), 1));
        show(schedule);

        // 16 December 2026 is a Wednesday, so a week that starts on Sunday begins on the 13th.
        // Monday the 14th is then column 1 and Thursday the 17th is column 4.
        assertEquals(13, dayOf(schedule.getVisibleDates().get(0)));
        assertEquals(7, onPage(schedule, DayViewHeader.class).get(0).headerCells.size());
        // The seven day columns share what the time column leaves, for example (400 - 42) / 7 ≈
        // 51.1 px each.
        float column = (float) ((schedule.scheduleWidth - (schedule.scheduleWidth / 10.0 + 2)) / 7);
        float timeColumn = (float) (schedule.scheduleWidth / 10.0 + 2);
        List<View> views = appointmentViews(schedule);
        assertEquals(timeColumn + column, views.get(0).getX(), 1f);
        assertEquals(timeColumn + 4 * column, views.get(1).getX(), 1f);

        // Starting the week on Monday makes the 14th the first date. The Monday appointment,
        // already on screen, moves to column 0 without a second show.
        schedule.setFirstDayOfWeek(Calendar.MONDAY);
        assertEquals(14, dayOf(schedule.getVisibleDates().get(0)));
        assertEquals(timeColumn, appointmentViews(schedule).get(0).getX(), 1f);
    }

    @Test
    public void navigationByCallMovesTheDatesWithinTheDisplayRange() {
        SfSchedule schedule = schedule(ScheduleView.DayView);
        List<ArrayList<Calendar>> changes = new ArrayList<>();
        // Records each visible-dates list the listener receives, so the last entry is the latest
        // move.
        schedule.setVisibleDatesChangedListener((sender, dates) -> changes.add(dates));
        show(schedule);

        schedule.forward();
        assertEquals(17, dayOf(schedule.getVisibleDates().get(0)));
        assertEquals(17, dayOf(changes.get(changes.size() - 1).get(0)));
        // One step back by each of the two methods takes the 17th back to the 15th.
        schedule.moveToPreviousVisibleDate();
        schedule.backward();
        assertEquals(15, dayOf(schedule.getVisibleDates().get(0)));

        // The cap at 23:00 on the 16th lets the move from the 15th reach the 16th, but it blocks
        // both later forward steps.
        schedule.setMaxDisplayDate(date(2026, Calendar.DECEMBER, 16, 23, 0));
        schedule.moveToNextVisibleDate();
        schedule.forward();
        schedule.forward();
        assertEquals(16, dayOf(schedule.getVisibleDates().get(0)));
        // From the 16th, only two of the four backward steps can happen before the minimum, the
        // 14th, is reached.
        schedule.setMinDisplayDate(date(2026, Calendar.DECEMBER, 14, 0, 0));
        for (int step = 0; step < 4; step++)
            schedule.backward();
        assertEquals(14, dayOf(schedule.getVisibleDates().get(0)));

        // Clearing the cap and jumping to the 31st lets one forward step cross into the next year,
        // which both the header and the listener show.
        schedule.setMaxDisplayDate(null);
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 31, 8, 0));
        schedule.forward();
        assertEquals("January 2027", schedule.headerText.getText().toString());
        assertEquals(1, dayOf(changes.get(changes.size() - 1).get(0)));
    }

    @Test
    public void switchingTheViewRebuildsThePagesAndTellsTheListener() {
        SfSchedule schedule = schedule(ScheduleView.DayView);
        List<ScheduleView> switched = new ArrayList<>();
        schedule.setScheduleViewChangedListener((sender, view) -> switched.add(view));
        show(schedule);

        // Only switches made after the listener is set are recorded, so the DayView set in the
        // helper does not appear.
        schedule.setScheduleView(ScheduleView.WeekView);
        assertEquals(7, schedule.getVisibleDates().size());
        assertEquals(7, onPage(schedule, DayViewHeader.class).get(0).headerCells.size());
        schedule.setScheduleView(ScheduleView.MonthView);
        // A month page spans 42 dates: six weeks of seven days.
        assertEquals(42, schedule.getVisibleDates().size());
        assertTrue(schedule.swipePanel.getChildAt(0) instanceof MonthRenderer);
        // The panel still keeps three pages in month view, the same count as the day view pages
        // checked elsewhere.
        assertEquals(3, schedule.swipePanel.getChildCount());
        assertEquals(List.of(ScheduleView.WeekView, ScheduleView.MonthView), switched);
    }

    @Test
    public void appointmentsRedrawWhenTheCollectionChangesAndTheAppMayAddItsOwnView() {
        SfSchedule schedule = schedule(ScheduleView.DayView);
        ScheduleAppointment first = appointment("First", date(2026, Calendar.DECEMBER, 16, 9, 0), 1);
        schedule.getAppointments().add(first);
        List<AppointmentLoadedArgs> loaded = new ArrayList<>();
        // The listener is called for each appointment that is laid out, and it puts its own
        // TextView in as that appointment's view.
        schedule.setOnAppointmentLoadedListener(args -> {
            loaded.add(args);
            TextView badge = new TextView(schedule.getContext());
            badge.setText("badge " + args.getAppointment().getSubject());
            args.setView(badge);
        });
        show(schedule);
        assertEquals(1, appointmentViews(schedule).size());
        // The badge is expected as the second TextView found under the appointment view, searching
        // depth-first.
        assertEquals("badge First", find(appointmentViews(schedule).get(0), TextView.class).get(1).getText().toString());
        // The bounds hold the left, top, right and bottom edges.
        assertEquals(900f, loaded.get(0).getBounds().top, 0.5f);
        assertEquals(1000f, loaded.get(0).getBounds().bottom, 0.5f);
        // With a single appointment and no overlap, the right edge reaches the full schedule
        // width.
        assertEquals(schedule.scheduleWidth, loaded.get(0).getBounds().right, 1f);

        // Adding to or removing from the shown collection redraws at once, with no further show.
        schedule.getAppointments().add(appointment("Second", date(2026, Calendar.DECEMBER, 16, 11, 0), 1));
        assertEquals(2, appointmentViews(schedule).size());
        schedule.getAppointments().remove(first);
        assertEquals(1, appointmentViews(schedule).size());

        ScheduleAppointmentCollection replaced = new ScheduleAppointmentCollection();
        // The schedule now watches the replacement collection instead of the old one, so adding to
        // it later also reaches the screen.
        schedule.setAppointments(replaced);
        assertEquals(0, appointmentViews(schedule).size());
        replaced.add(appointment("Third", date(2026, Calendar.DECEMBER, 16, 14, 0), 1));
        assertEquals(1, appointmentViews(schedule).size());

        AppointmentStyle style = new AppointmentStyle();
        style.setTextColor(Color.YELLOW);
        // Setting a style repaints the subject text of the renderer that is already shown.
        schedule.setAppointmentStyle(style);
        AppointmentRenderer renderer = find(appointmentViews(schedule).get(0), AppointmentRenderer.class).get(0);
        assertEquals(Color.YELLOW, renderer.subjectText.getCurrentTextColor());
    }

    @Test
    public void tapsReportTheEmptySlotOrTheAppointmentAndMarkIt() {
        SfSchedule schedule = schedule(ScheduleView.WeekView);
        ScheduleAppointment meeting = appointment("Meeting", date(2026, Calendar.DECEMBER, 17, 10, 0), 1);
        schedule.getAppointments().add(meeting);
        List<Object[]> taps = new ArrayList<>();
        schedule.setScheduleTappedListener((sender, date, appointments, appointment) -> taps.add(new Object[]{date, appointments, appointment}));
        show(schedule);

        // On a week page, row 11 stands for 11:00 across all seven days.
        DayView elevenOClock = onPage(schedule, TimeSlotLayout.class).get(0).dayViewCollection.get(11);
        float column = (float) ((schedule.scheduleWidth - (schedule.scheduleWidth / 10.0 + 2)) / 7);
        // An x of time column + 2.5 columns lands mid-column 2, which is the 15th in a week that
        // starts on the 13th. A y of 50 stays inside the row.
        TestApp.tap(schedule, elevenOClock, (float) (schedule.scheduleWidth / 10.0 + 2) + 2.5f * column, 50);
        Calendar slot = (Calendar) taps.get(0)[0];
        assertEquals(15, dayOf(slot));
        assertEquals(11, slot.get(Calendar.HOUR_OF_DAY));
        // A tap on an empty slot reports no appointment.
        assertNull(taps.get(0)[2]);
        // The tap marks the slot by adding a SelectionLayout to that row.
        assertEquals(1, find(elevenOClock, SelectionLayout.class).size());

        AppointmentRenderer renderer = find(appointmentViews(schedule).get(0), AppointmentRenderer.class).get(0);
        TestApp.tap(schedule, renderer, 10, 10);
        assertEquals(2, taps.size());
        assertSame(meeting, taps.get(1)[2]);
        // The tapped appointment is reported together with the collection that holds it.
        assertTrue(((ScheduleAppointmentCollection) taps.get(1)[1]).contains(meeting));
        // After the posted click has run, the renderer's alpha is back at 1 and the earlier slot
        // mark is gone.
        assertEquals(1f, renderer.getAlpha(), 0f);
        assertEquals(0, find(elevenOClock, SelectionLayout.class).size());
    }

    @Test
    public void settingsShapeTheHeaderTimeSlotsAndWorkHours() {
        SfSchedule schedule = schedule(ScheduleView.DayView);
        // The pattern MMM yy gives "Dec 26" for December 2026.
        schedule.setScheduleDateHeaderFormat("MMM yy");
        schedule.setHeaderHeight(100);
        schedule.setTimeInterval(30);
        schedule.setTimeIntervalHeight(50);
        schedule.getDayViewSettings().setWorkStartHour(8);
        schedule.getDayViewSettings().setNonWorkingHoursTimeSlotBorderColor(Color.RED);
        schedule.getDayViewSettings().getDayLabelSettings().setTimeFormat("HH:mm");
        schedule.getAppointments().add(appointment("Meeting", date(2026, Calendar.DECEMBER, 16, 10, 0), 1));
        show(schedule);

        assertEquals("Dec 26", schedule.headerText.getText().toString());
        assertEquals(100, schedule.scheduleHeader.getHeight());
        TimeSlotLayout slots = onPage(schedule, TimeSlotLayout.class).get(0);
        // 30-minute slots make 48 rows, so row n starts at n × 30 minutes: row 15 is 7:30, row 17
        // is 8:30 and row 20 is 10:00.
        assertEquals(48, slots.dayViewCollection.size());
        assertEquals(50, slots.dayViewCollection.get(1).getHeight());
        assertEquals("08:30", slots.dayViewCollection.get(17).timeText.getText().toString());
        // At 50 px per row, 10:00 is row 20 at 1000, and the 8:00 anchor is row 16 at 800.
        assertEquals(1000f, appointmentViews(schedule).get(0).getY(), 0.5f);
        assertEquals(800, onPage(schedule, CustomScrollViewer.class).get(0).getScrollY());
        // Rows take their border by the hour they start at: 7:30 is off work, 10:00 at work.
        assertEquals(Color.RED, slots.dayViewCollection.get(15).timeSlotBorderColor);
        assertEquals(schedule.getDayViewSettings().getTimeSlotBorderColor(), slots.dayViewCollection.get(20).timeSlotBorderColor);
        // A restyle writes the labels again, each at its row's time.
        schedule.getDayViewSettings().setNonAccessibleBlocks(new NonAccessibleBlocksCollection());
        assertEquals("08:30", slots.dayViewCollection.get(17).timeText.getText().toString());

        schedule.setLocale(Locale.FRANCE);
        schedule.setScheduleDateHeaderFormat("MMMM yyyy");
        // The forward step to the 17th stays in December, so the header shows the same month, now
        // written with French names.
        schedule.forward();
        assertEquals("décembre 2026", schedule.headerText.getText().toString());
    }

    @Test
    public void changingTheTimeSlotsOfAShownScheduleRebuildsItsRows() {
        SfSchedule schedule = schedule(ScheduleView.DayView);
        schedule.getAppointments().add(appointment("Meeting", date(2026, Calendar.DECEMBER, 16, 10, 30), 2));
        show(schedule);

        // Shrinking the interval on a shown schedule rebuilds its rows at once, from 24 to 48.
        schedule.setTimeInterval(30);
        assertEquals(48, onPage(schedule, TimeSlotLayout.class).get(0).dayViewCollection.size());
        // The rebuilt rows have not drawn yet when the next setter runs.
        schedule.setTimeIntervalHeight(150);
        show(schedule);
        assertEquals(150, onPage(schedule, TimeSlotLayout.class).get(0).dayViewCollection.get(1).getHeight());
        // 10:30 is half-hour row 21, so the top is at 21 × 150 = 3150, and two hours span four
        // rows, 600 px.
        assertEquals(21 * 150f, appointmentViews(schedule).get(0).getY(), 0.5f);
        assertEquals(4 * 150, appointmentViews(schedule).get(0).getLayoutParams().height);
    }

    @Test
    public void aScheduleFromALayoutShowsItsHeaderAndPages() {
        // Both layout constructors, the one with an empty attribute set and the one that also
        // takes style 0, are expected without a set view to show the anchor month in the header,
        // three pages and a 24-row page.
        SfSchedule inflated = new SfSchedule(TestApp.activity(), Robolectric.buildAttributeSet().build());
        SfSchedule styled = new SfSchedule(TestApp.activity(), Robolectric.buildAttributeSet().build(), 0);
        for (SfSchedule schedule : List.of(inflated, styled)) {
            schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 16, 8, 0));
            show(schedule);
            assertEquals("December 2026", schedule.headerText.getText().toString());
            assertEquals(3, schedule.swipePanel.getChildCount());
            assertEquals(24, onPage(schedule, TimeSlotLayout.class).get(0).dayViewCollection.size());
        }
    }
}
