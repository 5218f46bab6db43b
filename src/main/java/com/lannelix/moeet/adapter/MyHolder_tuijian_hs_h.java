/*
 * Caches the one nested RecyclerView of an item; it shows nothing until a layout manager and an
 * adapter are set on it.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannelix.moeet.R;

public class MyHolder_tuijian_hs_h extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public MyHolder_tuijian_hs_h(View itemView) {
        super(itemView);
        recyclerView= (RecyclerView) itemView.findViewById(R.id.recyclerview);

    }
}
