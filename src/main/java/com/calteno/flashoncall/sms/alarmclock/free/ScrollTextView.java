package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * TextView that scrolls when there is too much text to fit on one line.
 * Use {@link ScrollTextView#stopScrolling()}, {@link ScrollTextView#startScrolling()},
 * and {@link ScrollTextView#resetScroll()} to manage scrolling behavior.
 */
public class ScrollTextView extends AppCompatTextView {

    private Scroller scroller;
    private int scrollOffset;
    /**
     * True while idle. startScrolling only acts when this is true, and it is cleared once a pass
     * starts.
     */
    private boolean readyToScroll;
    //how slow the speed is (default is 10000)
    int speedFactor;

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        speedFactor = 10000;
        // Starting at 0 puts the first pass's text at the left edge; later passes start at
        // -getWidth(), just off the right edge.
        scrollOffset = 0;
        readyToScroll = true;
        setSingleLine();
        setEllipsize(null);
        // Stays hidden until startScrolling first runs.
        setVisibility(INVISIBLE);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);

        setSingleLine();
        setEllipsize(null);
        setVisibility(INVISIBLE);
    }

    public ScrollTextView(Context context) {
        this(context, null);

        setSingleLine();
        setEllipsize(null);
        setVisibility(INVISIBLE);
    }

    /**
     * @return the width required to render the entire text
     */
    private int getTextScrollWidth() {
        TextPaint p = getPaint();
        Rect r = new Rect();

        String str = getText().toString();
        p.getTextBounds(str, 0, str.length(), r);
        // Text width plus view width lets the text enter from the right and leave fully on the
        // left. Example: text 300 px, view 200 px gives 500.
        return r.width() + getWidth();
    }

    public void resetScroll() {
        // A negative offset of one view width places the text just past the right edge.
        scrollOffset = getWidth()*(-1);
        readyToScroll = true;
        startScrolling();
    }

    public void startScrolling() {
        if (!readyToScroll) {
            return;
        }

        setHorizontallyScrolling(true);

        // Scroller class from Android.Widget will help us with controlling the
        // scrolling time and scrolling length and Interpolator
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(scroller);

        // Example: total 500, offset -200, width 200 gives length 500 and duration 500*10000/500 =
        // 10000 ms. Resuming from offset 100 gives 200 px over 4000 ms, so speed stays constant.
        int textScrollWidth = getTextScrollWidth();

        // how long should the textview scrolle?
        int scrollingLength = textScrollWidth - (getWidth() + scrollOffset);

        // Time needed to pace the scrolling
        int scrollingFreq = (int)((scrollingLength*speedFactor*1.0)/textScrollWidth);

        setVisibility(VISIBLE);
        scroller.startScroll(scrollOffset, 0, scrollingLength, 0, scrollingFreq);

        invalidate();
        readyToScroll = false;
    }

    public void stopScrolling() {
        if (scroller == null) {
            return;
        }

        if (readyToScroll) {
            return;
        }

        readyToScroll = true;
        // Saving the current x lets the next startScrolling resume from this position.
        scrollOffset = scroller.getCurrX();
        scroller.abortAnimation();
    }

    @Override public void computeScroll() {
        super.computeScroll();
        if (scroller == null) {
            return;
        }

        // Start over once a running scroll pass has finished
        if (scroller.isFinished() && !readyToScroll) {
            // Restarts from the right edge after each finished pass, so scrolling loops until
            // stopScrolling is called.
            resetScroll();
        }
    }
}
