/*
 * Prepares a schedule's appointments for display. It expands recurring appointments into separate
 * occurrences, filters appointments by the visible dates or by one selected day, orders them by
 * duration, and splits appointments that cross day boundaries into per-day pieces. Two fields are
 * shared state: sfSchedule, and visibleDatesCollection, which the expansion and splitting methods
 * reload from sfSchedule.getVisibleDates() every time they run. Occurrences and pieces are new
 * objects with copied fields. The filtering and sorting methods return the caller's own instances,
 * and sorting reorders the given collection in place.
 */
package com.evdevex.schedule;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class DataModel {
    /**
     * Supplies the visible dates and the Appointments list that getSelectedDateAppointments reads
     * directly.
     */
    SfSchedule sfSchedule;

    /**
     * The context is not kept. The visibleDates passed here are replaced as soon as any method
     * reloads the list from the schedule.
     */
    public DataModel(Context context, SfSchedule schedule, ArrayList<Calendar> visibleDates) {
        sfSchedule = schedule;
        visibleDatesCollection = visibleDates;
    }

    /**
     * Treats each pair as a closed span with y1 <= y2. The three tests together catch every
     * overlap, including containment either way and spans that only touch. For example, 0..10
     * against 10..20 counts as intercepted, because current_y2 = 10 lies in [10, 20].
     */
    public boolean isAppointmentIntercepted(float current_y1, float current_y2, float next_y1, float next_y2) {
        return ((current_y1 >= next_y1 && current_y1 <= next_y2) ||
                (current_y2 >= next_y1 && current_y2 <= next_y2) ||
                (next_y1 >= current_y1 && next_y1 <= current_y2));
    }

    /**
     * Its first and last entries serve as the window's ends, so the list must be in ascending
     * order. The day and week methods call get(0), which throws IndexOutOfBoundsException when the
     * list is empty.
     */
    ArrayList<Calendar> visibleDatesCollection;

    /**
     * Builds a new collection. Non-recurring appointments go in as the same instances, and each
     * recurring one is replaced by freshly built occurrences. The recurrence fields of the input
     * appointments may be filled in or changed along the way.
     */
    public ScheduleAppointmentCollection getRecurrenceAppointments(ScheduleAppointmentCollection originalAppCollection) {
        ScheduleAppointmentCollection tempAppCollection = new ScheduleAppointmentCollection();
        this.visibleDatesCollection = sfSchedule.getVisibleDates();
        for (ScheduleAppointment appointment : originalAppCollection) {
            // A non-recurring appointment is passed through unchanged, as the same object.
            if (appointment.isRecursive()) {
                // A recurring appointment with neither a rule string nor properties adds nothing
                // to the result.
                if ((appointment.getRecurrenceRule() != null && !appointment.getRecurrenceRule().equals("")) || appointment.getRecurrenceProperties() != null) {
                    // Each occurrence keeps this duration, however many days it lasts.
                    long appTimeSpan = DateTimeHelper.getTimeSpanInMilliseconds(appointment.getStartTime(), appointment.getEndTime());
                    // Whichever of rule and properties is missing is generated from the other and
                    // written back into the original appointment, so later calls find both already
                    // set. When both are present, neither is regenerated.
                    if (appointment.getRecurrenceProperties() == null)
                        appointment.setRecurrenceProperties(RecurrenceBuilder.RRuleParser(appointment.getRecurrenceRule(), appointment.getStartTime()));
                    else if (appointment.getRecurrenceRule() == null || appointment.getRecurrenceRule().equals("")) {
                        appointment.setRecurrenceRule(RecurrenceBuilder.RRuleGenerator(appointment.getRecurrenceProperties(), appointment.getStartTime(), appointment.getEndTime()));
                    }
                    // The rule is non-empty here: either it passed the test above, or it was just
                    // generated from the properties.
                    String rule = appointment.getRecurrenceRule();

                    // A rule with no end date is capped at one occurrence per visible date.
                    // ";COUNT=n" is inserted before the first ';'. For example,
                    // "FREQ=DAILY;INTERVAL=2" with 7 visible dates becomes
                    // "FREQ=DAILY;COUNT=7;INTERVAL=2". A rule without a ';' gets it at its end.
                    if (appointment.getRecurrenceProperties().IsRangeNoEndDate) {
                        // This overwrites the count on the appointment's own properties object, so
                        // a later call sees the count of visible dates from this call.
                        appointment.getRecurrenceProperties().RangeRecurrenceCount = visibleDatesCollection.size();
                        int index = rule.contains(";") ? rule.indexOf(';') : rule.length();
                        String newSubString = ";COUNT=" + String.valueOf(visibleDatesCollection.size());
                        rule = new StringBuilder(rule).insert(index, newSubString).toString();
                    }

                    // The start date handed over is the appointment's start moved toward the first
                    // visible date by getRecursiveAppointmentVisibleDate. Each returned Calendar
                    // becomes one occurrence.
                    for (Calendar startCalendar : RecurrenceBuilder.GetRecurrenceCalendarCollection(rule,
                            getRecursiveAppointmentVisibleDate(rule, appointment.startTime))) {
                        // Only colour and subject are copied onto an occurrence; location, notes
                        // and the all-day flag are not set here.
                        ScheduleAppointment scheduleAppointment = new ScheduleAppointment();
                        scheduleAppointment.setColor(appointment.getColor());
                        scheduleAppointment.setSubject(appointment.getSubject());
                        // Fresh clones give each occurrence its own start and end Calendars, so
                        // changing one occurrence's time cannot move another or the generated
                        // calendar.
                        Calendar tempStartCalendar = (Calendar) startCalendar.clone();
                        scheduleAppointment.setStartTime(tempStartCalendar);
                        Calendar endCalendar = (Calendar) tempStartCalendar.clone();
                        // For example, an original from 09:00 to 10:30 gives appTimeSpan =
                        // 5,400,000 ms, and an occurrence starting at 14:00 ends at 15:30.
                        endCalendar.setTimeInMillis(tempStartCalendar.getTimeInMillis() + appTimeSpan);
                        scheduleAppointment.setEndTime(endCalendar);
                        tempAppCollection.add(scheduleAppointment);
                    }
                }
            } else
                tempAppCollection.add(appointment);
        }

        return tempAppCollection;
    }

    /**
     * Returns a clone of recurrenceStart, which is moved forward only for DAILY rules whose start
     * lies before the first visible date. Every other case returns the same instant.
     */
    private Calendar getRecursiveAppointmentVisibleDate(String rule, Calendar recurrenceStart) {
        Calendar startDate = (Calendar) recurrenceStart.clone();

        // Keys and values become positional tokens. For example, "FREQ=DAILY;COUNT=7;INTERVAL=2"
        // splits into [FREQ, DAILY, COUNT, 7, INTERVAL, 2], so index 1 holds the frequency and
        // index 4 holds the third key.
        String[] ruleArray = rule.replace("=", " ").replace(";", " ").replace(",", " ").split(" ");

        visibleDatesCollection = sfSchedule.getVisibleDates();
        Calendar addDate = null;
        // before() compares full instants, including the first visible date's own time of day. A
        // start at or after that instant is returned unmoved.
        if (ruleArray.length != 0 && !rule.isEmpty() && startDate.before(visibleDatesCollection.get(0))) {
            addDate = (Calendar) startDate.clone();
            if (ruleArray[1].equals("DAILY")) {
                // Four tokens mean only FREQ and COUNT are present, so the gap is one day.
                // Otherwise the third key must be INTERVAL, which is where it falls after the
                // COUNT inserted by getRecurrenceAppointments. A rule with a different third key
                // takes neither branch.
                if ((ruleArray.length > 4 && ruleArray[4].equals("INTERVAL")) || ruleArray.length == 4) {
                    int dayGap = 0;
                    if (ruleArray.length == 4) {
                        dayGap = 1;
                    } else
                        dayGap = Integer.parseInt(ruleArray[5]);
                    // Whole days from the start's date to the first visible date, whatever the
                    // time of either. The start moves by the whole intervals in them, so it lands
                    // on the last occurrence on or before the first visible day. For example, 12
                    // days with a gap of 2 advance by 12, and 7 days by 6.
                    Calendar firstVisibleDay = (Calendar) startDate.clone();
                    // Only year, month and day are set, so firstVisibleDay keeps the start's hour
                    // and minute, and the difference counts whole calendar days.
                    firstVisibleDay.set(visibleDatesCollection.get(0).get(Calendar.YEAR), visibleDatesCollection.get(0).get(Calendar.MONTH), visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH));
                    // Rounding rather than truncating lets a 23- or 25-hour span across a
                    // daylight-saving change still count as one day. For example, 23 hours gives
                    // 0.958, which rounds to 1.
                    int totalDays = (int) Math.round((firstVisibleDay.getTimeInMillis() - startDate.getTimeInMillis()) / 86400000.0);
                    addDate.add(Calendar.DATE, totalDays - totalDays % dayGap);
                } else if (ruleArray.length > 4 && ruleArray[4].equals("BYDAY")) {
                    // No interval is given, so occurrences fall every day and the start moves to
                    // the first visible day, at its own time of day.
                    startDate.set(visibleDatesCollection.get(0).get(Calendar.YEAR), visibleDatesCollection.get(0).get(Calendar.MONTH), visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH));
                    // Here startDate has been moved to the first visible day, and addDate still
                    // holds the original start. Adding the rounded day count therefore moves
                    // addDate onto the first visible day as well.
                    int totalDays = (int) Math.round((startDate.getTimeInMillis() - addDate.getTimeInMillis()) / 86400000.0);
                    addDate.add(Calendar.DATE, totalDays);
                }
            }
            // Outside the DAILY branches addDate is an unmoved clone, so the returned value still
            // equals the original start.
            startDate = addDate;
        }
        return startDate;
    }

    /**
     * The window becomes that single day, from 00:00:00.000 to 23:59:59. Like
     * getVisibleAppointments, it returns null when the collection is null or empty.
     */
    ScheduleAppointmentCollection getVisibleAppointmentsFromDate(Calendar date, ScheduleAppointmentCollection appointmentCollections) {
        ArrayList<Calendar> dates = new ArrayList<>();
        dates.add(date);
        return getVisibleAppointments(dates, appointmentCollections);
    }

    /**
     * Returns null, not an empty collection, when either argument is null or empty. Only the start
     * time is tested, against 00:00:00.000 of the first date and 23:59:59 of the last. An
     * appointment that began earlier but runs into the range is excluded. The start bound is
     * inclusive, so an appointment from midnight of the first date is in; the end bound is
     * exclusive.
     */
    public ScheduleAppointmentCollection getVisibleAppointments(ArrayList<Calendar> mVisibleDate, ScheduleAppointmentCollection appointmentCollections) {
        // Results keep the caller's ScheduleAppointment instances; no copies are made.
        ScheduleAppointmentCollection collection;
        if (mVisibleDate == null || appointmentCollections == null || !(appointmentCollections.size() > 0) || !(mVisibleDate.size() > 0)) {
            collection = null;
        } else {
            collection = new ScheduleAppointmentCollection();
            collection.clear();
            // Cloning the first date keeps its time zone while its time of day is reset to
            // midnight.
            Calendar visible_start = (Calendar) mVisibleDate.get(0).clone();
            visible_start.set(mVisibleDate.get(0).get(Calendar.YEAR),
                    mVisibleDate.get(0).get(Calendar.MONTH),
                    mVisibleDate.get(0).get(Calendar.DAY_OF_MONTH),
                    0, 0, 0);
            visible_start.set(Calendar.MILLISECOND, 0);
            // Millisecond is not cleared on this end bound, so it keeps the millisecond field of
            // the last visible date after 23:59:59.
            Calendar visible_end = (Calendar) mVisibleDate.get(mVisibleDate.size() - 1).clone();
            visible_end.set(mVisibleDate.get(mVisibleDate.size() - 1).get(Calendar.YEAR),
                    mVisibleDate.get(mVisibleDate.size() - 1).get(Calendar.MONTH),
                    mVisibleDate.get(mVisibleDate.size() - 1).get(Calendar.DAY_OF_MONTH),
                    23, 59, 59);
            for (int i = 0; i < appointmentCollections.size(); i++) {
                Calendar app_start = appointmentCollections.get(i).getStartTime();
                // The test reads only the start time; the end time is never looked at.
                if (!app_start.before(visible_start) && app_start.before(visible_end)) {
                    collection.add(appointmentCollections.get(i));
                }
            }
        }
        return collection;
    }

    //to return selected date appointment, those starting from 00:00 of the day up to 00:00 of the next
    public ScheduleAppointmentCollection getSelectedDateAppointments(Calendar selectedDate) {
        // Reads sfSchedule.Appointments as stored, not an expanded collection. Occurrences made by
        // getRecurrenceAppointments are therefore found only if they were put into that list.
        Calendar dayStart = (Calendar) selectedDate.clone();
        dayStart.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // With milliseconds cleared, an appointment starting exactly at midnight passes the start
        // test.
        dayStart.set(Calendar.MILLISECOND, 0);
        Calendar dayEnd = (Calendar) dayStart.clone();
        // Calendar.add rolls over month and year ends. On a daylight-saving day the window is 23
        // or 25 hours, still ending at the next midnight.
        dayEnd.add(Calendar.DATE, 1);
        ScheduleAppointmentCollection selectedDateAppointments = new ScheduleAppointmentCollection();
        // A null Appointments list gives an empty collection. This method never returns null,
        // unlike getVisibleAppointments.
        if (sfSchedule.Appointments != null) {
            for (int i = 0; i < sfSchedule.Appointments.size(); i++) {
                if (!sfSchedule.Appointments.get(i).getStartTime().before(dayStart) && sfSchedule.Appointments.get(i).getStartTime().before(dayEnd)) {
                    selectedDateAppointments.add(sfSchedule.Appointments.get(i));
                }
            }
        }
        return selectedDateAppointments;
    }

    //to return sorted appointment
    public ScheduleAppointmentCollection getSortedAppointments(ScheduleAppointmentCollection appointments) {
        long i_end, j_end;
        long i_start, j_start, i_duration, j_duration;
        // After pass i, position i holds the longest appointment among positions i to the end, so
        // the list ends in descending order of duration. For example, durations [1h, 3h, 2h]
        // become [3h, 1h, 2h] at i = 0, then [3h, 2h, 1h] at i = 1.
        for (int i = 0; i < appointments.size(); i++) {
            for (int j = i; j < appointments.size(); j++) {
                // Durations are re-read on every step because a swap changes which appointment
                // sits at i.
                i_start = appointments.get(i).getStartTime().getTimeInMillis();
                i_end = appointments.get(i).getEndTime().getTimeInMillis();
                i_duration = i_end - i_start;
                j_start = appointments.get(j).getStartTime().getTimeInMillis();
                j_end = appointments.get(j).getEndTime().getTimeInMillis();
                j_duration = j_end - j_start;
                // The strict comparison leaves equal durations unswapped. Swaps still move other
                // items around, so the relative order of ties is not guaranteed to survive.
                if (i_duration < j_duration)
                    Collections.swap(appointments, i, j);
            }
        }
        // The argument itself is reordered and returned; no new collection is made.
        return appointments;
    }

    /**
     * Makes one candidate copy per appointment per visible date and keeps those that overlap both
     * the window and the original. For example, with a Mon–Wed window, Sun 20:00 to Tue 10:00
     * gives Mon 00:00–Tue 10:00 and Tue 00:00–Tue 10:00. Tue 15:00 to Thu gives Tue 15:00–Tue
     * 23:59:59 and Tue 15:00–Wed 23:59:59.
     */
    public ScheduleAppointmentCollection getDaySpannedAppointments(ScheduleAppointmentCollection appointmentCollection) {
        ScheduleAppointmentCollection appointments = new ScheduleAppointmentCollection();
        visibleDatesCollection = sfSchedule.getVisibleDates();
        for (int count = 0; count < appointmentCollection.size(); count++) {
            Calendar temp_app_start = (Calendar) appointmentCollection.get(count).getStartTime().clone();
            Calendar temp_app_end = (Calendar) appointmentCollection.get(count).getEndTime().clone();
            // Window bounds run from midnight of the first visible date to 23:59:59 of the last.
            Calendar visible_start = (Calendar) visibleDatesCollection.get(0).clone();
            visible_start.set(visibleDatesCollection.get(0).get(Calendar.YEAR),
                    visibleDatesCollection.get(0).get(Calendar.MONTH),
                    visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH),
                    0, 0, 0);
            Calendar visible_end = (Calendar) visibleDatesCollection.get(visibleDatesCollection.size() - 1).clone();
            visible_end.set(visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.YEAR),
                    visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.MONTH),
                    visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.DAY_OF_MONTH),
                    23, 59, 59);
            // An appointment that neither starts before nor ends after the window keeps its own
            // times in every iteration, so each visible date yields an identical copy.
            for (int day = 0; day < visibleDatesCollection.size(); day++) {
                ScheduleAppointment tempAppointment = new ScheduleAppointment();
                tempAppointment.setSubject(appointmentCollection.get(count).getSubject());
                tempAppointment.setColor(appointmentCollection.get(count).getColor());
                tempAppointment.setIsRecursive(appointmentCollection.get(count).isRecursive);
                tempAppointment.setIsAllDay(appointmentCollection.get(count).isAllDay);
                tempAppointment.setLocation(appointmentCollection.get(count).getLocation());
                tempAppointment.setNotes(appointmentCollection.get(count).getNotes());
                tempAppointment.setRecurrenceProperties(appointmentCollection.get(count).getRecurrenceProperties());
                tempAppointment.setRecurrenceRule(appointmentCollection.get(count).getRecurrenceRule());
                Calendar _startDate = (Calendar) appointmentCollection.get(count).getStartTime().clone();
                // The six-argument set leaves the millisecond field copied from the original
                // start.
                if (temp_app_start.before(visible_start)) {
                    _startDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                            visibleDatesCollection.get(day).get(Calendar.MONTH),
                            visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                            0, 0, 0);
                }
                tempAppointment.setStartTime(_startDate);
                Calendar _endDate = (Calendar) appointmentCollection.get(count).getEndTime().clone();
                // Only an end beyond the window is cut, to the current day's 23:59:59; otherwise
                // the real end stays.
                if (temp_app_end.after(visible_end)) {
                    _endDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                            visibleDatesCollection.get(day).get(Calendar.MONTH),
                            visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                            23, 59, 59);
                }
                tempAppointment.setEndTime(_endDate);
                Calendar app_start = (Calendar) tempAppointment.getStartTime().clone();
                Calendar app_end = (Calendar) tempAppointment.getEndTime().clone();
                // The first two tests require overlap with the window. The last two drop days
                // after the original end or before its start, such as the Wed copy in the first
                // example, whose Wed 00:00 start is not before Tue 10:00.
                if (app_start.before(visible_end) && visible_start.before(app_end) &&
                        app_start.before(temp_app_end) && app_end.after(temp_app_start)) {
                    appointments.add(tempAppointment);
                }
            }
        }
        return appointments;
    }

    /**
     * Splits appointments holding at least 24 hours inside the window into pieces, one per visible
     * day. For example, with visible dates at 00:00, Mon 09:00 to Wed 11:00 gives Mon
     * 09:00–23:59:59, Tue 00:00–23:59:59 and Wed 00:00–11:00. The Sun and Thu candidates are
     * dropped by the overlap filter.
     */
    public ScheduleAppointmentCollection getWeekSpannedAppointments(ScheduleAppointmentCollection appointmentCollection) {
        ScheduleAppointmentCollection appointments = new ScheduleAppointmentCollection();
        visibleDatesCollection = sfSchedule.getVisibleDates();
        for (int count = 0; count < appointmentCollection.size(); count++) {
            Calendar temp_app_start = (Calendar) appointmentCollection.get(count).getStartTime().clone();
            Calendar temp_app_end = (Calendar) appointmentCollection.get(count).getEndTime().clone();
            Calendar visible_start = (Calendar) visibleDatesCollection.get(0).clone();
            visible_start.set(visibleDatesCollection.get(0).get(Calendar.YEAR),
                    visibleDatesCollection.get(0).get(Calendar.MONTH),
                    visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH),
                    0, 0, 0);
            Calendar visible_end = (Calendar) visibleDatesCollection.get(visibleDatesCollection.size() - 1).clone();
            visible_end.set(visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.YEAR),
                    visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.MONTH),
                    visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.DAY_OF_MONTH),
                    23, 59, 59);

            // The range is the appointment clipped to the window: the later of the two starts and
            // the earlier of the two ends.
            Date range_start_date, range_end_date;
            if (temp_app_start.before(visible_start))
                range_start_date = visible_start.getTime();
            else
                range_start_date = temp_app_start.getTime();

            if (temp_app_end.before(visible_end))
                range_end_date = temp_app_end.getTime();
            else
                range_end_date = visible_end.getTime();

            // Integer division truncates, so 47 hours inside the window gives 1 and 23 hours gives
            // 0. A range that lies outside the window comes out zero or negative and goes to the
            // else branch.
            int inBetweenDays = (int) ((range_end_date.getTime() - range_start_date.getTime()) / (1000 * 60 * 60 * 24));
            if (inBetweenDays > 0) {
                for (int day = 0; day < visibleDatesCollection.size(); day++) {
                    ScheduleAppointment tempAppointment = new ScheduleAppointment();
                    tempAppointment.setSubject(appointmentCollection.get(count).getSubject());
                    tempAppointment.setColor(appointmentCollection.get(count).getColor());
                    tempAppointment.setIsRecursive(appointmentCollection.get(count).isRecursive);
                    tempAppointment.setIsAllDay(appointmentCollection.get(count).isAllDay);
                    tempAppointment.setLocation(appointmentCollection.get(count).getLocation());
                    tempAppointment.setNotes(appointmentCollection.get(count).getNotes());
                    tempAppointment.setRecurrenceProperties(appointmentCollection.get(count).getRecurrenceProperties());
                    tempAppointment.setRecurrenceRule(appointmentCollection.get(count).getRecurrenceRule());
                    Calendar _startDate = (Calendar) appointmentCollection.get(count).getStartTime().clone();
                    // A piece starts at the day's midnight when the appointment began before the
                    // window, or when the visible date's instant is after the real start.
                    // Otherwise, on the first day, it keeps its own start.
                    if (temp_app_start.before(visible_start)) {
                        _startDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                                visibleDatesCollection.get(day).get(Calendar.MONTH),
                                visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                                0, 0, 0);
                    } else if (visibleDatesCollection.get(day).after(temp_app_start)) {
                        _startDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                                visibleDatesCollection.get(day).get(Calendar.MONTH),
                                visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                                0, 0, 0);
                    }
                    tempAppointment.setStartTime(_startDate);
                    Calendar _endDate = (Calendar) appointmentCollection.get(count).getEndTime().clone();
                    if (temp_app_end.after(visible_end)) {
                        _endDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                                visibleDatesCollection.get(day).get(Calendar.MONTH),
                                visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                                23, 59, 59);
                    } else {
                        // Whole days from the visible date's instant to the real end. At least one
                        // full day left means the piece ends at 23:59:59; a shorter remainder or a
                        // negative value truncates to 0 or below and keeps the real end, as on the
                        // final day.
                        int interval_days = (int) ((temp_app_end.getTime().getTime() - visibleDatesCollection.get(day).getTime().getTime()) / (1000 * 60 * 60 * 24));
                        if (interval_days > 0) {
                            _endDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                                    visibleDatesCollection.get(day).get(Calendar.MONTH),
                                    visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                                    23, 59, 59);
                        }
                    }
                    tempAppointment.setEndTime(_endDate);
                    Calendar app_start = (Calendar) tempAppointment.getStartTime().clone();
                    Calendar app_end = (Calendar) tempAppointment.getEndTime().clone();
                    // The same four tests as in getDaySpannedAppointments drop pieces on days
                    // before the real start or after the real end.
                    if (app_start.before(visible_end) && visible_start.before(app_end) &&
                            app_start.before(temp_app_end) && app_end.after(temp_app_start)) {
                        appointments.add(tempAppointment);
                    }
                }
            } else {
                // Uses the unclipped span. An appointment under a day long is added as the same
                // instance. A longer one that began before the window, such as Saturday 08:00 to
                // Monday 10:00 with the window starting Monday, becomes one piece running from
                // Monday 00:00:00 to its real end; one that starts on the last visible day keeps
                // its start.
                int in_Between_Days = (int) ((appointmentCollection.get(count).getEndTime().getTime().getTime() -
                        appointmentCollection.get(count).getStartTime().getTime().getTime()) / (1000 * 60 * 60 * 24));
                if (in_Between_Days == 0) {
                    appointments.add(appointmentCollection.get(count));
                } else {
                    ScheduleAppointment tempAppointment = new ScheduleAppointment();
                    tempAppointment.setSubject(appointmentCollection.get(count).getSubject());
                    tempAppointment.setColor(appointmentCollection.get(count).getColor());
                    tempAppointment.setIsRecursive(appointmentCollection.get(count).isRecursive);
                    tempAppointment.setIsAllDay(appointmentCollection.get(count).isAllDay);
                    tempAppointment.setLocation(appointmentCollection.get(count).getLocation());
                    tempAppointment.setNotes(appointmentCollection.get(count).getNotes());
                    tempAppointment.setRecurrenceProperties(appointmentCollection.get(count).getRecurrenceProperties());
                    tempAppointment.setRecurrenceRule(appointmentCollection.get(count).getRecurrenceRule());
                    Calendar _startDate = (Calendar) appointmentCollection.get(count).getStartTime().clone();
                    // Only a start from before the window is moved, to midnight of the first
                    // visible date. The end is never clipped here.
                    if (temp_app_start.before(visible_start))
                        _startDate.set(visibleDatesCollection.get(0).get(Calendar.YEAR),
                                visibleDatesCollection.get(0).get(Calendar.MONTH),
                                visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH),
                                0, 0, 0);
                    tempAppointment.setStartTime(_startDate);
                    Calendar _endDate = (Calendar) appointmentCollection.get(count).getEndTime().clone();
                    tempAppointment.setEndTime(_endDate);
                    // An appointment that lies wholly outside the window gives no piece.
                    if (_startDate.before(visible_end) && visible_start.before(_endDate))
                        appointments.add(tempAppointment);
                }
            }
        }
        return appointments;
    }

    /**
     * Runs the same steps as getWeekSpannedAppointments, one for one, over whatever dates
     * sfSchedule.getVisibleDates() returns at call time.
     */
    public ScheduleAppointmentCollection getWorkWeekSpannedAppointments(ScheduleAppointmentCollection appointmentCollection) {
        ScheduleAppointmentCollection appointments = new ScheduleAppointmentCollection();
        visibleDatesCollection = sfSchedule.getVisibleDates();
        for (int count = 0; count < appointmentCollection.size(); count++) {
            Calendar temp_app_start = (Calendar) appointmentCollection.get(count).getStartTime().clone();
            Calendar temp_app_end = (Calendar) appointmentCollection.get(count).getEndTime().clone();
            Calendar visible_start = (Calendar) visibleDatesCollection.get(0).clone();
            visible_start.set(visibleDatesCollection.get(0).get(Calendar.YEAR),
                    visibleDatesCollection.get(0).get(Calendar.MONTH),
                    visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH),
                    0, 0, 0);
            Calendar visible_end = (Calendar) visibleDatesCollection.get(visibleDatesCollection.size() - 1).clone();
            visible_end.set(visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.YEAR),
                    visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.MONTH),
                    visibleDatesCollection.get(visibleDatesCollection.size() - 1).get(Calendar.DAY_OF_MONTH),
                    23, 59, 59);

            Date range_start_date, range_end_date;
            if (temp_app_start.before(visible_start))
                range_start_date = visible_start.getTime();
            else
                range_start_date = temp_app_start.getTime();

            if (temp_app_end.before(visible_end))
                range_end_date = temp_app_end.getTime();
            else
                range_end_date = visible_end.getTime();

            // As in the week method, this counts whole 24-hour days inside the clipped range and
            // truncates them. A positive count sends the appointment to per-day splitting.
            int inBetweenDays = (int) ((range_end_date.getTime() - range_start_date.getTime()) / (1000 * 60 * 60 * 24));
            if (inBetweenDays > 0) {
                for (int day = 0; day < visibleDatesCollection.size(); day++) {
                    ScheduleAppointment tempAppointment = new ScheduleAppointment();
                    tempAppointment.setSubject(appointmentCollection.get(count).getSubject());
                    tempAppointment.setColor(appointmentCollection.get(count).getColor());
                    tempAppointment.setIsRecursive(appointmentCollection.get(count).isRecursive);
                    tempAppointment.setIsAllDay(appointmentCollection.get(count).isAllDay);
                    tempAppointment.setLocation(appointmentCollection.get(count).getLocation());
                    tempAppointment.setNotes(appointmentCollection.get(count).getNotes());
                    tempAppointment.setRecurrenceProperties(appointmentCollection.get(count).getRecurrenceProperties());
                    tempAppointment.setRecurrenceRule(appointmentCollection.get(count).getRecurrenceRule());
                    Calendar _startDate = (Calendar) appointmentCollection.get(count).getStartTime().clone();
                    if (temp_app_start.before(visible_start)) {
                        _startDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                                visibleDatesCollection.get(day).get(Calendar.MONTH),
                                visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                                0, 0, 0);
                    } else if (visibleDatesCollection.get(day).after(temp_app_start)) {
                        _startDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                                visibleDatesCollection.get(day).get(Calendar.MONTH),
                                visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                                0, 0, 0);
                    }
                    tempAppointment.setStartTime(_startDate);
                    Calendar _endDate = (Calendar) appointmentCollection.get(count).getEndTime().clone();
                    if (temp_app_end.after(visible_end)) {
                        _endDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                                visibleDatesCollection.get(day).get(Calendar.MONTH),
                                visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                                23, 59, 59);
                    } else {
                        // At least one whole day left after the visible date's instant ends the
                        // piece at 23:59:59. Otherwise the real end is kept.
                        int interval_days = (int) ((temp_app_end.getTime().getTime() - visibleDatesCollection.get(day).getTime().getTime()) / (1000 * 60 * 60 * 24));
                        if (interval_days > 0) {
                            _endDate.set(visibleDatesCollection.get(day).get(Calendar.YEAR),
                                    visibleDatesCollection.get(day).get(Calendar.MONTH),
                                    visibleDatesCollection.get(day).get(Calendar.DAY_OF_MONTH),
                                    23, 59, 59);
                        }
                    }
                    tempAppointment.setEndTime(_endDate);
                    Calendar app_start = (Calendar) tempAppointment.getStartTime().clone();
                    Calendar app_end = (Calendar) tempAppointment.getEndTime().clone();
                    if (app_start.before(visible_end) && visible_start.before(app_end) &&
                            app_start.before(temp_app_end) && app_end.after(temp_app_start)) {
                        appointments.add(tempAppointment);
                    }
                }
            } else {
                // Uses the unclipped span. Under one day, the original instance is added
                // unchanged. Longer ones become a single piece, as in the week method.
                int in_Between_Days = (int) ((appointmentCollection.get(count).getEndTime().getTime().getTime() -
                        appointmentCollection.get(count).getStartTime().getTime().getTime()) / (1000 * 60 * 60 * 24));
                if (in_Between_Days == 0) {
                    appointments.add(appointmentCollection.get(count));
                } else {
                    ScheduleAppointment tempAppointment = new ScheduleAppointment();
                    tempAppointment.setSubject(appointmentCollection.get(count).getSubject());
                    tempAppointment.setColor(appointmentCollection.get(count).getColor());
                    tempAppointment.setIsRecursive(appointmentCollection.get(count).isRecursive);
                    tempAppointment.setIsAllDay(appointmentCollection.get(count).isAllDay);
                    tempAppointment.setLocation(appointmentCollection.get(count).getLocation());
                    tempAppointment.setNotes(appointmentCollection.get(count).getNotes());
                    tempAppointment.setRecurrenceProperties(appointmentCollection.get(count).getRecurrenceProperties());
                    tempAppointment.setRecurrenceRule(appointmentCollection.get(count).getRecurrenceRule());
                    Calendar _startDate = (Calendar) appointmentCollection.get(count).getStartTime().clone();
                    // A start before the window moves to midnight of the first visible date. The
                    // end keeps its real value.
                    if (temp_app_start.before(visible_start))
                        _startDate.set(visibleDatesCollection.get(0).get(Calendar.YEAR),
                                visibleDatesCollection.get(0).get(Calendar.MONTH),
                                visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH),
                                0, 0, 0);
                    tempAppointment.setStartTime(_startDate);
                    Calendar _endDate = (Calendar) appointmentCollection.get(count).getEndTime().clone();
                    tempAppointment.setEndTime(_endDate);
                    // An appointment that lies wholly outside the window gives no piece.
                    if (_startDate.before(visible_end) && visible_start.before(_endDate))
                        appointments.add(tempAppointment);
                }
            }
        }
        return appointments;
    }


}
