package com.evdevex.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Covers the hours of each non-accessible block, from the time column to the right edge, with a
 * NonAccessBlock in the block's colour and text.
 */
@SuppressLint("ViewConstructor")
public class NonAccessibleBlockLayout extends FrameLayout {

    float leftSidePanelWidth;

    int timeIntervalHeight;

    int scheduleWidth;

    SfSchedule sfSchedule;

    public NonAccessibleBlockLayout(Context context, NonAccessibleBlocksCollection blocks, float _leftSidePanelWidth,
                                    int _timeIntervalHeight, int _scheduleWidth, SfSchedule schedule) {
        super(context);
        leftSidePanelWidth = _leftSidePanelWidth;
        timeIntervalHeight = _timeIntervalHeight;
        scheduleWidth = _scheduleWidth;
        sfSchedule = schedule;
        if (blocks != null)
            updateNonAccessibleBlocks(blocks);
    }

    /**
     * Start and end times are hours of the day. An hour is as high as in DayAppointmentLayout.
     */
    void updateNonAccessibleBlocks(NonAccessibleBlocksCollection blocks) {
        removeAllViews();
        int hourHeight = (int) ((60.0 / sfSchedule.getTimeInterval()) * timeIntervalHeight);
        for (NonAccessibleBlock block : blocks) {
            addView(new NonAccessBlock(getContext(), block.getColor(), block.getText(), leftSidePanelWidth,
                    block.getStartTime() * hourHeight, scheduleWidth, block.getEndTime() * hourHeight));
        }
    }
}
