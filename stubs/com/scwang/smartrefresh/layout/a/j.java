// Replaces SmartRefreshLayout's RefreshLayout interface under its obfuscated name
// com.scwang.smartrefresh.layout.a.j, with the members the app calls on it. SmartRefreshLayout
// implements it.
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

public interface j {

    /** setOnLoadMoreListener */
    void a(b_2 listener);

    /** setOnRefreshListener */
    void b(d listener);

    /** setOnLoadMoreListener */
    void b(b_2 listener);

    /** setOnLoadMoreListener */
    void b(b listener);

    /** setEnableLoadMore */
    void b(boolean enabled);

    /** setEnableRefresh */
    void c(boolean enabled);

    /** finishRefresh(delayed): ends the refresh after the given milliseconds */
    void e(int delayed);

    /** finishRefresh */
    void g();

    /** finishLoadMore */
    void h();

    /** autoRefresh */
    void i();

    /** finishRefresh */
    void j();

    /** finishLoadMore */
    void k();

    /** setEnableRefresh */
    void l(boolean enabled);

    /** setEnableLoadMore */
    void m(boolean enabled);

    ViewGroup getLayout();
}
