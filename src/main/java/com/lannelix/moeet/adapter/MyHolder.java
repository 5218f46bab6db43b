/*
 * Holds direct references to the child views of one RecyclerView row, so binding code can fill a
 * recycled row without searching its view tree again. The constructor runs once per holder. It
 * looks up each id in itemView with findViewById and stores the result, cast to the field's
 * declared widget type, in a public field. Adapter code then reads and writes those fields
 * directly. Because RecyclerView reuses a holder for other positions, any text, image or
 * visibility set on these views stays until a later bind changes it.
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
 * The superclass constructor keeps itemView, so the row root stays reachable beside the cached
 * children.
 */
public class MyHolder extends RecyclerView.ViewHolder {
	/**
	 * Every field is public and non-final, so outside code can reassign a reference as well as use
	 * it.
	 */
	public CircleImageView avatar;
	public TextView nickName;
	public TextView time;
	public TextView follow;
	public TextView content;
	/**
	 * Typed GifImageView, so the view with id dongtai_iv must be that class or a subclass, or the
	 * cast in the constructor throws ClassCastException.
	 */
	public GifImageView dynamicImage;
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
	public LinearLayout likeLayout;
	public ImageView image;
	public TextView selfText;
	public TextView pinnedText;
	public ImageView vipFrame;
	public ImageView frameIcon;
	/**
	 * Plain View with no cast, so the view with id view_vip may be any widget type.
	 */
	public View vipView;
	public TextView cardNumText;
	public RelativeLayout cardLayout;
	/**
	 * No lookup depends on another, so the order of the assignments below does not matter. A field
	 * stays null when its id is absent from the inflated row, and a later call on it throws
	 * NullPointerException.
	 */
	public MyHolder(View itemView) {
		super(itemView);
		// The cast checks the runtime class only; a null result from findViewById passes the cast
		// and is stored as null.
		avatar = (CircleImageView) itemView.findViewById(R.id.avar_iv);
		locationLayout = (LinearLayout) itemView.findViewById(R.id.weizhi_ll);
		nickName = (TextView) itemView.findViewById(R.id.nickName_tv);
		time = (TextView) itemView.findViewById(R.id.time_tv);
		follow = (TextView) itemView.findViewById(R.id.guanzhu);
		content = (TextView) itemView.findViewById(R.id.content_tv);
		dynamicImage = (GifImageView) itemView.findViewById(R.id.dongtai_iv);
		locationIcon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
		locationText = (TextView) itemView.findViewById(R.id.weizhi_tv);
		messageIcon = (ImageView) itemView.findViewById(R.id.xiaoxi_iv);
		likeIcon = (ImageView) itemView.findViewById(R.id.dianzan_iv);
		likeText = (TextView) itemView.findViewById(R.id.dianzan_tv);
		shareIcon = (ImageView) itemView.findViewById(R.id.fenxiang);
		messageText = (TextView) itemView.findViewById(R.id.xiaoxi_tv);
		fullText = (TextView) itemView.findViewById(R.id.quanwen);
		logo = (ImageView) itemView.findViewById(R.id.logo_iv);
		vipIcon = (ImageView) itemView.findViewById(R.id.vip_iv);
		adLayout = (LinearLayout) itemView.findViewById(R.id.guanggao_ll);
		topicLayout = (WrapLayout) itemView.findViewById(R.id.huati_WrapLayout);
		pinnedLayout = (RelativeLayout) itemView.findViewById(R.id.zhiding_rl);
		moreIcon = (ImageView) itemView.findViewById(R.id.more_iv);
		moreIcon2 = (ImageView) itemView.findViewById(R.id.more_iv_2);
		repostIcon = (ImageView) itemView.findViewById(R.id.zhuanfa);
		pinnedTitle = (TextView) itemView.findViewById(R.id.zhiding_title_tv);
		dressList = (GridView) itemView.findViewById(R.id.dress_list);
		nickName2 = (TextView) itemView.findViewById(R.id.nick_name_tv2);
		likeLayout = (LinearLayout) itemView.findViewById(R.id.dianzan_ll);
		image = (ImageView) itemView.findViewById(R.id.image);
		selfText = (TextView) itemView.findViewById(R.id.ziji_tv);
		pinnedText = (TextView) itemView.findViewById(R.id.zhiding_tv);
		frameIcon = (ImageView) itemView.findViewById(R.id.xiangkuang_iv);
		vipFrame = (ImageView) itemView.findViewById(R.id.vip_kuang);
		vipView = itemView.findViewById(R.id.view_vip);
		cardNumText = (TextView) itemView.findViewById(R.id.mingpai_num);
		cardLayout = (RelativeLayout) itemView.findViewById(R.id.mingpai);
	}

}
