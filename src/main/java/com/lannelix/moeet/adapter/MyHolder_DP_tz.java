/*
 * Caches 30 child views of one RecyclerView row in public fields for the adapter to fill. The
 * first group of lookups covers an item block: ID, name, price text with two price icons, buy and
 * unlist containers, a price layout and a dress layout. The second group covers a header with
 * avatar, nickname, time, follow text, location, share and card views. Each field is set once in
 * the constructor and the holder is then reused across positions, so bind code must overwrite
 * every value it shows.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;

public class MyHolder_DP_tz extends RecyclerView.ViewHolder {
    public ImageView backImage,positionAvatarImage,frameImage,shareImage,bodyImage,diamondImage,priceImage,vipFrameImage,vipImage,logoImage,locationImage,upImage;
    public LinearLayout shareLayout,buyLayout,unlistLayout,nameLayout;
    public RelativeLayout priceLayout,dressLayout,cardLayout;
    /**
     * avatarImage is typed CircleImageView while every other image here is an ImageView, so the
     * view under avar_iv in this row's layout must be that class or the constructor throws on the
     * cast.
     */
    public CircleImageView avatarImage;
    public TextView titleText,followText,nameText,priceText,buyText,idText,cardNumText,locationText,timeText,nickNameText;
    public MyHolder_DP_tz(View itemView) {
        super(itemView);
        // Each call is an independent search of itemView, so the order of these lookups does not
        // matter; a view missing from the layout simply leaves its field null.
        upImage = itemView.findViewById(R.id.up_iv);
        positionAvatarImage = itemView.findViewById(R.id.danpin_buwei_avatar_iv);
        bodyImage = itemView.findViewById(R.id.suti_iv);
        backImage = itemView.findViewById(R.id.back_iv);
        idText = itemView.findViewById(R.id.danpin_ID);
        nameText = itemView.findViewById(R.id.danpin_huashi_name);
        priceText = itemView.findViewById(R.id.danpin_price);
        priceImage = itemView.findViewById(R.id.danpin_price_iv);
        diamondImage = itemView.findViewById(R.id.danpin_price_zuanshi);
        buyText = itemView.findViewById(R.id.danpin_buybtn);
        buyLayout = itemView.findViewById(R.id.danpin_type_buy_layout);
        unlistLayout = itemView.findViewById(R.id.danpin_type_xiajia_layout);
        priceLayout = itemView.findViewById(R.id.danpin_price_layout);
        nameLayout = itemView.findViewById(R.id.danpin_huashiname_layout);
        dressLayout = itemView.findViewById(R.id.dress_r2);


        // These header IDs (nickName_tv, time_tv, title, guanzhu, avar_iv, weizhi_*, share_*,
        // mingpai*, vip_*) are the same ones the MyHolder_DTXQ holders look up, so bind code for
        // the header can follow the same pattern across those holders.
        nickNameText = itemView.findViewById(R.id.nickName_tv);
        timeText = itemView.findViewById(R.id.time_tv);
        titleText = itemView.findViewById(R.id.title);
        vipImage = itemView.findViewById(R.id.vip_iv);
        vipFrameImage = itemView.findViewById(R.id.vip_kuang);
        followText = itemView.findViewById(R.id.guanzhu);
        logoImage = itemView.findViewById(R.id.logo_iv);
        frameImage = itemView.findViewById(R.id.xiangkuang_iv);
        locationText = itemView.findViewById(R.id.weizhi_tv);
        avatarImage = itemView.findViewById(R.id.avar_iv);
        locationImage = itemView.findViewById(R.id.weizhi_iv);
        shareImage = itemView.findViewById(R.id.share_image);
        shareLayout = itemView.findViewById(R.id.share_ll);
        cardNumText = itemView.findViewById(R.id.mingpai_num);
        cardLayout = itemView.findViewById(R.id.mingpai);
    }
}
