// Stand-in for SmartRefreshLayout 1.x (not served by any registry): what a refresh or load-more listener may do
// with the layout that called it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);
}
