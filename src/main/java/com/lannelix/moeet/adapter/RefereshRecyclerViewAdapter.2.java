package com.lannelix.moeet.adapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.c_2;
import com.google.gson.Gson;
import com.lannelix.moeet.Activity.AddContaxtNextActivity;
import com.lannelix.moeet.Activity.ChatActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Activity.ZPQ_OtherActivity;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.OtherDressUtils;
import com.lannelix.moeet.Weight.AppDialog;
import java.util.ArrayList;
import java.util.List;

public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback{


	public PostActionCallback itemClickListener;
	public CommentClickListener adapterListener;
	private ItemClickListener2 bannerListener;
	private ItemTextListener extraListener;
	public List<Dongtai> dongtaiList;
	private ArrayList dataList;
	private ArrayList<TuiJianHsBean> recommendList;
	private List<HomeBannerBean> bannerList;
	private int partitionType;
	private String keyword;
	private UserInfoBean userInfo;
    private List<DynamicsBean.TopicBean> topicList;
    private DynamicsBean.VoteBean vote;
	public Context context;
	public String currentUserId;
	public String pageType;

    // Binds the profile header shown on another user's page.
    private void bindOtherHolder(final OtherHolder holder, final int position) {
        // userInfo is an adapter field, not a local, so every click listener below reads whatever
        // row was bound last, not necessarily this row's user. Binding a second holder retargets
        // the earlier holder's buttons.
        userInfo = dongtaiList.get(position).getUserInfo();
        // The whole header is skipped when the row has no user info or an empty id, so a recycled
        // holder keeps the views and listeners from its previous bind.
        if (null != userInfo && !com.blankj.utilcode.util.o.a(userInfo.getId())) {
            holder.refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onRefresh2();
                }
            });

            // The source string holds the user's dress-up data as JSON. Any parse failure is
            // swallowed and leaves m null, which skips the background, the dress view and the VIP
            // dress view rather than failing the bind.
            String source = userInfo.getSource();
            UserPictureBody m = null;
			try {
				m = new Gson().fromJson(source,UserPictureBody.class);
			} catch (Exception e) {

			}
            if (null != m && null != m.getBeijingse() && !com.blankj.utilcode.util.o.a(m.getBeijingse().getImage())){
				// A value starting with "http" is loaded as a remote URL. Anything else is treated
				// as a local resource name and mapped to an id by NameToId. Both paths fall back
				// to the same default background image.
				if (m.getBeijingse().getImage().startsWith("http")) {
					//http
					c_2.b(context).a(m.getBeijingse().getImage())
							.a(com.bumptech.glide.d.g.b(R.mipmap.b_beijingse_0024)).a(holder.backgroundImage);
				} else {
					c_2.b(context).a(NameToId.toId(m.getBeijingse().getImage()))
							.a(com.bumptech.glide.d.g.b(R.mipmap.b_beijingse_0024)).a(holder.backgroundImage);
				}
			}
            if (null != m){
				OtherDressUtils.Show(m, context, holder.dressView, itemClickListener);
			}
			// Integer.parseInt throws NumberFormatException when the id is non-numeric. The same
			// applies to every parseInt of userId in the click handlers below.
			showNameplate(userInfo.getNameplate(),Integer.parseInt(userInfo.getId()),holder.nameplateFrame,holder.nameplateLayout);
            // Every action icon is sized to the same dp_54 square. setCompoundDrawables draws
            // nothing for a drawable whose bounds are unset, so setBounds must come before it.
            float dimension = context.getResources().getDimension(R.dimen.dp_54);
            Drawable iconLTanzhuang = context.getResources().getDrawable(R.mipmap.trzy_ic_zhuangban);
            Drawable iconmpgc = context.getResources().getDrawable(R.mipmap.trzy_ic_mpgc);
            Drawable ixinxi = context.getResources().getDrawable(R.mipmap.trzy_ic_sixin);
            Drawable iguanzhu = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu);
            Drawable idizhi = context.getResources().getDrawable(R.mipmap.trzy_ic_diyshangdian);
            Drawable iZan = context.getResources().getDrawable(R.mipmap.trzy_ic_zan_h);
            Drawable iZpq = context.getResources().getDrawable(R.mipmap.trzy_ic_zhaopianqiang);
            iconLTanzhuang.setBounds(0, 0, (int) dimension, (int) dimension);
            iconmpgc.setBounds(0, 0, (int) dimension, (int) dimension);
            ixinxi.setBounds(0, 0, (int) dimension, (int) dimension);
            iguanzhu.setBounds(0, 0, (int) dimension, (int) dimension);
            idizhi.setBounds(0, 0, (int) dimension, (int) dimension);
            iZan.setBounds(0, 0, (int) dimension, (int) dimension);
            iZpq.setBounds(0, 0, (int) dimension, (int) dimension);
            holder.dressButton.setCompoundDrawables(null, iconLTanzhuang, null, null);
            holder.cardSquareButton.setCompoundDrawables(null, iconmpgc, null, null);
            holder.messageButton.setCompoundDrawables(null, ixinxi, null, null);
            holder.followButton.setCompoundDrawables(null, iguanzhu, null, null);
            holder.likeButton.setCompoundDrawables(null, iZan, null, null);
            holder.shopButton.setCompoundDrawables(null, idizhi, null, null);
            holder.photoWallButton.setCompoundDrawables(null, iZpq, null, null);


            // VIP users show the dress-up view instead of the design image. When m is null,
            // neither view is made visible by this branch.
            if (userInfo.getIs_vip() == 1) {
                holder.designImage.setVisibility(View.INVISIBLE);
                if (null != m) {
					holder.vipDressView.setVisibility(View.VISIBLE);
					holder.vipDressView.setData(m);
				}

            } else {
                holder.vipDressView.setVisibility(View.GONE);
                holder.designImage.setVisibility(View.VISIBLE);
                c_2.b(context).a(userInfo.getDesign_img()).a(holder.designImage);
            }
            // For friends, the add-friend button is hidden, but its text and style are still
            // changed. Those changes only show if another branch makes the button visible again.
            if (userInfo.getIs_friends() == 0) {
                holder.addFriendButton.setVisibility(View.VISIBLE);
                holder.messageButton.setText("私信");
            } else {
                holder.messageButton.setText("聊天");
                holder.addFriendButton.setVisibility(View.GONE);
                holder.addFriendButton.setText("已加好友");
                holder.addFriendButton.setBackgroundResource(R.drawable.shape_hui_bg_100);
                holder.addFriendButton.setTextColor(context.getResources().getColor(R.color.textgreyctcolor));
            }
            holder.addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "0" means no logged-in user. Add friend, follow, message and like all send
                    // the user to login instead.
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // The choice is made at click time from userInfo.getIs_friends(), not from
                        // the state at bind time.
                        if (userInfo.getIs_friends() == 0) {
                            Intent intent = new Intent(context, AddContaxtNextActivity.class);
                            intent.putExtra("toAddUsername", userInfo.getId());
                            intent.putExtra("Type", 1);
                            intent.putExtra("avatar", userInfo.getAvatar());
                            intent.putExtra("nickname", userInfo.getNick_name());
                            intent.putExtra("isPreject", userInfo.getIs_reject_friends());
                            com.blankj.utilcode.util.a_2.a(intent);
                        } else {
                            com.blankj.utilcode.util.a_2.a(new Intent(context, ChatActivity.class)
                                    .putExtra("userId", userInfo.getId())
                                    .putExtra("IsReceiver", 0

                                    ));
                        }
                    }
                }
            });
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OtherDongTaiActivity) context).onTitleClick();
                }
            });
            //显示备注和昵称
            if (com.blankj.utilcode.util.o.a(userInfo.getAlias())) {
                // With no alias, the nickname gets the wider dp_155 slot. With an alias, the alias
                // takes the name slot at dp_100 width, and the nickname follows in parentheses.
                holder.nameText.setMaxWidth((int) (context.getResources().getDimension(R.dimen.dp_155)));
                holder.nameText.setText(userInfo.getNick_name());
                holder.nickNameText.setText("");
            } else {
                holder.nameText.setMaxWidth((int) (context.getResources().getDimension(R.dimen.dp_100)));
                holder.nameText.setText(userInfo.getAlias());
                holder.nickNameText.setText("(" + userInfo.getNick_name() + ")");
            }

            // Only levels 1 to 10 have an icon. Any other value leaves the image from the previous
            // bind in place.
            switch (userInfo.getLevel()) {
                case 1:
                    holder.levelImage.setImageResource(R.mipmap.lv1);
                    break;
                case 2:
                    holder.levelImage.setImageResource(R.mipmap.lv2);
                    break;
                case 3:
                    holder.levelImage.setImageResource(R.mipmap.lv3);
                    break;
                case 4:
                    holder.levelImage.setImageResource(R.mipmap.lv4);
                    break;
                case 5:
                    holder.levelImage.setImageResource(R.mipmap.lv5);
                    break;
                case 6:
                    holder.levelImage.setImageResource(R.mipmap.lv6);
                    break;
                case 7:
                    holder.levelImage.setImageResource(R.mipmap.lv7);
                    break;
                case 8:
                    holder.levelImage.setImageResource(R.mipmap.lv8);
                    break;
                case 9:
                    holder.levelImage.setImageResource(R.mipmap.lv9);
                    break;
                case 10:
                    holder.levelImage.setImageResource(R.mipmap.lv10);
                    break;
            }
            // Only "1" selects the male icon. A null or any other value shows the female icon.
            if (null != userInfo.getGender() && userInfo.getGender().equals("1")) {
                holder.genderImage.setImageResource(R.mipmap.gender_man);
            } else {
                holder.genderImage.setImageResource(R.mipmap.gender_woman);
            }
            // An empty introduction leaves the previous text on a recycled holder.
            if (!com.blankj.utilcode.util.o.a(userInfo.getIntroduce())) {
                holder.introduceText.setText(userInfo.getIntroduce());
            }
            holder.fansText.setText(" · 粉丝  " + userInfo.getFans() + " · ");
            holder.followerText.setText("关注  " + userInfo.getFollower());
            holder.idText.setText("ID " + userInfo.getUnique_id());
            holder.idText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(userInfo.getUnique_id());
                }
            });
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(userInfo.getNick_name());
                }
            });
            final String userId = userInfo.getId();
            final String nick_name = userInfo.getNick_name();
            //是否已关注
            if (userInfo.getIs_follow() == 1) {
                Drawable iguanzhu1 = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_h);
                iguanzhu1.setBounds(0, 0, iguanzhu1.getMinimumWidth(), iguanzhu1.getMinimumHeight());
                holder.followButton.setCompoundDrawables(null, iguanzhu1, null, null);
                holder.followButton.setText("已关注");
            }
            holder.likeButton.setText("" + userInfo.getLiked());//点赞数
            // Follow and like occupy the same place. Only the one that fits the current follow
            // state is shown.
            if (userInfo.getIs_follow() == 1) {
                holder.followButton.setVisibility(View.GONE);
                holder.likeButton.setVisibility(View.VISIBLE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                holder.likeButton.setVisibility(View.GONE);
            }

            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // The local state and the icon are flipped before the listener is told, so
                        // the UI updates optimistically. onPositionF handles unfollow and
                        // onPositionE handles follow.
                        if (userInfo.getIs_follow() == 1) {
                            userInfo.setIs_follow(0);
                            Drawable iguanzhu2 = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_n);
                            iguanzhu2.setBounds(0, 0, iguanzhu2.getMinimumWidth(), iguanzhu2.getMinimumHeight());
                            holder.followButton.setCompoundDrawables(null, iguanzhu2, null, null);
                            holder.followButton.setText("关注");
                            itemClickListener.onPositionF(Integer.parseInt(userId));
                        } else {
                            // After following, the button is swapped for the like button right
                            // away. Unfollowing does not swap it back, because the follow button
                            // is already hidden by then.
                            holder.followButton.setVisibility(View.GONE);
                            holder.likeButton.setVisibility(View.VISIBLE);
                            userInfo.setIs_follow(1);
                            Drawable iguanzhu3 = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_h);
                            iguanzhu3.setBounds(0, 0, iguanzhu3.getMinimumWidth(), iguanzhu3.getMinimumHeight());
                            holder.followButton.setCompoundDrawables(null, iguanzhu3, null, null);
                            itemClickListener.onPositionE(Integer.parseInt(userId));
                            holder.followButton.setText("已关注");
                        }
                    }
                }
            });
            holder.cardSquareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onPositionG(Integer.parseInt(userId));
                }
            });
            holder.photoWallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.blankj.utilcode.util.a_2.a(new Intent(context, ZPQ_OtherActivity.class).putExtra("userid", Integer.parseInt(userId)));
                }
            });
            if (userInfo.getIs_shop() == 0) {
                holder.shopButton.setVisibility(View.GONE);
            } else {
                holder.shopButton.setVisibility(View.VISIBLE);
            }
            holder.shopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherShopActivity.class);
                    intent.putExtra("UserId", userId);
                    context.startActivity(intent);
                }
            });
            holder.messageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        itemClickListener.setStringAt(Integer.parseInt(userId), nick_name);
                    }
                }
            });
            holder.dressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This toggles the dress panel each time it is tapped.
                    if (holder.dressPanel.getVisibility() == View.VISIBLE) {
                        holder.dressPanel.setVisibility(View.GONE);
                    } else {
                        holder.dressPanel.setVisibility(View.VISIBLE);
                    }
                }
            });
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onPositionH(1);
                }
            });
            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        itemClickListener.setTextViewAt(Integer.parseInt(userId), holder.likeButton);
                    }
                }
            });
            holder.userInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onUserInfo(userInfo);
                }
            });
            // For a locked account, the info and refresh buttons are hidden and a dialog is shown
            // on every bind. Both dismissing the dialog and cancelling it trigger onRefresh2.
            if (userInfo.getIs_locked() == 1) {
                holder.userInfoButton.setVisibility(View.GONE);
                holder.refreshButton.setVisibility(View.GONE);
				// A new dialog is built on each bind of a locked user, so rebinding can stack
				// dialogs.
				final AppDialog appDialog = new AppDialog(context, R.style.AppDiaologTheme);
                appDialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                        itemClickListener.onRefresh2();
                    }
                }).setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        itemClickListener.onRefresh2();
                    }
                }).show();

                // A locked account never shows the forbidden marker, even if it is also forbidden.
                // When neither flag is set, the marker's visibility is left as it was.
                holder.forbiddenView.setVisibility(View.GONE);
            } else if (userInfo.getIs_forbid() == 1) {
                holder.forbiddenView.setVisibility(View.VISIBLE);
            }
            // When the viewed user is the current user, all social actions are hidden. This check
            // runs last, so it overrides the visibility choices made above.
            if (!com.blankj.utilcode.util.o.a(currentUserId)){
                if (currentUserId.equals(userInfo.getId())){
                    holder.userInfoButton.setVisibility(View.GONE);
                    holder.likeButton.setVisibility(View.GONE);
                    holder.followButton.setVisibility(View.GONE);
                    holder.messageButton.setVisibility(View.GONE);
                    holder.cardSquareButton.setVisibility(View.GONE);
                    holder.shopButton.setVisibility(View.GONE);
                    holder.dressButton.setVisibility(View.GONE);
                    holder.addFriendButton.setVisibility(View.GONE);
                }
            } else {

                // With no current user id, the actions are hidden when the search keyword exactly
                // equals the nickname.
                if (!com.blankj.utilcode.util.o.a(keyword) && keyword.equals(userInfo.getNick_name())){
                    holder.userInfoButton.setVisibility(View.GONE);
                    holder.likeButton.setVisibility(View.GONE);
                    holder.followButton.setVisibility(View.GONE);
                    holder.messageButton.setVisibility(View.GONE);
                    holder.cardSquareButton.setVisibility(View.GONE);
                    holder.shopButton.setVisibility(View.GONE);
                    holder.dressButton.setVisibility(View.GONE);
                    holder.addFriendButton.setVisibility(View.GONE);
                }
            }
        }
    }


}
