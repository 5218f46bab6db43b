/*
 * Caches 31 child views of one RecyclerView row: header, content, nine GifImageViews, three
 * dongtai_ll layouts, location, topic, share and card views, and a GridView. It is the largest of
 * the DTXQ holders and keeps the same field names as MyHolder_DTXQ1 and MyHolder_DTXQ2 for the IDs
 * they share. Every field is assigned once in the constructor. The holder is then reused across
 * positions, so bind code must set each image slot and layout it relies on every time.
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

public class MyHolder_DTXQ3 extends RecyclerView.ViewHolder {
    public TextView nickNameText,timeText,followText,contentText,locationText,titleText,nickName2Text,cardNumText;
    public CircleImageView avatarImage;
    public ImageView shareImage,vipImage,logoImage,locationImage,vipFrameImage,frameImage;
    public LinearLayout topicLayout,shareLayout,dynamicLayout1,dynamicLayout2,dynamicLayout3;
    /**
     * The nine image slots are separate fields, not an array, so code that fills them by count
     * must address each one by name. For example, four images touch dynamicGif through
     * dynamicGif4, and dynamicGif5 through dynamicGif9 keep whatever state bind code last gave
     * them.
     */
    public GifImageView dynamicGif,dynamicGif2,dynamicGif3,dynamicGif4,dynamicGif5,dynamicGif6,dynamicGif7,dynamicGif8,dynamicGif9;
    public GridView dressGrid;
    public RelativeLayout cardLayout;
    public MyHolder_DTXQ3(View itemView) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.avar_iv);
        nickNameText = itemView.findViewById(R.id.nickName_tv);
        timeText = itemView.findViewById(R.id.time_tv);
        followText = itemView.findViewById(R.id.guanzhu);
        contentText = itemView.findViewById(R.id.content_tv);
        dynamicGif = itemView.findViewById(R.id.dongtai_iv);
        dynamicGif2 = itemView.findViewById(R.id.dongtai_iv2);
        dynamicGif3 = itemView.findViewById(R.id.dongtai_iv3);
        dynamicGif4 = itemView.findViewById(R.id.dongtai_iv4);
        dynamicGif5 = itemView.findViewById(R.id.dongtai_iv5);
        dynamicGif6 = itemView.findViewById(R.id.dongtai_iv6);
        // shareLayout sits between image lookups, but order carries no meaning because each
        // findViewById call searches itemView on its own.
        shareLayout = itemView.findViewById(R.id.share_ll);
        dynamicGif7 = itemView.findViewById(R.id.dongtai_iv7);
        dynamicGif8 = itemView.findViewById(R.id.dongtai_iv8);
        dynamicGif9 = itemView.findViewById(R.id.dongtai_iv9);
        vipFrameImage = itemView.findViewById(R.id.vip_kuang);
        locationImage = itemView.findViewById(R.id.weizhi_iv);
        locationText = itemView.findViewById(R.id.weizhi_tv);
        // The three dongtai_ll layouts are held apart from the image slots. Nothing here links a
        // layout to particular images, so which images each layout contains is set only by the
        // row's XML.
        dynamicLayout1 = itemView.findViewById(R.id.dongtai_ll_1);
        dynamicLayout2 = itemView.findViewById(R.id.dongtai_ll_2);
        dynamicLayout3 = itemView.findViewById(R.id.dongtai_ll_3);
        shareImage = itemView.findViewById(R.id.share_image);
        logoImage = itemView.findViewById(R.id.logo_iv);
        vipImage = itemView.findViewById(R.id.vip_iv);
        topicLayout = itemView.findViewById(R.id.huati_ll);
        titleText = itemView.findViewById(R.id.title);
        dressGrid = itemView.findViewById(R.id.dress_list);
        nickName2Text = itemView.findViewById(R.id.nick_name_tv2);
        frameImage = itemView.findViewById(R.id.xiangkuang_iv);
        cardNumText = itemView.findViewById(R.id.mingpai_num);
        cardLayout = itemView.findViewById(R.id.mingpai);
    }
}
