/*
 * Caches 20 child views of one RecyclerView row: a header (avatar, nickname, time, follow text,
 * VIP, logo and frame images, card layout), content text, one GifImageView, location, topic and
 * share views, and a GridView. Each public field is set once in the constructor by ID. The adapter
 * reads these fields at bind time and, since the holder is reused, must reset whatever it changes.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;
import com.lannelix.moeet.Weight.GifImageView;

public class MyHolder_DTXQ1 extends RecyclerView.ViewHolder {
    public TextView nickNameText,timeText,followText,titleText,contentText,nickName2Text,locationText,cardNumText;
    public LinearLayout shareLayout,topicLayout;
    public RelativeLayout cardLayout;
    public GridView dressGrid;
    public GifImageView dynamicGif;
    public CircleImageView avatarImage;
    public ImageView vipImage,logoImage,frameImage,shareImage,locationImage,vipFrameImage;
    public MyHolder_DTXQ1(View itemView) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.avar_iv);
        nickNameText = itemView.findViewById(R.id.nickName_tv);
        timeText = itemView.findViewById(R.id.time_tv);
        followText = itemView.findViewById(R.id.guanzhu);
        contentText = itemView.findViewById(R.id.content_tv);
        // Only dongtai_iv is looked up here, while MyHolder_DTXQ2 adds dongtai_iv2 and
        // MyHolder_DTXQ3 runs up to dongtai_iv9, so the holder chosen fixes how many image slots
        // bind code can fill.
        dynamicGif = itemView.findViewById(R.id.dongtai_iv);
        locationImage = itemView.findViewById(R.id.weizhi_iv);
        locationText = itemView.findViewById(R.id.weizhi_tv);
        shareLayout = itemView.findViewById(R.id.share_ll);
        shareImage = itemView.findViewById(R.id.share_image);
        vipImage = itemView.findViewById(R.id.vip_iv);
        logoImage = itemView.findViewById(R.id.logo_iv);
        topicLayout = itemView.findViewById(R.id.huati_ll);
        titleText = itemView.findViewById(R.id.title);
        // GridView is an AdapterView, so the cells under dress_list come from an adapter set on
        // dressGrid at bind time, not from anything this holder creates.
        dressGrid = itemView.findViewById(R.id.dress_list);
        nickName2Text = itemView.findViewById(R.id.nick_name_tv2);
        frameImage = itemView.findViewById(R.id.xiangkuang_iv);
        cardNumText = itemView.findViewById(R.id.mingpai_num);
        cardLayout = itemView.findViewById(R.id.mingpai);
        // vip_kuang is read last, but order is irrelevant because each lookup searches itemView
        // independently.
        vipFrameImage = itemView.findViewById(R.id.vip_kuang);
    }
}
