package com.evdevex.schedule;

/**
 * The observable list of non-accessible blocks held by the day, week and work-week settings.
 */
public class NonAccessibleBlocksCollection extends ObservableArrayList<NonAccessibleBlock> {
}
