package com.tornenor.client.ireader;

/**
 * How a page turn is made: by a sideways swipe for SIMULATION, SLIDE and NONE, by an upward or
 * downward swipe for SCROLL. Taps on the page sides turn pages in every mode.
 */
public enum PageMode {
    SIMULATION, SLIDE, SCROLL, NONE
}
