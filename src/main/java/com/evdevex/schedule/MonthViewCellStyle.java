/*
 * Holds what a month view cell exposes: its schedule, view, date and appointments, plus text and
 * background colours for today, the current month and the neighbouring months, a text size and a
 * date position. It keeps values only, with no logic. The schedule, date and appointments setters
 * are package-private, so code outside the package can read those but set only the view and the
 * styling values.
 */
package com.evdevex.schedule;

import android.graphics.Color;
import android.view.View;

import java.util.Calendar;

/**
 * Represents that provide information about a Month View Cell.
 *
 */
public class MonthViewCellStyle {

    //region Members
        SfSchedule schedule;
        /**
         * Null until setMonthView is called.
         */
        View monthView = null;
        Calendar calendar;
        ScheduleAppointmentCollection appointments;

    //Indicates CurrentMonthTextColor.
        int currentMonthTextColor=Color.BLACK;

    //Indicates CurrentDayTextColor.
        int currentDayTextColor=Color.RED;

    //Indicates DatePosition.
        int datePosition=5;

    //Indicates TextSize.
        float textSize=12.0f;

    //Indicates CurrentMonthBackgroundColor.
        int currentMonthBackgroundColor;

    //Indicates CurrentDayBackgroundColor.
        int currentDayBackgroundColor;

    //Indicates PreviousMonthTextColor.
        int previousMonthTextColor=Color.parseColor("#A2A2A2");

    //Indicates NextMonthTextColor.
        int nextMonthTextColor=Color.parseColor("#A2A2A2");

    //Indicates PreviousMonthBackgroundColor.
        int previousMonthBackgroundColor;

    //Indicates NextMonthBackgroundColor.
        int nextMonthBackgroundColor;
    //endregion


        SfSchedule getSchedule() {
            return schedule;
        }

        void setSchedule(SfSchedule schedule) {
            this.schedule = schedule;
        }

        public View getMonthView() {
            return monthView;
        }

        /**
         * Public, unlike the schedule, date and appointments setters.
         */
        public void setMonthView(View monthView) {
            this.monthView = monthView;
        }

        /**
         * Returns the stored Calendar reference itself, so changes made through it reach this
         * object.
         */
        public Calendar getCalendar() {
            return calendar;
        }

        void setCalendar(Calendar calendar) {
            this.calendar = calendar;
        }

        /**
         * Returns the stored collection reference, so changes made through it reach this object.
         */
        public ScheduleAppointmentCollection getAppointments() {
            return appointments;
        }

        void setAppointments(ScheduleAppointmentCollection appointments) {
            this.appointments = appointments;
        }

        public float getTextSize() {
            return textSize;
        }

        /**
         * Stored as given; the default is 12.0f.
         */
        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        /**
         * The background colour fields are never initialised, so they start at 0, which Android
         * reads as fully transparent.
         */
        public int getCurrentDayBackgroundColor() {
            return currentDayBackgroundColor;
        }

        public void setCurrentDayBackgroundColor(int currentDayBackgroundColor) {
            this.currentDayBackgroundColor= currentDayBackgroundColor;
        }

        public int getCurrentDayTextColor() {
            return currentDayTextColor;
        }

        public void setCurrentDayTextColor(int currentDayTextColor) {
            this.currentDayTextColor= currentDayTextColor;
        }

        public int getCurrentMonthTextColor() {
            return currentMonthTextColor;
        }

        public void setCurrentMonthTextColor(int currentMonthTextColor) {
            this.currentMonthTextColor= currentMonthTextColor;
        }

        public int getCurrentMonthBackgroundColor() {
            return currentMonthBackgroundColor;
        }

        public void setCurrentMonthBackgroundColor(int currentMonthBackgroundColor) {
            this.currentMonthBackgroundColor= currentMonthBackgroundColor;
        }

        public int getPreviousMonthTextColor() {
            return previousMonthTextColor;
        }

        /**
         * Previous and next month text colours default to the same grey, so adjacent-month dates
         * look alike until one is changed.
         */
        public void setPreviousMonthTextColor(int previousMonthTextColor) {
            this.previousMonthTextColor= previousMonthTextColor;
        }

        public int getPreviousMonthBackgroundColor() {
            return previousMonthBackgroundColor;
        }

        public void setPreviousMonthBackgroundColor(int previousMonthBackgroundColor) {
            this.previousMonthBackgroundColor= previousMonthBackgroundColor;
        }

        public int getNextMonthTextColor() {
            return nextMonthTextColor;
        }

        public void setNextMonthTextColor(int nextMonthTextColor) {
            this.nextMonthTextColor= nextMonthTextColor;
        }

        public int getNextMonthBackgroundColor() {
            return nextMonthBackgroundColor;
        }

        public void setNextMonthBackgroundColor(int nextMonthBackgroundColor) {
            this.nextMonthBackgroundColor= nextMonthBackgroundColor;
        }

        public int getDatePosition() {
            return datePosition;
        }

        /**
         * Any int is stored without a range check; the default is 5.
         */
        public void setDatePosition(int datePosition) {
            this.datePosition = datePosition;
        }
}
