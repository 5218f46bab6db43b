/*
 * Caches the views of a row layout that combines nine GifImageView slots and three dongtai_ll
 * containers with a nested block. That block has ids nick_name_tv, zhuanfa_content and
 * zhuanfa_dongtai_rl, exposed as repostNickName, repostContent and repostLayout. The constructor
 * resolves each id once through findViewById on itemView and keeps the cast view in a public
 * field. Adapter code fills these fields per position. A recycled holder keeps previous visibility
 * and content, so each bind must set every slot and block it relies on. The avatar, name, like,
 * location and pinned widgets use the same ids as the other holders.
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

public class MyHolder3_zf extends RecyclerView.ViewHolder {
	public CircleImageView avatar;
	public TextView nickName;
	public TextView time;
	public TextView follow;
	public TextView content;
	/**
	 * Image slots are individual fields, not an array, so index-based binding needs an explicit
	 * mapping; for example, a third image goes to dynamicImage3 from id dongtai_iv3.
	 */
	public GifImageView dynamicImage;
	public GifImageView dynamicImage2;
	public GifImageView dynamicImage3;
	/**
	 * vipView is declared between image fields; declaration order has no effect on lookup or
	 * binding.
	 */
	public View vipView;
	public GifImageView dynamicImage4;
	public GifImageView dynamicImage5;
	public GifImageView dynamicImage6;
	public GifImageView dynamicImage7;
	public GifImageView dynamicImage8;
	public ImageView vipFrame;
	public GifImageView dynamicImage9;
	public ImageView locationIcon;
	public TextView locationText;
	public LinearLayout locationLayout;
	public ImageView messageIcon;
	public ImageView likeIcon;
	public TextView likeText;
	public ImageView shareIcon;
	public TextView fullText;
	/**
	 * The containers from dongtai_ll_1 to dongtai_ll_3 are held apart from the image slots; how
	 * images nest inside them is set by the layout resource.
	 */
	public LinearLayout dynamicLayout1;
	public LinearLayout dynamicLayout2;
	public LinearLayout dynamicLayout3;
	public TextView messageText;
	public ImageView logo;
	public ImageView vipIcon;
	public LinearLayout adLayout;
	public WrapLayout topicLayout;
	public RelativeLayout pinnedLayout;
	public ImageView moreIcon;
	public ImageView moreIcon2;
	public ImageView repostIcon;
	/**
	 * repostNickName comes from nick_name_tv, while nickName comes from nickName_tv and nickName2
	 * from nick_name_tv2. These are three separate views that are easy to confuse.
	 */
	public TextView repostNickName;
	public TextView repostContent;
	/**
	 * The cast requires zhuanfa_dongtai_rl to be a RelativeLayout or subclass; otherwise holder
	 * creation throws ClassCastException.
	 */
	public RelativeLayout repostLayout;
	/**
	 * dress_list must resolve to a GridView for the cast in the constructor to succeed.
	 */
	public GridView dressList;
	public TextView pinnedTitle;
	public TextView nickName2;
	public LinearLayout likeLayout;
	public ImageView image;
	public TextView selfText;
	public TextView pinnedText;
	public ImageView frameIcon;
	public TextView cardNumText;
	public RelativeLayout cardLayout;
	/**
	 * One findViewById per field against the inflated row root. Lookups are independent, so their
	 * order is irrelevant, and any id missing from the layout leaves its field null until the
	 * holder is discarded.
	 */
	public MyHolder3_zf(View itemView) {
		super(itemView);
		locationLayout = (LinearLayout) itemView.findViewById(R.id.weizhi_ll);
		avatar = (CircleImageView) itemView.findViewById(R.id.avar_iv);
		nickName = (TextView) itemView.findViewById(R.id.nickName_tv);
		time = (TextView) itemView.findViewById(R.id.time_tv);
		follow = (TextView) itemView.findViewById(R.id.guanzhu);
		content = (TextView) itemView.findViewById(R.id.content_tv);
		// A null from findViewById passes each GifImageView cast unchanged. Only a view of the
		// wrong class under a dongtai_iv id makes the cast throw.
		dynamicImage = (GifImageView) itemView.findViewById(R.id.dongtai_iv);
		dynamicImage2 = (GifImageView) itemView.findViewById(R.id.dongtai_iv2);
		// view_vip needs no cast because the field is typed View.
		vipView = itemView.findViewById(R.id.view_vip);
		dynamicImage3 = (GifImageView) itemView.findViewById(R.id.dongtai_iv3);
		vipFrame = (ImageView) itemView.findViewById(R.id.vip_kuang);
		dynamicImage4 = (GifImageView) itemView.findViewById(R.id.dongtai_iv4);
		dynamicImage5 = (GifImageView) itemView.findViewById(R.id.dongtai_iv5);
		dynamicImage6 = (GifImageView) itemView.findViewById(R.id.dongtai_iv6);
		dynamicImage7 = (GifImageView) itemView.findViewById(R.id.dongtai_iv7);
		dynamicImage8 = (GifImageView) itemView.findViewById(R.id.dongtai_iv8);
		dynamicImage9 = (GifImageView) itemView.findViewById(R.id.dongtai_iv9);
		locationIcon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
		locationText = (TextView) itemView.findViewById(R.id.weizhi_tv);
		messageIcon = (ImageView) itemView.findViewById(R.id.xiaoxi_iv);
		likeIcon = (ImageView) itemView.findViewById(R.id.dianzan_iv);
		likeText = (TextView) itemView.findViewById(R.id.dianzan_tv);
		shareIcon = (ImageView) itemView.findViewById(R.id.fenxiang);
		fullText = (TextView) itemView.findViewById(R.id.quanwen);
		// The container lookups are made on the same itemView as the image slots, so both resolve
		// within one row's tree.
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
		// The repost lookups rely on nick_name_tv, zhuanfa_content and zhuanfa_dongtai_rl existing
		// in this row's layout. In a layout without them these fields stay null.
		repostNickName = (TextView) itemView.findViewById(R.id.nick_name_tv);
		repostContent = (TextView) itemView.findViewById(R.id.zhuanfa_content);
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
		// When this line finishes, each declared field has been set exactly once, to its view or
		// to null.
		cardLayout = (RelativeLayout) itemView.findViewById(R.id.mingpai);
	}

}
