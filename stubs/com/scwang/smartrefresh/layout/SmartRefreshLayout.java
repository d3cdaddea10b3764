// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a vertical layout around one content view, with
// a header shown while refreshing and a footer while loading more. autoRefresh() or a downward drag with the
// content at its top starts a refresh; an upward drag with the content at its end starts a load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The header and footer are plain LinearLayout children that are only shown or hidden, with no
 * pull offset or animation, unlike SmartRefreshLayout, which lays them out itself and moves them
 * with the drag.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header;
    private View footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean pureScroll;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private boolean dragHandled;
    private float downY;
    private final int dragDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dragDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Pure scroll mode: the content only scrolls, neither refresh nor load-more starts. */
    public void setEnablePureScrollMode(boolean enabled) {
        pureScroll = enabled;
    }

    /** Load-more starts only from the upward drag here, so there is no automatic load-more to switch. */
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    /** Posted to the main thread, since callers often set the refresh listener right after this call. */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        show(header, false);
    }

    /**
     * The success flag is ignored here, while the library shows a success or failure state in the
     * header before closing it.
     */
    @Override
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        show(footer, false);
    }

    /**
     * Here the footer is hidden and later load-mores are blocked, whereas the library keeps a
     * footer that says there is no more data.
     */
    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    private void startRefresh() {
        if (refreshing || !enableRefresh || pureScroll) {
            return;
        }
        refreshing = true;
        // With no creator set, no header appears at all, where the library falls back to a default
        // header; the header here is made only on the first refresh.
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this).getView();
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        show(header, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (loading || refreshing || noMoreData || !enableLoadMore || pureScroll) {
            return;
        }
        loading = true;
        if (footer == null && footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this).getView();
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        show(footer, true);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The content takes the room that the header and footer leave. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && child != footer && child.getLayoutParams() instanceof LayoutParams) {
            ((LayoutParams) child.getLayoutParams()).weight = 1;
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void drag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragHandled = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragHandled) {
            float dy = event.getY() - downY;
            View content = content();
            if (dy > dragDistance && (content == null || !content.canScrollVertically(-1))) {
                dragHandled = true;
                startRefresh();
            } else if (dy < -dragDistance && (content == null || !content.canScrollVertically(1))) {
                dragHandled = true;
                startLoadMore();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        drag(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }
}
