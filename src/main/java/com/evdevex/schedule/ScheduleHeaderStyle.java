package com.evdevex.schedule;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

/**
 * <p>
 * ScheduleHeaderStyle is used to format the elements that appear within the
 * view header of scheduler.
 * </p>
 */
public class ScheduleHeaderStyle {

    /**
     * Used to retrieve the SfSchedule object from properties class.
     */
    SfSchedule schedule;

    /**
     * <p>
     * Represents the padding available around text within a header.
     * </p>
     */
    int[] padding = new int[4];

    /**
     * <p>
     * Sets the padding of scheduler view header text.
     * </p>
     */
    public void setPadding(int startPadding, int topPadding, int endPadding,
                           int bottomPadding) {
        // Order is start, top, end, bottom, matching the parameters. None of these setters notify
        // the schedule; new values apply only when the header next reads them.
        padding[0] = startPadding;
        padding[1] = topPadding;
        padding[2] = endPadding;
        padding[3] = bottomPadding;
    }

    int[] mPadding = { padding[0], padding[1], padding[2], padding[3] };

    /**
     * <p>
     * Represents the position of the text alignment in a header.
     * </p>
     */
    int headerTextPosition;

    /**
     * <p>
     * Gets or sets the text alignment of a scheduler header text.
     * </p>
     */
    public int getHeaderTextPosition() {
        return headerTextPosition;
    }

    public void setHeaderTextPosition(int headerTextPosition) {
        this.headerTextPosition = headerTextPosition;
    }

    /**
     * <p>
     * Represents the text size of a header content.
     * </p>
     */
    double headerTextSize;

    /**
     * <p>
     * Gets or sets the text size of an header.
     * </p>
     */
    public void setHeaderTextSize(double headerTextSize) {
        this.headerTextSize = headerTextSize;
    }

    public double getHeaderTextSize() {
        return headerTextSize;
    }

    /**
     * <p>
     * Represents the text style of a header content.
     * </p>
     */
    int headerTextStyle = Typeface.BOLD;

    /**
     * <p>
     * Gets or sets the text Style of an header.
     * </p>
     */
    public int getHeaderTextStyle() {
        return this.headerTextStyle;
    }

    public void setHeaderTextStyle(int headerTextStyle) {
        this.headerTextStyle = headerTextStyle;
    }

    /**
     * <p>
     * Represents the background color of a header.
     * </p>
     */
    int headerBackgroundColor;
    /**
     * <p>
     * Represents the color of text in header.
     * </p>
     */
    int headerTextColor = Color.parseColor("#484848");

    /**
     * <p>
     * Represents the height of the view header.
     * </p>
     */
    int headerHeight = 80;

    /**
     * <p>
     * Gets or sets a value that indicates the height of the view header in pixel.
     * </p>
     */
    public int getHeaderHeight() {
        // Defaults to 80 px and is not scaled by DENSITY, unlike padding and text size.
        return headerHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * <p>
     * Gets or sets the background color of a header.
     * </p>
     */
    public void setHeaderBackgroundColor(int headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public int getHeaderBackgroundColor() {
        return this.headerBackgroundColor;
    }

    /**
     * <p>
     * Gets or sets the text color of a header.
     * </p>
     */
    public void setHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public int getHeaderTextColor() {
        return this.headerTextColor;
    }

    /**
     * Constructor was used to initialize the ScheduleHeaderStyle properties.
     */
    public ScheduleHeaderStyle() {
        // Each side defaults to 15 × DENSITY pixels, so DENSITY 2 gives 30.
        padding[0] = (int) (SfSchedule.DENSITY * 15);
        padding[1] = (int) (SfSchedule.DENSITY * 15);
        padding[2] = (int) (SfSchedule.DENSITY * 15);
        padding[3] = (int) (SfSchedule.DENSITY * 15);
        headerBackgroundColor = Color.parseColor("#FFE9E9E9");
        // Gravity.LEFT is absolute rather than start-relative, so it does not flip in
        // right-to-left layouts.
        headerTextPosition = Gravity.LEFT;
        // Denser screens get the larger text: 25 above DENSITY 2, 20 otherwise.
        if (SfSchedule.DENSITY > 2) {
            headerTextSize = 25;
        } else {
            headerTextSize = 20;
        }
    }
}
