/*
 * Caches three child views of one RecyclerView row in public fields, so binding code reads them
 * directly instead of searching the view tree on every bind; each view is looked up once, here in
 * the constructor.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MyHolder4 extends RecyclerView.ViewHolder {
    public RelativeLayout pinglunLayout;
    public ImageView shunxuImage;
    public TextView shunxuText;
    public MyHolder4(View itemView) {
        super(itemView);
        shunxuImage = itemView.findViewById(R.id.recommendxq_shunxu_iv);
        shunxuText = itemView.findViewById(R.id.recommendxq_shunxu_tv);
        pinglunLayout = itemView.findViewById(R.id.pinglun_layou);
    }
}
