/*
 * Caches the child views of a row layout that has two GifImageView slots, ids dongtai_iv and
 * dongtai_iv2, next to the same avatar, text, icon and layout ids that MyHolder looks up. The
 * constructor resolves each id once via findViewById on itemView and keeps the cast result in a
 * public field, which binding code uses afterwards. MyHolder2 shares no type with MyHolder beyond
 * RecyclerView.ViewHolder. Code that fills the fields both classes have must therefore reach them
 * through the concrete class.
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

public class MyHolder2 extends RecyclerView.ViewHolder {
	public CircleImageView avatar;
	public TextView nickName;
	public TextView time;
	public TextView follow;
	public TextView content;

	/**
	 * Filled from id dongtai_iv2 and kept alongside dynamicImage from dongtai_iv. A layout used
	 * with this holder needs both ids for both fields to be non-null.
	 */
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
	public LinearLayout likeLayout;
	public ImageView image;
	public TextView selfText;
	public TextView pinnedText;
	public ImageView frameIcon;
	/**
	 * Declared as plain View, so no cast constrains the type of the view with id view_vip.
	 */
	public View vipView;
	public ImageView vipFrame;
	public GifImageView dynamicImage;
	public TextView cardNumText;
	public RelativeLayout cardLayout;
	/**
	 * itemView must be the inflated row root, because findViewById searches only that view and its
	 * descendants. Ids that exist only elsewhere on screen come back null.
	 */
	public MyHolder2(View itemView) {
		super(itemView);
		// dongtai_iv2 is resolved first, but no lookup depends on another, so moving this line
		// changes nothing.
		dynamicImage2 = (GifImageView) itemView.findViewById(R.id.dongtai_iv2);
		locationLayout = (LinearLayout) itemView.findViewById(R.id.weizhi_ll);
		avatar = (CircleImageView) itemView.findViewById(R.id.avar_iv);
		nickName = (TextView) itemView.findViewById(R.id.nickName_tv);
		time = (TextView) itemView.findViewById(R.id.time_tv);
		follow = (TextView) itemView.findViewById(R.id.guanzhu);
		content = (TextView) itemView.findViewById(R.id.content_tv);
		dynamicImage = (GifImageView) itemView.findViewById(R.id.dongtai_iv);
		locationIcon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
		locationText = (TextView) itemView.findViewById(R.id.weizhi_tv);
		messageIcon = (ImageView) itemView.findViewById(R.id.xiaoxi_iv);
		// No cast is applied here, so this assignment cannot throw ClassCastException whatever the
		// layout puts under view_vip.
		vipView = itemView.findViewById(R.id.view_vip);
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
		pinnedTitle = (TextView) itemView.findViewById(R.id.zhiding_title_tv);
		// The cast requires dress_list to be a GridView or subclass in the row layout.
		dressList = (GridView) itemView.findViewById(R.id.dress_list);
		nickName2 = (TextView) itemView.findViewById(R.id.nick_name_tv2);
		likeLayout = (LinearLayout) itemView.findViewById(R.id.dianzan_ll);
		image = (ImageView) itemView.findViewById(R.id.image);
		selfText = (TextView) itemView.findViewById(R.id.ziji_tv);
		pinnedText = (TextView) itemView.findViewById(R.id.zhiding_tv);
		vipFrame = (ImageView) itemView.findViewById(R.id.vip_kuang);
		frameIcon = (ImageView) itemView.findViewById(R.id.xiangkuang_iv);
		cardNumText = (TextView) itemView.findViewById(R.id.mingpai_num);
		// Once the constructor returns, every field holds its view or null; nothing here re-runs
		// the lookups if the layout changes later.
		cardLayout = (RelativeLayout) itemView.findViewById(R.id.mingpai);
	}

}
