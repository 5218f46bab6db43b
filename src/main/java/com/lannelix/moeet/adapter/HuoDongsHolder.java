/*
 * Row holder that looks up the single ImageView with id huodong_iv so an adapter can load an image
 * into it.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lannelix.moeet.R;

public class HuoDongsHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public HuoDongsHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.huodong_iv);
    }
}
