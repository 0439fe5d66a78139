package com.evdevex.schedule;

/**
 * The style of one month cell that MonthCellLoadedArgs hands to the app. It is a separate copy
 * per cell, so changing it restyles that cell alone.
 */
public class CellStyle extends MonthCellStyle {
}
