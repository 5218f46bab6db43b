/*
 * Caches 23 child views of one RecyclerView row. They cover the same header, content, single
 * GifImageView, location, share, topic and card lookups as MyHolder_DTXQ1. An embedded block under
 * zhuanfa_dongtai_rl adds its own name text and content text. Every field is assigned once in this
 * constructor and read by the adapter at bind time. A view of the wrong class under any ID makes
 * construction throw, and a missing ID leaves its field null.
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

public class MyHolder_DTXQ1_zf extends RecyclerView.ViewHolder {
    public TextView nickNameText,timeText,followText,contentText,locationText,titleText,authorNameText,forwardContentText,nickName2Text,cardNumText;
    public CircleImageView avatarImage;
    public RelativeLayout forwardLayout,cardLayout;
    public GridView decorGrid;
    public GifImageView dynamicGif;
    public ImageView vipImage,logoImage,shareImage,locationImage,frameImage,vipFrameImage;
    public LinearLayout topicLayout,shareLayout;
    public MyHolder_DTXQ1_zf(View itemView) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.avar_iv);
        nickNameText = itemView.findViewById(R.id.nickName_tv);
        timeText = itemView.findViewById(R.id.time_tv);
        followText = itemView.findViewById(R.id.guanzhu);
        contentText = itemView.findViewById(R.id.content_tv);
        dynamicGif = itemView.findViewById(R.id.dongtai_iv);
        shareLayout = itemView.findViewById(R.id.share_ll);
        locationImage = itemView.findViewById(R.id.weizhi_iv);
        locationText = itemView.findViewById(R.id.weizhi_tv);
        vipImage = itemView.findViewById(R.id.vip_iv);
        shareImage = itemView.findViewById(R.id.share_image);
        logoImage = itemView.findViewById(R.id.logo_iv);
        vipFrameImage = itemView.findViewById(R.id.vip_kuang);

        topicLayout = itemView.findViewById(R.id.huati_ll);
        titleText = itemView.findViewById(R.id.title);

        // Three similar IDs are bound here and above: nickName_tv to nickNameText, nick_name_tv to
        // authorNameText and nick_name_tv2 to nickName2Text. They differ only in case and suffix,
        // so swapping two of them compiles and runs but puts the wrong name in the row.
        authorNameText = itemView.findViewById(R.id.nick_name_tv);
        forwardContentText = itemView.findViewById(R.id.zhuanfa_content);
        forwardLayout = itemView.findViewById(R.id.zhuanfa_dongtai_rl);
        nickName2Text = itemView.findViewById(R.id.nick_name_tv2);
        // Unlike the other DTXQ holders, the grid here is found under zhuangban_gridvew rather
        // than dress_list and stored as decorGrid, so bind code written against dressGrid on those
        // holders does not carry over unchanged.
        decorGrid = itemView.findViewById(R.id.zhuangban_gridvew);
        frameImage = itemView.findViewById(R.id.xiangkuang_iv);
        cardNumText = itemView.findViewById(R.id.mingpai_num);
        cardLayout = itemView.findViewById(R.id.mingpai);
    }
}
