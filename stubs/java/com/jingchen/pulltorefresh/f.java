// Stands in for the pull-to-refresh widget's listener: a = onRefresh, b = onLoadMore.
package com.jingchen.pulltorefresh;

public interface f {
	void a(PullToRefreshLayout layout);

	void b(PullToRefreshLayout layout);
}
