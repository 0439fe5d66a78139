package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Represents the highlight layout of a selected month cell by extending FrameLayout
 */
public class MonthSelectionLayout extends FrameLayout {

    //region Members

    TextView textView;

    Context context;

    SfSchedule sfSchedule;

    int monthCellHeight;

    //endregion

    /**
     * Creates the selection layout of a month cell.
     *
     * @param context the Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param _sfSchedule schedule that provides the layout width.
     * @param _monthCellHeight height of selection layout.
     */
    public MonthSelectionLayout(Context context, SfSchedule _sfSchedule, int _monthCellHeight) {
        super(context);
        this.context = context;
        this.sfSchedule = _sfSchedule;
        this.monthCellHeight = _monthCellHeight;
        init();
    }

    private void init() {
        // One seventh of the schedule width, matching a day column; the caller supplies the
        // height.
        setLayoutParams(new ViewGroup.LayoutParams((int) (sfSchedule.scheduleWidth / 7), monthCellHeight));
        // Translucent grey so the date and appointments under the highlight stay visible.
        setBackgroundColor(Color.parseColor("#33C0C0C0"));

        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        addView(textView);

    }
}
