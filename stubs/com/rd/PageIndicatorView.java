/*
 * Stand-in for the PageIndicatorView library (not served): one dot per page of the ViewPager that
 * sits beside it in the same parent, the selected dot drawn larger and opaque.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selection;
    private ViewPager pager;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /** Lets go of the pager it counted pages from. */
    public void releaseViewPager() {
        pager = null;
    }

    public int getCount() {
        if (pager == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ViewPager) {
                    pager = (ViewPager) parent.getChildAt(i);
                }
            }
        }
        return pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.WHITE : Color.argb(110, 255, 255, 255));
            canvas.drawCircle(start + i * step, getHeight() / 2f, i == selection ? radius * 1.4f : radius, paint);
        }
    }
}
