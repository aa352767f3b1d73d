/*
 * Lays out an adapter's items side by side, each one view-width wide, keeps only a window of
 * children around selectedIndex, and scrolls so the selected child fills the view. setAdapter,
 * setSelection, swipes and scrollToScreen all end in reloadViews, which rebuilds the window,
 * recomputes currentChildIndex and currentScreen and scrolls there; onLayout re-aligns the scroll
 * once the size changes. Each scroll is reported to the attached indicator as an offset over the
 * whole adapter, not the window.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Horizontal flow of adapter views, one screen wide. Only the selected view and sideBuffer views
 * on each side are children. With an endless adapter sideBuffer is the number of real items, which
 * the indicator draws as dots. Once startAutoFlowTimer runs it moves one item every
 * autoScrollDelay ms.
 */
public class ViewFlow extends AdapterView<Adapter> {
    Adapter adapter;
    int currentChildIndex;
    int selectedIndex;
    int currentScreen;
    /**
     * Read only by reloadViews, so setSideBuffer takes effect at the next rebuild.
     */
    private int sideBuffer = 2;
    Handler autoScrollHandler = new AutoScrollHandler(this);
    long autoScrollDelay = 3000;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new FlowLayoutListener(this);
    private AdapterChangeObserver dataSetObserver;
    private ViewFlowListener indicator;
    private float downX;
    private int touchSlop;

    public ViewFlow(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the old adapter's observer first so a replaced adapter no longer drives this
        // view.
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            dataSetObserver = new AdapterChangeObserver(this);
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // The selection is applied again after the next layout, when the width is known.
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        reloadViews();
    }

    @Override
    public View getSelectedView() {
        // With an empty adapter there are no children and the index is 0, so this returns null.
        return currentChildIndex < getChildCount() ? getChildAt(currentChildIndex) : null;
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Clamps into range: with 5 items, 7 selects 4 and -2 selects 0.
        selectedIndex = Math.max(0, Math.min(position, adapter.getCount() - 1));
        reloadViews();
    }

    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public int getViewsCount() {
        return sideBuffer;
    }

    public void setFlowIndicator(ViewFlowListener flowIndicator) {
        indicator = flowIndicator;
        indicator.onAttach(this);
    }

    public void setTimeSpan(long timeSpan) {
        autoScrollDelay = timeSpan;
    }

    public void startAutoFlowTimer() {
        // A restart replaces the pending step, so repeated starts do not speed the flow up.
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(0), autoScrollDelay);
    }

    /**
     * Rebuilds the children around selectedIndex and shows the selected one.
     */
    void reloadViews() {
        removeAllViewsInLayout();
        if (adapter != null && adapter.getCount() > 0) {
            if (selectedIndex >= adapter.getCount()) {
                selectedIndex = adapter.getCount() - 1;
            }
            // The window holds at most 2*sideBuffer+1 items: with sideBuffer 2, selectedIndex 1
            // and 10 items it spans 0..3, and the selected child sits at index 1.
            int first = Math.max(0, selectedIndex - sideBuffer);
            int last = Math.min(adapter.getCount() - 1, selectedIndex + sideBuffer);
            for (int i = first; i <= last; i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            currentChildIndex = selectedIndex - first;
        } else {
            currentChildIndex = 0;
        }
        currentScreen = currentChildIndex;
        requestLayout();
        invalidate();
        // Before the first layout the width is 0 and this scrolls to 0; onLayout scrolls again
        // once the size is known.
        scrollTo(currentScreen * getWidth(), 0);
        updateIndicator(getScrollX());
    }

    /**
     * Moves the selection by as many items as childIndex is away from the selected child.
     */
    void scrollToScreen(int childIndex) {
        // Example: selectedIndex 10 shown as child 2; childIndex 3 selects 11.
        setSelection(selectedIndex + childIndex - currentChildIndex);
    }

    private void updateIndicator(int scrollX) {
        if (indicator != null) {
            // Adds the items left of the window so the indicator gets a position over the whole
            // adapter: selectedIndex 10, currentChildIndex 2, width 360 and scrollX 720 give 2880
            // + 720 = 3600, which is item 10 times 360.
            indicator.onScrolled(scrollX + (selectedIndex - currentChildIndex) * getWidth(), 0, 0, 0);
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        updateIndicator(h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full offered width, measures each child exactly that wide, and resolves the
        // tallest child's height against the height spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            // Steps by the view's width, not the child's, so child n starts at n widths and
            // matches the scroll offsets used elsewhere.
            left += r - l;
        }
        if (changed) {
            scrollTo(currentScreen * (r - l), 0);
        }
    }

    /**
     * A drag follows the finger; on release a swipe moves the selection one item, a tap goes to
     * the indicator's onItemClick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on down leaves the whole gesture to other views.
        if (getChildCount() == 0) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger from the selected screen: a finger 50 px left of
                // downX scrolls 50 px past it.
                scrollTo(currentScreen * getWidth() + (int) (downX - ev.getX()), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dx = (int) (ev.getX() - downX);
                // Past the touch slop a release moves exactly one item whatever the drag length, a
                // left drag to the next and a right drag to the previous, clamped by setSelection.
                if (Math.abs(dx) > touchSlop) {
                    setSelection(selectedIndex + (dx < 0 ? 1 : -1));
                } else {
                    scrollTo(currentScreen * getWidth(), 0);
                    // A short cancelled gesture only snaps back; only an up counts as a tap.
                    if (ev.getAction() == MotionEvent.ACTION_UP && indicator != null) {
                        indicator.onItemClick(getSelectedView(), selectedIndex);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
