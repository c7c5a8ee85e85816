/*
 * Records a blink pattern while a green cursor sweeps from left to right across the view over
 * durationMs. Each start call made while not running opens a new BlinkEvent where the earlier ones
 * end. update posts itself again through FrameUpdater on every frame and grows the current event
 * until the cursor nears the right edge or time runs out. finish then converts pixel extents to
 * milliseconds and hands the list to the listener.
 */
package com.mm.lightoid.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomFrequencyView extends RelativeLayout {

    /**
     * Once finished is set, startEvent refuses new segments until reset.
     */
    private boolean running;
    private boolean finished;
    private long startTime;
    private long elapsedTime;
    /**
     * Elapsed time saved at the last pause; advance adds it to the time since startTime, so the
     * sweep resumes where it stopped.
     */
    private long pausedElapsed;

    private int cursorX;

    private Paint blinkPaint;
    private Paint cursorPaint;

    private boolean shining;

    /**
     * Must be set above zero before start, because timeToPixels divides by it.
     */
    private long durationMs;

    private BlinkEvent currentEvent;
    private int blinkColor;

    private List<BlinkEvent> events = new ArrayList<BlinkEvent>();

    private FrequencyResultListener listener;

    public CustomFrequencyView(Context context) {
        super(context);
        initPaints();
    }

    public CustomFrequencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CustomFrequencyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * While already running, this only changes the flag, which affects no segment until the next
     * startEvent.
     */
    public void start(boolean shining) {
        this.shining = shining;

        if (!running)
            startEvent();
    }

    /**
     * Pauses without finishing; a later start opens a new segment that continues from the saved
     * time.
     */
    public void stop() {
        this.pause();
    }

    public void setAnimationListener(FrequencyResultListener listener) {
        this.listener = listener;
    }

    /**
     * Assigns a new events list, so a list handed out earlier is not emptied; durationMs and the
     * colour are kept.
     */
    public void reset() {
        running = false;
        finished = false;
        shining = false;
        cursorX = 0;
        startTime = 0;
        elapsedTime = 0;
        pausedElapsed = 0;
        events = new ArrayList<BlinkEvent>();
        currentEvent = null;
        invalidate();
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    /**
     * Shine bars are drawn with this paint, so recorded bars take the new colour at the next
     * redraw.
     */
    public void setBlinkColor(int color) {
        blinkColor = color;
        blinkPaint = new Paint();
        blinkPaint.setColor(color);
    }

    /**
     * Returns the live list when it holds events, not a copy.
     */
    public List<BlinkEvent> getResult() {
        if (events == null || events.size() == 0)
            return new ArrayList<BlinkEvent>();

        return events;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shine bars span from the start x (width) to the start x plus the length (position); dim
        // segments leave the black background showing.
        for (BlinkEvent event : events) {
            if (event.getType() == BlinkType.shine)
                canvas.drawRect(event.getWidth(), 0, event.getWidth() + event.getPosition(), getHeight(), blinkPaint);
        }

        canvas.drawRect(cursorX - 2, 0, cursorX + 2, getHeight(), cursorPaint);
    }

    /**
     * The new segment starts where the earlier ones end, so lengths 30 and 50 put its start x at
     * 80; calling update starts the frame loop.
     */
    private void startEvent() {
        if (finished)
            return;

        running = true;
        startTime = System.currentTimeMillis();
        currentEvent = new BlinkEvent(shining ? BlinkType.shine : BlinkType.dim, shining ? blinkColor : Color.BLACK);
        currentEvent.setWidth(getNextEventStartX());
        events.add(currentEvent);
        update();
    }

    private int getNextEventStartX() {
        int result  = 0;
        for (BlinkEvent event: events) {
            result += event.getPosition();
        }
        return result;
    }

    private void pause() {
        running = false;
        pausedElapsed = elapsedTime;
    }

    /**
     * The next frame is posted only while running, so pause or finish ends the loop after this
     * redraw.
     */
    final void update() {
        if (running) {
            advance();
        }

        invalidate();

        if (running) {
            post(new FrameUpdater(this));
        }
    }

    private void advance() {
        // Example: durationMs 4000, width 800, 1000 ms since startTime and 500 ms paused give 1500
        // ms and x 300.
        elapsedTime = System.currentTimeMillis() - startTime + pausedElapsed;
        final int x = timeToPixels(elapsedTime);

        // Have we rendered past the end of the visible strip?
        if (x + 2 < getWidth() && elapsedTime < durationMs) {
            // The length of the current segment is the cursor position minus its start x.
            cursorX = x;
            currentEvent.setPosition(cursorX - currentEvent.getWidth());
        } else {
            // The cursor is pinned 2 px from the right edge so that its 4 px bar stays visible,
            // and the last segment is stretched to meet it.
            pause();
            cursorX = getWidth() - 2;
            currentEvent.setPosition(cursorX - currentEvent.getWidth());
            finish();
        }
    }

    /**
     * endTime receives the converted length, not an end instant: with width 800 and 4000 ms, start
     * x 80 and length 100 become 400 and 500.
     */
    private void finish() {

        for (BlinkEvent event : events) {
            event.setStartTime(pixelsToTime(event.getWidth()));
            event.setEndTime(pixelsToTime(event.getPosition()));
        }

        finished = true;
        if (listener != null)
            listener.onEventsReady(events);
    }

    /**
     * Truncates to whole ms; the view must have a non-zero width.
     */
    private long pixelsToTime(int pixels) {
        return (int)((double) pixels * durationMs / getWidth());
    }

    private int timeToPixels(long millis) {
        return (int)(millis / (double)durationMs * getWidth());
    }

    private void initPaints() {
        setBackgroundColor(Color.BLACK);
        // Setting a background also makes this ViewGroup run onDraw; red is the shine colour until
        // setBlinkColor is called.
        setBlinkColor(Color.RED);
        cursorPaint = new Paint();
        cursorPaint.setColor(Color.GREEN);
    }
}
