/*
 * Holds a row's topicsLayout WrapLayout and its title text, each looked up once by id when the
 * holder is built; a missing id leaves its field null.
 */
package com.lannelix.moeet.adapter;

import am.widget.wraplayout.WrapLayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MyTopicsHolder extends RecyclerView.ViewHolder {

    public WrapLayout topicsLayout;

    public TextView titleText;

    public MyTopicsHolder(View view) {
        super(view);

        topicsLayout = (WrapLayout) view.findViewById(R.id.huati_WrapLayout);
        titleText = (TextView) view.findViewById(R.id.title_tv);
    }
}
