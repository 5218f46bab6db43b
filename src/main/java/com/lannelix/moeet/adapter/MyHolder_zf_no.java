/*
 * Holds the looked-up child views of a list row. It uses the same ids and field names as
 * MyHolder_zf, minus dynamicImage, repostContent and decorationGrid, so binding code that handles
 * both can treat the shared fields alike. The constructor finds each view once, and afterwards the
 * fields are only used by code that binds data to the row. Any id missing from the inflated layout
 * leaves its field null.
 */
package com.lannelix.moeet.adapter;

import am.widget.wraplayout.WrapLayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;

/**
 * All fields are public and set once in the constructor; nothing here clears or replaces them when
 * the holder is recycled.
 */
public class MyHolder_zf_no extends RecyclerView.ViewHolder {

    /**
     * avatar is cast to CircleImageView, so the layout's avar_iv view must be of that type.
     */
    public CircleImageView avatar;
    public LinearLayout locationLayout;
    public ImageView locationIcon;
    public TextView locationText;
    public TextView nickName;
    public TextView time;
    public TextView followText;
    public TextView content;
    public ImageView vipIcon;
    public View vipView;
    public ImageView moreIcon;
    public ImageView moreIcon2;

    public ImageView vipFrame;

    public WrapLayout topicsLayout;

    public ImageView shareIcon;

    public ImageView likeIcon;
    public TextView likeText;

    public ImageView messageIcon;

    public TextView messageText;

    public ImageView logoIcon;

    /**
     * Only these two repost views and repostLayout are kept. With no repostContent field, shared
     * binding code cannot set repost text through this holder.
     */
    public TextView repostNickName;
    public ImageView repostIcon;
    public RelativeLayout repostLayout;

    public TextView secondNickName;

    public RelativeLayout pinnedLayout;
    public TextView pinnedTitle;

    public TextView expandText;

    public ImageView frameIcon;

    public TextView cardNumber;
    public RelativeLayout cardLayout;



    public LinearLayout adLayout;

    public LinearLayout likeLayout;

    public ImageView image;

    public TextView selfText;

    public TextView pinnedText;



    /**
     * The lookups run in a different order from MyHolder_zf, which makes no difference because
     * each findViewById call is independent. A cast that does not match the layout throws
     * ClassCastException here.
     */
    public MyHolder_zf_no(View view){
        super(view);

        avatar = (CircleImageView) view.findViewById(R.id.avar_iv);
        locationLayout = (LinearLayout) view.findViewById(R.id.weizhi_ll);
        nickName = (TextView) view.findViewById(R.id.nickName_tv);
        time = (TextView) view.findViewById(R.id.time_tv);
        followText = (TextView) view.findViewById(R.id.guanzhu);
        content = (TextView) view.findViewById(R.id.content_tv);
        vipView = (View) view.findViewById(R.id.view_vip);
        locationIcon = (ImageView) view.findViewById(R.id.weizhi_iv);
        locationText = (TextView) view.findViewById(R.id.weizhi_tv);
        vipFrame = (ImageView) view.findViewById(R.id.vip_kuang);
        shareIcon = (ImageView) view.findViewById(R.id.fenxiang);
        likeIcon = (ImageView) view.findViewById(R.id.dianzan_iv);
        likeText = (TextView) view.findViewById(R.id.dianzan_tv);
        messageIcon = (ImageView) view.findViewById(R.id.xiaoxi_iv);
        messageText = (TextView) view.findViewById(R.id.xiaoxi_tv);
        logoIcon = (ImageView) view.findViewById(R.id.logo_iv);
        vipIcon = (ImageView) view.findViewById(R.id.vip_iv);
        moreIcon = (ImageView) view.findViewById(R.id.more_iv);
        moreIcon2 = (ImageView) view.findViewById(R.id.more_iv_2);
        // nick_name_tv fills repostNickName, while nick_name_tv2 below fills secondNickName.
        repostNickName = (TextView) view.findViewById(R.id.nick_name_tv);
        repostIcon = (ImageView) view.findViewById(R.id.zhuanfa);
        repostLayout = (RelativeLayout) view.findViewById(R.id.zhuanfa_dongtai_rl);
        topicsLayout = (WrapLayout) view.findViewById(R.id.huati_WrapLayout);
        pinnedLayout = (RelativeLayout) view.findViewById(R.id.zhiding_rl);
        secondNickName = (TextView) view.findViewById(R.id.nick_name_tv2);
        pinnedTitle = (TextView) view.findViewById(R.id.zhiding_title_tv);
        expandText = (TextView) view.findViewById(R.id.quanwen);
        frameIcon = (ImageView) view.findViewById(R.id.xiangkuang_iv);
        cardNumber = (TextView) view.findViewById(R.id.mingpai_num);
        cardLayout = (RelativeLayout) view.findViewById(R.id.mingpai);
        adLayout = (LinearLayout) view.findViewById(R.id.guanggao_ll);
        likeLayout = (LinearLayout) view.findViewById(R.id.dianzan_ll);
        image = (ImageView) view.findViewById(R.id.image);
        selfText = (TextView) view.findViewById(R.id.ziji_tv);
        // No lookup for a GIF image, repost content or decoration grid follows, matching the
        // fields this class declares.
        pinnedText = (TextView) view.findViewById(R.id.zhiding_tv);

    }



}
