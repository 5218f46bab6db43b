/*
 * Callback for a refresh request and for a click at an index.
 */
package com.lannelix.moeet.adapter;

//定义一个用于返回点击事件的接口
interface ItemClickListener {
    void onRefresh();//刷新接口

    void onItemClick2(int i);
}
