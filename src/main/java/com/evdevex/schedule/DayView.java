/*
 * Draws one hour row of the schedule's time grid: a time label in the left column, a top border
 * across the full width and a vertical line at the left edge of each day column. It also handles
 * taps on the row. On release it reaches the sibling time-slot and appointment layouts by walking
 * the schedule's fixed child hierarchy, then clears earlier selection rectangles and dims
 * appointment views. It also adds a rectangle for the tapped cell and reports the tapped date and
 * hour through SfSchedule.ScheduleTapped. Sizes, colors and stroke widths come from whichever of
 * the day, week or work-week settings matches the current schedule view. updateText must run
 * before the first draw, because onDraw reads the stored text's length.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.schedule.enums.ScheduleView;

import java.util.Calendar;

public class DayView extends FrameLayout {

    private Context mContext;
    /**
     * Color of the top border line drawn across each row in onDraw.
     */
    int timeSlotBorderColor;
    /**
     * This is string variable to display the time in left side of time line layout
     */
    private String text;
    /**
     * This is int variable to store the number of day columns
     */
    private int mColumnCount;
    /**
     * this is TextView to display the time label
     */
    TextView timeText;
    /**
     * this is determine whether the view is touched or not
     */
    private boolean touched = false;
    /**
     * this is used to store the touched position as float
     */
    private float selectedRect_x = 0.0f, selectedRect_y = 0.0f;
    /**
     * Last canvas handed to onDraw; it is only drawn on during that call.
     */
    Canvas dayViewCanvas;
    LinearLayout timeSlotLayout;
    /**
     * Hour row found by drawSelection; reset to 0 on every tap.
     */
    private int timeSlotIndex;
    /**
     * Column found by drawSelection and used to pick the tapped entry of sfSchedule.visibleDates;
     * taps in the time column leave the previous value in place.
     */
    private int columnIndex;

    /**
     * this is used to store the time interval height
     */
    private float intervalHeight;
    /**
     * this is used to store the vertical line distance
     */
    float verticalLineDistance;

    /**
     * this is used to store width of the time column
     */
    private float left_side_width = 100.0f;

    /**
     * Recreated on every draw, so settings changes take effect on the next redraw.
     */
    Paint mPaint;

    /**
     * this is the SfSchedule that owns this view
     */
    SfSchedule sfSchedule;

    /**
     * this the constructor of DayView
     *
     * @param context of the schedule
     */
    public DayView(final Context context, SfSchedule sfSchedule, int mIntervalHeight, int mColumnCount, int borderColor) {
        super(context);
        this.mContext = context;
        this.sfSchedule = sfSchedule;
        this.mColumnCount = mColumnCount;
        this.intervalHeight = mIntervalHeight;
        this.timeSlotBorderColor = borderColor;
        // A FrameLayout skips onDraw by default; this makes the grid lines in onDraw get drawn.
        setWillNotDraw(false);

        // Width of the time column: a tenth of the schedule width plus 2, e.g. 1080 gives 110.
        // drawSelection uses the same formula, so tapped columns line up with the drawn lines.
        verticalLineDistance = (float) (sfSchedule.scheduleWidth / 10.0) + 2;

        double daytimeSize = 0;
        if(sfSchedule.scheduleView == ScheduleView.DayView) {
            daytimeSize = sfSchedule.dayViewSettings.dayLabelSettings.getTimeLabelSize();
            // Tablets get labels 1.4 times larger, e.g. 12 becomes 16.8, which the int cast below
            // truncates to 16.
            if(sfSchedule != null && SfSchedule.isTablet(getContext())) {
                daytimeSize = sfSchedule.dayViewSettings.dayLabelSettings.getTimeLabelSize() * 1.4;
            }
        } else if(sfSchedule.scheduleView == ScheduleView.WeekView) {
            daytimeSize = sfSchedule.weekViewSettings.weekLabelSettings.getTimeLabelSize();
            if(sfSchedule != null && SfSchedule.isTablet(getContext())) {
                daytimeSize = sfSchedule.weekViewSettings.weekLabelSettings.getTimeLabelSize() * 1.4;
            }
        } else if(sfSchedule.scheduleView == ScheduleView.WorkWeekView) {
            daytimeSize = sfSchedule.workWeekViewSettings.workWeekLabelSettings.getTimeLabelSize();
            if(sfSchedule != null && SfSchedule.isTablet(getContext())) {
                daytimeSize = sfSchedule.workWeekViewSettings.workWeekLabelSettings.getTimeLabelSize() * 1.4;
            }
        }
        timeText = new TextView(mContext);

        timeText.setText("");
        timeText.setTypeface(Typeface.DEFAULT);
        timeText.setTextSize((int) daytimeSize);
        timeText.setTextColor(Color.GRAY);
        timeText.setGravity(Gravity.CENTER);
        // The label is pinned to the time-column width and one interval tall, so the centered text
        // stays inside the left column.
        timeText.setMinimumWidth((int) (verticalLineDistance));
        timeText.setMaxWidth((int) (verticalLineDistance));
        timeText.setLayoutParams(new ViewGroup.LayoutParams((int) verticalLineDistance, (int) sfSchedule.timeIntervalHeight));
        addView(timeText);

        // Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP to
        // this listener.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean handled = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The down position, not the release position, is what ACTION_UP later hands
                    // to drawSelection.
                    selectedRect_x = event.getX();
                    selectedRect_y = event.getY();
                    handled = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Because && binds tighter than ||, each line tests one view type: the current
                    // view is that type, its settings exist and its all-day row is shown.
                    if (sfSchedule.getScheduleView() == ScheduleView.DayView && sfSchedule.getDayViewSettings() != null && sfSchedule.getDayViewSettings().isShowAllDay() ||
                            sfSchedule.getScheduleView() == ScheduleView.WeekView && sfSchedule.getWeekViewSettings() != null && sfSchedule.getWeekViewSettings().isShowAllDay() ||
                            sfSchedule.getScheduleView() == ScheduleView.WorkWeekView && sfSchedule.getWorkWeekViewSettings() != null && sfSchedule.getWorkWeekViewSettings().isShowAllDay()) {
                        // The path runs from the schedule's child 0 to that layout's child 1, then
                        // to the page picked by viewIndex (0, 1, or any other value as page 2).
                        // From there it goes to the scroll viewer, which is child 2 when an
                        // all-day row is shown and child 1 otherwise, then into that viewer's
                        // child 0. Child 0 of the last layout holds the time slots.
                        if (sfSchedule.viewIndex == 0) {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(2)).getChildAt(0)).getChildAt(0);
                        } else if (sfSchedule.viewIndex == 1) {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(1)).getChildAt(2)).getChildAt(0)).getChildAt(0);
                        } else {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(2)).getChildAt(2)).getChildAt(0)).getChildAt(0);
                        }
                    } else {
                        if (sfSchedule.viewIndex == 0) {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(0);
                        } else if (sfSchedule.viewIndex == 1) {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(1)).getChildAt(1)).getChildAt(0)).getChildAt(0);
                        } else {
                            timeSlotLayout = (TimeSlotLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(2)).getChildAt(1)).getChildAt(0)).getChildAt(0);
                        }
                    }
                    // Removing old selections here means only the rectangle drawSelection adds
                    // below remains visible.
                    if (timeSlotLayout != null) {
                        updateSelectionTimeSlot();
                    }

                    DayAppointmentLayout appointmentLayout;
                    // Same path as above, but child 1 of the final layout holds the appointments.
                    if (sfSchedule.getScheduleView() == ScheduleView.DayView && sfSchedule.getDayViewSettings() != null && sfSchedule.getDayViewSettings().isShowAllDay() ||
                            sfSchedule.getScheduleView() == ScheduleView.WeekView && sfSchedule.getWeekViewSettings() != null && sfSchedule.getWeekViewSettings().isShowAllDay() ||
                            sfSchedule.getScheduleView() == ScheduleView.WorkWeekView && sfSchedule.getWorkWeekViewSettings() != null && sfSchedule.getWorkWeekViewSettings().isShowAllDay()) {
                        if (sfSchedule.viewIndex == 0) {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(2)).getChildAt(0)).getChildAt(1);
                        } else if (sfSchedule.viewIndex == 1) {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(1)).getChildAt(2)).getChildAt(0)).getChildAt(1);
                        } else {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(2)).getChildAt(2)).getChildAt(0)).getChildAt(1);
                        }
                    } else {
                        if (sfSchedule.viewIndex == 0) {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(1);
                        } else if (sfSchedule.viewIndex == 1) {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(1)).getChildAt(1)).getChildAt(0)).getChildAt(1);
                        } else {
                            appointmentLayout = (DayAppointmentLayout) ((DayViewLayout) ((CustomScrollViewer) ((ParentDayLayout) ((CustomHorizontalViewScroller) ((LinearLayout) ((DayView) view).sfSchedule.getChildAt(0)).getChildAt(1)).getChildAt(2)).getChildAt(1)).getChildAt(0)).getChildAt(1);
                        }
                    }
                    // Replaced by each renderer's own style inside the loop.
                    AppointmentStyle mAppointmentStyle = new AppointmentStyle();

                    // Each appointment sits in a FrameLayout whose first child is its renderer.
                    // Every such renderer is set to 60% opacity and has its border and text color
                    // reapplied from its style. A renderer with no style gets a zero-width gray
                    // border and white text.
                    if (appointmentLayout != null) {
                        for (int i = 0; i < appointmentLayout.getChildCount(); i++) {
                            if (appointmentLayout.getChildAt(i) instanceof FrameLayout) {
                                if (((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0) instanceof AppointmentRenderer) {
                                    mAppointmentStyle = ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).mAppointmentStyle;
                                    ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0).setAlpha(0.60f);
                                    if (mAppointmentStyle != null) {
                                        ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).border.setStroke((int) mAppointmentStyle.getBorderWidth(), mAppointmentStyle.getBorderColor());
                                        ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).subjectText.setTextColor(mAppointmentStyle.getTextColor());
                                    } else {
                                        ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).border.setStroke(0, Color.GRAY);
                                        ((AppointmentRenderer) ((FrameLayout) appointmentLayout.getChildAt(i)).getChildAt(0)).subjectText.setTextColor(Color.WHITE);
                                    }
                                }
                            }
                        }
                    }
                    // This must run before the date is built. It sets columnIndex to the tapped
                    // column, and that index picks the entry of visibleDates.
                    drawSelection(selectedRect_x, selectedRect_y);

                    // columnIndex was just set by drawSelection, so this is the date of the tapped
                    // column; a tap in the time column reuses the previous column.
                    Calendar visibleDate = sfSchedule.visibleDates.get(columnIndex);
                    Calendar tappedDate = (Calendar) visibleDate.clone();
                    // The hour comes from this row's own top within its parent divided by the
                    // interval height, with minutes set to 0; e.g. a row at y 240 with height 60
                    // gives hour 4.
                    tappedDate.set(visibleDate.get(Calendar.YEAR), visibleDate.get(Calendar.MONTH), visibleDate.get(Calendar.DAY_OF_MONTH), (int) (view.getY() / intervalHeight), 0);
                    // A separate clone is stored, so changes made to tappedDate by tap handlers
                    // don't alter the stored selection.
                    sfSchedule.mSelectedDate = (Calendar) tappedDate.clone();
                    ((DayView) view).sfSchedule.ScheduleTapped(((DayView) view).sfSchedule, tappedDate, null, null);
                    handled = true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float pointX = event.getX();
                    float pointY = event.getY();
                    final float SWIPE_THRESHOLD = 10;
                    if (selectedRect_x > pointX) {
                        if (selectedRect_x - pointX >= SWIPE_THRESHOLD && (selectedRect_y - pointY >= SWIPE_THRESHOLD || selectedRect_y - pointY >= -SWIPE_THRESHOLD) && ((DayView) view).sfSchedule.enableNavigation) {
                        }
                    } else {
                        if (pointX - selectedRect_x >= SWIPE_THRESHOLD && (selectedRect_y - pointY >= SWIPE_THRESHOLD || selectedRect_y - pointY >= -SWIPE_THRESHOLD) && ((DayView) view).sfSchedule.enableNavigation) {
                        }
                    }

                    // Returning false on a move lets the event go on to the view's own
                    // onTouchEvent.
                    handled = false;
                }
                return handled;

            }
        });
    }

    /**
     * Walks every DayView row inside the time-slot layout and removes its SelectionLayout
     * children, the rectangles added by drawSelection on earlier taps.
     */
    void updateSelectionTimeSlot() {
        for (int j = 0; j < timeSlotLayout.getChildCount(); j++) {
            if (timeSlotLayout.getChildAt(j) instanceof DayView) {
                for (int l = 0; l < ((DayView) timeSlotLayout.getChildAt(j)).getChildCount(); l++) {
                    if (((DayView) timeSlotLayout.getChildAt(j)).getChildAt(l) instanceof SelectionLayout) {
                        ((DayView) timeSlotLayout.getChildAt(j)).removeViewAt(l);
                    }
                }
            }
        }
    }

    /**
     * this is used to set the time label text and apply the label style and color
     *
     * @param timeString the time label text
     */
    public void updateText(String timeString) {
        // Kept for onDraw, which measures it against the time-column width.
        this.text = timeString;
        // Style and color are reapplied on each call from the current view's label settings, so
        // changed settings show up the next time the labels are refreshed.
        if(sfSchedule.getScheduleView() == ScheduleView.DayView) {
            timeText.setTypeface(null, sfSchedule.getDayViewSettings().getDayLabelSettings().getTimeLabelStyle());
            timeText.setTextColor(sfSchedule.getDayViewSettings().getDayLabelSettings().getTimeLabelColor());
        } else if(sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            timeText.setTypeface(null, sfSchedule.getWeekViewSettings().getWeekLabelSettings().getTimeLabelStyle());
            timeText.setTextColor(sfSchedule.getWeekViewSettings().getWeekLabelSettings().getTimeLabelColor());
        } else if(sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            timeText.setTypeface(null, sfSchedule.getWorkWeekViewSettings().getWorkWeekLabelSettings().getTimeLabelStyle());
            timeText.setTextColor(sfSchedule.getWorkWeekViewSettings().getWorkWeekLabelSettings().getTimeLabelColor());
        }
        timeText.setText(timeString);
        setWillNotDraw(false);
    }

    /**
     * This is used to draw the content of the view
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        dayViewCanvas = canvas;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Recomputed on each draw so a changed schedule width moves the column edges; e.g. 720
        // gives 74.
        verticalLineDistance = ((float) (sfSchedule.scheduleWidth / 10.0)) + 2;

        double daytimeSize = 0;
        if(sfSchedule.scheduleView == ScheduleView.DayView) {
            daytimeSize = sfSchedule.dayViewSettings.dayLabelSettings.getTimeLabelSize();
            if(sfSchedule != null && SfSchedule.isTablet(getContext())) {
                daytimeSize = sfSchedule.dayViewSettings.dayLabelSettings.getTimeLabelSize() * 1.4;
            }
        } else if(sfSchedule.scheduleView == ScheduleView.WeekView) {
            daytimeSize = sfSchedule.weekViewSettings.weekLabelSettings.getTimeLabelSize();
            if(sfSchedule != null && SfSchedule.isTablet(getContext())) {
                daytimeSize = sfSchedule.weekViewSettings.weekLabelSettings.getTimeLabelSize() * 1.4;
            }
        } else if(sfSchedule.scheduleView == ScheduleView.WorkWeekView) {
            daytimeSize = sfSchedule.workWeekViewSettings.workWeekLabelSettings.getTimeLabelSize();
            if(sfSchedule != null && SfSchedule.isTablet(getContext())) {
                daytimeSize = sfSchedule.workWeekViewSettings.workWeekLabelSettings.getTimeLabelSize() * 1.4;
            }
        }
        mPaint.setTextSize((int)daytimeSize);
        Rect r = new Rect();
        r.set(0, 0, (int) (verticalLineDistance), (int) intervalHeight);
        mPaint.setTextAlign(Paint.Align.CENTER);

        int width = r.width();
        int numOfChars = mPaint.breakText(text, true, width, null);
        int charsLeft = text.length() - numOfChars;

        // The schedule's background color is only the fallback; for any of the three day-style
        // views it is replaced by the border color passed to the constructor.
        int timeLayoutColor = Color.TRANSPARENT;
        Drawable background = sfSchedule.getBackground();
        if (background instanceof ColorDrawable) {
            timeLayoutColor = ((ColorDrawable) background).getColor();
        }

        mPaint.setColor(timeLayoutColor);
        if(sfSchedule.getScheduleView() == ScheduleView.DayView) {
            mPaint.setColor(timeSlotBorderColor);
        } else if(sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            mPaint.setColor(timeSlotBorderColor);
        } else if(sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            mPaint.setColor(timeSlotBorderColor);
        }
        mPaint.setStyle(Paint.Style.STROKE);

        if(sfSchedule.getScheduleView() == ScheduleView.DayView) {
            mPaint.setStrokeWidth(sfSchedule.getDayViewSettings().getTimeSlotBorderStrokeWidth());
        } else if(sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            mPaint.setStrokeWidth(sfSchedule.getWeekViewSettings().getTimeSlotBorderStrokeWidth());
        } else if(sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            mPaint.setStrokeWidth(sfSchedule.getWorkWeekViewSettings().getTimeSlotBorderStrokeWidth());
        }

        // Each row draws only its own top edge at y 0, so stacked rows together form the
        // horizontal hour lines.
        dayViewCanvas.drawLine(0, 0, (float) sfSchedule.scheduleWidth, 0, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStyle(Paint.Style.STROKE);

        float tempVerticalLineDistance;
        mPaint.setStyle(Paint.Style.STROKE);
        // draw vertical boundary lines
        if(sfSchedule.getScheduleView() == ScheduleView.DayView) {
            mPaint.setStrokeWidth(sfSchedule.getDayViewSettings().getVerticalLineStrokeWidth());
        } else if(sfSchedule.getScheduleView() == ScheduleView.WeekView) {
            mPaint.setStrokeWidth(sfSchedule.getWeekViewSettings().getVerticalLineStrokeWidth());
        } else if(sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
            mPaint.setStrokeWidth(sfSchedule.getWorkWeekViewSettings().getVerticalLineStrokeWidth());
        }
        // The lines start at the time-column edge and are spaced by the remaining width divided by
        // the column count. For width 1080, 7 columns and edge 110, they fall at 110, about 248.6,
        // about 387.1 and so on. No line is drawn at the right edge.
        for (int i = 0; i < mColumnCount; i++) {
            tempVerticalLineDistance = (float) (verticalLineDistance + ((sfSchedule.scheduleWidth - verticalLineDistance) / mColumnCount) * i);
            if(sfSchedule.getScheduleView() == ScheduleView.DayView) {
                mPaint.setColor(sfSchedule.getDayViewSettings().getVerticalLineColor());
            } else if(sfSchedule.getScheduleView() == ScheduleView.WeekView) {
                mPaint.setColor(sfSchedule.getWeekViewSettings().getVerticalLineColor());
            } else if(sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
                mPaint.setColor(sfSchedule.getWorkWeekViewSettings().getVerticalLineColor());
            }
            dayViewCanvas.drawLine(tempVerticalLineDistance, 0, tempVerticalLineDistance, intervalHeight, mPaint);
        }

        // Keeps the tap-side column edge equal to the edge just drawn.
        left_side_width = verticalLineDistance;
        // Called after the lines are drawn; child views such as the time label are drawn after
        // onDraw returns, so they sit above the lines.
        super.onDraw(dayViewCanvas);
    }

    /**
     * Adds a selection rectangle over the tapped cell and returns its hour row. Taps at or left of
     * the time column edge add nothing and return 0. They also leave columnIndex at its previous
     * value.
     */
    private int drawSelection(float x, float y) {
        // Same formula as the drawn time-column edge; for width 1080 this is 110.
        left_side_width = (float) (sfSchedule.scheduleWidth / 10.0) + 2;
        timeSlotIndex = 0;
        if (x > left_side_width) {
            // The count is rebuilt from the view type on each tap: 1 for the day view, 7 minus the
            // non-working days for the work week (e.g. 2 gives 5), and 7 otherwise. The field is
            // overwritten, so the next onDraw uses this count.
            if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
                mColumnCount = 1;
            } else if (sfSchedule.getScheduleView() == ScheduleView.WorkWeekView) {
                mColumnCount = 7 - sfSchedule.nonWorkingDays.size();
            } else {
                mColumnCount = 7;
            }
            // These starting bounds remain for any edge the loops below don't match, e.g. a y past
            // the 24th row keeps top 100 and bottom 300.
            RectF rectF = new RectF(100, 100, 200, 300);

            // A y exactly on a boundary matches two rows, and the later one wins; with height 60,
            // y 120 gives row 2.
            for (int i = 0; i < 24; i++) {
                float startY = (float) (sfSchedule.timeIntervalHeight * i);
                float endY = (float) (sfSchedule.timeIntervalHeight * (i + 1));

                if (y >= startY && y <= endY) {
                    rectF.top = startY;
                    rectF.bottom = endY;
                    timeSlotIndex = i;
                }
            }

            // If x lies past the last column's end, the index stays 0.
            columnIndex = 0;

            // Each column gets an equal share of the width after the time column; for width 1080,
            // edge 110 and 7 columns, each is about 138.6 wide, so x 300 falls in column 1.
            for (int i = 0; i < mColumnCount; i++) {
                float startX = (float) (left_side_width + ((sfSchedule.scheduleWidth - left_side_width) / mColumnCount) * i);
                float endX = (float) (left_side_width + ((sfSchedule.scheduleWidth - left_side_width) / mColumnCount) * (i + 1));
                if (x >= startX && x <= endX) {
                    rectF.left = startX;
                    rectF.right = endX;
                    columnIndex = i;
                }
            }

            // The rectangle is added as a child of this row view, which is why
            // updateSelectionTimeSlot searches row children to remove it.
            SelectionLayout selectionRectangle = new SelectionLayout(mContext, sfSchedule, Color.parseColor("#479DB1C1"), "", rectF.left, rectF.top, rectF.right, rectF.bottom, 1.0);
            addView(selectionRectangle);
        }
        return timeSlotIndex;
    }
}
