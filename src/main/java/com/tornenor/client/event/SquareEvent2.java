/*
 * Mutable holder pairing a SquareListVo with an integer position, both readable and replaceable
 * through getters and setters.
 */
package com.tornenor.client.event;

import com.tornenor.client.bean.square.SquareListVo;

public class SquareEvent2 {
    private SquareListVo squareListVo;
    private int position;

    public SquareEvent2(SquareListVo squareListVo, int position) {
        this.squareListVo = squareListVo;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Leaves position at its default of 0.
     */
    public SquareEvent2(SquareListVo squareListVo) {
        this.squareListVo = squareListVo;
    }

    public SquareListVo getSquareListVo() {
        return squareListVo;
    }

    public void setSquareListVo(SquareListVo squareListVo) {
        this.squareListVo = squareListVo;
    }
}
