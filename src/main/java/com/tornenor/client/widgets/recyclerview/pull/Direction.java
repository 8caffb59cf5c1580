package com.tornenor.client.widgets.recyclerview.pull;

/**
 * Direction of the finger's drag; picks both the detector and which adapter position is pullable.
 */
public enum Direction {
    /**
     * right to left
     */
    LEFT,

    /**
     * left to right
     */
    RIGHT,

    /**
     * top to down
     */
    DOWN,

    /**
     * down to top
     */
    UP
}
