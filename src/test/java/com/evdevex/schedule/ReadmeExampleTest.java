/*
 * Runs the README's sample activity under Robolectric and checks what it shows. The nested
 * MainActivity builds a day view with two appointments for today, at 10:00 for one hour and at
 * 14:00 for two hours, and sets the schedule as its content. The test finds the schedule as the
 * first child of the content frame, shows it, and checks the header, the time labels and where the
 * appointments are laid out.
 */
package com.evdevex.schedule;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.evdevex.schedule.enums.ScheduleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ReadmeExampleTest {

    /**
     * The README's example, as it stands there.
     */
    public static class MainActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SfSchedule schedule = new SfSchedule(this);
            schedule.setScheduleView(ScheduleView.DayView);

            ScheduleAppointment meeting = new ScheduleAppointment();
            // Only the hour and minute are set. The date stays today, so the day view, which opens
            // on today, shows both appointments.
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, 10);
            start.set(Calendar.MINUTE, 0);
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.HOUR_OF_DAY, 1);
            meeting.setStartTime(start);
            meeting.setEndTime(end);
            meeting.setSubject("Team meeting");
            meeting.setColor(Color.parseColor("#FF1BA1E2"));
            schedule.getAppointments().add(meeting);

            ScheduleAppointment review = new ScheduleAppointment();
            // Cloning keeps the review on the same day as the meeting without sharing a mutable
            // Calendar.
            Calendar reviewStart = (Calendar) start.clone();
            reviewStart.set(Calendar.HOUR_OF_DAY, 14);
            Calendar reviewEnd = (Calendar) reviewStart.clone();
            reviewEnd.add(Calendar.HOUR_OF_DAY, 2);
            review.setStartTime(reviewStart);
            review.setEndTime(reviewEnd);
            review.setSubject("Design review");
            review.setColor(Color.parseColor("#FFD80073"));
            schedule.getAppointments().add(review);

            setContentView(schedule);
        }
    }

    @Test
    public void theExampleShowsTodayWithBothAppointmentsAtTheirHours() {
        // setup() runs the activity through onCreate and beyond, so the schedule is already its
        // content view.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SfSchedule schedule = (SfSchedule) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TestApp.show(schedule);

        // The expected header is the current month and year, formatted with the US locale.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.US).format(Calendar.getInstance().getTime()), schedule.headerText.getText().toString());
        TimeSlotLayout slots = TestApp.onPage(schedule, TimeSlotLayout.class).get(0);
        // Slot index 14 is the 2 pm row, so slots are indexed by hour from midnight.
        assertEquals("2 pm", slots.dayViewCollection.get(14).timeText.getText().toString());
        DayAppointmentLayout appointments = TestApp.onPage(schedule, DayAppointmentLayout.class).get(0);
        assertEquals(2, appointments.getChildCount());
        View meeting = appointments.getChildAt(0);
        View review = appointments.getChildAt(1);
        // The positions imply 100 pixels per hour. 10:00 gives 10 * 100 = 1000, 14:00 gives 1400,
        // and durations of 1 and 2 hours give heights of 100 and 200.
        assertEquals(1000f, meeting.getY(), 0.5f);
        assertEquals(100, meeting.getLayoutParams().height);
        assertEquals(1400f, review.getY(), 0.5f);
        assertEquals(200, review.getLayoutParams().height);
    }
}
