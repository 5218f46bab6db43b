/*
 * Caches the views of a row layout with nine GifImageView slots, dongtai_iv and dongtai_iv2
 * through dongtai_iv9, and three LinearLayout containers, dongtai_ll_1 to dongtai_ll_3. It also
 * caches the avatar, text, icon and layout ids the other holders use. The constructor resolves
 * each id once with findViewById on itemView and stores the cast view in a public field. Binding
 * code then shows, hides or fills these fields for each position. Because a recycled holder keeps
 * whatever the last bind set, a bind that shows fewer images than the previous one must reset the
 * unused slots itself.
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

public class MyHolder3 extends RecyclerView.ViewHolder {
	public CircleImageView avatar;
	public TextView nickName;
	public TextView time;
	public TextView follow;
	public TextView content;
	/**
	 * The nine image slots are separate fields rather than an array. Code that walks them by index
	 * must map each index to its field by hand; for example, index 4 corresponds to dynamicImage5
	 * from id dongtai_iv5.
	 */
	public GifImageView dynamicImage;
	public GifImageView dynamicImage2;
	public GifImageView dynamicImage3;
	public GifImageView dynamicImage4;
	public GifImageView dynamicImage5;
	public GifImageView dynamicImage6;
	public GifImageView dynamicImage7;
	public GifImageView dynamicImage8;
	public GifImageView dynamicImage9;

	/**
	 * Location widgets come as icon, text and their LinearLayout; hiding locationLayout is
	 * separate from changing the icon or text references.
	 */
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
	 * Three LinearLayout references from dongtai_ll_1, dongtai_ll_2 and dongtai_ll_3, held apart
	 * from the image fields. Which images sit inside which container is decided by the layout
	 * resource, not by this class.
	 */
	public LinearLayout dynamicLayout1;
	public LinearLayout dynamicLayout2;
	public LinearLayout dynamicLayout3;
	public LinearLayout likeLayout;
	public ImageView image;
	public TextView selfText;
	public TextView pinnedText;
	public ImageView frameIcon;
	public ImageView vipFrame;
	/**
	 * Plain View with no cast, so view_vip can be any widget type here.
	 */
	public View vipView;
	public TextView cardNumText;
	public RelativeLayout cardLayout;
	/**
	 * One lookup per declared field, each independent of the others. Reordering the lines below is
	 * harmless, and an id absent from the inflated row leaves its field null.
	 */
	public MyHolder3(View itemView) {
		super(itemView);
		locationLayout = (LinearLayout) itemView.findViewById(R.id.weizhi_ll);
		avatar = (CircleImageView) itemView.findViewById(R.id.avar_iv);
		nickName = (TextView) itemView.findViewById(R.id.nickName_tv);
		time = (TextView) itemView.findViewById(R.id.time_tv);
		follow = (TextView) itemView.findViewById(R.id.guanzhu);
		content = (TextView) itemView.findViewById(R.id.content_tv);
		// Each image cast requires its dongtai_iv id to resolve to a GifImageView or subclass. An
		// ImageView that is not a GifImageView under one of these ids throws ClassCastException
		// when the holder is created.
		dynamicImage = (GifImageView) itemView.findViewById(R.id.dongtai_iv);
		dynamicImage2 = (GifImageView) itemView.findViewById(R.id.dongtai_iv2);
		// view_vip is looked up between image slots; the interleaving does not change any result.
		vipView = itemView.findViewById(R.id.view_vip);
		dynamicImage3 = (GifImageView) itemView.findViewById(R.id.dongtai_iv3);
		dynamicImage4 = (GifImageView) itemView.findViewById(R.id.dongtai_iv4);
		dynamicImage5 = (GifImageView) itemView.findViewById(R.id.dongtai_iv5);
		dynamicImage6 = (GifImageView) itemView.findViewById(R.id.dongtai_iv6);
		dynamicImage7 = (GifImageView) itemView.findViewById(R.id.dongtai_iv7);
		// vip_kuang is cast to ImageView; a different widget type under that id fails the cast
		// here, at holder creation.
		vipFrame = (ImageView) itemView.findViewById(R.id.vip_kuang);
		dynamicImage8 = (GifImageView) itemView.findViewById(R.id.dongtai_iv8);
		dynamicImage9 = (GifImageView) itemView.findViewById(R.id.dongtai_iv9);
		locationIcon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
		locationText = (TextView) itemView.findViewById(R.id.weizhi_tv);
		messageIcon = (ImageView) itemView.findViewById(R.id.xiaoxi_iv);
		likeIcon = (ImageView) itemView.findViewById(R.id.dianzan_iv);
		likeText = (TextView) itemView.findViewById(R.id.dianzan_tv);
		shareIcon = (ImageView) itemView.findViewById(R.id.fenxiang);
		fullText = (TextView) itemView.findViewById(R.id.quanwen);
		// The three containers are found by id on the same itemView as the images, so all twelve
		// lookups search one shared tree.
		dynamicLayout1 = (LinearLayout) itemView.findViewById(R.id.dongtai_ll_1);
		dynamicLayout2 = (LinearLayout) itemView.findViewById(R.id.dongtai_ll_2);
		dynamicLayout3 = (LinearLayout) itemView.findViewById(R.id.dongtai_ll_3);
		messageText = (TextView) itemView.findViewById(R.id.xiaoxi_tv);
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
		cardNumText = (TextView) itemView.findViewById(R.id.mingpai_num);
		// The constructor ends with every field assigned once; nothing here refreshes the
		// references afterwards.
		cardLayout = (RelativeLayout) itemView.findViewById(R.id.mingpai);
	}

}
