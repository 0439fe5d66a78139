package com.evdevex.schedule;

import android.content.Context;
import android.widget.ScrollView;

/**
 * ScrollView that can replay a requested scroll position after its next layout.
 */
public class CustomScrollViewer extends ScrollView {

    // Scroll position to restore on the next layout change
    protected int onLayoutScrollByX = 0;
    protected int onLayoutScrollByY = 0;

    public CustomScrollViewer(Context context) {
        super(context);
        this.setVerticalScrollBarEnabled(false);
    }

    /**
     * Scrolls now and also remembers the position, since scrollTo is clamped to content that may
     * not be laid out yet.
     */
    public void customScrollPosition(int x, int y) {
        onLayoutScrollByX = x;
        onLayoutScrollByY = y;
        this.scrollTo(onLayoutScrollByX, onLayoutScrollByY);
    }

    public void customScrollPosition() {
        // (0, 0) means nothing is pending, so a request for exactly (0, 0) is not replayed.
        // Otherwise the position is replayed once, then cleared.
        if (onLayoutScrollByX != 0 || onLayoutScrollByY != 0) {
            this.scrollTo(onLayoutScrollByX, onLayoutScrollByY);
            onLayoutScrollByX = 0;
            onLayoutScrollByY = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Replays a pending position after any layout, so content that grew without the bounds
        // changing still gets it.
        customScrollPosition();
    }
}
