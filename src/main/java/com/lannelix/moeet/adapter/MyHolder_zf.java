/*
 * Caches the child views of one inflated list row so that an adapter can fill them on each bind
 * without searching the view tree again. The constructor runs once for each created holder and
 * looks up every field by resource id. After that, the fields are only read and written by the
 * code that binds data to the row. A lookup yields null when the inflated layout has no view with
 * that id.
 */
package com.lannelix.moeet.adapter;

import am.widget.wraplayout.WrapLayout;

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

/**
 * Each public field is assigned once, in the constructor, and never reassigned here, so a holder
 * stays tied to the views of the item view it was built with.
 */
public class MyHolder_zf extends RecyclerView.ViewHolder {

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

    /**
     * Typed as GifImageView. With repostContent and decorationGrid, this is one of the fields that
     * MyHolder_zf_no does not declare.
     */
    public GifImageView dynamicImage;

    public ImageView vipFrame;

    public WrapLayout topicsLayout;

    public ImageView shareIcon;

    public ImageView likeIcon;
    public TextView likeText;

    public ImageView messageIcon;

    public TextView messageText;

    public ImageView logoIcon;

    public TextView repostNickName;
    public TextView repostContent;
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

    public GridView decorationGrid;

    /**
     * Expects itemView to be the inflated row layout. Each cast below must match the widget class
     * used in that layout for the id, or construction fails with a ClassCastException. An id
     * absent from the layout just leaves its field null.
     */
    public MyHolder_zf(View itemView) {
        super(itemView);

        avatar = (CircleImageView) itemView.findViewById(R.id.avar_iv);
        nickName = (TextView) itemView.findViewById(R.id.nickName_tv);
        followText = (TextView) itemView.findViewById(R.id.guanzhu);
        time = (TextView) itemView.findViewById(R.id.time_tv);
        content = (TextView) itemView.findViewById(R.id.content_tv);
        vipIcon = (ImageView) itemView.findViewById(R.id.vip_iv);
        vipView = (View) itemView.findViewById(R.id.view_vip);
        moreIcon = (ImageView) itemView.findViewById(R.id.more_iv);
        moreIcon2 = (ImageView) itemView.findViewById(R.id.more_iv_2);
        vipFrame = (ImageView) itemView.findViewById(R.id.vip_kuang);
        locationLayout = (LinearLayout) itemView.findViewById(R.id.weizhi_ll);
        locationIcon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
        locationText = (TextView) itemView.findViewById(R.id.weizhi_tv);
        dynamicImage = (GifImageView) itemView.findViewById(R.id.dongtai_iv);
        topicsLayout = (WrapLayout) itemView.findViewById(R.id.huati_WrapLayout);
        shareIcon = (ImageView) itemView.findViewById(R.id.fenxiang);
        likeIcon = (ImageView) itemView.findViewById(R.id.dianzan_iv);
        likeText = (TextView) itemView.findViewById(R.id.dianzan_tv);
        messageIcon = (ImageView) itemView.findViewById(R.id.xiaoxi_iv);
        messageText = (TextView) itemView.findViewById(R.id.xiaoxi_tv);
        logoIcon = (ImageView) itemView.findViewById(R.id.logo_iv);
        // Note how ids pair with fields: nick_name_tv fills repostNickName and nick_name_tv2 fills
        // secondNickName, and both are separate from nickName, which reads nickName_tv.
        repostNickName = (TextView) itemView.findViewById(R.id.nick_name_tv);
        repostContent = (TextView) itemView.findViewById(R.id.zhuanfa_content);
        repostIcon = (ImageView) itemView.findViewById(R.id.zhuanfa);
        repostLayout = (RelativeLayout) itemView.findViewById(R.id.zhuanfa_dongtai_rl);
        secondNickName = (TextView) itemView.findViewById(R.id.nick_name_tv2);
        expandText = (TextView) itemView.findViewById(R.id.quanwen);
        // Three separate ids feed the pinned group: this layout, its title, and pinnedText further
        // down.
        pinnedLayout = (RelativeLayout) itemView.findViewById(R.id.zhiding_rl);
        pinnedTitle = (TextView) itemView.findViewById(R.id.zhiding_title_tv);
        frameIcon = (ImageView) itemView.findViewById(R.id.xiangkuang_iv);
        cardNumber = (TextView) itemView.findViewById(R.id.mingpai_num);
        cardLayout = (RelativeLayout) itemView.findViewById(R.id.mingpai);
        adLayout = (LinearLayout) itemView.findViewById(R.id.guanggao_ll);
        likeLayout = (LinearLayout) itemView.findViewById(R.id.dianzan_ll);
        image = (ImageView) itemView.findViewById(R.id.image);
        selfText = (TextView) itemView.findViewById(R.id.ziji_tv);
        pinnedText = (TextView) itemView.findViewById(R.id.zhiding_tv);
        // The grid is only located here; its adapter and items are left for the binding code to
        // set.
        decorationGrid = (GridView) itemView.findViewById(R.id.zhuangban_gridvew);
    }




}
