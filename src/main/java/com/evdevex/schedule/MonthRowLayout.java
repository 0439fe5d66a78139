/*
 * Builds one row of the month view: an optional column of week-number labels followed by one
 * framed cell per date, all inside a horizontal LinearLayout that becomes the grid's single child.
 * The constructor stores the schedule, row count and the whole visible range, then createMonthRow
 * sorts each date into previous, next or current month, today, or disabled, and builds a MonthCell
 * to match. For each cell it fills a MonthCellLoadedArgs, lets the schedule's OnMonthCellLoaded
 * and MonthViewItemChanged hooks adjust it, and records the resulting style. updateMonthCellValues
 * later reuses the same cells for a new date range, relying on monthCells and
 * monthCellStyleCollection staying index-aligned with the row's dates.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Represents a row of month cells in the month view by extending GridLayout
 */

public class MonthRowLayout extends GridLayout {

    //region Members

    LinearLayout WeekNumber_LinearLayout;

    String monthViewDateFormat;

    /**
     * Holds the most recently built cell; createMonthRow reuses it for each date in turn, so after
     * construction it refers to the row's last cell.
     */
    MonthCell monthViewItem;

    /**
     * Every date shown in the month view, not only this row; its middle entry decides which month
     * counts as current.
     */
    ArrayList<Calendar> monthAllVisibleDates;

    /**
     * One style per cell, appended in the same order as monthCells, so index i in both lists
     * refers to the same cell; updateMonthCellValues reads it back by that index.
     */
    ArrayList<MonthCellStyle> monthCellStyleCollection;

    Context mContext;

    SfSchedule sfSchedule;

    /**
     * Cells in row order; updateMonthCellValues maps each list index to the date at bIndex * 7 +
     * index.
     */
    ArrayList<MonthCell> monthCells;

    /**
     * Recomputed for every cell from the schedule header height and the screen density, then used
     * to derive the cell height.
     */
    private double monthViewHeaderHeight;

    /**
     * rowCount is the number of rows in the whole month grid; cell heights are a rowCount-th of it.
     */
    int rowCount, weekNumber;
    //endregion

    /**
     * Creates a row of month cells.
     *
     * @param context the Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param _sfSchedule schedule that provides the month view settings.
     * @param _rowCount   count of Row.
     * @param mvisibleDates visible dates of this row.
     * @param mAllvisibleDates all visible dates in month view.
     */
    public MonthRowLayout(Context context, SfSchedule _sfSchedule, int _rowCount, ArrayList<Calendar> mvisibleDates, ArrayList<Calendar> mAllvisibleDates) {
        super(context);
        // Seven columns, one per weekday.
        setColumnCount(7);
        mContext = context;
        sfSchedule = _sfSchedule;
        rowCount = _rowCount;
        monthAllVisibleDates = mAllvisibleDates;
        monthCellStyleCollection = new ArrayList<MonthCellStyle>();
        monthCells = new ArrayList<MonthCell>();

        // Builds all child views at once, so the row is complete when the constructor returns.
        createMonthRow(mvisibleDates);
    }

    private void createMonthRow(ArrayList<Calendar> mVisibleDate) {
        LinearLayout main_LinearLayout = new LinearLayout(mContext);
        main_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        WeekNumber_LinearLayout = new LinearLayout(mContext);
        WeekNumber_LinearLayout.setOrientation(LinearLayout.VERTICAL);

        // Clears earlier children so a repeated build does not stack a second row layout on the
        // first.
        removeAllViews();

        setLayoutParams
                (new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.FILL_PARENT));

        monthViewDateFormat = sfSchedule.monthViewSettings.monthLabelSettings.getDateFormat();
        // Week number of the seventh date, the last of the row's first week; the list needs at
        // least seven entries or get(6) throws.
        weekNumber = mVisibleDate.get(6).get(Calendar.WEEK_OF_YEAR);
        // Width of the week-number column; it stays 0 when week numbers are hidden, so cells then
        // get a full seventh of the schedule width.
        int width = 0;
        if (sfSchedule.monthViewSettings.showWeekNumber) {
            // One label per week in this row: 7 dates give 1.
            for (int i = 0; i < mVisibleDate.size() / 7; i++) {
                TextView textView = new TextView(mContext);
                textView.setText(String.valueOf(weekNumber));
                textView.setTextColor(Color.DKGRAY);
                // Text size is 12 on density above 2 and 10 otherwise, and tablets are set to 12
                // just below whatever the density.
                if (SfSchedule.DENSITY > 2)
                    textView.setTextSize(12);
                else
                    textView.setTextSize(10);
                if (SfSchedule.isTablet(getContext())) {
                    textView.setTextSize(12);
                }
                textView.setHeight((int) (sfSchedule.scheduleHeight / rowCount));
                // Half a day column, e.g. a 700 px wide schedule gives 700 / 7 / 2 = 50.
                width = (int) ((sfSchedule.scheduleWidth / 7) / 2);
                textView.setWidth(width);
                textView.setGravity(Gravity.CENTER);

                WeekNumber_LinearLayout.addView(textView);
                // Advances for each further week when the row holds more than seven dates.
                weekNumber++;

            }
        }
        // The column is added before any cell, so it sits left of the day cells.
        if (sfSchedule.monthViewSettings.showWeekNumber)
            main_LinearLayout.addView(WeekNumber_LinearLayout);

        // Adds the data to the views added to GridLayout
        for (int i = 0; i < mVisibleDate.size(); i++) {

            boolean isDisabledDates = false;
            String text = "";
            text = getTextFromDate(mVisibleDate.get(i));

            // Day-level key that ignores the time of day, so a blackout date matches whatever its
            // hour.
            String dateKey = new SimpleDateFormat("dd/MM/yyyy").format(mVisibleDate.get(i).getTime());
            String maxDate ="";
            if(sfSchedule.maxDisplayDate!=null)
                maxDate= new SimpleDateFormat("dd/MM/yyyy").format(sfSchedule.maxDisplayDate.getTime());
            String minDate="";
            if(sfSchedule.minDisplayDate!=null)
                minDate= new SimpleDateFormat("dd/MM/yyyy").format(sfSchedule.minDisplayDate.getTime());
            if (sfSchedule.minDisplayDate != null && sfSchedule.minDisplayDate.getTime().before(mVisibleDate.get(i).getTime())) {
                String year = String.valueOf(mVisibleDate.get(i).getTime().getYear());
                String month = String.valueOf(mVisibleDate.get(i).getTime().getMonth());
                String day = String.valueOf(mVisibleDate.get(i).getTime().getDate());
                if (day.length() == 1) {
                    day = "0" + day;
                }
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String dateText = day + "/" + month + "/" + year;
                if(dateText.equalsIgnoreCase(minDate)) {
                    isDisabledDates = true;
                }
            }
            if (sfSchedule.maxDisplayDate!=null && sfSchedule.maxDisplayDate.getTime().after(mVisibleDate.get(i).getTime())){
                String year = String.valueOf(mVisibleDate.get(i).getTime().getYear());
                String month = String.valueOf(mVisibleDate.get(i).getTime().getMonth());
                String day = String.valueOf(mVisibleDate.get(i).getTime().getDate());
                if (day.length() == 1) {
                    day = "0" + day;
                }
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String dateText = day + "/" + month + "/" + year;
                if(dateText.equalsIgnoreCase(maxDate)) {
                    isDisabledDates = true;
                }
            }
            // Any blackout entry that formats to the same dd/MM/yyyy key disables this cell; later
            // entries never clear the flag once it is set.
            if (sfSchedule.monthViewSettings.getBlackoutDates() != null) {
                for (int j = 0; j < sfSchedule.monthViewSettings.getBlackoutDates().size(); j++) {
                    String blackoutKey = new SimpleDateFormat("dd/MM/yyyy").format(sfSchedule.monthViewSettings.blackoutDates.get(j).getTime());

                    if (dateKey.equalsIgnoreCase(blackoutKey)) {
                        //till here comparing both the dates
                        isDisabledDates = true;
                    }
                }
            }

            // The middle entry of the whole visible range decides the displayed month, because
            // leading and trailing entries belong to neighbouring months, e.g. index 21 of 42
            // dates. Months are counted with their years, so December comes before January.
            int currentMonth = monthAllVisibleDates.get(monthAllVisibleDates.size() / 2).get(Calendar.YEAR) * 12 + monthAllVisibleDates.get(monthAllVisibleDates.size() / 2).get(Calendar.MONTH);
            // Same year * 12 + month scale as currentMonth, e.g. December 2023 gives 2023 * 12 +
            // 11 = 24287 and January 2024 gives 24288, so the order holds across years.
            int monthOfDate = mVisibleDate.get(i).get(Calendar.YEAR) * 12 + mVisibleDate.get(i).get(Calendar.MONTH);

            Calendar currentDate;
            View defaultMonthView;
            // Two clones: currentDate feeds the appointment lookups, while _date_calendar is
            // shared by the event args, the cell and the item hook, so none of them changes the
            // caller's list entries.
            currentDate = (Calendar) mVisibleDate.get(i).clone();

            MonthCellLoadedArgs monthCellLoadedArgs = new MonthCellLoadedArgs();
            Calendar _date_calendar = (Calendar) mVisibleDate.get(i).clone();
            monthCellLoadedArgs.calendar = _date_calendar;
            // All flags start false; only the branches below set the ones that apply.
            monthCellLoadedArgs.setIsBlackoutDate(false);
            monthCellLoadedArgs.setIsToday(false);
            monthCellLoadedArgs.setIsNextMonthDate(false);
            monthCellLoadedArgs.setIsPreviousMonthDate(false);
            // Appointments are filtered from the schedule's visible set for this single date.
            monthCellLoadedArgs.appointments = sfSchedule.dataModel.getVisibleAppointmentsFromDate(currentDate, sfSchedule.visibleAppointments);
            if (sfSchedule.monthCellStyle != null) {
                // A fresh CellStyle per cell, so a handler editing one cell's style does not
                // change another's.
                CellStyle cellStyle = convertMonthStyleToCellStyle(sfSchedule.monthCellStyle);
                monthCellLoadedArgs.setCellStyle(cellStyle);
            } else
                monthCellLoadedArgs.setCellStyle(null);

            // The enabled and disabled branches build the same cells and differ only in the
            // second-to-last MonthCell argument and the blackout flag; previous-month dates pass
            // 2, next-month dates 1 and dates in the displayed month 0, with grey text outside
            // that month.
            if (!isDisabledDates) {
                if (monthOfDate < currentMonth) {
                    monthCellLoadedArgs.setIsPreviousMonthDate(true);
                    monthViewItem = new MonthCell(mContext, false, rowCount, text,
                                monthCellLoadedArgs.getCellStyle(), Color.parseColor("#A2A2A2"), sfSchedule, _date_calendar, width,
                                monthAllVisibleDates, false, 2);
                    defaultMonthView = monthViewItem;
                } else if (monthOfDate > currentMonth) {
                    monthCellLoadedArgs.setIsNextMonthDate(true);
                    monthViewItem = new MonthCell(mContext, false, rowCount, text,
                                monthCellLoadedArgs.getCellStyle(), Color.parseColor("#A2A2A2"), sfSchedule, _date_calendar, width,
                                monthAllVisibleDates, false, 1);
                    defaultMonthView = monthViewItem;
                } else {
                    // Today is matched by year, month and day of month against the current time,
                    // so only a date in the displayed month can be today; it alone gets the true
                    // second argument and white text.
                    if (mVisibleDate.get(i).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) &&
                            mVisibleDate.get(i).get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) &&
                            mVisibleDate.get(i).get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                        monthViewItem = new MonthCell(mContext, true, rowCount, text,
                                monthCellLoadedArgs.getCellStyle(), Color.WHITE, sfSchedule, _date_calendar, width, monthAllVisibleDates, false, 0);
                        monthCellLoadedArgs.setIsToday(true);
                        defaultMonthView = monthViewItem;
                    } else {
                        monthViewItem = new MonthCell(mContext, false, rowCount, text,
                                monthCellLoadedArgs.getCellStyle(), Color.BLACK, sfSchedule, _date_calendar, width, monthAllVisibleDates, false, 0);
                        defaultMonthView = monthViewItem;
                    }
                }
            } else {

                monthCellLoadedArgs.setIsBlackoutDate(true);
                if (monthOfDate < currentMonth) {
                    monthCellLoadedArgs.setIsPreviousMonthDate(true);
                    monthViewItem = new MonthCell(mContext, false, rowCount, text,
                                monthCellLoadedArgs.getCellStyle(), Color.parseColor("#A2A2A2"), sfSchedule, _date_calendar, width,
                                monthAllVisibleDates, true, 2);
                    defaultMonthView = monthViewItem;
                } else if (monthOfDate > currentMonth) {
                    monthCellLoadedArgs.setIsNextMonthDate(true);
                    monthViewItem = new MonthCell(mContext, false, rowCount, text,
                                monthCellLoadedArgs.getCellStyle(), Color.parseColor("#A2A2A2"), sfSchedule, _date_calendar, width,
                                monthAllVisibleDates, true, 1);
                    defaultMonthView = monthViewItem;
                } else {
                    if (mVisibleDate.get(i).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) &&
                            mVisibleDate.get(i).get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) &&
                            mVisibleDate.get(i).get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                        monthViewItem = new MonthCell(mContext, true, rowCount, text,
                                monthCellLoadedArgs.getCellStyle(), Color.WHITE, sfSchedule, _date_calendar, width, monthAllVisibleDates, true, 0);
                        monthCellLoadedArgs.setIsToday(true);
                        defaultMonthView = monthViewItem;
                    } else {
                        monthViewItem = new MonthCell(mContext, false, rowCount, text,
                                monthCellLoadedArgs.getCellStyle(), Color.BLACK, sfSchedule, _date_calendar, width, monthAllVisibleDates, true, 0);
                        defaultMonthView = monthViewItem;

                    }


                }
            }

            // Header height reduced according to the screen density.
            if (SfSchedule.DENSITY > 2 && sfSchedule.internalViewHeaderHeight > 0)
                monthViewHeaderHeight = (int) (sfSchedule.internalViewHeaderHeight - 70);
            else if (SfSchedule.DENSITY == 2 && sfSchedule.internalViewHeaderHeight > 0)
                monthViewHeaderHeight = (int) (sfSchedule.internalViewHeaderHeight - 45);
            else if (SfSchedule.DENSITY == 1 && sfSchedule.internalViewHeaderHeight > 0)
                monthViewHeaderHeight = (int) (sfSchedule.internalViewHeaderHeight - 35);
            else
                monthViewHeaderHeight = (int) (sfSchedule.internalViewHeaderHeight);

            // Height left after both headers, split evenly across rows, e.g. (1000 - (80 + 120)) /
            // 6 = 133.
            float cellHeight= (float) ((sfSchedule.scheduleHeight - (monthViewHeaderHeight + sfSchedule.internalHeaderHeight)) / rowCount);
            // The left and top come from the cell view as it stands when this runs, followed by
            // the cell width and the height computed above.
            monthCellLoadedArgs.bounds = new RectF(defaultMonthView.getX(), defaultMonthView.getY(),
                    (float) ((sfSchedule.scheduleWidth - width) / 7), cellHeight);

            // Ensures the handler below receives a non-null style even when the schedule has no
            // month cell style.
            if (monthCellLoadedArgs.getCellStyle() == null)
                monthCellLoadedArgs.setCellStyle(new CellStyle());
            // A FrameLayout stacks its children, so views supplied by the handler or the item hook
            // are drawn over the default cell.
            FrameLayout tempView=new FrameLayout(mContext);
            tempView.addView(defaultMonthView);

            monthViewItem.visibleAppointments = monthCellLoadedArgs.appointments;
            // Appointments are built before OnMonthCellLoaded runs, from the list stored in the
            // args.
            monthViewItem.createAppointments(currentDate);
            monthCells.add(monthViewItem);
            // The handler may change the args' style and view; both are read only after it
            // returns.
            sfSchedule.OnMonthCellLoaded(monthCellLoadedArgs);
            // The stored style is the one the handler left, kept so updateMonthCellValues can
            // reapply it.
            monthCellStyleCollection.add(monthCellLoadedArgs.cellStyle);
            monthViewItem.updateStyle(monthCellLoadedArgs.cellStyle);
            if (monthCellLoadedArgs.view != null) {
                tempView.addView(monthCellLoadedArgs.view);
            }
            // A non-null result is the view the item hook put in place of the cell; it is stacked
            // on top rather than substituted.
            View monthItemView = raiseMonthViewItemChanged(_date_calendar, monthCellLoadedArgs.appointments, defaultMonthView);
            if (monthItemView != null) {
                tempView.addView(monthItemView);
            }
            // Each cell takes an equal share of the width left after the week-number column, e.g.
            // (700 - 50) / 7 = 92 after truncation, and the height computed above.
            tempView.setLayoutParams(new ViewGroup.LayoutParams((int) ((sfSchedule.scheduleWidth - width) / 7), (int) (cellHeight)));

            main_LinearLayout.addView(tempView);

        }



        // The whole row goes into the grid as one child view.
        addView(main_LinearLayout);

        setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch unconsumed, so it passes on to other
                // handlers.
                return false;
            }
        });
    }


    private String getTextFromDate(Calendar mDate) {
        // Reads the format from the settings on each call, so a changed label format applies the
        // next time cells are built or updated.
        monthViewDateFormat = sfSchedule.getMonthViewSettings().getMonthLabelSettings().getDateFormat();
        return new SimpleDateFormat(monthViewDateFormat).format(mDate.getTime());
    }

    /**
     * bIndex is this row's position in the month grid and mVisibleDates the whole visible range;
     * cell index maps to date bIndex * 7 + index, e.g. row 2, cell 3 uses date 17. Nothing happens
     * when no cells were built.
     */
    public void updateMonthCellValues(ArrayList<Calendar> mVisibleDates, int bIndex) {
        if (monthCells != null && monthCells.size() > 0) {
            for (int index = 0; index < monthCells.size(); index++) {
                Calendar currentDate = mVisibleDates.get(bIndex * 7 + index);
                MonthCellLoadedArgs monthCellLoadedArgs = new MonthCellLoadedArgs();
                Calendar _date_calendar = (Calendar) mVisibleDates.get(bIndex * 7 + index).clone();
                monthCellLoadedArgs.calendar = _date_calendar;
                monthCellLoadedArgs.setIsBlackoutDate(false);
                monthCellLoadedArgs.setIsToday(false);
                monthCellLoadedArgs.setIsNextMonthDate(false);
                monthCellLoadedArgs.setIsPreviousMonthDate(false);
                monthCellLoadedArgs.appointments = sfSchedule.dataModel.getVisibleAppointmentsFromDate(currentDate, sfSchedule.visibleAppointments);
                if (sfSchedule.monthCellStyle != null) {
                    CellStyle cellStyle = convertMonthStyleToCellStyle(sfSchedule.monthCellStyle);
                    monthCellLoadedArgs.setCellStyle(cellStyle);
                } else
                    monthCellLoadedArgs.setCellStyle(new CellStyle());

                boolean isDisabledDates = false;
                // Unlike createMonthRow, the displayed month comes from the middle of the list
                // passed in, not the stored range, so the row follows the new range.
                int currentMonth = mVisibleDates.get(mVisibleDates.size() / 2).get(Calendar.YEAR) * 12 + mVisibleDates.get(mVisibleDates.size() / 2).get(Calendar.MONTH);
                int monthOfDate = mVisibleDates.get(bIndex * 7 + index).get(Calendar.YEAR) * 12 + mVisibleDates.get(bIndex * 7 + index).get(Calendar.MONTH);
                int monthDateColor;
                boolean isCurrentDate = false;
                if (monthOfDate < currentMonth) {
                    monthCellLoadedArgs.setIsPreviousMonthDate(true);
                    monthDateColor = Color.parseColor("#A2A2A2");
                } else if (monthOfDate > currentMonth) {
                    monthCellLoadedArgs.setIsNextMonthDate(true);
                    monthDateColor = Color.parseColor("#A2A2A2");
                } else {
                    monthDateColor = Color.BLACK;
                    if (mVisibleDates.get(bIndex * 7 + index).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) &&
                            mVisibleDates.get(bIndex * 7 + index).get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) &&
                            mVisibleDates.get(bIndex * 7 + index).get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                        monthCellLoadedArgs.setIsToday(true);
                        isCurrentDate = true;

                    }
                }

                // Text and colours change in place; the MonthCell objects themselves are kept.
                monthCells.get(index).updateText(getTextFromDate(mVisibleDates.get(bIndex * 7 + index)), monthDateColor, Color.WHITE, isCurrentDate);

                // The style is non-null here, so the style saved at creation is reapplied before
                // the handler's new style is applied at the end.
                if (monthCellLoadedArgs.getCellStyle() == null)
                    monthCellLoadedArgs.setCellStyle(new CellStyle());
                else
                    monthCells.get(index).updateStyle(monthCellStyleCollection.get(index));

                String dateKey = new SimpleDateFormat("dd/MM/yyyy").format(mVisibleDates.get(bIndex * 7 + index).getTime());

                // When the settings or the blackout list are null the blackout layout is emptied;
                // an empty list leaves it untouched.
                if (sfSchedule.monthViewSettings != null && sfSchedule.monthViewSettings.getBlackoutDates() != null) {
                    if(sfSchedule.monthViewSettings.getBlackoutDates().size()>0) {
                        for (int jIndex = 0; jIndex < sfSchedule.monthViewSettings.getBlackoutDates().size(); jIndex++) {
                            String blackoutKey = new SimpleDateFormat("dd/MM/yyyy").format(sfSchedule.monthViewSettings.blackoutDates.get(jIndex).getTime());
                            if (dateKey.equalsIgnoreCase(blackoutKey)) {
                                isDisabledDates = true;
                                monthCellLoadedArgs.setIsBlackoutDate(true);
                            }

                            // Called after each blackout entry with the flag so far; since the
                            // flag only ever turns true, the last call shows whether any entry
                            // matched.
                            monthCells.get(index).blackOutDatesLayout.updateBlackOutDatesLayout(isDisabledDates);
                        }
                    }

                } else
                    monthCells.get(index).blackOutDatesLayout.removeAllViews();

                // The handler runs before appointments and style are applied, so changes it makes
                // to the args' style take effect in the final updateStyle call.
                sfSchedule.OnMonthCellLoaded(monthCellLoadedArgs);
                // The returned replacement view is not used here; only the hook's changes to the
                // cell itself remain.
                raiseMonthViewItemChanged(_date_calendar, monthCellLoadedArgs.appointments, monthCells.get(index));
                monthCells.get(index).updateAppointments(currentDate, monthCellLoadedArgs.appointments);
                monthCells.get(index).updateStyle(monthCellLoadedArgs.cellStyle);
            }
        }
    }

    /**
     * Raises the deprecated month item hook for one cell. Returns the view the listener left in
     * the item in place of the cell view, or null when it left the cell view or none.
     */
    private View raiseMonthViewItemChanged(Calendar date, ScheduleAppointmentCollection appointments, View cellView) {
        MonthItem monthItem = new MonthItem();
        monthItem.schedule = sfSchedule;
        monthItem.calendar = date;
        monthItem.appointments = appointments;
        monthItem.monthView = cellView;
        sfSchedule.MonthViewItemChanged(monthItem);
        return monthItem.monthView != cellView ? monthItem.monthView : null;
    }

    CellStyle convertMonthStyleToCellStyle(MonthCellStyle monthCellStyle) {
        // Copies text style, size, colour and background into a new CellStyle; other CellStyle
        // properties keep their defaults.
        CellStyle cellStyle = new CellStyle();
        cellStyle.setTextStyle(monthCellStyle.textStyle);
        cellStyle.setTextSize(monthCellStyle.textSize);
        cellStyle.setTextColor(monthCellStyle.textColor);
        cellStyle.setBackgroundColor(monthCellStyle.backgroundColor);
        return cellStyle;
    }
}
