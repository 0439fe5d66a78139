/*
 * Hosts a calendar view on Android as a FrameLayout: a header bar showing the formatted anchor
 * date sits above a swipeable panel holding three pages, the shown page and the ones just after
 * and before it, in day, week, work-week or month form. Size changes, setters and navigation calls
 * go through updateView, which recomputes visibleDates from mSelectedDate through moveToDate, and
 * then through createView, which rebuilds the three pages and sends the appointments falling on
 * those dates to the shown page. getCurrentView refills one page ahead of or behind the shown one
 * from next and previous state kept in DateTimeHelper, then announces the new dates again.
 * mSelectedDate, visibleDates and viewIndex are shared by the appointment, style and scroll
 * refresh methods, so each must be current before those run. Listener fields relay taps,
 * date-range changes, view-type changes and item loading to the caller.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.schedule.enums.MonthNavigationDirections;
import com.evdevex.schedule.enums.ScheduleView;
import com.evdevex.schedule.enums.TransitionMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class SfSchedule extends FrameLayout {
    /**
     * Shared by every instance: each constructor overwrites it with the display density cast to
     * int, so 2.625 becomes 2 and 3.5 becomes 3. The branches that pick header and slot sizes
     * compare this whole number. It holds -1 only until the first schedule is built.
     */
    public static float DENSITY = -1.0f;
    protected ScheduleViewChangedListener ScheduleViewChangedListener;
    AppointmentStyle appointmentStyle;
    /**
     * Scratch references that initializeChildViews fills with the shown page and its two
     * neighbours, copies into viewsCollection and then sets back to null; the live pages are
     * reached through viewsCollection or swipePanel.
     */
    View current_View;

    /**
     * Dates computed by getCurrentView for the page it refills; kept only between computing them
     * and loading them into that page.
     */
    ArrayList<Calendar> dates;
    View next_View;
    /**
     * Dates of the page after the shown one, derived during a rebuild from mSelectedDate,
     * visibleDates and the display bounds; previousDates is the mirror for the page before it.
     */
    ArrayList<Calendar> nextDates;
    View previous_View;
    ArrayList<Calendar> previousDates;
    MonthCellStyle monthCellStyle;
    Calendar moveToDate;
    /**
     * Navigation bounds, null until their setters run; DateTimeHelper receives them as they are
     * whenever a next, previous or clamped date is computed.
     */
    Calendar minDisplayDate;
    Calendar maxDisplayDate;
    Calendar scheduleCalendar;

    /**
     * Pixel size from the last onSizeChanged. Both stay 0 until the first size arrives, and
     * createView and updateAppointment require scheduleHeight above 10, so no page work happens
     * before then.
     */
    double scheduleHeight;
    double scheduleWidth;
    /**
     * Effective pixel height of the top header. Each constructor replaces this default with a
     * density-specific value, tablets scale it, and a non-negative headerHeight overrides it.
     */
    double internalHeaderHeight = 70;
    /**
     * Caller-set value; -1 means unset, and internalHeaderHeight then keeps the computed height.
     * viewHeaderHeight below follows the same rule for internalViewHeaderHeight.
     */
    double headerHeight = -1;
    double internalViewHeaderHeight = 65;
    double viewHeaderHeight = -1;
    Size mAvailableSize = Size.EMPTY;
    Size mActualSize = Size.EMPTY;
    /**
     * Which swipePanel child, 0 to 2, is the shown page. Rebuilds reset it to 0, getCurrentView
     * sets it to the index it is given, and updateAppointment and updateStyle use it to find the
     * page that gets the current dates and appointments.
     */
    int viewIndex = 0;
    /**
     * A Calendar day constant (SUNDAY is 1, SATURDAY is 7) passed to DateTimeHelper to align week,
     * work-week and month ranges.
     */
    int firstDayOfWeek = Calendar.SUNDAY;
    boolean enableNavigation = true;
    boolean isMinDateEnable = false;
    boolean isMaxDateEnable = false;
    boolean isMoveToDateEnabled = false;
    boolean scheduleDateSizeEnabled = false;
    /**
     * Starts true so the first onDraw after pages exist requests one layout of swipePanel;
     * createView sets it again on every rebuild.
     */
    boolean layoutRequestPending = true;
    /**
     * Public flag raised by setScheduleView and setMoveToDate when the view type or target date
     * changes.
     */
    public boolean allowVisibleDatesChange = false;
    /**
     * Calendar day constants left out of the work-week view; construction fills it with SUNDAY and
     * SATURDAY, and its size sets the work-week column count in updateAppointment.
     */
    ArrayList<Integer> nonWorkingDays = new ArrayList<>();
    private boolean initializeScheduleView = false;
    public Context context;
    /**
     * Pager holding the three pages as its children 0, 1 and 2; its index is reset together with
     * viewIndex.
     */
    CustomHorizontalViewScroller swipePanel;
    public Calendar checkCalendar;
    /**
     * The three pages of the latest rebuild in the order shown, next, previous, which createView
     * adds to swipePanel in that order. In month view the entries are MonthRenderer instances,
     * otherwise ParentDayLayout instances, and the style, scroll and slot-height methods cast them
     * to match.
     */
    ArrayList<View> viewsCollection;
    /**
     * Dates of the shown page: one date in day view, a week or work week, or a month grid.
     * moveToDate and getCurrentView assign a new list object, so a reference taken earlier from
     * getVisibleDates no longer tracks the shown page.
     */
    ArrayList<Calendar> visibleDates;
    LinearLayout linearLayout;
    /**
     * Anchor date: rebuilds derive visibleDates from it through moveToDate, and the header shows
     * it. It starts at the current moment and changes through navigation, setMoveToDate and
     * setHeaderDate(Calendar).
     */
    Calendar mSelectedDate;
    /**
     * Both are read from mSelectedDate at construction; moveToDate refreshes dayOfTheMonth from
     * each target date, while selectedDayInWeek keeps its construction value in this class.
     */
    int dayOfTheMonth;
    int selectedDayInWeek;
    /**
     * Two-digit day-of-month pattern, built without a Locale argument, so it follows the device
     * default locale rather than the locale field.
     */
    protected SimpleDateFormat dateFormat;
    MonthViewSettings monthViewSettings;
    WeekViewSettings weekViewSettings;
    DayViewSettings dayViewSettings;
    WorkWeekViewSettings workWeekViewSettings;
    DayAppointmentLayout dayAppointmentLayout;
    onAppointmentLoadedListener onAppointmentLoadedListener;
    OnMonthCellLoadedListener OnMonthCellLoadedListener;

    /**
     * Constructor used when the view is inflated from layout XML. It picks sizes for the density,
     * places the header and swipePanel in a vertical LinearLayout, seeds visibleDates with today
     * and ends by building the header text; no pages exist until onSizeChanged supplies a size.
     */
    public SfSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sfSchedule = this;
        // The cast drops the fraction before the value reaches the float field, so the comparisons
        // below see whole numbers.
        DENSITY = (int) getContext().getResources().getDisplayMetrics().density;
        timeIntervalHeight = 100 * DENSITY;
        // Branch example: density 3 at 480 dpi takes the first branch, at 640 dpi the second. The
        // comparisons are strict, so exactly 500 dpi above density 2, exactly 400 dpi at density
        // 2, and any density below 2 fall through to the last branch.
        if (DENSITY > 2 && getContext().getResources().getDisplayMetrics().densityDpi < 500) {
            scheduleDateHeaderSize = 22;
            internalHeaderHeight = 140;
            internalViewHeaderHeight = 160;
            timeIntervalHeight = 134;
        } else if (DENSITY > 2 && getContext().getResources().getDisplayMetrics().densityDpi > 500) {
            scheduleDateHeaderSize = 22;
            internalHeaderHeight = 140;
            internalViewHeaderHeight = 165;
            timeIntervalHeight = 134;
        } else if (DENSITY == 2 && getContext().getResources().getDisplayMetrics().densityDpi < 400) {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 70;
            internalViewHeaderHeight = 80;
            timeIntervalHeight = 100;
        } else if (DENSITY == 2 && getContext().getResources().getDisplayMetrics().densityDpi > 400) {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 100;
            internalViewHeaderHeight = 130;
            timeIntervalHeight = 140;
        } else {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 70;
            internalViewHeaderHeight = 70;
            timeIntervalHeight = 100;
        }
        headerStyle = new HeaderStyle();
        controlLinearLayout = new LinearLayout(context);
        controlLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The work week shows 7 minus the size of this list.
        nonWorkingDays.add(Calendar.SUNDAY);
        nonWorkingDays.add(Calendar.SATURDAY);
        dataModel = new DataModel(context, this, getVisibleDates());
        Appointments = new ScheduleAppointmentCollection();
        swipePanel = new CustomHorizontalViewScroller(this.context, this);
        checkCalendar = Calendar.getInstance(Locale.ENGLISH);
        viewsCollection = new ArrayList<>();
        visibleDates = new ArrayList<>();
        linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mSelectedDate = Calendar.getInstance(Locale.ENGLISH);
        dayOfTheMonth = mSelectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDayInWeek = mSelectedDate.get(Calendar.DAY_OF_WEEK);
        // visibleDates starts with today alone, so the non-empty checks in createView and
        // updateView pass before the first real range is computed.
        visibleDates.add(mSelectedDate);
        dateFormat = new SimpleDateFormat("dd");
        weekViewSettings = new WeekViewSettings();
        dayViewSettings = new DayViewSettings();
        monthViewSettings = new MonthViewSettings();
        workWeekViewSettings = new WorkWeekViewSettings();
        // headerHeight still holds its -1 default here, so the density-based height is kept.
        if (headerHeight >= 0)
            internalHeaderHeight = headerHeight;
        // The header is created with the height before tablet scaling; scheduleHeaderView at the
        // end applies the scaled internalHeaderHeight, e.g. 140 becomes about 196.
        scheduleHeader = new ScheduleHeader(this.context, this, internalHeaderHeight);
        controlLinearLayout.addView(scheduleHeader);
        controlLinearLayout.addView(swipePanel);
        addView(controlLinearLayout);
        // Large and bigger screens get 1.4 times the header height; the view header height is not
        // scaled here.
        if (isTablet(this.context))
            internalHeaderHeight = internalHeaderHeight * 1.4;
        if (viewHeaderHeight >= 0)
            internalViewHeaderHeight = viewHeaderHeight;
        // Creates headerText on its first call. This has to happen before any size change, because
        // createView calls setHeaderDate, which writes into headerText.
        scheduleHeaderView();
        // ViewGroups skip onDraw by default; clearing the flag lets onDraw run and issue the
        // pending layout request for swipePanel.
        setWillNotDraw(false);
    }

    /**
     * Constructor for creating the view in code; all setup happens in init.
     */
    public SfSchedule(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Runs the same steps as the two-argument constructor, passing defStyle on to FrameLayout.
     */
    public SfSchedule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        sfSchedule = this;
        DENSITY = (int) getContext().getResources().getDisplayMetrics().density;
        timeIntervalHeight = 100 * DENSITY;
        if (DENSITY > 2 && getContext().getResources().getDisplayMetrics().densityDpi < 500) {
            scheduleDateHeaderSize = 22;
            internalHeaderHeight = 140;
            internalViewHeaderHeight = 160;
            timeIntervalHeight = 134;
        } else if (DENSITY > 2 && getContext().getResources().getDisplayMetrics().densityDpi > 500) {
            scheduleDateHeaderSize = 22;
            internalHeaderHeight = 140;
            internalViewHeaderHeight = 165;
            timeIntervalHeight = 134;
        } else if (DENSITY == 2 && getContext().getResources().getDisplayMetrics().densityDpi < 400) {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 70;
            internalViewHeaderHeight = 80;
            timeIntervalHeight = 100;
        } else if (DENSITY == 2 && getContext().getResources().getDisplayMetrics().densityDpi > 400) {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 100;
            internalViewHeaderHeight = 130;
            timeIntervalHeight = 140;
        } else {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 70;
            internalViewHeaderHeight = 70;
            timeIntervalHeight = 100;
        }
        headerStyle = new HeaderStyle();
        controlLinearLayout = new LinearLayout(context);
        controlLinearLayout.setOrientation(LinearLayout.VERTICAL);
        nonWorkingDays.add(Calendar.SUNDAY);
        nonWorkingDays.add(Calendar.SATURDAY);
        dataModel = new DataModel(context, this, getVisibleDates());
        Appointments = new ScheduleAppointmentCollection();
        swipePanel = new CustomHorizontalViewScroller(this.context, this);
        checkCalendar = Calendar.getInstance(Locale.ENGLISH);
        viewsCollection = new ArrayList<>();
        visibleDates = new ArrayList<>();
        linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mSelectedDate = Calendar.getInstance(Locale.ENGLISH);
        dayOfTheMonth = mSelectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDayInWeek = mSelectedDate.get(Calendar.DAY_OF_WEEK);
        visibleDates.add(mSelectedDate);
        dateFormat = new SimpleDateFormat("dd");
        weekViewSettings = new WeekViewSettings();
        dayViewSettings = new DayViewSettings();
        monthViewSettings = new MonthViewSettings();
        workWeekViewSettings = new WorkWeekViewSettings();
        if (headerHeight >= 0)
            internalHeaderHeight = headerHeight;
        scheduleHeader = new ScheduleHeader(this.context, this, internalHeaderHeight);
        controlLinearLayout.addView(scheduleHeader);
        controlLinearLayout.addView(swipePanel);
        addView(controlLinearLayout);
        if (isTablet(this.context))
            internalHeaderHeight = internalHeaderHeight * 1.4;
        if (viewHeaderHeight >= 0)
            internalViewHeaderHeight = viewHeaderHeight;
        scheduleHeaderView();
        setWillNotDraw(false);
    }

    public AppointmentStyle getAppointmentStyle() {
        return appointmentStyle;
    }

    /**
     * Stores the style, points its back reference at this schedule and recomputes appointments so
     * the shown page picks it up; a null value fails when the back reference is written.
     */
    public void setAppointmentStyle(AppointmentStyle value) {
        appointmentStyle = value;
        appointmentStyle.sfSchedule = this;
        updateAppointment();
    }

    public MonthCellStyle getMonthCellStyle() {
        return monthCellStyle;
    }

    /**
     * Same pattern as setAppointmentStyle; in month view updateAppointment reloads the shown
     * page's rows through updateMonthRowValues.
     */
    public void setMonthCellStyle(MonthCellStyle value) {
        monthCellStyle = value;
        monthCellStyle.sfSchedule = this;
        updateAppointment();
    }

    HeaderStyle headerStyle;

    public HeaderStyle getHeaderStyle() {
        return headerStyle;
    }

    /**
     * Replaces the style and rebuilds the header text colour, typeface, size and background from
     * it; a null value fails inside scheduleHeaderView.
     */
    public void setHeaderStyle(HeaderStyle value) {
        headerStyle = value;
        scheduleHeaderView();
    }

    ViewHeaderStyle viewHeaderStyle;

    public ViewHeaderStyle getViewHeaderStyle() {
        return viewHeaderStyle;
    }

    /**
     * Only stores the style; nothing here redraws the pages.
     */
    public void setViewHeaderStyle(ViewHeaderStyle value) {
        viewHeaderStyle = value;
    }

    public double getHeaderHeight() {
        return headerHeight;
    }

    /**
     * A negative value marks the height unset and leaves internalHeaderHeight as it was; a
     * non-negative one takes effect in scheduleHeaderView at once, e.g. 120 gives a 120 px header.
     */
    public void setHeaderHeight(double value) {
        headerHeight = value;
        if (value >= 0)
            internalHeaderHeight = value;
        scheduleHeaderView();
    }

    public double getViewHeaderHeight() {
        return viewHeaderHeight;
    }

    /**
     * Same rule as setHeaderHeight for the view header. scheduleHeaderView runs again, but it
     * sizes only the top header.
     */
    public void setViewHeaderHeight(double value) {
        viewHeaderHeight = value;
        if (value >= 0)
            internalViewHeaderHeight = value;
        scheduleHeaderView();
    }


    /**
     * Defaults to DayView; each rebuild and refresh reads it to choose page types and date ranges.
     */
    public ScheduleView scheduleView = ScheduleView.DayView;

    public ScheduleView getScheduleView() {
        return scheduleView;
    }

    /**
     * Both indexes go to 0 because a rebuild puts the shown page at child 0. updateView recomputes
     * the dates for the new type and rebuilds, and only then is the change listener told.
     */
    public void setScheduleView(ScheduleView value) {
        scheduleView = value;
        allowVisibleDatesChange = true;
        swipePanel.index = 0;
        sfSchedule.viewIndex = 0;
        updateView();
        ScheduleViewChanged(this, value);
    }

    public ArrayList<Calendar> getVisibleDates() {
        return visibleDates;
    }

    /**
     * Appends one date without clearing or rebuilding; the next moveToDate clears the list and
     * replaces it.
     */
    void setVisibleDates(Calendar value) {
        visibleDates.add(value);
    }



    public ScheduleAppointmentCollection Appointments;

    public ScheduleAppointmentCollection getAppointments() {
        return Appointments;
    }

    /**
     * Replaces the collection, points it and each appointment back at this schedule, then
     * recomputes visible appointments for the shown page.
     */
    public void setAppointments(ScheduleAppointmentCollection value) {
        Appointments = value;
        setAppointmentCollectionChanged();
        updateAppointment();
    }


    /**
     * Appointments, with recurrences expanded, that fall on visibleDates; updateAppointment
     * recomputes it and initializeChildViews hands it to the shown page.
     */
    public ScheduleAppointmentCollection visibleAppointments;
    public DataModel dataModel;
    LinearLayout controlLinearLayout;
    /**
     * Self reference set at construction; the methods use it and this interchangeably.
     */
    SfSchedule sfSchedule;
    ScheduleHeader scheduleHeader;

    TextView headerText;
    int scheduleDateHeaderSize;

    /**
     * Each settings getter rewrites the back reference before returning, so a settings object
     * always points at this schedule once read through here.
     */
    public DayViewSettings getDayViewSettings() {
        dayViewSettings.sfSchedule = this;
        return dayViewSettings;
    }

    /**
     * Replacing the settings reapplies blocks, headers and time labels to the existing pages
     * through updateStyle; no rebuild happens.
     */
    public void setDayViewSettings(DayViewSettings value) {
        dayViewSettings = value;
        dayViewSettings.sfSchedule = this;
        updateStyle();
    }


    public WeekViewSettings getWeekViewSettings() {
        weekViewSettings.sfSchedule = this;
        return weekViewSettings;
    }

    public void setWeekViewSettings(WeekViewSettings value) {
        weekViewSettings = value;
        weekViewSettings.sfSchedule = this;
        updateStyle();
    }


    public WorkWeekViewSettings getWorkWeekViewSettings() {
        workWeekViewSettings.sfSchedule = this;
        return workWeekViewSettings;
    }

    public void setWorkWeekViewSettings(WorkWeekViewSettings value) {
        workWeekViewSettings = value;
        workWeekViewSettings.sfSchedule = this;
        updateStyle();
    }


    public MonthViewSettings getMonthViewSettings() {
        monthViewSettings.sfSchedule = this;
        return monthViewSettings;
    }

    public void setMonthViewSettings(MonthViewSettings value) {
        monthViewSettings = value;
        monthViewSettings.sfSchedule = this;
        updateStyle();
    }

    public ArrayList<Integer> getNonWorkingDays() {
        return nonWorkingDays;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebuilds. With only SUNDAY in the
     * list the work-week page gets six columns.
     */
    public void setNonWorkingDays(ArrayList<Integer> value) {
        nonWorkingDays = value;
        updateView();
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /**
     * Takes a Calendar day constant; the rebuild realigns week, work-week and month ranges to it.
     */
    public void setFirstDayOfWeek(int value) {
        firstDayOfWeek = value;
        updateView();
    }

    public Calendar getMoveToDate() {
        return moveToDate;
    }

    /**
     * The value becomes mSelectedDate as given, and updateView recomputes visibleDates around it
     * and rebuilds all pages.
     */
    public void setMoveToDate(Calendar value) {
        moveToDate = value;
        mSelectedDate = value;
        allowVisibleDatesChange = true;
        updateView();
    }

    public Calendar getMinDisplayDate() {
        return minDisplayDate;
    }

    /**
     * Only stores the bound and raises isMinDateEnable; the shown pages are not rebuilt, so the
     * bound applies from the next navigation, size change or rebuild.
     */
    public void setMinDisplayDate(Calendar value) {
        minDisplayDate = value;
        isMinDateEnable = true;
    }

    public Calendar getMaxDisplayDate() {
        return maxDisplayDate;
    }

    public void setMaxDisplayDate(Calendar value) {
        maxDisplayDate = value;
        isMaxDateEnable = true;
    }

    /**
     * Used when formatting the header text; init also creates mSelectedDate with it.
     */
    public Locale locale = Locale.US;

    public Locale getLocale() {
        return locale;
    }

    /**
     * Rebuilds so the header and pages pick up the new locale.
     */
    public void setLocale(Locale value) {
        locale = value;
        updateView();
    }

    public boolean isEnableNavigation() {
        return enableNavigation;
    }

    /**
     * Only stores the flag; no rebuild follows.
     */
    public void setEnableNavigation(boolean value) {
        enableNavigation = value;
    }

    public TransitionMode getTransitionMode() {
        return transitionMode;
    }

    public void setTransitionMode(TransitionMode value) {
        transitionMode = value;
    }

    TransitionMode transitionMode = TransitionMode.Scroll;
    double timeInterval = 60;

    public double getTimeInterval() {
        return timeInterval;
    }

    /**
     * Stores the interval, then updateTimeIntervalHeight has each day-based page recompute its
     * slots and rebuilds.
     */
    public void setTimeInterval(double value) {
        timeInterval = value;
        updateTimeIntervalHeight();
    }

    double timeIntervalHeight = 100;

    public double getTimeIntervalHeight() {
        return timeIntervalHeight;
    }

    /**
     * Stores the pixel height per interval; the day-based pages recompute their rows and the
     * schedule rebuilds.
     */
    public void setTimeIntervalHeight(double value) {
        timeIntervalHeight = value;
        updateTimeIntervalHeight();
    }

    public String getScheduleDateHeaderFormat() {
        return scheduleDateHeaderFormat;
    }

    /**
     * SimpleDateFormat pattern for the header, full month name and four-digit year, formatted with
     * the locale field.
     */
    String scheduleDateHeaderFormat = "MMMM yyyy";

    /**
     * Takes effect on the next setHeaderDate call, which happens on each rebuild or swipe.
     */
    public void setScheduleDateHeaderFormat(String value) {
        scheduleDateHeaderFormat = value;
    }

    public int getScheduleDateHeaderSize() {
        return scheduleDateHeaderSize;
    }

    /**
     * Also raises scheduleDateSizeEnabled, which makes later scheduleHeaderView calls bound the
     * header text by fractions of the schedule size.
     */
    public void setScheduleDateHeaderSize(int value) {
        scheduleDateHeaderSize = value;
        scheduleDateSizeEnabled = true;
    }

    /**
     * Setup for the one-argument constructor. Along with the density sizing it builds dataModel
     * once visibleDates holds today, gives the view MATCH_PARENT layout params and resizes headers
     * and slots on tablets by density.
     */
    private void init() {
        sfSchedule = this;
        DENSITY = (int) getContext().getResources().getDisplayMetrics().density;
        if (DENSITY > 2 && getContext().getResources().getDisplayMetrics().densityDpi < 500) {
            scheduleDateHeaderSize = 22;
            internalHeaderHeight = 140;
            internalViewHeaderHeight = 160;
            timeIntervalHeight = 134;
        } else if (DENSITY > 2 && getContext().getResources().getDisplayMetrics().densityDpi > 500) {
            scheduleDateHeaderSize = 22;
            internalHeaderHeight = 140;
            internalViewHeaderHeight = 170;
            timeIntervalHeight = 201;
        } else if (DENSITY == 2 && getContext().getResources().getDisplayMetrics().densityDpi < 400) {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 70;
            internalViewHeaderHeight = 80;
            timeIntervalHeight = 100;
        } else if (DENSITY == 2 && getContext().getResources().getDisplayMetrics().densityDpi > 400) {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 100;
            internalViewHeaderHeight = 130;
            timeIntervalHeight = 140;
        } else {
            scheduleDateHeaderSize = 20;
            internalHeaderHeight = 70;
            internalViewHeaderHeight = 70;
            timeIntervalHeight = 100;
        }
        headerStyle = new HeaderStyle();
        controlLinearLayout = new LinearLayout(context);
        controlLinearLayout.setOrientation(LinearLayout.VERTICAL);
        nonWorkingDays.add(Calendar.SUNDAY);
        nonWorkingDays.add(Calendar.SATURDAY);
        Appointments = new ScheduleAppointmentCollection();
        swipePanel = new CustomHorizontalViewScroller(context, this);
        checkCalendar = Calendar.getInstance(Locale.ENGLISH);
        viewsCollection = new ArrayList<>();
        visibleDates = new ArrayList<>();
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Built with the locale field, which is still Locale.US here because field initialisers
        // run before the constructor body.
        mSelectedDate = Calendar.getInstance(sfSchedule.locale);
        dayOfTheMonth = mSelectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDayInWeek = mSelectedDate.get(Calendar.DAY_OF_WEEK);
        visibleDates.add(mSelectedDate);
        // Created after visibleDates holds today, so DataModel receives the populated list.
        dataModel = new DataModel(context, this, visibleDates);
        dateFormat = new SimpleDateFormat("dd");
        weekViewSettings = new WeekViewSettings();
        dayViewSettings = new DayViewSettings();
        monthViewSettings = new MonthViewSettings();
        workWeekViewSettings = new WorkWeekViewSettings();
        if (headerHeight >= 0)
            internalHeaderHeight = headerHeight;
        scheduleHeader = new ScheduleHeader(context, this, internalHeaderHeight);
        controlLinearLayout.addView(scheduleHeader);
        controlLinearLayout.addView(swipePanel);
        addView(controlLinearLayout);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tablet sizes by density: below 2 the headers get fixed heights of 50 and 60; at 2 the
        // header grows by 1.2, e.g. 100 to about 120, with a view header of 100 and slots of 130;
        // above 2 it grows by 1.4, e.g. 140 to about 196.
        if (isTablet(context)) {
            if (DENSITY < 2) {
                internalHeaderHeight = 50;
                internalViewHeaderHeight = 60;
            } else if (DENSITY == 2) {
                internalHeaderHeight = internalHeaderHeight * 1.2;
                internalViewHeaderHeight = 100;
                timeIntervalHeight = 130;
            } else {
                internalHeaderHeight = internalHeaderHeight * 1.4;
                internalViewHeaderHeight = 100;
                timeIntervalHeight = 130;
            }
        }
        if (viewHeaderHeight >= 0)
            internalViewHeaderHeight = viewHeaderHeight;
        scheduleHeaderView();
        setWillNotDraw(false);
    }

    /**
     * Called from onSizeChanged after visibleDates is recomputed: builds the pages, then attaches
     * this schedule to the appointment collection.
     */
    void initializeSchedule() {
        createView();
        setAppointmentCollectionChanged();
    }

    /**
     * Builds fresh page views for the current type: the shown page from visibleDates and its two
     * neighbours from dates DateTimeHelper derives from mSelectedDate, visibleDates and the
     * display bounds.
     */
    private void initializeChildViews() {
        viewsCollection.clear();

        if (viewsCollection != null) {
            // Month view uses MonthRenderer pages; every other type uses the parentDayLayout of a
            // DayViewRender.
            if (getScheduleView() == ScheduleView.MonthView) {
                current_View = new MonthRenderer(context, sfSchedule, visibleDates);
                nextDates = DateTimeHelper.getNextMonthViewVisibleDates(DateTimeHelper.getNextVisibleDates(mSelectedDate, visibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek);
                next_View = new MonthRenderer(context, sfSchedule, nextDates);
                previousDates = DateTimeHelper.getPreviousMonthViewVisibleDates(DateTimeHelper.getPreviousVisibleDates(mSelectedDate, visibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek);
                previous_View = new MonthRenderer(context, sfSchedule, previousDates);
            } else {
                // Only the shown page receives visibleAppointments; the neighbours start without
                // appointments and get them once updateAppointment targets them through viewIndex.
                current_View = new DayViewRender(context, sfSchedule, visibleDates, visibleAppointments).parentDayLayout;
                // Week and work week realign to firstDayOfWeek, the work week also leaving out
                // nonWorkingDays; day view steps by a single date.
                if (getScheduleView() == ScheduleView.WeekView)
                    nextDates = DateTimeHelper.getNextWeekViewVisibleDates(DateTimeHelper.getNextVisibleDates(mSelectedDate, visibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek);
                else if (getScheduleView() == ScheduleView.WorkWeekView)
                    nextDates = DateTimeHelper.getNextWorkWeekViewVisibleDates(DateTimeHelper.getNextVisibleDates(mSelectedDate, visibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek, nonWorkingDays);
                else
                    nextDates = DateTimeHelper.getNextDayViewVisibleDate(DateTimeHelper.getNextVisibleDates(mSelectedDate, visibleDates, minDisplayDate, maxDisplayDate), 1);
                next_View = new DayViewRender(context, sfSchedule, nextDates, null).parentDayLayout;
                if (getScheduleView() == ScheduleView.WeekView)
                    previousDates = DateTimeHelper.getPreviousWeekViewVisibleDates(DateTimeHelper.getPreviousVisibleDates(mSelectedDate, visibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek);
                else if (getScheduleView() == ScheduleView.WorkWeekView)
                    previousDates = DateTimeHelper.getPreviousWorkWeekViewVisibleDates(DateTimeHelper.getPreviousVisibleDates(mSelectedDate, visibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek, nonWorkingDays);
                else
                    previousDates = DateTimeHelper.getPreviousDayViewVisibleDate(DateTimeHelper.getPreviousVisibleDates(mSelectedDate, visibleDates, minDisplayDate, maxDisplayDate), 1);
                previous_View = new DayViewRender(context, sfSchedule, previousDates, null).parentDayLayout;
            }

            // Order is shown, next, previous; createView adds them as swipePanel children 0, 1 and
            // 2, so the next page sits at child 1.
            viewsCollection.add(current_View);
            viewsCollection.add(next_View);
            viewsCollection.add(previous_View);
            // Fired only once the list is filled, because it runs updateScrollPosition over
            // viewsCollection. swipePanel has no children yet at this point, so updateAppointment
            // recomputes visibleAppointments but pushes them to no page.
            VisibleDatesChanged(sfSchedule, visibleDates);
            current_View = null;
            next_View = null;
            previous_View = null;
        }
    }

    /**
     * Refills one of the three swipe pages and returns it. The three swipePanel children form a
     * ring. With moveNext true, the child after index is refilled with the dates following
     * DateTimeHelper's next state (index 0 → child 1, 1 → 2, 2 → 0). With it false, the child
     * before index is refilled with the preceding dates (0 → 2, 1 → 0, 2 → 1). An index of -1
     * keeps the current viewIndex.
     */
    public View getCurrentView(boolean moveNext, int index) {
        View currentView;
        // -1 keeps the current viewIndex; any other value becomes the shown index that
        // updateAppointment reads later in this call.
        if (index != -1)
            viewIndex = index;
        if (viewsCollection != null && viewsCollection.size() == 0) {
            currentView = viewsCollection.get(0);
        } else {
            if (moveNext) {
                if (getScheduleView() == ScheduleView.MonthView) {
                    // Next dates come from the next state DateTimeHelper holds, not from
                    // mSelectedDate, so each swipe advances from the page already prepared.
                    dates = DateTimeHelper.getNextMonthViewVisibleDates(DateTimeHelper.getNextVisibleDates(DateTimeHelper.helperNextSelectedDate, DateTimeHelper.helperNextVisibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek);
                } else if (getScheduleView() == ScheduleView.WeekView) {
                    dates = DateTimeHelper.getNextWeekViewVisibleDates(DateTimeHelper.getNextVisibleDates(DateTimeHelper.helperNextSelectedDate, DateTimeHelper.helperNextVisibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek);
                } else if (getScheduleView() == ScheduleView.WorkWeekView) {
                    dates = DateTimeHelper.getNextWorkWeekViewVisibleDates(DateTimeHelper.getNextVisibleDates(DateTimeHelper.helperNextSelectedDate, DateTimeHelper.helperNextVisibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek, nonWorkingDays);
                } else {
                    dates = DateTimeHelper.getNextDayViewVisibleDate(DateTimeHelper.getNextVisibleDates(DateTimeHelper.helperNextSelectedDate, DateTimeHelper.helperNextVisibleDates, minDisplayDate, maxDisplayDate), 1);
                }
                // Also replaces mSelectedDate, so a later rebuild starts from the swiped-to date.
                sfSchedule.setHeaderDate(DateTimeHelper.helperSelectedDate);
                if (index == 1) {
                    if (getScheduleView() == ScheduleView.MonthView) {
                        ((MonthRenderer) swipePanel.getChildAt(2)).updateMonthView(dates);
                    } else {
                        ((ParentDayLayout) (swipePanel.getChildAt(2))).updateHeaderValues(dates);
                    }
                    // visibleDates now refers to DateTimeHelper's list object itself.
                    // VisibleDatesChanged then updates scroll positions and pushes appointments to
                    // child viewIndex before telling the listener.
                    visibleDates = DateTimeHelper.helperVisibleDates;
                    VisibleDatesChanged(this, DateTimeHelper.helperVisibleDates);
                    currentView = swipePanel.getChildAt(2);
                } else if (index == 2) {
                    if (getScheduleView() == ScheduleView.MonthView) {
                        ((MonthRenderer) swipePanel.getChildAt(0)).updateMonthView(dates);
                    } else {
                        ((ParentDayLayout) (swipePanel.getChildAt(0))).updateHeaderValues(dates);
                    }
                    visibleDates = DateTimeHelper.helperVisibleDates;
                    VisibleDatesChanged(this, DateTimeHelper.helperVisibleDates);
                    currentView = swipePanel.getChildAt(0);
                } else {
                    if (getScheduleView() == ScheduleView.MonthView) {
                        ((MonthRenderer) swipePanel.getChildAt(1)).updateMonthView(dates);
                    } else {
                        ((ParentDayLayout) (swipePanel.getChildAt(1))).updateHeaderValues(dates);
                    }
                    visibleDates = DateTimeHelper.helperVisibleDates;
                    VisibleDatesChanged(this, DateTimeHelper.helperVisibleDates);
                    currentView = swipePanel.getChildAt(1);
                }

            } else {
                if (getScheduleView() == ScheduleView.MonthView) {
                    // The backward direction mirrors the forward one, starting from
                    // DateTimeHelper's previous state.
                    dates = DateTimeHelper.getPreviousMonthViewVisibleDates(DateTimeHelper.getPreviousVisibleDates(DateTimeHelper.helperPreviousSelectedDate, DateTimeHelper.helperPreviousVisibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek);
                } else if (getScheduleView() == ScheduleView.WeekView) {
                    dates = DateTimeHelper.getPreviousWeekViewVisibleDates(DateTimeHelper.getPreviousVisibleDates(DateTimeHelper.helperPreviousSelectedDate, DateTimeHelper.helperPreviousVisibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek);
                } else if (getScheduleView() == ScheduleView.WorkWeekView) {
                    dates = DateTimeHelper.getPreviousWorkWeekViewVisibleDates(DateTimeHelper.getPreviousVisibleDates(DateTimeHelper.helperPreviousSelectedDate, DateTimeHelper.helperPreviousVisibleDates, minDisplayDate, maxDisplayDate), firstDayOfWeek, nonWorkingDays);
                } else {
                    dates = DateTimeHelper.getPreviousDayViewVisibleDate(DateTimeHelper.getPreviousVisibleDates(DateTimeHelper.helperPreviousSelectedDate, DateTimeHelper.helperPreviousVisibleDates, minDisplayDate, maxDisplayDate), 1);
                }
                sfSchedule.setHeaderDate(DateTimeHelper.helperSelectedDate);
                if (index == 2) {
                    if (getScheduleView() == ScheduleView.MonthView) {
                        ((MonthRenderer) swipePanel.getChildAt(1)).updateMonthView(dates);
                    } else {
                        ((ParentDayLayout) (swipePanel.getChildAt(1))).updateHeaderValues(dates);
                    }
                    visibleDates = DateTimeHelper.helperVisibleDates;
                    VisibleDatesChanged(this, DateTimeHelper.helperVisibleDates);
                    currentView = swipePanel.getChildAt(1);
                } else if (index == 1) {
                    if (getScheduleView() == ScheduleView.MonthView) {
                        ((MonthRenderer) swipePanel.getChildAt(0)).updateMonthView(dates);
                    } else {
                        ((ParentDayLayout) (swipePanel.getChildAt(0))).updateHeaderValues(dates);
                    }
                    visibleDates = DateTimeHelper.helperVisibleDates;
                    VisibleDatesChanged(this, DateTimeHelper.helperVisibleDates);
                    currentView = swipePanel.getChildAt(0);
                } else {
                    if (getScheduleView() == ScheduleView.MonthView) {
                        ((MonthRenderer) swipePanel.getChildAt(2)).updateMonthView(dates);
                    } else {
                        ((ParentDayLayout) (swipePanel.getChildAt(2))).updateHeaderValues(dates);
                    }
                    visibleDates = DateTimeHelper.helperVisibleDates;
                    VisibleDatesChanged(this, DateTimeHelper.helperVisibleDates);
                    currentView = swipePanel.getChildAt(2);
                }
            }
        }
        return currentView;
    }

    /**
     * Rebuilds all pages only once a height above 10 px is known and at least one visible date
     * exists. Otherwise only the appointment step at the end runs. Setting layoutRequestPending
     * lets the next onDraw request one layout of the new pages.
     */
    void createView() {
        layoutRequestPending = true;

        if (visibleDates.size() > 0 && scheduleHeight > 10) {
            // Old pages are dropped first so the three adds below land at children 0, 1 and 2.
            swipePanel.removeAllViews();

            // The header follows mSelectedDate before the pages are built; headerText exists
            // because the constructor ran scheduleHeaderView.
            setHeaderDate();
            initializeChildViews();
            swipePanel.addView(viewsCollection.get(0));
            swipePanel.addView(viewsCollection.get(1));
            swipePanel.addView(viewsCollection.get(2));
            // Vertical month swiping stacks the pages: with a height of 1600 px the next page sits
            // at y 1600 and the previous at y -1600.
            if (sfSchedule.scheduleView == ScheduleView.MonthView && sfSchedule.monthViewSettings != null && sfSchedule.monthViewSettings.swipeDirection == MonthNavigationDirections.Vertical) {
                swipePanel.getChildAt(0).setY(0);
                swipePanel.getChildAt(1).setY((float) scheduleHeight);
                swipePanel.getChildAt(2).setY((float) -scheduleHeight);
            } else {
                // Otherwise pages sit side by side: with a width of 1080 px the next page starts
                // at x 1080 and the previous at x -1080, both off screen.
                swipePanel.getChildAt(0).setX(0);
                swipePanel.getChildAt(1).setX((float) scheduleWidth);
                swipePanel.getChildAt(2).setX((float) -scheduleWidth);
            }
        }
        // Runs even when the guard above skipped the rebuild, so visibleAppointments is recomputed
        // for the current dates either way.
        updateAppointment();
    }

    /**
     * Navigation direction decides page placement in createView, so a full rebuild applies a
     * change.
     */
    void updateMonthNavigationDirection() {
        updateView();
    }

    /**
     * Rebuild used by most setters; does nothing while visibleDates is null or empty.
     */
    private void updateView() {
        if (visibleDates != null && visibleDates.size() > 0) {
            // Recomputes visibleDates from mSelectedDate for the current type before createView
            // reads it.
            moveToDate(mSelectedDate);
            // A rebuild places the shown page at child 0, so both indexes restart there.
            swipePanel.index = 0;
            sfSchedule.viewIndex = 0;
            createView();
        }
    }


    /**
     * Recomputes appointments for visibleDates and hands them to the shown page only.
     */
    void updateAppointment() {
        // Recurring appointments are expanded first so the date filter sees each occurrence.
        ScheduleAppointmentCollection recurrenceCollection = dataModel.getRecurrenceAppointments(getAppointments());
        visibleAppointments = dataModel.getVisibleAppointments(visibleDates, recurrenceCollection);
        // Page work needs dates, a height above 10 px and existing pages. The shown page is child
        // viewIndex: day view passes 1 column, week 7, work week 7 minus nonWorkingDays.size() (5
        // with SATURDAY and SUNDAY), and month view reloads its rows from visibleDates instead.
        if (visibleAppointments != null && visibleDates.size() > 0 && scheduleHeight > 10 && swipePanel.getChildCount() > 0) {
            if (viewIndex == 2) {
                if (getScheduleView() == ScheduleView.DayView) {
                    ((ParentDayLayout) swipePanel.getChildAt(2)).updateAppointments(visibleAppointments, 1);
                } else if (getScheduleView() == ScheduleView.WeekView) {
                    ((ParentDayLayout) swipePanel.getChildAt(2)).updateAppointments(visibleAppointments, 7);
                } else if (getScheduleView() == ScheduleView.MonthView) {
                    ((MonthRenderer) swipePanel.getChildAt(2)).monthLayout.updateMonthRowValues(visibleDates);
                } else {
                    ((ParentDayLayout) swipePanel.getChildAt(2)).updateAppointments(visibleAppointments, 7 - sfSchedule.nonWorkingDays.size());
                }
            } else if (viewIndex == 1) {
                if (getScheduleView() == ScheduleView.DayView) {
                    ((ParentDayLayout) swipePanel.getChildAt(1)).updateAppointments(visibleAppointments, 1);
                } else if (getScheduleView() == ScheduleView.WeekView) {
                    ((ParentDayLayout) swipePanel.getChildAt(1)).updateAppointments(visibleAppointments, 7);
                } else if (getScheduleView() == ScheduleView.MonthView) {
                    ((MonthRenderer) swipePanel.getChildAt(1)).monthLayout.updateMonthRowValues(visibleDates);
                } else {
                    ((ParentDayLayout) swipePanel.getChildAt(1)).updateAppointments(visibleAppointments, 7 - sfSchedule.nonWorkingDays.size());
                }
            } else {
                if (getScheduleView() == ScheduleView.DayView) {
                    ((ParentDayLayout) swipePanel.getChildAt(0)).updateAppointments(visibleAppointments, 1);
                } else if (getScheduleView() == ScheduleView.WeekView) {
                    ((ParentDayLayout) swipePanel.getChildAt(0)).updateAppointments(visibleAppointments, 7);
                } else if (getScheduleView() == ScheduleView.MonthView) {
                    ((MonthRenderer) swipePanel.getChildAt(0)).monthLayout.updateMonthRowValues(visibleDates);
                } else {
                    ((ParentDayLayout) swipePanel.getChildAt(0)).updateAppointments(visibleAppointments, 7 - sfSchedule.nonWorkingDays.size());
                }
            }
        } else if (visibleDates.size() > 0 && scheduleHeight > 10 && swipePanel.getChildCount() > 0) {
            // Without a visible-appointment collection the shown page is still updated, with null
            // passed in its place.
            if (viewIndex == 2) {
                if (getScheduleView() == ScheduleView.DayView) {
                    ((ParentDayLayout) swipePanel.getChildAt(2)).updateAppointments(null, 1);
                } else if (getScheduleView() == ScheduleView.WeekView) {
                    ((ParentDayLayout) swipePanel.getChildAt(2)).updateAppointments(null, 7);
                } else if (getScheduleView() == ScheduleView.MonthView) {
                    ((MonthRenderer) swipePanel.getChildAt(2)).monthLayout.updateMonthRowValues(visibleDates);
                } else {
                    ((ParentDayLayout) swipePanel.getChildAt(2)).updateAppointments(null, 7 - sfSchedule.nonWorkingDays.size());
                }
            } else if (viewIndex == 1) {
                if (getScheduleView() == ScheduleView.DayView) {
                    ((ParentDayLayout) swipePanel.getChildAt(1)).updateAppointments(null, 1);
                } else if (getScheduleView() == ScheduleView.WeekView) {
                    ((ParentDayLayout) swipePanel.getChildAt(1)).updateAppointments(null, 7);
                } else if (getScheduleView() == ScheduleView.MonthView) {
                    ((MonthRenderer) swipePanel.getChildAt(1)).monthLayout.updateMonthRowValues(visibleDates);
                } else {
                    ((ParentDayLayout) swipePanel.getChildAt(1)).updateAppointments(null, 7 - sfSchedule.nonWorkingDays.size());
                }
            } else {
                if (getScheduleView() == ScheduleView.DayView) {
                    ((ParentDayLayout) swipePanel.getChildAt(0)).updateAppointments(null, 1);
                } else if (getScheduleView() == ScheduleView.WeekView) {
                    ((ParentDayLayout) swipePanel.getChildAt(0)).updateAppointments(null, 7);
                } else if (getScheduleView() == ScheduleView.MonthView) {
                    ((MonthRenderer) swipePanel.getChildAt(0)).monthLayout.updateMonthRowValues(visibleDates);
                } else {
                    ((ParentDayLayout) swipePanel.getChildAt(0)).updateAppointments(null, 7 - sfSchedule.nonWorkingDays.size());
                }
            }
        }
    }


    /**
     * Points the collection and each appointment back at this schedule, then attaches a change
     * listener to the collection.
     */
    private void setAppointmentCollectionChanged() {
        if (sfSchedule.Appointments != null) {
            sfSchedule.Appointments.sfSchedule = this;
            for (ScheduleAppointment appointment : sfSchedule.Appointments) {
                appointment.sfSchedule = this;
            }

            sfSchedule.Appointments.setOnCollectionChangedListener(new ObservableArrayList.OnCollectionChangedListener() {
                @Override
                public void onAddObject(Object newObject) {

                }

                @Override
                public void onAddIndex(int index, Object newObject) {

                }

                @Override
                public void onSetObject(int index, Object val) {

                }

                @Override
                public void onRemoveObject(Object old) {

                }

                @Override
                public void onRemoveIndex(int index, Object val) {

                }

                @Override
                public void onClearList() {

                }

                @Override
                public void onAddAll(int index) {

                }
            });
        }
    }

    /**
     * Recomputes visibleDates around date for the current view type, putting a new list in place
     * each time.
     */
    void moveToDate(Calendar date) {
        // The helpers get a copy, so their arithmetic cannot alter the caller's Calendar.
        Calendar clonedDate = (Calendar) date.clone();
        // Captured before clear(), since day view reuses the earlier date count; a single shown
        // date gives a count of 1.
        int visibleDatesCount = visibleDates.size();
        dayOfTheMonth = date.get(Calendar.DAY_OF_MONTH);
        visibleDates.clear();
        if (getScheduleView() == ScheduleView.DayView) {
            // Each helper result is shallow-copied, so visibleDates is a separate list object from
            // the one the helper returned.
            visibleDates = (ArrayList) DateTimeHelper.getDayViewVisibleDate(clonedDate, visibleDatesCount).clone();
        } else if (getScheduleView() == ScheduleView.WeekView) {
            visibleDates = (ArrayList) DateTimeHelper.getWeekViewVisibleDates(clonedDate, getFirstDayOfWeek()).clone();
        } else if (getScheduleView() == ScheduleView.WorkWeekView) {
            visibleDates = (ArrayList) DateTimeHelper.getWorkWeekViewVisibleDates(clonedDate, getFirstDayOfWeek(), nonWorkingDays).clone();
        } else if (getScheduleView() == ScheduleView.MonthView) {
            visibleDates = (ArrayList) DateTimeHelper.getMonthViewVisibleDates(clonedDate, getFirstDayOfWeek()).clone();
        }
    }


    /**
     * Step size follows how many dates are shown: one date moves a day, two to seven move a week,
     * more move a month. The result is clamped to the display bounds, applied through moveToDate
     * and mSelectedDate, and updateView rebuilds the pages.
     */
    public void moveToNextVisibleDate() {
        Calendar nextSelectedDate;
        // The shown Calendar itself is advanced, not a copy. Calendar is lenient by default, so
        // day 366 of a non-leap year rolls into the first day of the next year.
        if (visibleDates.size() == 1) {
            nextSelectedDate = visibleDates.get(0);
            nextSelectedDate.set(Calendar.DAY_OF_YEAR, nextSelectedDate.get(Calendar.DAY_OF_YEAR) + 1);
        } else if (visibleDates.size() > 1 && visibleDates.size() < 8) {
            // Middle date of a week, index 3 of 7 or 2 of a 5-day work week, moved on 7 days.
            nextSelectedDate = (Calendar) visibleDates.get(visibleDates.size() / 2).clone();
            nextSelectedDate.add(Calendar.DAY_OF_YEAR, 7);
        } else {
            // More than seven dates means a month grid; its middle cell is moved one month on,
            // e.g. index 21 of a 42-cell grid.
            nextSelectedDate = (Calendar) visibleDates.get(visibleDates.size() / 2).clone();
            nextSelectedDate.add(Calendar.MONTH, 1);
        }
        isMoveToDateEnabled = true;
        // DateTimeHelper clamps the step into the display bounds.
        Calendar updatedNextSelectedDate = DateTimeHelper.dateWithinRange(nextSelectedDate, minDisplayDate, maxDisplayDate);
        moveToDate(updatedNextSelectedDate);
        mSelectedDate = updatedNextSelectedDate;
        // updateView runs moveToDate again from mSelectedDate, resets the indexes and rebuilds all
        // three pages.
        updateView();
    }


    /**
     * Mirror of moveToNextVisibleDate: one day, seven days or one month back, then clamp and
     * rebuild; with lenient Calendar, day 0 of a year rolls back to the last day of the year
     * before.
     */
    public void moveToPreviousVisibleDate() {
        Calendar previousSelectedDate;
        if (visibleDates.size() == 1) {
            previousSelectedDate = visibleDates.get(0);
            previousSelectedDate.set(Calendar.DAY_OF_YEAR, previousSelectedDate.get(Calendar.DAY_OF_YEAR) - 1);
        } else if (visibleDates.size() > 1 && visibleDates.size() < 8) {
            previousSelectedDate = (Calendar) visibleDates.get(visibleDates.size() / 2).clone();
            previousSelectedDate.add(Calendar.DAY_OF_YEAR, -7);
        } else {
            previousSelectedDate = (Calendar) visibleDates.get(visibleDates.size() / 2).clone();
            previousSelectedDate.add(Calendar.MONTH, -1);
        }
        Calendar updatedPreviousSelectedDate = DateTimeHelper.dateWithinRange(previousSelectedDate, minDisplayDate, maxDisplayDate);
        isMoveToDateEnabled = true;
        mSelectedDate = updatedPreviousSelectedDate;
        moveToDate(updatedPreviousSelectedDate);
        updateView();
    }


    /**
     * Public aliases that step once by the same rules.
     */
    public void forward() {
        moveToNextVisibleDate();
    }

    public void backward() {
        moveToPreviousVisibleDate();
    }

    /**
     * Shows mSelectedDate in the header without changing it.
     */
    public void setHeaderDate() {
        headerText.setText(getHeaderString(mSelectedDate));
    }

    /**
     * Also makes selectedDate the new anchor, so later rebuilds and navigation start from it.
     */
    public void setHeaderDate(Calendar selectedDate) {
        mSelectedDate = selectedDate;
        headerText.setText(getHeaderString(selectedDate));
    }

    /**
     * Applies headerStyle and sizes to the header text and bar. The first call creates headerText;
     * later calls take it out of scheduleHeader and add it back, since Android rejects adding a
     * view that still has a parent.
     */
    private void scheduleHeaderView() {
        if (headerText == null) {
            headerText = new TextView(context);
        } else {
            scheduleHeader.removeAllViews();
        }
        headerText.setTextColor(headerStyle.getTextColor());
        // Bounds apply only after setScheduleDateHeaderSize: with a 1080 x 1600 px schedule the
        // text is at most 154 px wide and 228 px tall, and at least 154 px wide and 83 px tall.
        if (sfSchedule.scheduleDateSizeEnabled) {
            headerText.setMaxHeight((int) sfSchedule.scheduleHeight / 7);
            headerText.setMaxWidth((int) sfSchedule.scheduleWidth / 7);
            headerText.setMinimumWidth((int) sfSchedule.scheduleWidth / 7);
            headerText.setMinHeight((int) sfSchedule.scheduleWidth / 13);
        }
        headerText.setTypeface(headerStyle.getTextStyle());
        // A caller-set height wins over the density value.
        if (headerHeight >= 0)
            internalHeaderHeight = getHeaderHeight();
        headerText.setTextSize((float) headerStyle.getTextSize());
        // Padding in pixels: 20 on the left, top and bottom with none on the right above density
        // 2, 10 otherwise.
        if (DENSITY > 2)
            headerText.setPadding(20, 20, 0, 20);
        else
            headerText.setPadding(10, 10, 0, 10);
        // Text and bar both take internalHeaderHeight cast to int, so any fraction is dropped.
        headerText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) internalHeaderHeight));
        scheduleHeader.setBackgroundColor(headerStyle.getBackgroundColor());
        scheduleHeader.addView(headerText);
        scheduleHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) internalHeaderHeight));
    }

    /**
     * A new formatter each call, using the current pattern and locale, so setter changes appear on
     * the next header update.
     */
    private String getHeaderString(Calendar date) {
        return new SimpleDateFormat(scheduleDateHeaderFormat, sfSchedule.locale).format(date.getTime());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Records the new size; only a size of at least 20 px in both directions rebuilds dates
        // and pages.
        super.onSizeChanged(w, h, oldw, oldh);
        this.scheduleWidth = w;
        this.scheduleHeight = h;
        if (w >= 20 && h >= 20) {
            // A clone of mSelectedDate is clamped to the display bounds and expanded to the view's
            // date range before initializeSchedule builds pages from it; mSelectedDate itself is
            // not reassigned here.
            moveToDate(DateTimeHelper.dateWithinRange((Calendar) mSelectedDate.clone(), minDisplayDate, maxDisplayDate));
            initializeSchedule();
        }
    }

    /**
     * layoutRequestPending limits this to one layout request per rebuild. Without it, every draw
     * would request another layout.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (swipePanel != null && swipePanel.getChildCount() > 0 && layoutRequestPending) {
            swipePanel.requestLayout();
            layoutRequestPending = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (heightMeasureSpec != 0) {
            if (mActualSize.mHeight != mAvailableSize.mHeight || mActualSize.mWidth != mAvailableSize.mWidth) {
                mAvailableSize = mActualSize;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * True for the large and extra-large screen-size classes; a screen reporting normal size
     * returns false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Reruns updateStyle when the blocks of the current view change. It is one instance, so a
     * block collection holds it once however often updateStyle or a new page offers it, and a
     * change never adds listeners while the collection is notifying them.
     */
    final ObservableArrayList.OnCollectionChangedListener nonAccessibleBlocksChangedListener = new ObservableArrayList.OnCollectionChangedListener() {
        @Override
        public void onAddIndex(int index, Object object) {
            updateStyle();
        }

        @Override
        public void onAddObject(Object newObject) {
            updateStyle();
        }

        @Override
        public void onSetObject(int index, Object val) {
            updateStyle();
        }

        @Override
        public void onRemoveObject(Object old) {
            updateStyle();
        }

        @Override
        public void onAddAll(int index) {
            updateStyle();
        }

        @Override
        public void onRemoveIndex(int index, Object val) {
            updateStyle();
        }

        @Override
        public void onClearList() {
            updateStyle();
        }
    };

    /**
     * Reapplies settings-driven appearance to all three pages without rebuilding them, picking
     * page casts by the current view type.
     */
    void updateStyle() {
        if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            for (int index = 0; index < viewsCollection.size(); index++) {
                if (sfSchedule.weekViewSettings != null) {
                    if (sfSchedule.weekViewSettings.nonAccessibleBlocks != null && sfSchedule.weekViewSettings.nonAccessibleBlocks.size() > 0) {
                        // A listener is attached only while the block list is non-empty, and each
                        // change reruns updateStyle, which offers the same listener again. If the
                        // list is empty when this runs, later additions trigger nothing until
                        // updateStyle is called another way.
                        sfSchedule.weekViewSettings.nonAccessibleBlocks.setOnCollectionChangedListener(nonAccessibleBlocksChangedListener);
                        ((ParentDayLayout) viewsCollection.get(index)).updatedNonAccessibleBlocks(sfSchedule.weekViewSettings.nonAccessibleBlocks);
                    } else
                        ((ParentDayLayout) viewsCollection.get(index)).updatedNonAccessibleBlocks(null);
                }
                // Each page keeps its own dates: the page after the shown one holds the next
                // dates and the one before it the previous dates.
                ((ParentDayLayout) viewsCollection.get(index)).dayViewHeader.updateDayViewHeader(index == viewIndex ? visibleDates : index == (viewIndex + 1) % 3 ? DateTimeHelper.helperNextVisibleDates : DateTimeHelper.helperPreviousVisibleDates);
                ((ParentDayLayout) viewsCollection.get(index)).updateTimeSlotsLabels();
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            for (int index = 0; index < viewsCollection.size(); index++) {
                if (sfSchedule.workWeekViewSettings != null) {
                    if (sfSchedule.workWeekViewSettings.nonAccessibleBlocks != null && sfSchedule.workWeekViewSettings.nonAccessibleBlocks.size() > 0) {
                        sfSchedule.workWeekViewSettings.nonAccessibleBlocks.setOnCollectionChangedListener(nonAccessibleBlocksChangedListener);
                        ((ParentDayLayout) viewsCollection.get(index)).updatedNonAccessibleBlocks(sfSchedule.workWeekViewSettings.nonAccessibleBlocks);
                    } else
                        ((ParentDayLayout) viewsCollection.get(index)).updatedNonAccessibleBlocks(null);
                }
                // Each page keeps its own dates: the page after the shown one holds the next
                // dates and the one before it the previous dates.
                ((ParentDayLayout) viewsCollection.get(index)).dayViewHeader.updateDayViewHeader(index == viewIndex ? visibleDates : index == (viewIndex + 1) % 3 ? DateTimeHelper.helperNextVisibleDates : DateTimeHelper.helperPreviousVisibleDates);
                ((ParentDayLayout) viewsCollection.get(index)).updateTimeSlotsLabels();

            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {

            // Day view reapplies blocks and time labels only; its headers are not refreshed here.
            for (int index = 0; index < viewsCollection.size(); index++) {
                if (sfSchedule.dayViewSettings != null) {
                    if (sfSchedule.dayViewSettings.nonAccessibleBlocks != null && sfSchedule.dayViewSettings.nonAccessibleBlocks.size() > 0) {
                        sfSchedule.dayViewSettings.nonAccessibleBlocks.setOnCollectionChangedListener(nonAccessibleBlocksChangedListener);
                        ((ParentDayLayout) viewsCollection.get(index)).updatedNonAccessibleBlocks(sfSchedule.dayViewSettings.nonAccessibleBlocks);
                    } else
                        ((ParentDayLayout) viewsCollection.get(index)).updatedNonAccessibleBlocks(null);
                }
                ((ParentDayLayout) viewsCollection.get(index)).updateTimeSlotsLabels();

            }
        } else {
            // getMonthViewSettings also restores the settings' back reference; each month page
            // then redraws its rows and selection.
            if (getMonthViewSettings() != null) {
                for (int index = 0; index < viewsCollection.size(); index++) {
                    // Each page is refreshed with its own dates.
                    ((MonthRenderer) viewsCollection.get(index)).monthLayout.updateMonthRowValues(((MonthRenderer) viewsCollection.get(index)).monthLayout.dates);
                    ((MonthRenderer) viewsCollection.get(index)).monthLayout.updateMonthSelectionLayout();

                }
            }
        }
    }

    /**
     * For day-based views, resets each page's scroll position and passes it the work start and end
     * hours of the active settings; month view has nothing to update.
     */
    void updateScrollPosition() {
        if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {

            for (int index = 0; index < viewsCollection.size(); index++) {
                ((ParentDayLayout) viewsCollection.get(index)).updateScrollPosition();
                if (sfSchedule.weekViewSettings != null)
                    ((ParentDayLayout) viewsCollection.get(index)).updateNonWorkingHours(sfSchedule.weekViewSettings.getWorkStartHour(), sfSchedule.weekViewSettings.getWorkEndHour());
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {

            for (int index = 0; index < viewsCollection.size(); index++) {
                ((ParentDayLayout) viewsCollection.get(index)).updateScrollPosition();
                if (sfSchedule.workWeekViewSettings != null)
                    ((ParentDayLayout) viewsCollection.get(index)).updateNonWorkingHours(sfSchedule.workWeekViewSettings.getWorkStartHour(), sfSchedule.workWeekViewSettings.getWorkEndHour());
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {

            for (int index = 0; index < viewsCollection.size(); index++) {
                ((ParentDayLayout) viewsCollection.get(index)).updateScrollPosition();
                if (sfSchedule.dayViewSettings != null)
                    ((ParentDayLayout) viewsCollection.get(index)).updateNonWorkingHours(sfSchedule.dayViewSettings.getWorkStartHour(), sfSchedule.dayViewSettings.getWorkEndHour());
            }
        }
    }

    /**
     * Lets each day-based page recompute its slot heights, then rebuilds from the shown page.
     */
    void updateTimeIntervalHeight() {
        if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {

            for (int index = 0; index < viewsCollection.size(); index++) {
                ((ParentDayLayout) viewsCollection.get(index)).updateTimeIntervalHeight();
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {

            for (int index = 0; index < viewsCollection.size(); index++) {
                ((ParentDayLayout) viewsCollection.get(index)).updateTimeIntervalHeight();
            }
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {

            for (int index = 0; index < viewsCollection.size(); index++) {
                ((ParentDayLayout) viewsCollection.get(index)).updateTimeIntervalHeight();
            }
        }
        swipePanel.index = 0;
        sfSchedule.viewIndex = 0;
        updateView();
        // Runs after the rebuild so the positions reach the pages createView produced.
        updateScrollPosition();
    }

    /**
     * Full refresh in order: rebuild pages, reapply styles to them, then push appointments to the
     * shown page.
     */
    public void updateSchedule() {
        updateView();
        updateStyle();
        updateAppointment();
    }

    /**
     * Alias of updateSchedule.
     */
    public void refreshSchedule() {
        updateSchedule();
    }

    //<editor-fold defaultstate="collapsed" desc=" ScheduleTapped Event">
    public interface scheduleTappedListener {
        void onScheduleTapped(Object sender, Calendar singleViewDate, ScheduleAppointmentCollection appointments, ScheduleAppointment appointment);
    }

    /**
     * Holds one listener at most; setting a new one replaces the previous.
     */
    scheduleTappedListener scheduleTappedListener;

    /**
     * Relays a tap to the listener, doing nothing when none is set.
     */
    public void ScheduleTapped(Object sender, Calendar singleViewDate, ScheduleAppointmentCollection appointments, ScheduleAppointment appointment) {
        if (scheduleTappedListener != null) {
            scheduleTappedListener.onScheduleTapped(sender, singleViewDate, appointments, appointment);
        }
    }

    public void setScheduleTappedListener(scheduleTappedListener value) {
        scheduleTappedListener = value;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" visible dates Changed  Event">
    public interface visibleDatesChangedListener {
        void onVisibleDatesChanged(Object sender, ArrayList<Calendar> visibleDates);
    }

    visibleDatesChangedListener visibleDatesChangedListener;

    /**
     * Scroll positions and appointments are refreshed before the listener runs, so it sees pages
     * already updated for the new dates.
     */
    void VisibleDatesChanged(Object sender, ArrayList<Calendar> visibleDates) {
        updateScrollPosition();
        updateAppointment();
        if (visibleDatesChangedListener != null) {
            visibleDatesChangedListener.onVisibleDatesChanged(sender, visibleDates);
        }
    }

    public void setVisibleDatesChangedListener(visibleDatesChangedListener val) {
        visibleDatesChangedListener = val;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Appointment Loaded Event">
    public void onAppointmentLoaded(AppointmentLoadedArgs appointmentLoadedArgs) {
        // Relays the arguments to the listener when one is set.
        if (onAppointmentLoadedListener != null) {
            onAppointmentLoadedListener.onAppointmentLoaded(appointmentLoadedArgs);
        }
    }

    public void setOnAppointmentLoadedListener(onAppointmentLoadedListener listener) {
        onAppointmentLoadedListener = listener;
    }

    public interface onAppointmentLoadedListener {
        void onAppointmentLoaded(AppointmentLoadedArgs appointmentLoadedArgs);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" MonthCellLoaded Event">
    public void OnMonthCellLoaded(MonthCellLoadedArgs monthCellLoadedArgs) {
        // Relays the arguments to the listener when one is set.
        if (OnMonthCellLoadedListener != null) {
            OnMonthCellLoadedListener.OnMonthCellLoaded(monthCellLoadedArgs);
        }
    }

    public void setOnMonthCellLoadedListener(OnMonthCellLoadedListener listener) {
        OnMonthCellLoadedListener = listener;
    }

    public interface OnMonthCellLoadedListener {
        void OnMonthCellLoaded(MonthCellLoadedArgs monthCellLoadedArgs);
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc=" ScheduleType Event">

    public interface ScheduleViewChangedListener {
        void TypeChanged(Object sender, ScheduleView value);
    }

    /**
     * Called by setScheduleView after the rebuild, so the listener observes the new view already
     * in place.
     */
    private void ScheduleViewChanged(Object sender, ScheduleView value) {
        if (ScheduleViewChangedListener != null) {
            ScheduleViewChangedListener.TypeChanged(sender, value);
        }
    }

    public void setScheduleViewChangedListener(ScheduleViewChangedListener val) {
        ScheduleViewChangedListener = val;
    }

    // used for customize the AppointmentTemplate
    appointmentTemplateChangedListener appointmentTemplateChangedListener;

    /**
     * Single listener slot; a new value replaces the old.
     */
    @Deprecated
    public void setAppointmentTemplateChangedListener(appointmentTemplateChangedListener val) {
        appointmentTemplateChangedListener = val;
    }

    /**
     * Relays an appointment item to the template listener, if any.
     */
    public void AppointmentTemplateChanged(AppointmentItem appointmentItem) {
        if (appointmentTemplateChangedListener != null) {
            appointmentTemplateChangedListener.onAppointmentTemplateChanged(appointmentItem);
        }
    }

    public interface appointmentTemplateChangedListener {
        void onAppointmentTemplateChanged(AppointmentItem appointmentItem);
    }

    // used for customize the Month view inner item
    monthViewItemChangedListener monthViewItemChangedListener;

    @Deprecated
    public void setMonthViewItemChangedListener(monthViewItemChangedListener val) {
        monthViewItemChangedListener = val;
    }

    /**
     * Relays a month item to the listener, if any.
     */
    public void MonthViewItemChanged(MonthItem monthItem) {
        if (monthViewItemChangedListener != null) {
            monthViewItemChangedListener.onMonthViewItemChanged(monthItem);
        }
    }

    public interface monthViewItemChangedListener {
        void onMonthViewItemChanged(MonthItem monthItem);
    }
    //</editor-fold>
}
