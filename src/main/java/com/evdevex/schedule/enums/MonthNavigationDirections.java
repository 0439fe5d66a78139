package com.evdevex.schedule.enums;

/**
 * The axis along which the month view pages are swiped.
 */
public enum MonthNavigationDirections {
    Horizontal,
    Vertical
}
