/*
 * Caches the row views of a layout with the dongtai_iv and dongtai_iv2 GifImageView slots plus a
 * nested block. That block has ids nick_name_tv, zhuanfa_content and zhuanfa_dongtai_rl, exposed
 * as repostNickName, repostContent and repostLayout. The constructor does one findViewById per
 * field against itemView and keeps the cast results. Binding code elsewhere sets text, images and
 * visibility through these public fields. The holder is recycled across positions, so anything a
 * bind sets on repostLayout or any other view stays until overwritten.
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

public class MyHolder2_zf extends RecyclerView.ViewHolder {
	public CircleImageView avatar;
	public TextView nickName;
	public TextView time;
	public TextView follow;
	public TextView content;
	public GifImageView dynamicImage;
	public GifImageView dynamicImage2;
	public ImageView locationIcon;
	public TextView locationText;
	public LinearLayout locationLayout;
	public ImageView messageIcon;
	public ImageView likeIcon;
	public TextView likeText;
	public ImageView shareIcon;
	public TextView messageText;
	public TextView fullText;
	public ImageView logo;
	public ImageView vipIcon;
	public LinearLayout adLayout;
	public WrapLayout topicLayout;
	public RelativeLayout pinnedLayout;
	public ImageView moreIcon;
	public ImageView moreIcon2;
	public ImageView repostIcon;
	public TextView pinnedTitle;
	public GridView dressList;
	public TextView nickName2;
	/**
	 * Three different ids back the name fields: nickName from nickName_tv, nickName2 from
	 * nick_name_tv2 and this field from nick_name_tv. Mixing them up writes text into the wrong
	 * TextView.
	 */
	public TextView repostNickName;
	public TextView repostContent;
	/**
	 * Declared RelativeLayout, so zhuanfa_dongtai_rl must resolve to a RelativeLayout or subclass,
	 * or the constructor throws ClassCastException.
	 */
	public RelativeLayout repostLayout;
	public LinearLayout likeLayout;
	public ImageView image;
	/**
	 * Kept as plain View, so the view_vip lookup below needs no cast.
	 */
	public View vipView;
	public TextView selfText;
	public TextView pinnedText;
	public ImageView frameIcon;
	public ImageView vipFrame;
	public TextView cardNumText;
	public RelativeLayout cardLayout;
	/**
	 * Each lookup walks the view tree under itemView. Doing it once here, rather than on every
	 * bind, is what the cached fields save. Assignment order has no effect.
	 */
	public MyHolder2_zf(View itemView) {
		super(itemView);
		locationLayout = (LinearLayout) itemView.findViewById(R.id.weizhi_ll);
		avatar = (CircleImageView) itemView.findViewById(R.id.avar_iv);
		nickName = (TextView) itemView.findViewById(R.id.nickName_tv);
		time = (TextView) itemView.findViewById(R.id.time_tv);
		follow = (TextView) itemView.findViewById(R.id.guanzhu);
		content = (TextView) itemView.findViewById(R.id.content_tv);
		dynamicImage = (GifImageView) itemView.findViewById(R.id.dongtai_iv);
		dynamicImage2 = (GifImageView) itemView.findViewById(R.id.dongtai_iv2);
		locationIcon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
		// view_vip is looked up amid the image and location ids; this interleaving only affects
		// readability, not the result.
		vipView = itemView.findViewById(R.id.view_vip);
		locationText = (TextView) itemView.findViewById(R.id.weizhi_tv);
		vipFrame = (ImageView) itemView.findViewById(R.id.vip_kuang);
		messageIcon = (ImageView) itemView.findViewById(R.id.xiaoxi_iv);
		likeIcon = (ImageView) itemView.findViewById(R.id.dianzan_iv);
		likeText = (TextView) itemView.findViewById(R.id.dianzan_tv);
		shareIcon = (ImageView) itemView.findViewById(R.id.fenxiang);
		messageText = (TextView) itemView.findViewById(R.id.xiaoxi_tv);
		logo = (ImageView) itemView.findViewById(R.id.logo_iv);
		fullText = (TextView) itemView.findViewById(R.id.quanwen);
		vipIcon = (ImageView) itemView.findViewById(R.id.vip_iv);
		adLayout = (LinearLayout) itemView.findViewById(R.id.guanggao_ll);
		topicLayout = (WrapLayout) itemView.findViewById(R.id.huati_WrapLayout);

		pinnedLayout = (RelativeLayout) itemView.findViewById(R.id.zhiding_rl);
		moreIcon = (ImageView) itemView.findViewById(R.id.more_iv);
		moreIcon2 = (ImageView) itemView.findViewById(R.id.more_iv_2);
		repostIcon = (ImageView) itemView.findViewById(R.id.zhuanfa);
		// nick_name_tv differs from nickName_tv only in case and underscores, yet they are
		// separate R.id constants that resolve to separate views.
		repostNickName = (TextView) itemView.findViewById(R.id.nick_name_tv);
		repostContent = (TextView) itemView.findViewById(R.id.zhuanfa_content);
		// A missing zhuanfa_dongtai_rl in the inflated layout leaves repostLayout null rather than
		// failing here; the failure comes on first use.
		repostLayout = (RelativeLayout) itemView.findViewById(R.id.zhuanfa_dongtai_rl);
		pinnedTitle = (TextView) itemView.findViewById(R.id.zhiding_title_tv);
		nickName2 = (TextView) itemView.findViewById(R.id.nick_name_tv2);
		dressList = (GridView) itemView.findViewById(R.id.dress_list);
		likeLayout = (LinearLayout) itemView.findViewById(R.id.dianzan_ll);
		image = (ImageView) itemView.findViewById(R.id.image);
		selfText = (TextView) itemView.findViewById(R.id.ziji_tv);
		pinnedText = (TextView) itemView.findViewById(R.id.zhiding_tv);
		frameIcon = (ImageView) itemView.findViewById(R.id.xiangkuang_iv);
		cardNumText = (TextView) itemView.findViewById(R.id.mingpai_num);
		// After this line every declared field has been assigned exactly once, either to its view
		// or to null.
		cardLayout = (RelativeLayout) itemView.findViewById(R.id.mingpai);
	}

}
