/*
 * Records one shine or dim segment of a blink pattern: its type, its colour, its extent on screen
 * and, once recording ends, its times. CustomFrequencyView uses width as the segment's start x and
 * position as its length in pixels, then converts both to milliseconds and stores them as
 * startTime and endTime.
 */
package com.mm.lightoid.ui;

public class BlinkEvent {
    private long startTime;
    private long endTime;
    private BlinkType type;
    private int position;
    private int width;
    private int color;

    public BlinkEvent(BlinkType t, int color) {
        this.type = t;
        this.color = color;
        this.endTime = 0;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public BlinkType getType() {
        return this.type;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
