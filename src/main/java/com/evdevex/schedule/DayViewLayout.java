/*
 * Builds the time-grid body for day, week or work-week views as a FrameLayout that stacks three
 * layers: time-slot lines, appointments, and blocks marked as not accessible. Each layer gets the
 * same column count and the schedule. The settings of the current view decide the time label
 * format and which block collection is drawn. All of this happens once, in the constructor.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.widget.FrameLayout;

import com.evdevex.schedule.enums.ScheduleView;

public class DayViewLayout extends FrameLayout {
    Context context;
    SfSchedule sfSchedule;
    float leftSidePanelWidth;
    ScheduleAppointmentCollection visibleAppointments;
    DayAppointmentLayout dayAppointmentLayout;
    NonAccessibleBlockLayout nonAccessibleBlockLayout;
    int columnCount;
    TimeSlotLayout timeSlotLayout;
    NonAccessibleBlocksCollection nonAccessibleBlocks;

    public DayViewLayout(Context _context, SfSchedule schedule, float _leftSidePanelWidth, ScheduleAppointmentCollection appointments, int _columnCount) {
        super(_context);
        context = _context;
        sfSchedule = schedule;
        leftSidePanelWidth = _leftSidePanelWidth;
        visibleAppointments = appointments;
        columnCount = _columnCount;
        configureDayViewPanel();
    }

    /**
     * Children are added in drawing order, so appointments are drawn over the time slots and the
     * blocks over both. Reordering the addView calls changes which layer covers which.
     */
    private void configureDayViewPanel() {
        String timeFormatString = getTimeFormat();
        timeSlotLayout = new TimeSlotLayout(context, sfSchedule, columnCount, timeFormatString);
        addView(timeSlotLayout);
        dayAppointmentLayout = new DayAppointmentLayout(context, sfSchedule, visibleAppointments, columnCount, leftSidePanelWidth);
        addView(dayAppointmentLayout);
        nonAccessibleBlocks = getNonAccessibleBlocks();
        // The page shows this collection, so its changes redraw the blocks, even when it was set
        // before the schedule had pages.
        if (canShowNonAccessibleBlock())
            nonAccessibleBlocks.setOnCollectionChangedListener(sfSchedule.nonAccessibleBlocksChangedListener);
        nonAccessibleBlockLayout = new NonAccessibleBlockLayout(context, nonAccessibleBlocks, leftSidePanelWidth, (int) sfSchedule.timeIntervalHeight, (int) sfSchedule.scheduleWidth, sfSchedule);
        addView(nonAccessibleBlockLayout);
    }

    /**
     * Returns true only when the current view's settings hold a non-null, non-empty block
     * collection; any other view returns false. configureDayViewPanel uses this to attach the
     * listener only to such a collection.
     */
    private boolean canShowNonAccessibleBlock() {
        if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            if (sfSchedule.getWorkWeekViewSettings().getNonAccessibleBlocks() != null) {
                return sfSchedule.getWorkWeekViewSettings().getNonAccessibleBlocks().size() > 0;
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            if (sfSchedule.getWeekViewSettings().getNonAccessibleBlocks() != null) {
                return sfSchedule.getWeekViewSettings().getNonAccessibleBlocks().size() > 0;
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            if (sfSchedule.getDayViewSettings().getNonAccessibleBlocks() != null) {
                return sfSchedule.getDayViewSettings().getNonAccessibleBlocks().size() > 0;
            }
        }
        return false;
    }

    /**
     * Returns the current view's own collection object, which may be null. The empty collection
     * created first is returned only for views other than day, week and work week.
     */
    private NonAccessibleBlocksCollection getNonAccessibleBlocks() {
        NonAccessibleBlocksCollection nonAccessibleBlocks = new NonAccessibleBlocksCollection();
        if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            nonAccessibleBlocks = sfSchedule.getWorkWeekViewSettings().getNonAccessibleBlocks();
        } else if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            nonAccessibleBlocks = sfSchedule.getWeekViewSettings().getNonAccessibleBlocks();
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            nonAccessibleBlocks = sfSchedule.getDayViewSettings().getNonAccessibleBlocks();
        }
        return nonAccessibleBlocks;
    }

    /**
     * Falls back to an empty format string for any view other than the three handled here.
     */
    private String getTimeFormat() {
        String timeFormat = sfSchedule.getScheduleView() == ScheduleView.WorkWeekView ?
                sfSchedule.workWeekViewSettings.workWeekLabelSettings.getTimeFormat() :
                sfSchedule.getScheduleView() == ScheduleView.WeekView ?
                        sfSchedule.weekViewSettings.weekLabelSettings.getTimeFormat() :
                        sfSchedule.getScheduleView() == ScheduleView.DayView ?
                                sfSchedule.dayViewSettings.dayLabelSettings.getTimeFormat() : "";
        return timeFormat;
    }
}
