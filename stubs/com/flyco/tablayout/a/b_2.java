// Replaces flyco TabLayout's OnTabSelectListener under its obfuscated name com.flyco.tablayout.a.b_2
// (a is onTabSelect, b is onTabReselect); it is the same listener as listener.OnTabSelectListener.
package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface b_2 extends OnTabSelectListener {

    @Override
    void a(int position);

    @Override
    void b(int position);
}
