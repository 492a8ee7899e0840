/*
 * Each setAdapter call creates a child view for every adapter item at once, so later adapter
 * changes show only after setAdapter is called again. onMeasure gives each child its natural width
 * and the strip's full height. onLayout places the children edge to edge from x = 0 and records
 * mMaxX. The GestureDetector clamps drags into scrollTo within [0, mMaxX] and turns taps into
 * performItemClick for the child under the finger.
 */
package com.teltatra.touchretouch.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays all of the adapter's views out left to right; a drag scrolls sideways, a tap reports the
 * item under it to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * The furthest scroll is the total child width minus the view width, or 0 when all children
     * fit; for example, 21 children 100 px wide in a 720 px view give 1380.
     */
    private int mMaxX;
    private final GestureDetector mGesture;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the detector go on to report scrolls and
                // taps for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is positive when the finger moves left, which raises scrollX; the result is
                // clamped so the strip cannot scroll past either end.
                scrollTo(Math.max(0, Math.min(mMaxX, getScrollX() + (int) dx)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding scrollX turns the view x into content x, because children keep their
                // unscrolled layout positions. The child index equals the adapter position because
                // children were added in order. A tap past the last child reports nothing.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        removeAllViewsInLayout();
        scrollTo(0, 0);
        // The adapter must not be null, since its count is read here.
        for (int i = 0; i < adapter.getCount(); i++)
            addViewInLayout(adapter.getView(i, null, this), -1, generateDefaultLayoutParams(), true);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // UNSPECIFIED width lets each child choose its own width, while the height is forced to
        // the strip's height.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // This is recomputed on every layout, so a resize changes the limit, but the current
        // scroll is only clamped again at the next drag.
        mMaxX = Math.max(0, x - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event);
    }
}
