package com.evdevex.schedule;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evdevex.schedule.enums.MonthNavigationDirections;
import com.evdevex.schedule.enums.ScheduleView;
import com.evdevex.schedule.enums.TransitionMode;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Container that swipes between three child views to navigate the schedule.
 */
public class CustomHorizontalViewScroller extends FrameLayout {
    private OnScrollStoppedListener onScrollStoppedListener;
    LinearLayout viewLayout;
    /**
     * Scroll offsets queued by customScrollPosition(int, int); customScrollPosition() applies them
     * and sets them back to zero during onLayout.
     */
    protected int onLayoutScrollByX = 0;
    protected int onLayoutScrollByY = 0;
    /**
     * Which child, 0 to 2, sits at offset 0. The child at (index + 1) % 3 is placed one page to
     * the right (or below) as the next page, and the child at (index + 2) % 3 one page to the left
     * (or above) as the previous page. Every commit in the up handlers moves index by one step and
     * places all three children again.
     */
    int index = 0;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, truncated to int. Only the axis that matches
     * the current swipe direction is written, so the other one keeps whatever an earlier gesture
     * left in it.
     */
    int downX = 0;
    int downY = 0;
    /**
     * Set to false on every ACTION_DOWN and to true once the drag passes the 20-pixel threshold.
     * onInterceptTouchEvent returns it, so it decides whether this container takes the gesture
     * from its children.
     */
    boolean isMoving;
    boolean isDown;
    /**
     * Obtained on the first touch event and cleared at the start of each later one before that
     * event is added.
     */
    VelocityTracker velocityTracker;
    final int[] counter = {0};
    final int[] nextCounter = {0};
    /**
     * One-element arrays holding the negated raw coordinate stored by the latest ACTION_MOVE seen
     * in onInterceptTouchEvent. Adding the current raw coordinate gives the drag offset: with
     * dX[0] at -500 and the finger at raw x 380, the dragged child is placed at -120.
     */
    final float[] dX = new float[1];
    final float[] dY = new float[1];
    /**
     * Direction of the latest qualifying move. A move handler that runs sets exactly one of the
     * two flags, and the up handlers act on the one that is set and then clear it.
     */
    boolean nextSwipe = false;
    boolean previousSwipe = false;
    /**
     * Set when a drag changes direction during one gesture: next to previous sets springToLeft,
     * previous to next sets springToRight. While a flag is set, the up handler for that direction
     * commits only when the drag is longer than half a page instead of a fifth.
     */
    boolean springToRight = false;
    boolean springToLeft = false;
    SfSchedule sfSchedule;
    /**
     * Alias of this used for every child lookup; the handlers call getChildAt(0) through
     * getChildAt(2), so the container needs exactly three children before any swipe.
     */
    CustomHorizontalViewScroller swipePanel = this;

    /**
     * Stores the schedule whose view type, month settings, sizes, date limits and transition mode
     * all the handlers read. It then installs a touch listener that adds each event to the
     * velocity tracker and dispatches ACTION_MOVE and ACTION_UP to the horizontal or vertical
     * handlers; ACTION_DOWN and other actions only update the tracker.
     */
    public CustomHorizontalViewScroller(Context context, SfSchedule mSfSchedule) {
        super(context);
        sfSchedule = mSfSchedule;
        setOnTouchListener(new View.OnTouchListener() {
            // Runs for events delivered to this container itself, which includes the rest of a
            // gesture after onInterceptTouchEvent has returned true.
            public boolean onTouch(View view, MotionEvent ev) {

                if (velocityTracker == null) {
                    // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    // Reset the velocity tracker back to its initial state.
                    velocityTracker.clear();
                }
                // Add the user's movement to the VelocityTracker.
                velocityTracker.addMovement(ev);
                // Units of 1000 make getXVelocity and getYVelocity report pixels per second. The
                // move handlers look only at the signs and at which axis is larger, so this unit
                // sets no distance threshold.
                velocityTracker.computeCurrentVelocity(1000);
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // The vertical handlers are used only for month view with non-null month
                    // settings whose swipe direction is vertical. Every other case, including
                    // month view with null settings, uses the horizontal handlers, and the same
                    // test recurs in onInterceptTouchEvent.
                    if (sfSchedule.scheduleView == ScheduleView.MonthView && sfSchedule.monthViewSettings != null && sfSchedule.monthViewSettings.swipeDirection == MonthNavigationDirections.Vertical) {
                        VerticalActionUp(ev);
                    } else {
                        HorizontalActionUp(ev);
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    if (sfSchedule.scheduleView == ScheduleView.MonthView && sfSchedule.monthViewSettings != null && sfSchedule.monthViewSettings.swipeDirection == MonthNavigationDirections.Vertical) {
                        VerticalActionMove(ev);
                    } else {
                        HorizontalActionMove(ev);
                    }
                }

                // Returning false leaves the event unconsumed by the listener, so the view's own
                // onTouchEvent still receives it.
                return false;
            }
        });
    }

    /**
     * Ends a horizontal drag on ACTION_UP. The drag distance is the absolute value of the current
     * raw x plus dX[0]. The swipe commits when scheduleWidth divided by that distance is below 5,
     * meaning more than a fifth of the width, or below 2, meaning more than half, when the
     * direction flag for a reversal is set. With a width of 1000, a 250-pixel drag gives 4 and
     * commits, and 150 gives about 6.7 and springs back. After a reversal, 400 gives 2.5 and
     * springs back. With a positive width, a zero distance divides to infinity and also springs
     * back.
     */
    private void HorizontalActionUp(MotionEvent motionEvent) {

        // A committed next swipe moves the child at (index + 1) % 3 to 0 and the current child to
        // -scheduleWidth. It then sets index to the new child, calls
        // DateTimeHelper.updateNextSelectedDates, and finally calls
        // SfSchedule.getCurrentView(true, newIndex). A rejected swipe returns all three children
        // to their earlier places and leaves the dates alone.
        if (nextSwipe) {
            // The leading minus is cancelled by the absolute value below, so only the size of the
            // drag counts.
            float childMoved = -(motionEvent.getRawX() + dX[0]);
            if (childMoved < 0) {
                childMoved = -childMoved;
            }

            if (index == 0) {
                if (sfSchedule.scheduleWidth / childMoved < 5 && !springToRight) {
                    swipePanel.getChildAt(1).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    // The setX calls fix where all three children end up. This includes the child
                    // that is not animated, which moves to +scheduleWidth to become the new next
                    // page.
                    swipePanel.getChildAt(0).setX((float) -sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX(0);
                    swipePanel.getChildAt(2).setX((float) sfSchedule.scheduleWidth);
                    // index is updated before the date helper and getCurrentView run, and
                    // getCurrentView is given the new index directly.
                    index = 1;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 1);
                } else if (sfSchedule.scheduleWidth / childMoved < 2 && springToRight) {
                    swipePanel.getChildAt(1).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setX((float) -sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX(0);
                    swipePanel.getChildAt(2).setX((float) sfSchedule.scheduleWidth);
                    index = 1;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 1);
                    // Only this committing branch clears springToRight; the spring-back branch
                    // below leaves the flag as it is.
                    springToRight = false;
                } else {
                    // Spring back: the visible child returns to 0 with its neighbours at plus and
                    // minus scheduleWidth. Neither the date helper nor getCurrentView is called,
                    // because the visible range has not changed.
                    swipePanel.getChildAt(1).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setX(0);
                    swipePanel.getChildAt(1).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(2).setX((float) -sfSchedule.scheduleWidth);
                    index = 0;
                }
            } else if (index == 1) {
                // From index 1 the next page is child 2. After the commit, child 0 moves to
                // +scheduleWidth and becomes the following next page.
                if (sfSchedule.scheduleWidth / childMoved < 5 && !springToRight) {
                    swipePanel.getChildAt(2).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setX(0);
                    swipePanel.getChildAt(1).setX((float) -sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(0).setX((float) sfSchedule.scheduleWidth);
                    index = 2;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 2);
                } else if (sfSchedule.scheduleWidth / childMoved < 2 && springToRight) {
                    swipePanel.getChildAt(2).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setX(0);
                    swipePanel.getChildAt(1).setX((float) -sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(0).setX((float) sfSchedule.scheduleWidth);
                    index = 2;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 2);
                    springToRight = false;
                } else {
                    swipePanel.getChildAt(2).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    index = 1;
                    swipePanel.getChildAt(2).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX(0);
                    swipePanel.getChildAt(0).setX((float) -sfSchedule.scheduleWidth);
                }
            } else {
                // Index 2 wraps around: its next page is child 0, so a commit sets index back to 0
                // and parks child 1 at +scheduleWidth.
                if (sfSchedule.scheduleWidth / childMoved < 5 && !springToRight) {
                    swipePanel.getChildAt(2).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setX(0);
                    swipePanel.getChildAt(2).setX((float) -sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX((float) sfSchedule.scheduleWidth);
                    index = 0;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 0);
                } else if (sfSchedule.scheduleWidth / childMoved < 2 && springToRight) {
                    swipePanel.getChildAt(2).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setX(0);
                    swipePanel.getChildAt(2).setX((float) -sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX((float) sfSchedule.scheduleWidth);
                    index = 0;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 0);
                    springToRight = false;
                } else {
                    swipePanel.getChildAt(2).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(2).setX(0);
                    swipePanel.getChildAt(1).setX((float) -sfSchedule.scheduleWidth);
                    index = 2;
                }
            }
            // Cleared so that a later up event with no new move in between cannot commit again.
            nextSwipe = false;
        }

        // The previous-direction commit mirrors the next case. The child at (index + 2) % 3 moves
        // to 0 and the current one to +scheduleWidth, index is set to that child, and then
        // DateTimeHelper.updatePreviousSelectedDates and getCurrentView(false, newIndex) run. It
        // uses the same 5 and 2 ratios.
        if (previousSwipe) {
            // The distance has the same size as in the next case; the absolute value below removes
            // the sign either way.
            float childPreviousMoved = motionEvent.getRawX() + dX[0];
            if (childPreviousMoved < 0) {
                childPreviousMoved = -childPreviousMoved;
            }

            // From index 0 the previous page is child 2. A commit sets index to 2 and places child
            // 1 at -scheduleWidth as the new previous page.
            if (index == 0) {
                if (sfSchedule.scheduleWidth / childPreviousMoved < 5 && !springToLeft) {
                    swipePanel.getChildAt(0).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    index = 2;
                    swipePanel.getChildAt(0).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(2).setX(0);
                    swipePanel.getChildAt(1).setX((float) -sfSchedule.scheduleWidth);
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 2);
                } else if (sfSchedule.scheduleWidth / childPreviousMoved < 2 && springToLeft) {
                    swipePanel.getChildAt(0).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    index = 2;
                    swipePanel.getChildAt(0).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(2).setX(0);
                    swipePanel.getChildAt(1).setX((float) -sfSchedule.scheduleWidth);
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 2);
                    springToLeft = false;
                } else {
                    swipePanel.getChildAt(0).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    index = 0;
                    swipePanel.getChildAt(0).setX(0);
                    swipePanel.getChildAt(2).setX((float) -sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX((float) sfSchedule.scheduleWidth);
                }
            } else if (index == 1) {
                // From index 1 the previous page is child 0. A commit sets index to 0 and parks
                // child 2 at +scheduleWidth as the new next page.
                if (sfSchedule.scheduleWidth / childPreviousMoved < 5 && !springToLeft) {
                    swipePanel.getChildAt(1).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX(0);
                    swipePanel.getChildAt(0).setX((float) -sfSchedule.scheduleWidth);
                    index = 0;
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 0);
                } else if (sfSchedule.scheduleWidth / childPreviousMoved < 2 && springToLeft) {
                    swipePanel.getChildAt(1).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX(0);
                    swipePanel.getChildAt(0).setX((float) -sfSchedule.scheduleWidth);
                    index = 0;
                    DateTimeHelper.updatePreviousSelectedDates();
                    // index has just been set to 0, so passing the variable gives the same value
                    // as the literal used in the branch above.
                    sfSchedule.getCurrentView(false, index);
                    springToLeft = false;
                } else {
                    swipePanel.getChildAt(1).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).setX(0);
                    swipePanel.getChildAt(2).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(0).setX((float) -sfSchedule.scheduleWidth);
                    index = 1;
                }
            } else {
                // From index 2 the previous page is child 1. A commit sets index to 1 and moves
                // child 0 to -scheduleWidth.
                if (sfSchedule.scheduleWidth / childPreviousMoved < 5 && !springToLeft) {
                    swipePanel.getChildAt(2).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX(0);
                    swipePanel.getChildAt(0).setX((float) -sfSchedule.scheduleWidth);
                    index = 1;
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 1);
                } else if (sfSchedule.scheduleWidth / childPreviousMoved < 2 && springToLeft) {
                    swipePanel.getChildAt(2).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setX((float) sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(1).setX(0);
                    swipePanel.getChildAt(0).setX((float) -sfSchedule.scheduleWidth);
                    index = 1;
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 1);
                    springToLeft = false;
                } else {
                    swipePanel.getChildAt(2).animate().x(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().x((float) -sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().x((float) sfSchedule.scheduleWidth).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setX(0);
                    swipePanel.getChildAt(1).setX((float) -sfSchedule.scheduleWidth);
                    swipePanel.getChildAt(0).setX((float) sfSchedule.scheduleWidth);
                    index = 2;
                }
            }

            previousSwipe = false;
            // Both counters are set to zero only when a previous swipe ends; the next-swipe block
            // above does not touch them.
            counter[0] = 0;
            nextCounter[0] = 0;
        }
    }

    /**
     * Vertical version of HorizontalActionUp, used for month view with vertical swiping. It keeps
     * the same branches, ratios and index rotation but works on y positions, dY[0] and
     * scheduleHeight, so the next page sits one height below and the previous page one height
     * above. With a height of 800, an upward drag of 200 gives 4 and commits to the next range,
     * while a drag of 100 gives 8 and springs back.
     */
    private void VerticalActionUp(MotionEvent motionEvent) {

        if (nextSwipe) {
            float childMoved = -(motionEvent.getRawY() + dY[0]);
            if (childMoved < 0) {
                childMoved = -childMoved;
            }

            if (index == 0) {
                // Same ratio test as the horizontal case, using scheduleHeight over the vertical
                // drag distance, with the stricter ratio of 2 after a reversal.
                if (sfSchedule.scheduleHeight / childMoved < 5 && !springToRight) {
                    swipePanel.getChildAt(1).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setY((float) -sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY(0);
                    swipePanel.getChildAt(2).setY((float) sfSchedule.scheduleHeight);
                    index = 1;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 1);
                } else if (sfSchedule.scheduleHeight / childMoved < 2 && springToRight) {
                    swipePanel.getChildAt(1).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setY((float) -sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY(0);
                    swipePanel.getChildAt(2).setY((float) sfSchedule.scheduleHeight);
                    index = 1;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 1);
                    springToRight = false;
                } else {
                    swipePanel.getChildAt(1).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setY(0);
                    swipePanel.getChildAt(1).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(2).setY((float) -sfSchedule.scheduleHeight);
                    index = 0;
                }
            } else if (index == 1) {
                if (sfSchedule.scheduleHeight / childMoved < 5 && !springToRight) {
                    swipePanel.getChildAt(2).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setY(0);
                    swipePanel.getChildAt(1).setY((float) -sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(0).setY((float) sfSchedule.scheduleHeight);
                    index = 2;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 2);
                } else if (sfSchedule.scheduleHeight / childMoved < 2 && springToRight) {
                    swipePanel.getChildAt(2).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setY(0);
                    swipePanel.getChildAt(1).setY((float) -sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(0).setY((float) sfSchedule.scheduleHeight);
                    index = 2;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 2);
                    springToRight = false;
                } else {
                    swipePanel.getChildAt(2).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    index = 1;
                    swipePanel.getChildAt(2).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY(0);
                    swipePanel.getChildAt(0).setY((float) -sfSchedule.scheduleHeight);
                }
            } else {
                if (sfSchedule.scheduleHeight / childMoved < 5 && !springToRight) {
                    swipePanel.getChildAt(2).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setY(0);
                    swipePanel.getChildAt(2).setY((float) -sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY((float) sfSchedule.scheduleHeight);
                    index = 0;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 0);
                } else if (sfSchedule.scheduleHeight / childMoved < 2 && springToRight) {
                    swipePanel.getChildAt(2).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setY(0);
                    swipePanel.getChildAt(2).setY((float) -sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY((float) sfSchedule.scheduleHeight);
                    index = 0;
                    DateTimeHelper.updateNextSelectedDates();
                    sfSchedule.getCurrentView(true, 0);
                    springToRight = false;
                } else {
                    swipePanel.getChildAt(2).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(2).setY(0);
                    swipePanel.getChildAt(1).setY((float) -sfSchedule.scheduleHeight);
                    index = 2;
                }
            }
            nextSwipe = false;
        }

        // Downward drags end here: a commit brings the page above, at (index + 2) % 3, to y = 0
        // and moves the current page down by one height.
        if (previousSwipe) {
            float childPreviousMoved = motionEvent.getRawY() + dY[0];
            if (childPreviousMoved < 0) {
                childPreviousMoved = -childPreviousMoved;
            }

            // From index 0 a downward commit shows child 2 and places child 1 one height above as
            // the new previous page.
            if (index == 0) {
                if (sfSchedule.scheduleHeight / childPreviousMoved < 5 && !springToLeft) {
                    swipePanel.getChildAt(0).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    index = 2;
                    swipePanel.getChildAt(0).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(2).setY(0);
                    swipePanel.getChildAt(1).setY((float) -sfSchedule.scheduleHeight);
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 2);
                } else if (sfSchedule.scheduleHeight / childPreviousMoved < 2 && springToLeft) {
                    swipePanel.getChildAt(0).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    index = 2;
                    swipePanel.getChildAt(0).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(2).setY(0);
                    swipePanel.getChildAt(1).setY((float) -sfSchedule.scheduleHeight);
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 2);
                    springToLeft = false;
                } else {
                    swipePanel.getChildAt(0).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    index = 0;
                    swipePanel.getChildAt(0).setY(0);
                    swipePanel.getChildAt(2).setY((float) -sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY((float) sfSchedule.scheduleHeight);
                }
            } else if (index == 1) {
                if (sfSchedule.scheduleHeight / childPreviousMoved < 5 && !springToLeft) {
                    swipePanel.getChildAt(1).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY(0);
                    swipePanel.getChildAt(0).setY((float) -sfSchedule.scheduleHeight);
                    index = 0;
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 0);
                } else if (sfSchedule.scheduleHeight / childPreviousMoved < 2 && springToLeft) {
                    swipePanel.getChildAt(1).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY(0);
                    swipePanel.getChildAt(0).setY((float) -sfSchedule.scheduleHeight);
                    index = 0;
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, index);
                    springToLeft = false;
                } else {
                    swipePanel.getChildAt(1).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).setY(0);
                    swipePanel.getChildAt(2).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(0).setY((float) -sfSchedule.scheduleHeight);
                    index = 1;
                }
            } else {
                if (sfSchedule.scheduleHeight / childPreviousMoved < 5 && !springToLeft) {
                    swipePanel.getChildAt(2).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY(0);
                    swipePanel.getChildAt(0).setY((float) -sfSchedule.scheduleHeight);
                    index = 1;
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, 1);
                } else if (sfSchedule.scheduleHeight / childPreviousMoved < 2 && springToLeft) {
                    swipePanel.getChildAt(2).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setY((float) sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(1).setY(0);
                    swipePanel.getChildAt(0).setY((float) -sfSchedule.scheduleHeight);
                    index = 1;
                    DateTimeHelper.updatePreviousSelectedDates();
                    sfSchedule.getCurrentView(false, index);
                    springToLeft = false;
                } else {
                    swipePanel.getChildAt(2).animate().y(0).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(1).animate().y((float) -sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(0).animate().y((float) sfSchedule.scheduleHeight).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                    swipePanel.getChildAt(2).setY(0);
                    swipePanel.getChildAt(1).setY((float) -sfSchedule.scheduleHeight);
                    swipePanel.getChildAt(0).setY((float) sfSchedule.scheduleHeight);
                    index = 2;
                }
            }

            previousSwipe = false;
            counter[0] = 0;
            nextCounter[0] = 0;
        }
    }

    /**
     * Moves the pages during a horizontal drag. It acts only when navigation is enabled and the
     * horizontal speed is greater than the vertical speed. A positive x velocity (finger moving
     * right) counts as a previous swipe, and any other value, zero included, counts as a next
     * swipe. Each direction first checks the date limit on its side; when that check fails,
     * nothing moves and the direction flags keep their earlier values.
     */
    private void HorizontalActionMove(MotionEvent motionEvent) {
        if (sfSchedule.enableNavigation && Math.abs(velocityTracker.getXVelocity()) > Math.abs(velocityTracker.getYVelocity())) {
            if (velocityTracker.getXVelocity() > 0) {
                // check whether the previous dates are within the minimum display date
                boolean withInMinDateRange = withInMinDate(sfSchedule.minDisplayDate);
                if (withInMinDateRange) {
                    // In Scroll mode the visible child follows the finger at rawX + dX[0] and the
                    // other two stay one width to either side of it. The last branch also covers
                    // every index when the transition mode is not Scroll, and in that case it
                    // drags child 2.
                    if (sfSchedule.getTransitionMode() == TransitionMode.Scroll && index == 0) {
                        // For index 0, child 2 is the previous page. It stays one width to the
                        // left of the dragged child and comes into view as the finger moves right.
                        swipePanel.getChildAt(0).setX(motionEvent.getRawX() + dX[0]);
                        swipePanel.getChildAt(2).setX((float) (-sfSchedule.scheduleWidth + swipePanel.getChildAt(0).getX()));
                        swipePanel.getChildAt(1).setX((float) (sfSchedule.scheduleWidth + swipePanel.getChildAt(0).getX()));
                    } else if (sfSchedule.getTransitionMode() == TransitionMode.Scroll && index == 1) {
                        swipePanel.getChildAt(1).setX(motionEvent.getRawX() + dX[0]);
                        swipePanel.getChildAt(0).setX((float) (-sfSchedule.scheduleWidth + swipePanel.getChildAt(1).getX()));
                        swipePanel.getChildAt(2).setX((float) (sfSchedule.scheduleWidth + swipePanel.getChildAt(1).getX()));
                    } else {
                        swipePanel.getChildAt(2).setX(motionEvent.getRawX() + dX[0]);
                        swipePanel.getChildAt(1).setX((float) (-sfSchedule.scheduleWidth + swipePanel.getChildAt(2).getX()));
                        swipePanel.getChildAt(0).setX((float) (sfSchedule.scheduleWidth + swipePanel.getChildAt(2).getX()));
                    }
                    // Changing from next to previous sets springToLeft, so the up handler needs a
                    // drag longer than half the width before it goes back.
                    if (nextSwipe) {
                        springToRight = false;
                        springToLeft = true;
                    }
                    nextSwipe = false;
                    previousSwipe = true;
                }
            } else {
                // Leftward or still: the pages move only if withInMaxDate allows the dates after
                // the visible range.
                boolean withInMaxDateRange = withInMaxDate(sfSchedule.maxDisplayDate);
                if (withInMaxDateRange) {
                    if (sfSchedule.getTransitionMode() == TransitionMode.Scroll && index == 0) {
                        swipePanel.getChildAt(0).setX(motionEvent.getRawX() + dX[0]);
                        swipePanel.getChildAt(1).setX((float) (sfSchedule.scheduleWidth + swipePanel.getChildAt(0).getX()));
                        swipePanel.getChildAt(2).setX((float) (-sfSchedule.scheduleWidth + swipePanel.getChildAt(0).getX()));
                    } else if (sfSchedule.getTransitionMode() == TransitionMode.Scroll && index == 1) {
                        swipePanel.getChildAt(1).setX(motionEvent.getRawX() + dX[0]);
                        swipePanel.getChildAt(2).setX((float) (sfSchedule.scheduleWidth + swipePanel.getChildAt(1).getX()));
                        swipePanel.getChildAt(0).setX((float) (-sfSchedule.scheduleWidth + swipePanel.getChildAt(1).getX()));
                    } else {
                        swipePanel.getChildAt(2).setX(motionEvent.getRawX() + dX[0]);
                        swipePanel.getChildAt(0).setX((float) (sfSchedule.scheduleWidth + swipePanel.getChildAt(2).getX()));
                        swipePanel.getChildAt(1).setX((float) (-sfSchedule.scheduleWidth + swipePanel.getChildAt(2).getX()));
                    }
                    // Changing from previous to next sets springToRight, which raises the commit
                    // threshold for the next-direction branch of the up handler.
                    if (previousSwipe) {
                        springToLeft = false;
                        springToRight = true;
                    }
                    nextSwipe = true;
                    previousSwipe = false;
                }
            }
        }
    }

    /**
     * Vertical version of HorizontalActionMove. It runs when navigation is enabled and the
     * vertical speed is greater than the horizontal speed, treats a positive y velocity (finger
     * moving down) as a previous swipe, and keeps the pages one scheduleHeight apart. This path
     * calls neither withInMinDate nor withInMaxDate before moving the pages.
     */
    private void VerticalActionMove(MotionEvent motionEvent) {

        if (sfSchedule.enableNavigation && Math.abs(velocityTracker.getYVelocity()) > Math.abs(velocityTracker.getXVelocity())) {
            if (velocityTracker.getYVelocity() > 0) {
                // In Scroll mode the visible child follows rawY + dY[0] and the others sit one
                // height above and below it; other transition modes drag child 2.
                if (sfSchedule.getTransitionMode() == TransitionMode.Scroll && index == 0) {
                    swipePanel.getChildAt(0).setY(motionEvent.getRawY() + dY[0]);
                    swipePanel.getChildAt(2).setY((float) (-sfSchedule.scheduleHeight + swipePanel.getChildAt(0).getY()));
                    swipePanel.getChildAt(1).setY((float) (sfSchedule.scheduleHeight + swipePanel.getChildAt(0).getY()));
                } else if (sfSchedule.getTransitionMode() == TransitionMode.Scroll && index == 1) {
                    swipePanel.getChildAt(1).setY(motionEvent.getRawY() + dY[0]);
                    swipePanel.getChildAt(0).setY((float) (-sfSchedule.scheduleHeight + swipePanel.getChildAt(1).getY()));
                    swipePanel.getChildAt(2).setY((float) (sfSchedule.scheduleHeight + swipePanel.getChildAt(1).getY()));
                } else {
                    swipePanel.getChildAt(2).setY(motionEvent.getRawY() + dY[0]);
                    swipePanel.getChildAt(1).setY((float) (-sfSchedule.scheduleHeight + swipePanel.getChildAt(2).getY()));
                    swipePanel.getChildAt(0).setY((float) (sfSchedule.scheduleHeight + swipePanel.getChildAt(2).getY()));
                }
                // Changing from next to previous sets springToLeft for VerticalActionUp, just as
                // in the horizontal handler.
                if (nextSwipe) {
                    springToRight = false;
                    springToLeft = true;
                }
                nextSwipe = false;
                previousSwipe = true;
            } else {
                if (sfSchedule.getTransitionMode() == TransitionMode.Scroll && index == 0) {
                    swipePanel.getChildAt(0).setY(motionEvent.getRawY() + dY[0]);
                    swipePanel.getChildAt(1).setY((float) (sfSchedule.scheduleHeight + swipePanel.getChildAt(0).getY()));
                    swipePanel.getChildAt(2).setY((float) (-sfSchedule.scheduleHeight + swipePanel.getChildAt(0).getY()));
                } else if (sfSchedule.getTransitionMode() == TransitionMode.Scroll && index == 1) {
                    swipePanel.getChildAt(1).setY(motionEvent.getRawY() + dY[0]);
                    swipePanel.getChildAt(2).setY((float) (sfSchedule.scheduleHeight + swipePanel.getChildAt(1).getY()));
                    swipePanel.getChildAt(0).setY((float) (-sfSchedule.scheduleHeight + swipePanel.getChildAt(1).getY()));
                } else {
                    swipePanel.getChildAt(2).setY(motionEvent.getRawY() + dY[0]);
                    swipePanel.getChildAt(0).setY((float) (sfSchedule.scheduleHeight + swipePanel.getChildAt(2).getY()));
                    swipePanel.getChildAt(1).setY((float) (-sfSchedule.scheduleHeight + swipePanel.getChildAt(2).getY()));
                }
                if (previousSwipe) {
                    springToLeft = false;
                    springToRight = true;
                }
                nextSwipe = true;
                previousSwipe = false;
            }
        }
    }

    /**
     * Adds to the pending scroll instead of scrolling at once. Calls made before the next layout
     * add up, so (10, 0) followed by (5, 3) leads to a single scrollBy(15, 3).
     */
    public void customScrollPosition(int x, int y) {
        onLayoutScrollByX += x;
        onLayoutScrollByY += y;
    }

    /**
     * Applies the pending scroll with scrollBy and sets it back to zero, so each queued offset is
     * applied once; when both offsets are zero it does nothing.
     */
    public void customScrollPosition() {
        if (onLayoutScrollByX != 0 || onLayoutScrollByY != 0) {
            scrollBy(onLayoutScrollByX, onLayoutScrollByY);
            onLayoutScrollByX = 0;
            onLayoutScrollByY = 0;
        }
    }

    /**
     * Decides whether the range before the visible one may be shown, given the minimum display
     * date; a null limit always allows it. Both sides are set to midnight so only the calendar day
     * counts. The first entry of DateTimeHelper.helperPreviousVisibleDates is read, so that list
     * must not be empty. The limit can block only when it falls after that first date: day view
     * then refuses, month view allows only if the limit is among the days the month-range overload
     * keeps, and other views allow only if the limit is one of the previous dates.
     */
    boolean withInMinDate(Calendar minDisplayDate) {
        if (minDisplayDate != null) {
            if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
                // With a previous day of 9 March and a minimum of 10 March, the swipe is refused.
                // A minimum of 9 March is not after that day, so it falls through to true.
                if (formattedCalendarDate(minDisplayDate, 0).after(formattedCalendarDate(DateTimeHelper.helperPreviousVisibleDates.get(0), 0))) {
                    return false;
                }
            } else if (sfSchedule.getScheduleView() == ScheduleView.MonthView) {
                if (formattedCalendarDate(minDisplayDate, 0).after(formattedCalendarDate(DateTimeHelper.helperPreviousVisibleDates.get(0), 0))) {
                    // In month view the limit has to be among the days kept for the limit's own
                    // month by the two-argument formattedCalendarList.
                    return formattedCalendarList(DateTimeHelper.helperPreviousVisibleDates, minDisplayDate).contains(formattedCalendarDate(minDisplayDate, 0));
                }
            } else {
                // For a week with previous dates from 3 to 9 March and a minimum of 5 March, the
                // limit is after the 3rd and is in the list, so the swipe is allowed. A minimum of
                // 12 March is not in the list and blocks it.
                if (formattedCalendarDate(minDisplayDate, 0).after(formattedCalendarDate(DateTimeHelper.helperPreviousVisibleDates.get(0), 0))) {
                    return formattedCalendarList(DateTimeHelper.helperPreviousVisibleDates).contains(formattedCalendarDate(minDisplayDate, 0));
                }
            }
        }
        return true;
    }

    /**
     * Mirror of withInMinDate for the range after the visible one. It reads the first entry of
     * DateTimeHelper.helperNextVisibleDates, which therefore must not be empty, and a null limit
     * allows the swipe.
     */
    boolean withInMaxDate(Calendar maxDisplayDate) {
        if (maxDisplayDate != null) {
            if (sfSchedule.getScheduleView() == ScheduleView.DayView) {
                // Day view allows the swipe whenever the limit is not before the first next day.
                // With a next day of 11 March, a maximum of 11 March allows the swipe and a
                // maximum of 10 March refuses it.
                return !formattedCalendarDate(maxDisplayDate, 0).before(formattedCalendarDate(DateTimeHelper.helperNextVisibleDates.get(0), 0));
            } else if (sfSchedule.getScheduleView() == ScheduleView.MonthView) {
                // Month view: allowed when the limit is on or after the first next date.
                // Otherwise the result depends on whether the limit appears in the next dates'
                // month.
                if (formattedCalendarDate(maxDisplayDate, 0).before(formattedCalendarDate(DateTimeHelper.helperNextVisibleDates.get(0), 0))) {
                    return formattedCalendarList(DateTimeHelper.helperNextVisibleDates, maxDisplayDate).contains(formattedCalendarDate(maxDisplayDate, 0));
                }
            } else {
                // Other views: when the limit is before the first next date, the result is whether
                // the normalized next dates contain it; otherwise the method returns true.
                if (formattedCalendarDate(maxDisplayDate, 0).before(formattedCalendarDate(DateTimeHelper.helperNextVisibleDates.get(0), 0))) {
                    return formattedCalendarList(DateTimeHelper.helperNextVisibleDates).contains(formattedCalendarDate(maxDisplayDate, 0));
                }
            }
        }
        return true;
    }

    /**
     * Pending offsets are applied after super.onLayout has placed the children, so queued scrolls
     * run once per layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        customScrollPosition();
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        this.onScrollStoppedListener = listener;
    }

    /**
     * Returns the same calendar day shifted by dateCount days, set to 00:00:00.000. Calendar is
     * lenient by default, so Jan 31 with a dateCount of 1 gives Feb 1.
     */
    Calendar formattedCalendarDate(Calendar _formatCalendar, int dateCount) {
        Calendar formattedDate = Calendar.getInstance();
        // Adding dateCount to DAY_OF_MONTH depends on leniency to roll into the next or previous
        // month. The same call also sets the hour, minute and second to zero.
        formattedDate.set(_formatCalendar.get(Calendar.YEAR), _formatCalendar.get(Calendar.MONTH), _formatCalendar.get(Calendar.DAY_OF_MONTH) + dateCount, 0, 0, 0);
        // set(year, month, day, hour, minute, second) keeps the milliseconds from getInstance, so
        // they are cleared here. Without this, before, after and equals on two normalized copies
        // of the same day could disagree.
        formattedDate.set(Calendar.MILLISECOND, 0);
        return formattedDate;
    }

    /**
     * Builds new calendars at 00:00:00.000 on the same days and only reads the input list.
     */
    ArrayList<Calendar> formattedCalendarList(ArrayList<Calendar> calendar) {
        ArrayList<Calendar> formattedCalendarList = new ArrayList<Calendar>();
        for (int index = 0; index < calendar.size(); index++) {
            Calendar formattedDate = Calendar.getInstance();
            // Because each copy is built with Calendar.getInstance and its milliseconds cleared,
            // contains matches it against a limit normalized by formattedCalendarDate for the same
            // day.
            formattedDate.set(calendar.get(index).get(Calendar.YEAR), calendar.get(index).get(Calendar.MONTH), calendar.get(index).get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            formattedDate.set(Calendar.MILLISECOND, 0);
            formattedCalendarList.add(formattedDate);
        }
        return formattedCalendarList;
    }

    /**
     * Keeps only the entries of a visible-date list that belong to one month. The list's middle
     * entry gives the month length, and the limit calendar gives the year and month. Every entry
     * is set to midnight, indexOf finds the first and last day of that month, and the entries from
     * the first day up to but not including the last day are copied. For a 42-day grid whose
     * middle entry is in March, with a limit in March, the bounds are 1 and 31 March and the
     * result runs from 1 to 30 March.
     */
    ArrayList<Calendar> formattedCalendarList(ArrayList<Calendar> calendar, Calendar actualMonthRangeCalendar) {
        ArrayList<Calendar> formattedCalendarList = new ArrayList<Calendar>();
        ArrayList<Calendar> formattedCurrentCalendarList = new ArrayList<Calendar>();
        // size() / 2 picks the middle element, which is index 21 for a 42-entry list, and only its
        // month length is used; an empty list makes get(0) throw IndexOutOfBoundsException.
        int monthFirstDate = calendar.get(calendar.size() / 2).getActualMinimum(Calendar.DAY_OF_MONTH);
        int monthLastDate = calendar.get(calendar.size() / 2).getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar monthStartDate = Calendar.getInstance();
        Calendar monthEndDate = Calendar.getInstance();
        monthStartDate.set(actualMonthRangeCalendar.get(Calendar.YEAR), actualMonthRangeCalendar.get(Calendar.MONTH), monthFirstDate, 0, 0, 0);
        monthEndDate.set(actualMonthRangeCalendar.get(Calendar.YEAR), actualMonthRangeCalendar.get(Calendar.MONTH), monthLastDate, 0, 0, 0);
        monthStartDate.set(Calendar.MILLISECOND, 0);
        monthEndDate.set(Calendar.MILLISECOND, 0);
        int index;
        for (index = 0; index < calendar.size(); index++) {
            Calendar formattedDate = Calendar.getInstance();
            formattedDate.set(calendar.get(index).get(Calendar.YEAR), calendar.get(index).get(Calendar.MONTH), calendar.get(index).get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            formattedDate.set(Calendar.MILLISECOND, 0);
            formattedCalendarList.add(formattedDate);
        }
        // indexOf depends on Calendar.equals, so a bound must match a normalized entry exactly. A
        // bound that is not found gives -1, and when the end bound is missing the loop below
        // copies nothing.
        int startIndex = formattedCalendarList.indexOf(monthStartDate);
        int endIndex = formattedCalendarList.indexOf(monthEndDate);
        for (index = startIndex; index < endIndex; index++) {
            // Each copy takes its year, month and day from the normalized entry at 00:00:00.
            Calendar formattedDate = Calendar.getInstance();
            formattedDate.set(formattedCalendarList.get(index).get(Calendar.YEAR), formattedCalendarList.get(index).get(Calendar.MONTH), formattedCalendarList.get(index).get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            formattedCurrentCalendarList.add(formattedDate);
        }
        return formattedCurrentCalendarList;
    }

    /**
     * Decides whether this container takes a gesture from its children. ACTION_DOWN records the
     * start coordinate and clears isMoving. ACTION_MOVE stores the negated raw coordinate in dX or
     * dY and sets isMoving once the finger has moved more than 20 raw pixels along the active
     * axis. Once this returns true, the framework sends the rest of the gesture to this view's own
     * touch handling, where the stored offset is added to each new raw coordinate.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (sfSchedule.scheduleView == ScheduleView.MonthView && sfSchedule.monthViewSettings != null && sfSchedule.monthViewSettings.swipeDirection == MonthNavigationDirections.Vertical) {
                    downY = (int) ev.getRawY();
                } else {
                    downX = (int) ev.getRawX();
                }
                // Because isMoving is cleared for each gesture, a new touch goes to the children
                // until it has moved far enough again.
                isMoving = false;
                isDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (sfSchedule.scheduleView == ScheduleView.MonthView && sfSchedule.monthViewSettings != null && sfSchedule.monthViewSettings.swipeDirection == MonthNavigationDirections.Vertical) {
                    dY[0] = -(int) ev.getRawY();
                    // downY - -dY[0] is downY minus the current raw y, and the 20 is in raw pixels,
                    // not density-scaled. For example, down at 300 and move at 325 gives 25, so
                    // the gesture is intercepted.
                    if (Math.abs(downY - -dY[0]) > 20) {
                        isMoving = true;
                        isDown = true;
                    }
                    break;
                } else {
                    dX[0] = -(int) ev.getRawX();
                    // Same test along x: a touch down at 400 followed by a move to raw x 370 gives
                    // dX[0] = -370 and a distance of 30, so the gesture is taken. A move to 390
                    // gives 10 and leaves the gesture with the children.
                    if (Math.abs(downX - -dX[0]) > 20) {
                        isMoving = true;
                        isDown = true;
                    }
                    break;
                }
        }
        // Intercept only if there is significant movement in the swipe direction
        return isMoving;
    }


    /**
     * Listener notified when scrolling stops.
     */
    public interface OnScrollStoppedListener {
        /**
         * Takes no arguments; an implementation is stored through setOnScrollStoppedListener,
         * which replaces any earlier one.
         */
        void onScrollStopped();
    }


}
