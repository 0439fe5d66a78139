package com.evdevex.schedule;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This AppointmentHelperClass class used to generate occurrence of recurring appointment and get visible and selected date appointment collection.
 */
public class AppointmentHelperClass {
    SfSchedule sfSchedule;
    ArrayList<Calendar> visibleDatesCollection;

    /**
     * Creates a helper for the given schedule and its visible dates.
     *
     * @param schedule     the schedule whose appointments are used
     * @param mVisibleDate the dates currently visible in the schedule
     */
    public AppointmentHelperClass(Context context, SfSchedule schedule, ArrayList<Calendar>

    mVisibleDate) {
        // Both are stored as references, so later changes the caller makes to the visible date
        // list show up here.
        this.sfSchedule = schedule;
        this.visibleDatesCollection = mVisibleDate;
    }

    /**
     * Checks whether the vertical ranges of the current and next appointment overlap.
     */
    public boolean isAppointmentIntercepted(float y_currentstart, float y_currentend,
                                            float y_nextstart, float y_nextend) {
        // Ranges are inclusive, so touching edges count as overlap. Example: current 10..20, next
        // 15..30 matches the second test. The third test catches next lying wholly inside current,
        // e.g. current 0..50, next 10..20.
        return (y_currentstart >= y_nextstart && y_currentstart <= y_nextend)
                || (y_currentend >= y_nextstart && y_currentend <= y_nextend)
                || (y_nextstart >= y_currentstart && y_nextstart <= y_currentend);

    }

    /**
     * Negative when endDate is before startDate.
     */
    static long getTimeSpanInMilliseconds(Calendar startDate, Calendar endDate) {
        return endDate.getTimeInMillis() - startDate.getTimeInMillis();
    }

    /**
     * Gets get recursive appointment collection using recurrence rule and recurrence properties
     *
     * @param originalAppCollection —given from the schedule
     */
    public ScheduleAppointmentCollection getRecurrenceAppointments(ScheduleAppointmentCollection originalAppCollection) {
        ScheduleAppointmentCollection tempAppCollection = new ScheduleAppointmentCollection();
        for (ScheduleAppointment appointment : originalAppCollection) {
            if (appointment.isRecursive()) {
                // A recurring appointment with neither a rule nor properties is dropped entirely.
                // Neither it nor any occurrence reaches the result.
                if ((appointment.getRecurrenceRule() == null || appointment.getRecurrenceRule().equals("")) && appointment.getRecurrenceProperties() == null)
                    continue;


                long appTimeSpan = getTimeSpanInMilliseconds(appointment.getStartTime(), appointment.getEndTime());
                // Whichever of rule or properties is missing is built from the other and written
                // back onto the original appointment.
                if (appointment.getRecurrenceProperties() == null) {
                    appointment.setRecurrenceProperties(RecurrenceBuilder.RRuleParser(appointment.getRecurrenceRule(), appointment.getStartTime()));
                } else if (appointment.getRecurrenceRule() == null || appointment.getRecurrenceRule().equals(""))
                    appointment.setRecurrenceRule(RecurrenceBuilder.RRuleGenerator(appointment.getRecurrenceProperties(),
                            appointment.getStartTime(), appointment.getEndTime()));
                String rule = appointment.getRecurrenceRule();
                // With no end date, occurrences are capped at the visible date count. This
                // overwrites RangeRecurrenceCount on the appointment's properties. The count goes
                // before the first ';', or at the end of a rule without one. Example with 7
                // visible dates: "FREQ=DAILY;INTERVAL=2" becomes "FREQ=DAILY;COUNT=7;INTERVAL=2".
                if (appointment.getRecurrenceProperties().IsRangeNoEndDate) {
                    appointment.getRecurrenceProperties().RangeRecurrenceCount = visibleDatesCollection.size();
                    int index = rule.contains(";") ? rule.indexOf(';') : rule.length();
                    String newSubString = ";COUNT=" + String.valueOf(visibleDatesCollection.size());
                    rule = new StringBuilder(rule).insert(index, newSubString).toString();
                }
                // Needs a non-empty visible date list; occurrences are generated up to its last
                // date.
                ArrayList<Calendar> repIntervalEvents = RecurrenceBuilder.GetDummyRecurrenceCalendarCollection(rule, getRecursiveAppointmentVisibleDate(rule, appointment.startTime), visibleDatesCollection.get(visibleDatesCollection.size() - 1));
                for (Calendar startCalendar : repIntervalEvents) {
                    // Occurrences copy only color, subject and times from the source appointment.
                    ScheduleAppointment scheduleAppointment = new ScheduleAppointment();
                    scheduleAppointment.setColor(appointment.getColor());
                    scheduleAppointment.setSubject(appointment.getSubject());
                    Calendar tempStartCalendar = (Calendar) startCalendar.clone();
                    scheduleAppointment.setStartTime(tempStartCalendar);
                    Calendar endCalendar = (Calendar) tempStartCalendar.clone();
                    // The whole span is added, however many days it lasts.
                    endCalendar.setTimeInMillis(tempStartCalendar.getTimeInMillis() + appTimeSpan);
                    scheduleAppointment.setEndTime(endCalendar);
                    tempAppCollection.add(scheduleAppointment);
                }

            } else {
                // Non-recurring appointments pass through as the same object.
                tempAppCollection.add(appointment);
            }
        }
        return tempAppCollection;

    }

    /**
     * Splitting on '=', ';' and ',' gives positional tokens. "FREQ=DAILY;COUNT=7;INTERVAL=2"
     * becomes [FREQ, DAILY, COUNT, 7, INTERVAL, 2]. Index 1 is the frequency, 3 the count, and 4
     * and 5 the next key and value.
     */
    private Calendar getRecursiveAppointmentVisibleDate(String rule, Calendar recurrenceStart) {
        Calendar startDate = (Calendar) recurrenceStart.clone();
        String[] ruleArray = rule.replace("=", " ").replace(";", " ").replace(",", " ").split(" ");

        // The start is moved only when the recurrence begins before the first visible date;
        // otherwise an unchanged clone is returned.
        if (ruleArray.length != 0 && !rule.isEmpty() && startDate.before(visibleDatesCollection.get(0))) {
            int dayGap = 0;
            Calendar addDate = (Calendar) startDate.clone();
            //DAILY
            if (ruleArray[1].equals("DAILY")) {
                if ((ruleArray.length > 4 && ruleArray[4].equals("INTERVAL")) || ruleArray.length == 4) {
                    // Exactly four tokens means no interval was given, so occurrences fall every
                    // day.
                    if (ruleArray.length == 4) {
                        dayGap = 1;
                    } else {
                        dayGap = Integer.parseInt(ruleArray[5]);
                    }
                    // Whole days from the start's date to the first visible date, whatever the
                    // time of either; the start moves to the last occurrence on or before it.
                    Calendar firstVisibleDay = (Calendar) startDate.clone();
                    firstVisibleDay.set(visibleDatesCollection.get(0).get(Calendar.YEAR), visibleDatesCollection.get(0).get(Calendar.MONTH), visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH));
                    int totalDays = (int) Math.round((firstVisibleDay.getTimeInMillis() - startDate.getTimeInMillis()) / 86400000.0);
                    addDate.add(Calendar.DAY_OF_MONTH, totalDays - totalDays % dayGap);
                } else if (ruleArray.length > 4 && ruleArray[4].equals("BYDAY")) {
                    // No interval is given, so occurrences fall every day and the start moves to
                    // the first visible day, at its own time of day.
                    startDate.set(visibleDatesCollection.get(0).get(Calendar.YEAR), visibleDatesCollection.get(0).get(Calendar.MONTH), visibleDatesCollection.get(0).get(Calendar.DAY_OF_MONTH));
                    int totalDays = (int) Math.round((startDate.getTimeInMillis() - addDate.getTimeInMillis()) / 86400000.0);
                    addDate.add(Calendar.DAY_OF_MONTH, totalDays);
                }
            }
            // addDate, not startDate, is returned. For non-DAILY rules this returns the original
            // start.
            startDate = addDate;

        }
        return startDate;
    }

    private int getTotalDays(java.util.Date startDate, java.util.Date endDate) {
        // Whole days between the dates plus one, truncated toward zero. Example: Jan 1 00:00 to
        // Jan 3 00:00 gives 2 + 1 = 3.
        long days = ((endDate.getTime() - startDate.getTime()) / 1000) / 60 / 60 / 24 + 1;
        return (int) days;


    }

    /**
     * Gets a collection of appointments based on visible dates
     *
     * @param mVisibleDate—   ArrayList used to store visible dates
     * @param appointmentCollections—A ScheduleAppointmentCollection of appointments to filter
     * @return visibleappointments ScheduleAppointmentCollection
     */
    public ScheduleAppointmentCollection getVisibleAppointments(ArrayList<Calendar> mVisibleDate, ScheduleAppointmentCollection appointmentCollections) {
        Calendar visible_start, visible_end, app_start, app_end;

        ScheduleAppointmentCollection visibleAppointments;
        visibleAppointments = new ScheduleAppointmentCollection();
        visibleAppointments.clear();

        visible_start = (Calendar) mVisibleDate.get(0).clone();
        // The window runs from 00:00:00 of the first date to 23:59:59 of the last date. set()
        // leaves milliseconds at the cloned values. mVisibleDate must be non-empty.
        visible_start.set(mVisibleDate.get(0).get(Calendar.YEAR), mVisibleDate.get(0).get(Calendar.MONTH), mVisibleDate.get(0).get(Calendar.DATE), 0, 0, 0);
        visible_end = (Calendar) mVisibleDate.get(mVisibleDate.size() - 1).clone();
        visible_end.set(mVisibleDate.get(mVisibleDate.size() - 1).get(Calendar.YEAR), mVisibleDate.get(mVisibleDate.size() - 1).get(Calendar.MONTH), mVisibleDate.get(mVisibleDate.size() - 1).get(Calendar.DATE), 23, 59, 59);

        for (int i = 0; i < appointmentCollections.size(); i++) {
            app_start = (Calendar) appointmentCollections.get(i).getStartTime().clone();
            app_end = (Calendar) appointmentCollections.get(i).getEndTime().clone();
            // An appointment already added is not added twice.
            if (!(visibleAppointments.contains(appointmentCollections.get(i)))) {
                // Comparisons are strict, so an appointment ending exactly at the window start is
                // excluded.
                if (app_start.before(visible_end) && visible_start.before(app_end))
                    visibleAppointments.add(appointmentCollections.get(i));
            }
        }
        return visibleAppointments;
    }

    /**
     * Gets a ScheduleAppointmentCollection based on the selected date
     *
     * @param selectedDate —selected date
     * @return selectedDateAppointments ScheduleAppointmentCollection
     */
    public ScheduleAppointmentCollection getSelectedDateAppointments(Calendar selectedDate) {
        // Only start times are tested, from 00:00 of the selected day up to 00:00 of the next.
        Calendar dayStart = (Calendar) selectedDate.clone();
        dayStart.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        Calendar dayEnd = (Calendar) dayStart.clone();
        dayEnd.add(Calendar.DATE, 1);
        ScheduleAppointmentCollection selectedDateAppointments = new ScheduleAppointmentCollection();
        // Reads the schedule's raw appointments without recurrence expansion; a null list gives an
        // empty result.
        if (sfSchedule.Appointments != null) {
            for (int i = 0; i < sfSchedule.Appointments.size(); i++) {
                if (!sfSchedule.Appointments.get(i).getStartTime().before(dayStart) && sfSchedule.Appointments.get(i).getStartTime().before(dayEnd))
                    selectedDateAppointments.add(sfSchedule.Appointments.get(i));
            }
        }
        return selectedDateAppointments;

    }

}
