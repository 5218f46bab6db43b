// Replaces MZBannerView's MZViewHolder under its obfuscated name com.zhouwei.mzbanner.a.b_2
// (a(Context) is createView, a(Context, int, Object) is onBind); it is the same holder type.
package com.zhouwei.mzbanner.a;

import android.content.Context;
import android.view.View;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public interface b_2 extends MZViewHolder<Object> {

    View a(Context context);

    void a(Context context, int position, Object data);

    @Override
    default View createView(Context context) {
        return a(context);
    }

    @Override
    default void onBind(Context context, int position, Object data) {
        a(context, position, data);
    }
}
