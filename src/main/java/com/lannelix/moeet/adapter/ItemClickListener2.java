package com.lannelix.moeet.adapter;

import android.view.View;

/**
 * Item按钮点击事件接口
 */
public interface ItemClickListener2 {
    /**
     * 点击第一个按钮
     */
    void onItemPrimary(View view, int position);

    /**
     * 点击第二个按钮
     */
    void onItemSecondary(View view, int position);
}
