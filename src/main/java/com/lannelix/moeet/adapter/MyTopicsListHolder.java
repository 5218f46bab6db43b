/*
 * Makes the same two lookups as MyTopicsHolder, huati_WrapLayout and title_tv, caching them once
 * when the holder is built for the binding code to fill.
 */
package com.lannelix.moeet.adapter;

import am.widget.wraplayout.WrapLayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MyTopicsListHolder extends RecyclerView.ViewHolder {

    public WrapLayout topicsLayout;

    public TextView titleText;

    public MyTopicsListHolder(View view) {
        super(view);

        topicsLayout = (WrapLayout) view.findViewById(R.id.huati_WrapLayout);
        titleText = (TextView) view.findViewById(R.id.title_tv);
    }
}
