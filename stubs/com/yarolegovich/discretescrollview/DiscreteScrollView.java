/*
 * Stand-in for the DiscreteScrollView library (not served), built on the real RecyclerView: a
 * horizontal list whose current item is the one at its centre. Items snap to the centre, the
 * transformer is applied to every child as it moves, and listeners hear each change of the
 * current item.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Snaps by the items' own centres: the decorated ones of the end items include their room.
        new LinearSnapHelper() {
            @Override
            public int[] calculateDistanceToFinalSnap(LayoutManager manager, View target) {
                return new int[]{offsetFromCentre(target), 0};
            }

            @Override
            public View findSnapView(LayoutManager manager) {
                return findCentreChild();
            }
        }.attachToRecyclerView(this);
        // The first and last items get room on their outer side so that they too can sit centred.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                if (view.getMeasuredWidth() == 0) {
                    view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                }
                int side = Math.max(0, (parent.getWidth() - view.getMeasuredWidth()) / 2);
                outRect.left = position == 0 ? side : 0;
                outRect.right = position == state.getItemCount() - 1 ? side : 0;
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem == NO_POSITION ? 0 : currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        post(() -> centre(position));
        setCurrent(position);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side room depends on the width, so it is measured again and the current item
        // centred again.
        invalidateItemDecorations();
        post(() -> centre(getCurrentItem()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View centre = findCentreChild();
            if (centre != null) {
                setCurrent(getChildAdapterPosition(centre));
            }
        }
    }

    private void centre(int position) {
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            int offset = offsetFromCentre(view);
            if (offset != 0) {
                scrollBy(offset, 0);
            }
        }
    }

    /** How far the item's own centre lies right of this view's centre. */
    private int offsetFromCentre(View item) {
        return (item.getLeft() + item.getRight()) / 2 - getWidth() / 2;
    }

    private View findCentreChild() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(offsetFromCentre(child));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @SuppressWarnings("unchecked")
    private void setCurrent(int position) {
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyTransformer() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(1, child.getWidth());
            float position = ((child.getLeft() + child.getRight()) / 2f - getWidth() / 2f) / width;
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}
