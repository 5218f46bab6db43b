/*
 * Caches the views of one row, each found once by resource id in the constructor and then used by
 * binding code; an id absent from the layout leaves its field null. Its avatar comes from
 * avatar_iv as a plain ImageView, unlike the avar_iv CircleImageView used in MyHolder_zf.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.GrilsImageView;

/**
 * Every declared field is assigned in the constructor, so a null field means the layout lacks that
 * id, not that a lookup was skipped.
 */
public class OtherHolder extends RecyclerView.ViewHolder{

    public ImageView backgroundIcon;
    public ImageView avatar;
    public TextView nickName;
    public TextView nickName2;
    public ImageView genderIcon;
    public ImageView levelIcon;
    public TextView fansText;
    /**
     * followButtonText and followText read different ids, guanzhu_tv and guanzhu; keep them apart
     * when editing the layout.
     */
    public TextView followButtonText;
    public TextView userIdText;
    public TextView likeHeartText;
    public TextView followText;
    public TextView messageText;
    public TextView bubbleText;
    public ImageView closeIcon;
    public TextView cardText;
    public ImageView moreIcon;
    public TextView addContactText;
    public ImageView dynamicIcon;
    public ImageView logoIcon;


    public RelativeLayout girlLayout;
    /**
     * GrilsImageView is a custom view from the Weight package; the cast fails if the view with id
     * grilsImage has another type.
     */
    public GrilsImageView girlImage;
    public ImageView girlIcon;
    /**
     * dressScroll wraps dressLayout. A HorizontalScrollView takes only one direct child, so items
     * for the strip belong in dressLayout, not in the scroll view.
     */
    public HorizontalScrollView dressScroll;
    public LinearLayout dressLayout;

    public TextView decorationText;
    public TextView diyText;
    public TextView photoWallText;

    public ImageView jinyanIcon;
    public ImageView xiahuaIcon;
    public ImageView editNickIcon;
    public TextView cardNumber;
    public RelativeLayout cardLayout;



    /**
     * Lookup order has no effect, since each call searches itemView on its own.
     */
    public OtherHolder(View itemView) {
        super(itemView);

        backgroundIcon = (ImageView) itemView.findViewById(R.id.other_background);
        avatar = (ImageView) itemView.findViewById(R.id.avatar_iv);
        nickName = (TextView) itemView.findViewById(R.id.nickname_tv);
        genderIcon = (ImageView) itemView.findViewById(R.id.gender_iv);
        fansText = (TextView) itemView.findViewById(R.id.fensi_tv);
        followButtonText = (TextView) itemView.findViewById(R.id.guanzhu_tv);
        userIdText = (TextView) itemView.findViewById(R.id.user_id_tv);
        likeHeartText = (TextView) itemView.findViewById(R.id.dianzan_hongxin);

        girlLayout = (RelativeLayout) itemView.findViewById(R.id.girls_rl);
        girlImage = (GrilsImageView) itemView.findViewById(R.id.grilsImage);

        girlIcon = (ImageView) itemView.findViewById(R.id.girls_iv);

        dressScroll = (HorizontalScrollView) itemView.findViewById(R.id.dress_hrz);
        dressLayout = (LinearLayout) itemView.findViewById(R.id.dress_ll);
        bubbleText = (TextView) itemView.findViewById(R.id.paopao_tv);
        followText = (TextView) itemView.findViewById(R.id.guanzhu);
        messageText = (TextView) itemView.findViewById(R.id.sixin);
        closeIcon = (ImageView) itemView.findViewById(R.id.close_iv);
        cardText = (TextView) itemView.findViewById(R.id.mingpian_tv);
        moreIcon = (ImageView) itemView.findViewById(R.id.more_iv);
        addContactText = (TextView) itemView.findViewById(R.id.addcontact_tv);
        // dongtai_iv is cast to ImageView here, while MyHolder_zf casts the same id to
        // GifImageView. Each cast holds only if the view inflated in that layout matches it.
        dynamicIcon = (ImageView) itemView.findViewById(R.id.dongtai_iv);
        decorationText = (TextView) itemView.findViewById(R.id.zhuangban);
        logoIcon = (ImageView) itemView.findViewById(R.id.logo_iv);
        jinyanIcon = (ImageView) itemView.findViewById(R.id.jinyan_iv);
        // nickName2 reads nick_name_tv2, separate from nickName, which reads nickname_tv.
        nickName2 = (TextView) itemView.findViewById(R.id.nick_name_tv2);
        editNickIcon = (ImageView) itemView.findViewById(R.id.xiugainick_iv);
        diyText = (TextView) itemView.findViewById(R.id.diy_tv);
        levelIcon = (ImageView) itemView.findViewById(R.id.level_iv);
        photoWallText = (TextView) itemView.findViewById(R.id.zhaopianqiang);
        cardNumber = (TextView) itemView.findViewById(R.id.mingpai_num);
        cardLayout = (RelativeLayout) itemView.findViewById(R.id.mingpai);
        xiahuaIcon = (ImageView) itemView.findViewById(R.id.xiahua_iv);
    }
}
