// Replaces SmartRefreshLayout's OnRefreshListener under its obfuscated name
// com.scwang.smartrefresh.layout.c.d: called when a refresh starts.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    void onRefresh(j refreshLayout);
}
