package com.evdevex.schedule.enums;

/**
 * How the swipe panel moves its pages while the user drags.
 */
public enum TransitionMode {
    Scroll
}
