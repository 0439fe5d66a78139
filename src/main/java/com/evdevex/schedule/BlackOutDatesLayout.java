package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.FrameLayout;

/*
* To draw the Black Out dates in Schedule Views
**/
public class BlackOutDatesLayout extends FrameLayout {
    /*
    * To declare the drawing path
    **/
    private Path mPath = new Path();
    /*
    * To declare the drawing paint
    **/
    private Paint mPaint = new Paint();
    /*
    * To declare the parent context
    **/
    Context mContext;
    /*
    * To declare the parent schedule
    **/
    SfSchedule sfSchedule;
    /**
     * Stored at construction. updateBlackOutDatesLayout uses its own argument instead.
     */
    boolean isDisabledDate;

    /**
     * Public constructor of BlackOutDatesLayout
     *
     * @param context - context of the view
     */
    public BlackOutDatesLayout(Context context, boolean _isDisabledDate, SfSchedule _schedule) {
        super(context);
        mContext = context;
        sfSchedule = _schedule;
        isDisabledDate = _isDisabledDate;
    }

    /*
     * To update the Black Out Date View visibility
     **/
    void updateBlackOutDatesLayout(boolean isDisabledDay) {
        // Clears the previous stripe view, so repeated calls do not stack stripes.
        removeAllViews();
        if (getChildCount() > 0) {
            for (int index = 0; index < this.getChildCount(); index++) {
                if (this.getChildAt(index) instanceof BlackOutDatesLayout)
                    this.removeViewAt(index);
            }
        }
        if (isDisabledDay) {
            View stripes = new View(mContext) {
                @Override
                protected void onDraw(Canvas canvas) {
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.LTGRAY);
                    // end_y is only checked against start_y, e.g. a scheduleHeight of 600 gives
                    // 100, which lets the stripes draw.
                    drawStripes(canvas, 0, ((float) sfSchedule.scheduleHeight) / 6, mPaint);
                }
            };
            this.addView(stripes);
        }
    }

    /*
     * To draw the diagonal stripes of a disabled date
     **/
    private void drawStripes(Canvas mCanvas, float start_y, float end_y, Paint _paint) {
        // Draws nothing when the span is under 1 px, e.g. a scheduleHeight below 6.
        if (!(end_y - start_y < 1)) {
            _paint.setAntiAlias(true);
            for (int xPos = 0; xPos < 50; ++xPos) {
                mCanvas.drawLine(0, (xPos * 10), (xPos * 10), 0, _paint);
            }
        }
    }
}
