/*
 * Holds the title text and the wrap container that SearchAllAdapter clears and refills with shop
 * tag chips when it binds a "shop_tag" row.
 */
package com.lannelix.moeet.adapter;

import am.widget.wraplayout.WrapLayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class ShopBQHolder extends RecyclerView.ViewHolder {
    public WrapLayout tagWrapLayout;
    public TextView titleText;


    public ShopBQHolder(View v) {
        super(v);
        tagWrapLayout = (WrapLayout) v.findViewById(R.id.huati_WrapLayout);
        titleText = (TextView) v.findViewById(R.id.title_tv);
    }
}
