/*
 * Builds the vertical body of the day, week and work-week views by stacking three children in
 * order: a date header, an optional all-day appointment panel and a scrollable time-slot area. The
 * constructor derives the left panel width and the all-day row height, and these are handed to the
 * child views as they are built. When the visible dates change, updateHeaderValues refreshes the
 * header, clears selection overlays and recomputes the visible appointments through DataModel. It
 * then passes them to updateAppointments, which fills both the timed layout and the all-day
 * layout. Later update calls rely on dayViewLayout and, where present, allDayAppointmentLayout
 * created during construction.
 */
package com.evdevex.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.evdevex.schedule.enums.ScheduleView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Only a five-argument constructor exists, so this view is built in code, and the lint check for
 * the standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class ParentDayLayout extends LinearLayout {

    Context context;

    SfSchedule sfSchedule;

    /**
     * Set only by the constructor and handed to the header when it is built; updateHeaderValues
     * works on its argument and leaves this list as it was.
     */
    ArrayList<Calendar> visibleDates;

    /**
     * When the schedule navigated to previous or next might be the dates value
     * are change to previous or next. At that time this visible appointments are
     * re calculated for that the value which is holding object of this visible
     * appointment is changed to updated visible appointment which arranged and set its size for
     * re change the schedule view.
     */
    ScheduleAppointmentCollection visibleAppointments;
    /**
     * Holds the latest DataModel result from updateHeaderValues; visibleAppointments follows it
     * only when an all-day panel exists, through setAllDayAppointmentLayoutSize.
     */
    ScheduleAppointmentCollection updatedVisibleAppointments;

    DayViewHeader dayViewHeader;

    AllDayAppointmentLayout allDayAppointmentLayout;

    /**
     * Replaced with a new instance on every updateHeaderValues call.
     */
    private DataModel dataModel;

    /**
     * Fixed at construction and passed to DayViewLayout and to the appointment layouts on each
     * date change.
     */
    int columnCount;

    CustomScrollViewer timeSlotScrollViewer;

    DayViewLayout dayViewLayout;

    int allAppointmentHeight = 60;
    float leftSidePanelWidth = 100f;
    int HOURS_IN_DAY = 24;

    /**
     * constructor is used to initiate view.
     */
    public ParentDayLayout(Context _context, SfSchedule sfSchedule,
                           ArrayList<Calendar> _visibleDates,
                           ScheduleAppointmentCollection _visibleAppointments,
                           int _columnCount) {
        super(_context);
        context = _context;
        this.sfSchedule = sfSchedule;
        visibleDates = _visibleDates;
        visibleAppointments = _visibleAppointments;
        columnCount = _columnCount;
        // The left panel takes a tenth of the schedule width plus 2, for example 1080 / 10 + 2 =
        // 110; it must be set before configureDayView, because the header and time-slot layout
        // both receive it.
        leftSidePanelWidth = (float) ((this.sfSchedule.scheduleWidth / 10.0) + 2.0);
        this.setOrientation(VERTICAL);
        // The density picks the all-day row height: 3 or more gives 100, exactly 2 gives 80 and
        // any other value gives 60.
        if (SfSchedule.DENSITY >= 3) {
            allAppointmentHeight = 100;
        } else if (SfSchedule.DENSITY == 2) {
            allAppointmentHeight = 80;
        } else {
            allAppointmentHeight = 60;

        }

        // Runs last, so every field the child views read is already assigned.
        configureDayView();
    }

    /**
     * Children are added in this order, and the vertical orientation stacks them top to bottom;
     * when the all-day panel is skipped, allDayAppointmentLayout stays null, and
     * updateAppointments checks for that.
     */
    private void configureDayView() {
        createHeader();
        boolean showAllDay = canShowAllDayPanel();
        if (showAllDay) {
            createAllDayPanel();
        }
        createTimeSlotView();
    }

    private void createHeader() {

        dayViewHeader = new DayViewHeader(context, leftSidePanelWidth, sfSchedule, visibleDates);
        // Without a header style the header keeps its own background.
        if (sfSchedule.viewHeaderStyle != null) {
            dayViewHeader.setBackgroundColor(sfSchedule.viewHeaderStyle
                    .getBackgroundColor());
        }

        // An explicit viewHeaderHeight is used whenever it is above -1, so 0 gives a header of no
        // height; every other branch, whatever the density and dpi, uses internalViewHeaderHeight.
        if (sfSchedule.viewHeaderHeight > -1) {
            dayViewHeader
                    .setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            (int) sfSchedule.viewHeaderHeight));
        } else if (SfSchedule.DENSITY > 2 && this.getContext().getResources().getDisplayMetrics().densityDpi < 500) {
            dayViewHeader
                    .setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            (int) sfSchedule.internalViewHeaderHeight));
        } else if (SfSchedule.DENSITY > 2 && this.getContext().getResources().getDisplayMetrics().densityDpi > 500) {
            dayViewHeader
                    .setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            (int) sfSchedule.internalViewHeaderHeight));
        } else if (SfSchedule.DENSITY == 2 && this.getContext().getResources().getDisplayMetrics().densityDpi < 400) {
            dayViewHeader
                    .setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            (int) sfSchedule.internalViewHeaderHeight));
        } else if (SfSchedule.DENSITY == 2 && this.getContext().getResources().getDisplayMetrics().densityDpi > 400) {
            dayViewHeader
                    .setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            (int) sfSchedule.internalViewHeaderHeight));
        } else {
            dayViewHeader
                    .setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            (int) sfSchedule.internalViewHeaderHeight));
        }

        this.addView(dayViewHeader);
    }

    private void createAllDayPanel() {
        allDayAppointmentLayout = new AllDayAppointmentLayout(context,
                sfSchedule, this);
        // The panel is sized from the initial appointments before it is attached.
        setAllDayAppointmentLayoutSize(visibleAppointments);
        this.addView(allDayAppointmentLayout);
    }

    /**
     * Also replaces the visibleAppointments field. A null collection leaves the panel size
     * untouched. Only items with isAllDay set are counted. In the day view, 0, 1 or 2 all-day
     * items give 0, one or two row heights, and three or more give 3 × rowHeight − 10, which is
     * 230 px with rows of 80. In other views, one item or more gives one row height and none
     * gives 0. Width is always the schedule width truncated to int.
     */
    private void setAllDayAppointmentLayoutSize(
            ScheduleAppointmentCollection _visibleAppointments) {
        // The field is assigned before the null test, so a null argument also clears
        // visibleAppointments while leaving the size as it was.
        visibleAppointments = _visibleAppointments;
        if (visibleAppointments != null) {
            int appointmentCount = 0;
            for (int i = 0; i < visibleAppointments.size(); i++) {
                if (visibleAppointments.get(i).isAllDay) {
                    appointmentCount++;
                }
            }
            if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
                if (appointmentCount > 2) {
                    allDayAppointmentLayout
                            .setLayoutParams(new LayoutParams(
                                    (int) sfSchedule.scheduleWidth,
                                    3 * allAppointmentHeight - 10));
                } else if (appointmentCount == 2) {
                    allDayAppointmentLayout
                            .setLayoutParams(new LayoutParams(
                                    (int) sfSchedule.scheduleWidth,
                                    2 * allAppointmentHeight));
                } else if (appointmentCount == 1) {
                    allDayAppointmentLayout
                            .setLayoutParams(new LayoutParams(
                                    (int) sfSchedule.scheduleWidth,
                                    allAppointmentHeight));
                } else {
                    allDayAppointmentLayout.setLayoutParams(new LayoutParams(
                            (int) sfSchedule.scheduleWidth, 0));
                }
            } else {
                if (appointmentCount > 0) {
                    allDayAppointmentLayout
                            .setLayoutParams(new LayoutParams(
                                    (int) sfSchedule.scheduleWidth,
                                    allAppointmentHeight));
                } else {
                    allDayAppointmentLayout.setLayoutParams(new LayoutParams(
                            (int) sfSchedule.scheduleWidth, 0));
                }
            }
        }
    }

    /**
     * The time-slot content lives inside CustomScrollViewer so it can scroll vertically under the
     * fixed header and all-day panel.
     */
    private void createTimeSlotView() {
        timeSlotScrollViewer = new CustomScrollViewer(context);
        dayViewLayout = new DayViewLayout(context, sfSchedule,
                leftSidePanelWidth, visibleAppointments, columnCount);
        timeSlotScrollViewer.addView(dayViewLayout);
        // The scroll position is applied after the content is in the viewer and before the viewer
        // joins this layout.
        updateScrollPosition();
        this.addView(timeSlotScrollViewer);
    }

    /**
     * Used to update the scroll position based on working hours
     */
    int workStartRow;
    int workEndRow;

    void updateScrollPosition() {

        // Each view reads its own settings; the viewer scrolls to workStartRow ×
        // timeIntervalHeight (both as ints) only when the start row is before the end row, so
        // equal or inverted work hours, or any other view, leave the scroll untouched.
        if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            workStartRow = (int) ((sfSchedule.workWeekViewSettings
                    .getWorkStartHour() / sfSchedule.timeInterval) * 60);
            workEndRow = (int) ((sfSchedule.workWeekViewSettings
                    .getWorkEndHour() / sfSchedule.timeInterval) * 60);
            if (workStartRow < workEndRow) {
                timeSlotScrollViewer.customScrollPosition(0,
                        workStartRow * (int) sfSchedule.timeIntervalHeight);
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            workStartRow = (int) ((sfSchedule.weekViewSettings
                    .getWorkStartHour() / sfSchedule.timeInterval) * 60);
            workEndRow = (int) ((sfSchedule.weekViewSettings.getWorkEndHour() / sfSchedule.timeInterval) * 60);
            if (workStartRow < workEndRow) {
                timeSlotScrollViewer.customScrollPosition(0,
                        workStartRow * (int) sfSchedule.timeIntervalHeight);
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            workStartRow = (int) ((sfSchedule.dayViewSettings
                    .getWorkStartHour() / sfSchedule.timeInterval) * 60);
            workEndRow = (int) ((sfSchedule.dayViewSettings.getWorkEndHour() / sfSchedule.timeInterval) * 60);
            if (workStartRow < workEndRow) {
                timeSlotScrollViewer.customScrollPosition(0,
                        workStartRow * (int) sfSchedule.timeIntervalHeight);
            }
        }

    }

    /**
     * Reads isShowAllDay from the settings of the current view and returns false for any view
     * other than these three.
     */
    private boolean canShowAllDayPanel() {
        return sfSchedule.getScheduleView() == ScheduleView.WorkWeekView ?
                sfSchedule.getWorkWeekViewSettings().isShowAllDay() :
                (sfSchedule.getScheduleView() == ScheduleView.WeekView ?
                        sfSchedule.getWeekViewSettings().isShowAllDay() :
                        sfSchedule.getScheduleView() == ScheduleView.DayView ? sfSchedule
                                .getDayViewSettings().isShowAllDay()
                                : false);
    }

    /**
     * Used to update the view based on objects of visibleDates
     */
    public void updateHeaderValues(ArrayList<Calendar> visible_Dates) {
        // When their count differs from the new dates, the header rebuilds its cells for them;
        // otherwise each cell's text is updated in place. The clone is shallow, so the header gets
        // its own list but shares the Calendar objects. visible_Dates must not be null.
        if (dayViewHeader.headerCells == null || (dayViewHeader.headerCells
                .size() != visible_Dates.size())) {
            dayViewHeader.updateDayViewHeader((ArrayList<Calendar>) visible_Dates
                    .clone());
        } else {
            for (int i = 0; i < visible_Dates.size(); i++) {
                dayViewHeader.headerCells.get(i).updateText(visible_Dates.get(i));
            }
        }
        // Each DayView inside the time-slot layout has its SelectionLayout children removed,
        // clearing selection overlays drawn for the previous dates.
        for (int i = 0; i < dayViewLayout.timeSlotLayout
                .getChildCount(); i++) {
            if (dayViewLayout.timeSlotLayout
                    .getChildAt(i) instanceof DayView) {
                for (int k = 0; k < ((DayView)
                        dayViewLayout.timeSlotLayout.getChildAt(i)).getChildCount(); k++) {
                    if (((DayView)
                            dayViewLayout.timeSlotLayout.getChildAt(i)).getChildAt(k)
                            instanceof SelectionLayout) {
                        ((DayView)
                                dayViewLayout.timeSlotLayout.getChildAt(i)).removeViewAt(k);
                    }
                }
            }
        }
        // A new DataModel is built for the new dates, and its result from the schedule's full
        // appointment list becomes the collection shown.
        dataModel = new DataModel(context, sfSchedule, visible_Dates);
        updatedVisibleAppointments = dataModel.getVisibleAppointments(visible_Dates, sfSchedule.getAppointments());
        // Uses the column count fixed at construction.
        updateAppointments(updatedVisibleAppointments, columnCount);
    }

    /**
     * Used to update the non-accessible blocks collection of scheduler.
     */
    void updatedNonAccessibleBlocks(
            NonAccessibleBlocksCollection nonAccessibleBlocks) {
        // A non-null collection is forwarded to the non-accessible block layout; null removes
        // every block view from that layout.
        if (nonAccessibleBlocks != null) {
            dayViewLayout.nonAccessibleBlockLayout
                    .updateNonAccessibleBlocks(nonAccessibleBlocks);
        } else {
            dayViewLayout.nonAccessibleBlockLayout.removeAllViews();
        }
    }

    /**
     * Used to update the objects of visible appointment
     */
    void updateAppointments(
            ScheduleAppointmentCollection _appointments, int columnCount) {
        // The columnCount parameter hides the field of the same name. With a collection, the timed
        // layout is refreshed, then the all-day panel is emptied, resized and refilled in that
        // order. With null, both layouts get null and the all-day panel keeps its last height.
        if (_appointments != null) {
            if ((dayViewLayout != null)) {
                if (dayViewLayout.dayAppointmentLayout != null) {
                    dayViewLayout.dayAppointmentLayout
                            .updateAppointments(_appointments, columnCount);
                }
            }
            if (allDayAppointmentLayout != null) {
                if (allDayAppointmentLayout.getChildCount() > 0) {
                    allDayAppointmentLayout.removeAllViews();
                }
                setAllDayAppointmentLayoutSize(_appointments);
                allDayAppointmentLayout.updateAllDayAppointment(
                        _appointments, columnCount);
            }
        } else {
            if ((dayViewLayout != null)) {
                if (dayViewLayout.dayAppointmentLayout != null) {
                    dayViewLayout.dayAppointmentLayout.updateAppointments(
                            null, columnCount);
                }
            }
            if (allDayAppointmentLayout != null) {
                if (allDayAppointmentLayout.getChildCount() > 0) {
                    allDayAppointmentLayout.removeAllViews();
                }
                allDayAppointmentLayout.updateAllDayAppointment(null,
                        columnCount);
            }
        }
    }

    /**
     * Forwards to the time-slot layout, which redraws its time labels.
     */
    void updateTimeSlotsLabels() {
        dayViewLayout.timeSlotLayout.updateTimeText();
    }

    /**
     * Hands the new work range to the time-slot layout so it can redraw its non-working shading.
     */
    void updateNonWorkingHours(int workStart, int workEnd) {
        dayViewLayout.timeSlotLayout.updateNonWorkingHoursDuration(
                workStart, workEnd);
    }

    /**
     * Unlike the other forwarding methods, this one checks the whole chain to the day view for
     * null before calling into it.
     */
    void updateTimeIntervalHeight() {
        if ((dayViewLayout != null)
                && (dayViewLayout.timeSlotLayout != null) && (dayViewLayout.timeSlotLayout.dayView != null)) {
            dayViewLayout.timeSlotLayout.updateTimeIntervalHeight();
        }
    }
}
