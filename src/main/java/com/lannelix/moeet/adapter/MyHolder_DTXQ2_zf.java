/*
 * Caches 24 child views of one RecyclerView row, combining the two-image set of MyHolder_DTXQ2
 * with the embedded block of MyHolder_DTXQ1_zf. That block is the zhuanfa_dongtai_rl container
 * with its own name and content text. Each public field is assigned once in this constructor, and
 * the adapter fills them at bind time. Because RecyclerView reuses the holder, any text, image or
 * visibility that bind code sets must be set again for every position.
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

public class MyHolder_DTXQ2_zf extends RecyclerView.ViewHolder {
    public TextView nickNameText,timeText,followText,contentText,locationText,titleText,authorNameText,forwardContentText,nickName2Text,cardNumText;
    public CircleImageView avatarImage;
    public RelativeLayout forwardLayout,cardLayout;
    public GridView dressGrid;
    public GifImageView dynamicGif,dynamicGif2;
    public ImageView shareImage,vipImage,logoImage,locationImage,frameImage,vipFrameImage;
    public LinearLayout topicLayout,shareLayout;

    public MyHolder_DTXQ2_zf(View itemView) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.avar_iv);
        nickNameText = itemView.findViewById(R.id.nickName_tv);
        timeText = itemView.findViewById(R.id.time_tv);
        followText = itemView.findViewById(R.id.guanzhu);
        // Lookups are interleaved in no particular order; each is an independent search of
        // itemView, so reordering them changes nothing.
        shareLayout = itemView.findViewById(R.id.share_ll);
        contentText = itemView.findViewById(R.id.content_tv);
        dynamicGif = itemView.findViewById(R.id.dongtai_iv);
        shareImage = itemView.findViewById(R.id.share_image);
        dynamicGif2 = itemView.findViewById(R.id.dongtai_iv2);
        locationImage = itemView.findViewById(R.id.weizhi_iv);
        locationText = itemView.findViewById(R.id.weizhi_tv);
        vipFrameImage = itemView.findViewById(R.id.vip_kuang);
        vipImage = itemView.findViewById(R.id.vip_iv);
        logoImage = itemView.findViewById(R.id.logo_iv);
        topicLayout = itemView.findViewById(R.id.huati_ll);
        titleText = itemView.findViewById(R.id.title);
        // nick_name_tv feeds authorNameText and nick_name_tv2 feeds nickName2Text, while
        // nickName_tv above feeds nickNameText; these near-identical IDs must stay paired with the
        // right fields, since a swap raises no error.
        authorNameText = itemView.findViewById(R.id.nick_name_tv);
        forwardContentText = itemView.findViewById(R.id.zhuanfa_content);
        forwardLayout = itemView.findViewById(R.id.zhuanfa_dongtai_rl);
        nickName2Text = itemView.findViewById(R.id.nick_name_tv2);
        // Here the grid is dress_list, as in MyHolder_DTXQ1 and MyHolder_DTXQ2, whereas
        // MyHolder_DTXQ1_zf looks its grid up under zhuangban_gridvew, so the two holders with the
        // embedded block differ in the grid's ID and field name.
        dressGrid = itemView.findViewById(R.id.dress_list);
        frameImage = itemView.findViewById(R.id.xiangkuang_iv);
        cardNumText = itemView.findViewById(R.id.mingpai_num);
        cardLayout = itemView.findViewById(R.id.mingpai);
    }

}
