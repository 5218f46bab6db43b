/*
 * Caches the views of one list item: avatar, name, text, an image, and like and message counters,
 * each looked up once by id in the constructor.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;

public class MyHolder_guanshui extends RecyclerView.ViewHolder{
    public CircleImageView avatar;
    public TextView nickName;
    public TextView content;
    public LinearLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeText;
    public TextView messageText;
    public ImageView messageIcon;
    public ImageView dongtaiImage;

    public MyHolder_guanshui(View itemView) {
        super(itemView);
        avatar=(CircleImageView) itemView.findViewById(R.id.avar_iv);
        nickName=(TextView) itemView.findViewById(R.id.nickName_tv);
        content=(TextView) itemView.findViewById(R.id.content_tv);
        // dongtai_iv is cast only to ImageView here, while MyHolder_DTXQ3_zf and MyHolder_TZ_tz
        // cast the same id to GifImageView.
        dongtaiImage=(ImageView) itemView.findViewById(R.id.dongtai_iv);
        messageIcon = (ImageView) itemView.findViewById(R.id.xiaoxi_iv);
        likeIcon = (ImageView) itemView.findViewById(R.id.dianzan_iv);
        likeText = (TextView) itemView.findViewById(R.id.dianzan_tv);
        messageText = (TextView) itemView.findViewById(R.id.xiaoxi_tv);
        // likeLayout is cached apart from likeIcon and likeText, so the whole group can take a
        // click or a visibility change as one view.
        likeLayout = (LinearLayout) itemView.findViewById(R.id.dianzan_ll);
    }
}
