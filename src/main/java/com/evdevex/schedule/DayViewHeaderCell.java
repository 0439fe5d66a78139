/*
 * Draws one header cell: a vertical stack with the date label above the day label for a single
 * Calendar. The constructor sizes the cell from the schedule width and the view, resolves the
 * style, then configureViews adds the labels and styles them. updateText marks today and formats
 * both labels with the current view's patterns and the schedule's locale. DayViewHeader also calls
 * the format and label-size helpers directly to refresh reused cells. Those helpers return an
 * empty string or 0 for any view other than day, week or work week.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.schedule.enums.ScheduleView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DayViewHeaderCell extends LinearLayout {
    boolean isCurrentDate = false;
    int cellWidth;
    TextView dayTextView;
    TextView dateTextView;
    float leftSidePanelWidth;
    SfSchedule sfSchedule;
    Calendar currentCalendar;
    ViewHeaderStyle viewHeaderStyle;
    /**
     * These are the starting colours and sizes used by setStyleForText; updateText later replaces
     * them with values from the style.
     */
    int currentDayTextColor = Color.RED;
    int dayTextColor = Color.parseColor("#484848");
    float dayTextSize = 18;
    float dateTextSize = 24;
    String dateString;
    String dayString;

    public DayViewHeaderCell(Context context, final SfSchedule schedule, final Calendar calendar, boolean _isCurrentDate) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        dayTextView = new TextView(context);
        dateTextView = new TextView(context);
        dateTextView.setGravity(Gravity.LEFT);
        sfSchedule = schedule;
        isCurrentDate = _isCurrentDate;
        currentCalendar = calendar;
        // This is computed from the width alone, as one tenth plus 2, and not taken from the
        // header; at width 1080 it is 110.
        leftSidePanelWidth = (float) ((sfSchedule.scheduleWidth / 10) + 2);
        if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            // Week view takes (1080 - 110) / 7 = 138. Work week with two non-working days takes
            // 970 / 5 = 194. Every other view uses a fixed 500.
            cellWidth = (int) ((sfSchedule.scheduleWidth - leftSidePanelWidth) / 7);
        } else if (schedule.getScheduleView() == ScheduleView.WorkWeekView) {
            cellWidth = (int) ((sfSchedule.scheduleWidth - leftSidePanelWidth) / (7 - sfSchedule.nonWorkingDays.size()));
        } else {
            cellWidth = 500;
        }
        LayoutParams params = new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        // A style set on the schedule wins; otherwise each cell builds its own default.
        if (sfSchedule.viewHeaderStyle != null) {
            viewHeaderStyle = sfSchedule.viewHeaderStyle;
        } else {
            viewHeaderStyle = new ViewHeaderStyle(sfSchedule);
        }
        configureViews();
    }

    private void configureViews() {
        // dateTextView is added first, so in the vertical layout the date sits above the day name.
        dateTextView.setPadding(0, 0, 0, -5);
        addView(dateTextView);
        addView(dayTextView);
        // Day view indents both labels by a fixed number of pixels: 50 on screens of density 2 or
        // more, 30 below that.
        if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            if (SfSchedule.DENSITY >= 2) {
                dayTextView.setPadding(50, 0, 0, 0);
                dateTextView.setPadding(50, 0, 0, 0);
            } else {
                dayTextView.setPadding(30, 0, 0, 0);
                dateTextView.setPadding(30, 0, 0, 0);
            }
        }
        // updateText runs last and resets both colours and sizes, so what the cell shows after
        // construction comes from updateText and the style.
        setStyleForText();
        updateText(currentCalendar);
    }

    /**
     * Uses the flag passed to the constructor to choose the red or the dayTextColor default, then
     * clears the flag; updateText sets it again from the date.
     */
    public void setStyleForText() {
        if (isCurrentDate) {
            isCurrentDate = false;
            dateTextView.setTextColor(currentDayTextColor);
            dayTextView.setTextColor(currentDayTextColor);
        } else {
            dateTextView.setTextColor(dayTextColor);
            dayTextView.setTextColor(dayTextColor);
        }
        dayTextView.setTextSize(dayTextSize);
        dateTextView.setTextSize(dateTextSize);
    }

    /**
     * Decides today on its own by comparing day/month/year strings of the given date and the
     * current date, so it does not depend on the constructor's flag. Today's labels are always
     * plain red whatever the style says, while other dates take the style's day and date colours.
     * Typeface and size for both labels come from the style, and the cell background is made
     * transparent.
     */
    public void updateText(final Calendar calendar) {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
        String todayText = dayFormat.format(today.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String dateText = sdf.format(calendar.getTime());
        if (dateText.equalsIgnoreCase(todayText)) {
            isCurrentDate = true;
        } else {
            isCurrentDate = false;
        }
        if (!isCurrentDate) {
            dayTextView.setTextColor(viewHeaderStyle.getDayTextColor());
            dateTextView.setTextColor(viewHeaderStyle.getDateTextColor());
        } else {
            dayTextView.setTextColor(Color.RED);
            dateTextView.setTextColor(Color.RED);

        }
        dateString = getDateStringFormat(calendar);
        dateTextView.setTypeface(viewHeaderStyle.getDateTextStyle());
        dateTextView.setTextSize((float) viewHeaderStyle.getDateTextSize());
        dateTextView.setText(dateString);
        dayString = getDayStringFormat(calendar);
        dayTextView.setTypeface(viewHeaderStyle.getDayTextStyle());
        dayTextView.setTextSize((float) viewHeaderStyle.getDayTextSize());
        dayTextView.setText(dayString);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Picks the date pattern from the current view's label settings and formats with the
     * schedule's locale. Any other view builds no formatter and yields an empty string.
     */
    String getDateStringFormat(final Calendar calendar) {
        SimpleDateFormat sdf = null;
        if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            sdf = new SimpleDateFormat(sfSchedule.workWeekViewSettings.workWeekLabelSettings.getDateFormat(), sfSchedule.getLocale());
        } else if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            sdf = new SimpleDateFormat(sfSchedule.weekViewSettings.weekLabelSettings.getDateFormat(), sfSchedule.getLocale());
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            sdf = new SimpleDateFormat(sfSchedule.dayViewSettings.dayLabelSettings.getDateFormat(), sfSchedule.getLocale());
        }
        String dayDate = sdf != null ? sdf.format(calendar.getTime()) : "";
        return dayDate;
    }

    /**
     * Uses the same view selection as getDateStringFormat, but with each view's day pattern.
     */
    String getDayStringFormat(final Calendar calendar) {
        SimpleDateFormat sdf = null;
        if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            sdf = new SimpleDateFormat(sfSchedule.workWeekViewSettings.workWeekLabelSettings.getDayFormat(), sfSchedule.getLocale());
        } else if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            sdf = new SimpleDateFormat(sfSchedule.weekViewSettings.weekLabelSettings.getDayFormat(), sfSchedule.getLocale());
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            sdf = new SimpleDateFormat(sfSchedule.dayViewSettings.dayLabelSettings.getDayFormat(), sfSchedule.getLocale());
        }
        String dayDate = sdf != null ? sdf.format(calendar.getTime()) : "";
        return dayDate;
    }

    /**
     * Returns the current view's day label size, or 0 for other views; DayViewHeader applies it as
     * the text size when it reuses cells.
     */
    double getDayLabelSize() {
        double labelSize = 0;
        if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            labelSize = sfSchedule.workWeekViewSettings.workWeekLabelSettings.getDayLabelSize();
        } else if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            labelSize = sfSchedule.weekViewSettings.weekLabelSettings.getDayLabelSize();
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            labelSize = sfSchedule.dayViewSettings.dayLabelSettings.getDayLabelSize();
        }
        return labelSize;
    }

    /**
     * Date-label counterpart of getDayLabelSize; it also returns 0 for other views.
     */
    double getDateLabelSize() {
        double labelSize = 0;
        if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            labelSize = sfSchedule.workWeekViewSettings.workWeekLabelSettings.getDateLabelSize();
        } else if (sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            labelSize = sfSchedule.weekViewSettings.weekLabelSettings.getDateLabelSize();
        } else if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
            labelSize = sfSchedule.dayViewSettings.dayLabelSettings.getDateLabelSize();
        }
        return labelSize;
    }
}
