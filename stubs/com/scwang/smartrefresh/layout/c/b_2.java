// Replaces SmartRefreshLayout's OnLoadMoreListener under its obfuscated name
// com.scwang.smartrefresh.layout.c.b_2. The app implements a(..) with either layout type, so both
// are here with empty defaults and SmartRefreshLayout calls both when a load-more starts.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b_2 {

    default void a(j refreshLayout) {
    }

    default void a(RefreshLayout refreshLayout) {
    }
}
