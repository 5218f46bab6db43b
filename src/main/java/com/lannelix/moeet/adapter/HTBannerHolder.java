/*
 * Row holder for a header item: it finds a background image, a back button and three title text
 * views once, and keeps them in public fields that an adapter sets directly.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class HTBannerHolder extends RecyclerView.ViewHolder {

    /**
     * 背景
     */
    public ImageView backgroundView;

    /**
     * 返回按钮
     */
    public ImageView backButton;

    /**
     * 标题
     */
    public TextView titleView;
    /**
     * Extra title lines, looked up from the title2 and title3 ids.
     */
    public TextView title2View;
    public TextView title3View;

    public HTBannerHolder(View itemView) {
        super(itemView);

        backButton = itemView.findViewById(R.id.fanhui_iv);
        titleView = itemView.findViewById(R.id.title);
        title2View = itemView.findViewById(R.id.title2);
        title3View = itemView.findViewById(R.id.title3);
        backgroundView = itemView.findViewById(R.id.ht_bj);
    }
}
