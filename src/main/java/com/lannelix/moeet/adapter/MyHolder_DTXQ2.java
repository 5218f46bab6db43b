/*
 * Caches 21 child views of one RecyclerView row: header, content text, two GifImageViews,
 * location, topic, share and card views, and a GridView. For every ID it shares with
 * MyHolder_DTXQ1 it uses the same field name, so bind code for the common parts reads alike
 * against both. The two classes share no type beyond RecyclerView.ViewHolder, though, so that code
 * cannot take either one through a common parameter. All fields are assigned once here and the
 * holder is reused across positions.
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

public class MyHolder_DTXQ2 extends RecyclerView.ViewHolder{
    public TextView nickNameText,timeText,followText,contentText,locationText,titleText,nickName2Text,cardNumText;
    public CircleImageView avatarImage;
    public ImageView shareImage,vipImage,logoImage,frameImage,locationImage,vipFrameImage;
    public LinearLayout topicLayout,shareLayout;
    public GridView dressGrid;
    public GifImageView dynamicGif,dynamicGif2;
    public RelativeLayout cardLayout;
    public MyHolder_DTXQ2(View itemView) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.avar_iv);
        nickNameText = itemView.findViewById(R.id.nickName_tv);
        timeText = itemView.findViewById(R.id.time_tv);
        followText = itemView.findViewById(R.id.guanzhu);
        contentText = itemView.findViewById(R.id.content_tv);
        // Both dongtai_iv and dongtai_iv2 must exist in the layout as GifImageView. A missing ID
        // leaves the field null, and a view of another class makes the implicit cast fail when the
        // holder is built.
        dynamicGif = itemView.findViewById(R.id.dongtai_iv);
        dynamicGif2 = itemView.findViewById(R.id.dongtai_iv2);
        locationImage = itemView.findViewById(R.id.weizhi_iv);
        locationText = itemView.findViewById(R.id.weizhi_tv);
        shareImage = itemView.findViewById(R.id.share_image);
        vipImage = itemView.findViewById(R.id.vip_iv);
        logoImage = itemView.findViewById(R.id.logo_iv);
        topicLayout = itemView.findViewById(R.id.huati_ll);
        shareLayout = itemView.findViewById(R.id.share_ll);
        titleText = itemView.findViewById(R.id.title);
        // The grid is looked up under dress_list, the same ID MyHolder_DTXQ1 uses, and gets its
        // cells from whatever adapter bind code attaches.
        dressGrid = itemView.findViewById(R.id.dress_list);
        vipFrameImage = itemView.findViewById(R.id.vip_kuang);
        nickName2Text = itemView.findViewById(R.id.nick_name_tv2);
        frameImage = itemView.findViewById(R.id.xiangkuang_iv);
        cardNumText = itemView.findViewById(R.id.mingpai_num);
        cardLayout = itemView.findViewById(R.id.mingpai);
    }
}
