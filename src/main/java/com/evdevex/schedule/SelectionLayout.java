/*
 * Draws a colored rectangle that marks a selected time-slot region. The constructor sizes and
 * positions it from the given edges, then init adds one child frame filled with the color.
 * ParentDayLayout removes these views from each day view when the visible dates change.
 */
package com.evdevex.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class SelectionLayout extends FrameLayout {
    private Context mContext;
    private SfSchedule sfSchedule;
    FrameLayout frameLayout;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private String text;
    private int color;
    private double mAlpha;

    public SelectionLayout(Context context, SfSchedule _sfSchedule, int _color,
                           String _text, float _left, float _top, float _right, float _bottom,
                           double alpha) {
        super(context);
        this.mContext = context;
        sfSchedule = _sfSchedule;
        this.left = _left;
        this.top = _top;
        this.right = _right;
        this.bottom = _bottom;
        this.text = _text;
        this.color = _color;
        // Size is each span truncated to int; for example, left 10.5 and right 110.2 give a width
        // of 99.
        this.setLayoutParams(new ViewGroup.LayoutParams((int) (right - left),
                (int) (bottom - top)));
        setX(left);
        setY(top);
        mAlpha = alpha;
        init();
    }

    @SuppressLint("RtlHardcoded")
    private void init() {
        frameLayout = new FrameLayout(mContext);
        // Added without explicit layout parameters, so FrameLayout's defaults make the colored
        // child fill this view.
        frameLayout.setBackgroundColor(color);
        this.addView(frameLayout);
    }
}
