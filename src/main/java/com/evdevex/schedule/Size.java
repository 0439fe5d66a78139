package com.evdevex.schedule;

/**
 * A width and height in pixels.
 */
public class Size {
    public static final Size EMPTY = new Size(0, 0);
    int mWidth;
    int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
