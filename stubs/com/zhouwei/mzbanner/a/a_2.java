// Replaces MZBannerView's MZHolderCreator under its obfuscated name com.zhouwei.mzbanner.a.a_2
// (b() is createViewHolder); it is the same creator type.
package com.zhouwei.mzbanner.a;

import com.zhouwei.mzbanner.holder.MZHolderCreator;

public interface a_2 extends MZHolderCreator<b_2> {

    b_2 b();

    @Override
    default b_2 createViewHolder() {
        return b();
    }
}
