// Stands in for the pull-to-refresh widget: a container whose downward pull (from the top of its
// content) calls the listener's onRefresh, and whose upward pull (at the end of its content) calls its
// onLoadMore, once per gesture.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {
	private OnRefreshListener listener;
	private float downY;
	private boolean pulled;

	public PullToRefreshLayout(Context context) {
		super(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** 0 success, 1 fail; no header is shown, so there is nothing to hide. */
	public void refreshFinish(int result) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulled = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && listener != null
				&& ev.getY() - downY > 60 * getResources().getDisplayMetrics().density && !contentScrolled(-1)) {
			// Fires mid-move once the pull passes 60dp, whereas the widget waits for release past
			// its threshold and shows a header.
			pulled = true;
			listener.onRefresh(this);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && listener != null
				&& downY - ev.getY() > 60 * getResources().getDisplayMetrics().density && !contentScrolled(1)) {
			pulled = true;
			listener.onLoadMore(this);
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Keeps the gesture coming when no child takes it (e.g. an empty list). */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}

	/** Whether a child can still scroll up (direction -1) or down (1). */
	private boolean contentScrolled(int direction) {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).canScrollVertically(direction)) {
				return true;
			}
		}
		return false;
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout layout);

		void onLoadMore(PullToRefreshLayout layout);
	}
}
