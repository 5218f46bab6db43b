// Replaces SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout. The app also
// calls this interface under its obfuscated name a.j, so it extends j and adds the real-named
// members and the obfuscated ones only called on this name. SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout extends j {

    void setOnRefreshListener(OnRefreshListener listener);

    void finishRefresh();

    /** setPrimaryColorsId: background colour, then foreground colour */
    void c(int... colorIds);

    /** setEnableAutoLoadMore: load more by itself when the content is scrolled to its end */
    void i(boolean enabled);
}
