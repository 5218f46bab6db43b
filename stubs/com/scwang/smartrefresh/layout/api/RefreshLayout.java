// Replaces SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout, with the members
// the app calls on it. SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The library's setters and finish methods return the RefreshLayout for chaining; these return
 * void.
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableLoadMore(boolean enabled);

    void setEnableRefresh(boolean enabled);

    /** load more by itself when the content is scrolled to its end */
    void setEnableAutoLoadMore(boolean enabled);

    /** background colour, then foreground colour */
    void setPrimaryColorsId(int... colorIds);

    void autoRefresh();

    void finishRefresh();

    /** ends the refresh after the given milliseconds */
    void finishRefresh(int delayed);

    void finishLoadMore();

    ViewGroup getLayout();
}
