package com.evdevex.schedule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the app that puts a schedule on screen, and looks into and taps what it shows.
 */
final class TestApp {

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Puts the schedule on screen as the activity's content, lets it lay out and draws a frame,
     * as the screen would; the schedule lays out its new pages once it has drawn.
     */
    static SfSchedule show(SfSchedule schedule) {
        ((Activity) schedule.getContext()).setContentView(schedule);
        idle();
        schedule.draw(new Canvas(Bitmap.createBitmap(schedule.getWidth(), schedule.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
        return schedule;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Calendar date(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, 0);
        return calendar;
    }

    static ScheduleAppointment appointment(String subject, Calendar start, int hours) {
        ScheduleAppointment appointment = new ScheduleAppointment();
        appointment.setSubject(subject);
        appointment.setStartTime(start);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, hours);
        appointment.setEndTime(end);
        return appointment;
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) root).getChildCount(); index++)
                found.addAll(find(((ViewGroup) root).getChildAt(index), type));
        }
        return found;
    }

    /**
     * The views of that type on the page that the schedule shows now.
     */
    static <T extends View> List<T> onPage(SfSchedule schedule, Class<T> type) {
        return find(schedule.swipePanel.getChildAt(schedule.viewIndex), type);
    }

    /**
     * A finger down and up at a point of the target view, sent into the schedule as the screen
     * would send it; then the posted click runs.
     */
    static void tap(SfSchedule schedule, View target, float x, float y) {
        int[] scheduleOrigin = new int[2];
        int[] targetOrigin = new int[2];
        schedule.getLocationInWindow(scheduleOrigin);
        target.getLocationInWindow(targetOrigin);
        float atX = targetOrigin[0] - scheduleOrigin[0] + x;
        float atY = targetOrigin[1] - scheduleOrigin[1] + y;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, atX, atY, 0);
            schedule.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
