/*
 * Robolectric tests that drive the schedule's swipe panel with touch events and check where the
 * pages and dates end up. The drag helper sends a down, a short move and a long move, sets the
 * panel's swipe flag and then releases, so each test only picks a start point and an end point.
 * After the release the main looper runs, so the move can finish before the asserts read
 * positions, dates or the header.
 */
package com.evdevex.schedule;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.evdevex.schedule.enums.MonthNavigationDirections;
import com.evdevex.schedule.enums.ScheduleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.evdevex.schedule.TestApp.date;
import static com.evdevex.schedule.TestApp.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric's VelocityTracker sees no velocity in a drag, so the move step that sets the swipe
 * direction is stood in for by setting that direction; the finger still goes down, drags past the
 * interception distance and is released through the schedule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SwipeTest {

    /**
     * The schedule must already be shown, because the events go into its laid-out view tree. If
     * the start and end match on an axis, signum gives 0 there and the second point does not move
     * on that axis.
     */
    private static void drag(SfSchedule schedule, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // The panel takes the gesture at the second point, 30 px on, and measures the drag from
        // there.
        float stepX = Math.signum(toX - fromX) * 30;
        float stepY = Math.signum(toY - fromY) * 30;
        float[][] points = {{fromX, fromY}, {fromX + stepX, fromY + stepY}, {toX, toY}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int step = 0; step < actions.length; step++) {
            // The events are a millisecond apart, so each move comes after the down. Each event is
            // recycled once it has been dispatched.
            MotionEvent event = MotionEvent.obtain(now, now + step, actions[step], points[step][0], points[step][1], 0);
            schedule.dispatchTouchEvent(event);
            event.recycle();
        }
        // The flag is set only after both moves, so the release is the first event that sees it.
        schedule.swipePanel.nextSwipe = true;
        MotionEvent up = MotionEvent.obtain(now, now + 3, MotionEvent.ACTION_UP, toX, toY, 0);
        schedule.dispatchTouchEvent(up);
        up.recycle();
        TestApp.idle();
    }

    @Test
    public void aSwipeTowardsTheNextPageMovesTheDatesAndRecyclesThePages() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 16, 8, 0));
        List<Integer> shown = new ArrayList<>();
        schedule.setVisibleDatesChangedListener((sender, dates) -> shown.add(dates.get(0).get(Calendar.DAY_OF_MONTH)));
        show(schedule);

        // A leftward drag from x 380 to 100 asks for the next page.
        drag(schedule, 380, 400, 100, 400);
        // Index 1 is the middle of the three pages, which has now settled at x 0.
        assertEquals(1, schedule.viewIndex);
        assertEquals(0f, schedule.swipePanel.getChildAt(1).getX(), 0f);
        assertEquals(17, schedule.getVisibleDates().get(0).get(Calendar.DAY_OF_MONTH));
        assertEquals(17, (int) shown.get(shown.size() - 1));
        ParentDayLayout recycled = (ParentDayLayout) schedule.swipePanel.getChildAt(2);
        // The page on the far side now holds the 18th, one day beyond the new first date.
        assertEquals("18", recycled.dayViewHeader.headerCells.get(0).dateTextView.getText().toString());
    }

    @Test
    public void aVerticalSwipeTurnsTheMonth() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setScheduleView(ScheduleView.MonthView);
        schedule.getMonthViewSettings().setMonthNavigationDirection(MonthNavigationDirections.Vertical);
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 16, 8, 0));
        show(schedule);

        // With vertical month navigation, an upward drag turns to the next month, January 2027,
        // and the middle page settles at y 0.
        drag(schedule, 200, 700, 200, 300);
        assertEquals(0f, schedule.swipePanel.getChildAt(1).getY(), 0f);
        assertEquals("January 2027", schedule.headerText.getText().toString());
    }

    @Test
    public void swipesStopAtTheMinimumAndMaximumDisplayDates() {
        SfSchedule schedule = new SfSchedule(TestApp.activity());
        schedule.setMoveToDate(date(2026, Calendar.DECEMBER, 16, 8, 0));
        schedule.setMinDisplayDate(date(2026, Calendar.DECEMBER, 16, 0, 0));
        schedule.setMaxDisplayDate(date(2026, Calendar.DECEMBER, 17, 23, 0));
        show(schedule);

        // On the 16th, which is the minimum, no earlier move is allowed, while a later one is.
        assertFalse(schedule.swipePanel.withInMinDate(schedule.getMinDisplayDate()));
        assertTrue(schedule.swipePanel.withInMaxDate(schedule.getMaxDisplayDate()));
        // After one step to the 17th, the cap on that day stops any further forward move, and the
        // way back opens.
        schedule.forward();
        assertFalse(schedule.swipePanel.withInMaxDate(schedule.getMaxDisplayDate()));
        assertTrue(schedule.swipePanel.withInMinDate(schedule.getMinDisplayDate()));
    }
}
