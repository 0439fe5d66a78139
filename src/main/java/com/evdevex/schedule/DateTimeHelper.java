/*
 * Builds the lists of dates shown by the schedule's day, week, work-week and month pages, and
 * works out the date to move to when paging forward or back. Each page builder fills a fresh list
 * of Calendar objects and also stores a copy in one of three static slots, for the current,
 * previous or next page, so every caller shares one navigation window. getNextVisibleDates and
 * getPreviousVisibleDates choose the adjacent page's selected date from the size of the visible
 * list. updateNextSelectedDates or updatePreviousSelectedDates then rotate the three slots, which
 * must all be filled before either is called.
 */
package com.evdevex.schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeHelper {
    /**
     * Selected date of the page on screen; set by getNextVisibleDates and rotated by the two
     * update methods.
     */
    public static Calendar helperSelectedDate;

    /**
     * Date the next page would select, stored by getNextVisibleDates and moved into
     * helperSelectedDate by updateNextSelectedDates.
     */
    public static Calendar helperNextSelectedDate;

    /**
     * Date the previous page would select, stored by getPreviousVisibleDates and by
     * updateNextSelectedDates.
     */
    public static Calendar helperPreviousSelectedDate;

    /**
     * Dates of the next page; ArrayList.clone is shallow, so this list shares its Calendar objects
     * with the list the builder returned.
     */
    public static ArrayList<Calendar> helperNextVisibleDates;

    public static ArrayList<Calendar> helperPreviousVisibleDates;

    /**
     * Dates of the page on screen, written by the current-page builders and by both rotation
     * methods.
     */
    public static ArrayList<Calendar> helperVisibleDates;

    SfSchedule sfSchedule;

    /**
     * Only stores the schedule; the helper methods are all static and work without an instance.
     */
    public DateTimeHelper(SfSchedule schedule) {
        this.sfSchedule = schedule;
    }

    // / <summary>
    // / Calculate the time span between the specified date times.
    // / </summary>
    // / <param name="startDate">The start date.</param>
    // / <param name="endDate">The end date.</param>
    // / <returns>Returns time span value in total milliseconds</returns>
    static long getTimeSpanInMilliseconds(Calendar startDate, Calendar endDate) {
        // Positive when endDate is later; for example, two instants one hour apart give 3600000.
        return endDate.getTimeInMillis() - startDate.getTimeInMillis();
    }

    // / <summary>
    // / Calculate the days count between the specific date times period
    // / </summary>
    // / <param name="startDate">The start date.</param>
    // / <param name="endDate">The end date.</param>
    // / <returns>The days count between the specific date times.</returns>
    // / <remarks>This calculation will count the start and end date.</remarks>
    public static int getTotalDays(Date startDate, Date endDate) {
        long days = endDate.getTime() - startDate.getTime();
        // Integer division drops any partial day, so 1 January 00:00 to 3 January 18:00 gives 2,
        // and a negative span truncates toward zero.
        days = (days / 1000) / 60 / 60 / 24;
        // With both ends counted, the same instant gives 0 + 1 = 1, and 1 January to 3 January
        // gives 2 + 1 = 3.
        days = days + 1;
        return (int) days;
    }

    // get current visible date collection
    public static ArrayList<Calendar> getDayViewVisibleDate(Calendar mDate, int visibleDatesCount) {
        ArrayList<Calendar> currentVisibleDates = new ArrayList<Calendar>();
        // Works on a clone, so the caller's calendar is untouched; the result holds this one date
        // whatever visibleDatesCount is.
        Calendar tempCurrentDate = (Calendar) mDate.clone();
        int dayOfTheMonth = mDate.get(Calendar.DAY_OF_MONTH);
        int tempDayOfTheMonth = dayOfTheMonth;

        if (dayOfTheMonth > tempCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH))
            tempDayOfTheMonth = tempCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH);

        tempCurrentDate.set(Calendar.DAY_OF_MONTH, tempDayOfTheMonth);
        currentVisibleDates.add(tempCurrentDate);
        // Only the current-page slot is written; the returned list and the stored copy hold the
        // same Calendar object.
        helperVisibleDates = (ArrayList<Calendar>) currentVisibleDates.clone();
        return currentVisibleDates;
    }

    // get previous visible date collection
    public static ArrayList<Calendar> getPreviousDayViewVisibleDate(Calendar mDate, int visibleDatesCount) {
        ArrayList<Calendar> previousVisibleDates = new ArrayList<Calendar>();
        // Builds the same one-date list as getDayViewVisibleDate from whatever date it is given;
        // only the slot written differs.
        Calendar tempCurrentDate = (Calendar) mDate.clone();

        int dayOfTheMonth = mDate.get(Calendar.DAY_OF_MONTH);
        int tempDayOfTheMonth = dayOfTheMonth;

        if (dayOfTheMonth > tempCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH))
            tempDayOfTheMonth = tempCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH);

        tempCurrentDate.set(Calendar.DAY_OF_MONTH, tempDayOfTheMonth);
        previousVisibleDates.add(tempCurrentDate);
        // Stored as the previous page, which updatePreviousSelectedDates later moves into the
        // current slot.
        helperPreviousVisibleDates = (ArrayList<Calendar>) previousVisibleDates.clone();
        return previousVisibleDates;
    }

    /// get next visible dates
    public static ArrayList<Calendar> getNextDayViewVisibleDate(Calendar mDate, int visibleDatesCount) {
        ArrayList<Calendar> nextVisibleDates = new ArrayList<Calendar>();

        Calendar tempCurrentDate = (Calendar) mDate.clone();

        int dayOfTheMonth = mDate.get(Calendar.DAY_OF_MONTH);
        int tempDayOfTheMonth = dayOfTheMonth;

        if (dayOfTheMonth > tempCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH))
            tempDayOfTheMonth = tempCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH);

        tempCurrentDate.set(Calendar.DAY_OF_MONTH, tempDayOfTheMonth);
        nextVisibleDates.add(tempCurrentDate);
        // Stored as the next page, which updateNextSelectedDates later moves into the current
        // slot.
        helperNextVisibleDates = (ArrayList<Calendar>) nextVisibleDates.clone();
        return nextVisibleDates;
    }


    // get current visible date collection
    public static ArrayList<Calendar> getWeekViewVisibleDates(Calendar mDate, int firstDayOfWeek) {
        Calendar _date;
        ArrayList<Calendar> visibleDates = new ArrayList<Calendar>();
        // setWeekDays moves the passed mDate itself back to the week's first day and returns that
        // same object, so the caller's calendar changes too; each pass clones it before stepping
        // one day on.
        Calendar tempCurrentDate = setWeekDays(mDate, firstDayOfWeek);
        // Seven entries run from the first day of the week onward; for example, Monday first and a
        // Thursday mDate give Monday through Sunday.
        for (int day = 0; day < 7; day++) {
            _date = (Calendar) tempCurrentDate.clone();
            visibleDates.add(_date);
            tempCurrentDate.add(Calendar.DAY_OF_WEEK, 1);
        }
        helperVisibleDates = (ArrayList<Calendar>) visibleDates.clone();
        return visibleDates;
    }

    // get previous visible date collection
    public static ArrayList<Calendar> getPreviousWeekViewVisibleDates(Calendar mDate, int firstDayOfWeek) {
        Calendar _date;
        ArrayList<Calendar> visibleDates = new ArrayList<Calendar>();
        Calendar tempCurrentDate = setWeekDays(mDate, firstDayOfWeek);
        for (int day = 0; day < 7; day++) {
            _date = (Calendar) tempCurrentDate.clone();
            visibleDates.add(_date);
            tempCurrentDate.add(Calendar.DAY_OF_WEEK, 1);
        }
        // Stored as the previous page for updatePreviousSelectedDates.
        helperPreviousVisibleDates = (ArrayList<Calendar>) visibleDates.clone();
        return visibleDates;
    }

    /// get next visible dates
    public static ArrayList<Calendar> getNextWeekViewVisibleDates(Calendar mDate, int firstDayOfWeek) {
        Calendar _date;
        ArrayList<Calendar> visibleDates = new ArrayList<Calendar>();
        Calendar tempCurrentDate = setWeekDays(mDate, firstDayOfWeek);
        for (int day = 0; day < 7; day++) {
            _date = (Calendar) tempCurrentDate.clone();
            visibleDates.add(_date);
            tempCurrentDate.add(Calendar.DAY_OF_WEEK, 1);
        }
        // Stored as the next page for updateNextSelectedDates.
        helperNextVisibleDates = (ArrayList<Calendar>) visibleDates.clone();
        return visibleDates;
    }

    // get current visible date collection
    public static ArrayList<Calendar> getWorkWeekViewVisibleDates(Calendar mDate, int firstDayOfWeek, ArrayList<Integer> nonWorkingDays) {
        Calendar _date;
        ArrayList<Calendar> visibleDates = new ArrayList<Calendar>();
        Calendar tempCurrentDate = setWeekDays(mDate, firstDayOfWeek);
        // All seven days are walked so the kept days stay in week order; nonWorkingDays holds
        // Calendar.DAY_OF_WEEK numbers, so {1, 7} drops Sunday and Saturday and leaves five dates.
        for (int day = 0; day < 7; day++) {
            _date = (Calendar) tempCurrentDate.clone();
            // The day is tested before the step, so the clone and the tested day are the same
            // date.
            if (!nonWorkingDays.contains(tempCurrentDate.get(Calendar.DAY_OF_WEEK)))
                visibleDates.add(_date);

            tempCurrentDate.add(Calendar.DAY_OF_WEEK, 1);
        }
        helperVisibleDates = (ArrayList<Calendar>) visibleDates.clone();
        return visibleDates;
    }

    // get previous visible date collection
    public static ArrayList<Calendar> getPreviousWorkWeekViewVisibleDates(Calendar mDate, int firstDayOfWeek, ArrayList<Integer> nonWorkingDays) {
        Calendar _date;
        ArrayList<Calendar> visibleDates = new ArrayList<Calendar>();
        Calendar tempCurrentDate = setWeekDays(mDate, firstDayOfWeek);
        for (int day = 0; day < 7; day++) {
            _date = (Calendar) tempCurrentDate.clone();
            if (!nonWorkingDays.contains(tempCurrentDate.get(Calendar.DAY_OF_WEEK)))
                visibleDates.add(_date);

            tempCurrentDate.add(Calendar.DAY_OF_WEEK, 1);
        }
        // Stored as the previous page for updatePreviousSelectedDates.
        helperPreviousVisibleDates = (ArrayList<Calendar>) visibleDates.clone();
        return visibleDates;
    }

    /// get next visible dates
    public static ArrayList<Calendar> getNextWorkWeekViewVisibleDates(Calendar mDate, int firstDayOfWeek, ArrayList<Integer> nonWorkingDays) {
        Calendar _date;
        ArrayList<Calendar> visibleDates = new ArrayList<Calendar>();
        Calendar tempCurrentDate = setWeekDays(mDate, firstDayOfWeek);
        for (int day = 0; day < 7; day++) {
            _date = (Calendar) tempCurrentDate.clone();
            if (!nonWorkingDays.contains(tempCurrentDate.get(Calendar.DAY_OF_WEEK)))
                visibleDates.add(_date);

            tempCurrentDate.add(Calendar.DAY_OF_WEEK, 1);
        }
        // Stored as the next page for updateNextSelectedDates.
        helperNextVisibleDates = (ArrayList<Calendar>) visibleDates.clone();
        return visibleDates;
    }


    public static Calendar getNextVisibleDates(Calendar mSelectedDate, ArrayList<Calendar> visibleDatesSource, Calendar minDisplayDate, Calendar maxDisplayDate) {

        // Copies only the list; each Calendar taken from it is cloned before it is moved.
        ArrayList<Calendar> visibleDates = (ArrayList<Calendar>) visibleDatesSource.clone();
        // Records the current selection so that updateNextSelectedDates can push it into the
        // previous slot.
        helperSelectedDate = (Calendar) mSelectedDate.clone();
        Calendar nextSelectedDate;

        // The list size picks the step. One date means a day page and moves one day. Two to seven
        // dates mean a week or work week and move seven days. Eight or more mean the 42-day month
        // grid and move one month. An empty list falls to the last branch, where get(0) throws
        // IndexOutOfBoundsException.
        if (visibleDates.size() == 1) {
            nextSelectedDate = (Calendar) visibleDates.get(0).clone();
            int day = nextSelectedDate.get(Calendar.DAY_OF_YEAR);
            // Setting DAY_OF_YEAR past the year's end rolls into the next year on a lenient
            // Calendar, so 31 December becomes 1 January.
            nextSelectedDate.set(Calendar.DAY_OF_YEAR, day + 1);
        } else if (visibleDates.size() > 1 && visibleDates.size() < 8) {
            // The middle entry is the anchor: index 3 of a seven-day week, index 2 of a five-day
            // work week.
            nextSelectedDate = (Calendar) visibleDates.get(visibleDates.size() / 2).clone();
            nextSelectedDate.add(Calendar.DAY_OF_YEAR, 7);
        } else {
            // Index 21 of the grid is always day 16 to 22 of the shown month, because the grid
            // starts 0 to 6 days before the 1st, so adding a month never clips at a month's end.
            nextSelectedDate = (Calendar) visibleDates.get(visibleDates.size() / 2).clone();
            nextSelectedDate.add(Calendar.MONTH, 1);
        }

        dateWithinRange(nextSelectedDate, minDisplayDate, maxDisplayDate);

        helperNextSelectedDate = (Calendar) nextSelectedDate.clone();
        return nextSelectedDate;

    }


    public static Calendar getPreviousVisibleDates(Calendar mSelectedDate, ArrayList<Calendar> visibleDates, Calendar minDisplayDate, Calendar maxDisplayDate) {

        Calendar previousSelectedDate;

        if (visibleDates.size() == 1) {
            // The one-day step starts from mSelectedDate rather than from the visible date, and
            // helperSelectedDate is not updated here; 1 January steps back to 31 December on a
            // lenient Calendar.
            previousSelectedDate = (Calendar) mSelectedDate.clone();
            int day = previousSelectedDate.get(Calendar.DAY_OF_YEAR);
            previousSelectedDate.set(Calendar.DAY_OF_YEAR, day - 1);
        } else if (visibleDates.size() > 1 && visibleDates.size() < 8) {
            // The middle entry of the week, moved back seven days.
            previousSelectedDate = (Calendar) visibleDates.get(visibleDates.size() / 2).clone();
            previousSelectedDate.add(Calendar.DAY_OF_YEAR, -7);
        } else {
            // Day 16 to 22 of the month minus one month always keeps the same day number.
            previousSelectedDate = (Calendar) visibleDates.get(visibleDates.size() / 2).clone();
            previousSelectedDate.add(Calendar.MONTH, -1);
        }

        dateWithinRange(previousSelectedDate, minDisplayDate, maxDisplayDate);
        helperPreviousSelectedDate = (Calendar) previousSelectedDate.clone();
        return previousSelectedDate;

    }


    ////// MONTHVIEW HELPER FUNCTIONS

    /// get next visible dates
    public static ArrayList<Calendar> getNextMonthViewVisibleDates(Calendar mDate, int firstDayOfWeek) {
        // get the days in the current page
        ArrayList<Calendar> tempCurrentDatesCollection = getMonthViewDates(mDate, firstDayOfWeek);
        // Stored as the next page for updateNextSelectedDates.
        helperNextVisibleDates = (ArrayList<Calendar>) tempCurrentDatesCollection.clone();
        return tempCurrentDatesCollection;
    }

    /// get current visible dates
    public static ArrayList<Calendar> getMonthViewVisibleDates(Calendar mDate, int firstDayOfWeek) {
        // get the days in the current page
        ArrayList<Calendar> tempCurrentDatesCollection = getMonthViewDates(mDate, firstDayOfWeek);
        helperVisibleDates = (ArrayList<Calendar>) tempCurrentDatesCollection.clone();
        return tempCurrentDatesCollection;
    }

    /// get previous visible dates
    public static ArrayList<Calendar> getPreviousMonthViewVisibleDates(Calendar mDate, int firstDayOfWeek) {
        // get the days in the current page
        ArrayList<Calendar> tempCurrentDatesCollection = getMonthViewDates(mDate, firstDayOfWeek);
        // Stored as the previous page for updatePreviousSelectedDates.
        helperPreviousVisibleDates = (ArrayList<Calendar>) tempCurrentDatesCollection.clone();
        return tempCurrentDatesCollection;
    }

    /**
     * Returns the min bound's instant if the date is earlier, the max bound's instant if it is
     * later, or otherwise the same object. A null bound leaves that side open, and the min test
     * wins when both apply.
     */
    public static Calendar dateWithinRange(Calendar clonedDate, Calendar minDisplayDate, Calendar maxDisplayDate) {

        if (minDisplayDate != null && clonedDate.getTime().before(minDisplayDate.getTime())) {
            // The clamped result is a new Calendar in the default time zone with the English
            // locale; reassigning the parameter leaves the caller's Calendar unchanged.
            clonedDate = Calendar.getInstance(Locale.ENGLISH);
            clonedDate.setTime(minDisplayDate.getTime());
        } else if (maxDisplayDate != null && clonedDate.getTime().after(maxDisplayDate.getTime())) {
            clonedDate = Calendar.getInstance(Locale.ENGLISH);
            clonedDate.setTime(maxDisplayDate.getTime());
        }

        return clonedDate;
    }

    public static ArrayList<Calendar> getMonthViewDates(Calendar date, int firstDayOfWeek) {
        Calendar tempDate;
        int endIndex;
        // Six rows of seven days, which fits any month wherever its 1st falls.
        endIndex = 42;
        ArrayList<Calendar> mDates = new ArrayList<Calendar>();
        // Clones the input and moves to the 1st of its month, so the caller's date is not changed.
        Calendar tempCurrentDate = (Calendar) date.clone();
        tempCurrentDate.set(Calendar.DAY_OF_MONTH, 1);
        // Zero-based weekday of the 1st, from Sunday 0 to Saturday 6.
        int initialDay = tempCurrentDate.get(Calendar.DAY_OF_WEEK) - 1;
        int numberOfDaysInMonth = tempCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar tempEndDate = (Calendar) tempCurrentDate.clone();
        tempEndDate.add(Calendar.DAY_OF_YEAR, numberOfDaysInMonth);
        // This shifts day 1 back to the first grid column, wrapped into 0..6 days. For example,
        // with Sunday (1) as the first day and the 1st on a Wednesday (4), initialDay is 3 and the
        // grid starts three days earlier; with Monday (2) first and the 1st on a Sunday, six days.
        tempCurrentDate.add(Calendar.DAY_OF_YEAR, -((initialDay - firstDayOfWeek + 8) % 7));
        // Each entry is cloned before the step, so the 42 Calendars are independent of one
        // another.
        for (int i = 0; i < endIndex; i++) {
            tempDate = (Calendar) tempCurrentDate.clone();
            mDates.add(tempDate);
            tempCurrentDate.add(Calendar.DAY_OF_WEEK, 1);
        }
        return mDates;

    }

    public static Calendar setWeekDays(Calendar tempCurrentDate, int firstDayOfWeek) {
        // A separate Calendar is used only to read the weekday; the shift itself is applied to
        // tempCurrentDate.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tempCurrentDate.getTime());
        // Days back to the week's first day, wrapped into 0..6 for firstDayOfWeek 1..7. A
        // Wednesday (4) with Sunday (1) first gives 10, then 3; a Sunday (1) with Monday (2) first
        // gives 6.
        int initialIndex = calendar.get(Calendar.DAY_OF_WEEK) + 7 - firstDayOfWeek;
        if (initialIndex >= 7)
            initialIndex = initialIndex - 7;
        tempCurrentDate.add(Calendar.DAY_OF_YEAR, -initialIndex);
        return tempCurrentDate;
    }


    /**
     * Commits a move forward: current becomes previous and next becomes current, while the next
     * slots keep their old values until the next build. The current slots and both next slots must
     * be set first, or a NullPointerException is thrown.
     */
    public static void updateNextSelectedDates() {
        helperPreviousSelectedDate = (Calendar) helperSelectedDate.clone();
        helperPreviousVisibleDates = (ArrayList<Calendar>) helperVisibleDates.clone();
        helperSelectedDate = (Calendar) helperNextSelectedDate.clone();
        helperVisibleDates = (ArrayList<Calendar>) helperNextVisibleDates.clone();

    }


    /**
     * Commits a move back, the mirror of updateNextSelectedDates; the current slots and both
     * previous slots must be set first.
     */
    public static void updatePreviousSelectedDates() {
        helperNextSelectedDate = (Calendar) helperSelectedDate.clone();
        helperNextVisibleDates = (ArrayList<Calendar>) helperVisibleDates.clone();
        helperSelectedDate = (Calendar) helperPreviousSelectedDate.clone();
        helperVisibleDates = (ArrayList<Calendar>) helperPreviousVisibleDates.clone();

    }

}
