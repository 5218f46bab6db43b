package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MyMingPaiActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ATClickableSpan;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of posts (dongtaiList). Holders are recycled, so every bind sets each view's
 * visibility, text and image in both branches. Otherwise state from an earlier item would show
 * through.
 */
public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {
    public Context mContext;
    private UserInfoBean mUserInfo;

    public String currentUserId;
    // 页面类型
    public String pageType;
    public CommentClickListener adapterListener;
    public List<Dongtai> dongtaiList;
    private ArrayList<TuiJianHsBean> mRecyclerList;
    private List<HomeBannerBean> mBannerList;
    private ItemTextListener itemTextListener;
    public PostActionCallback itemClickListener;
    private ItemClickListener2 itemClickListener2;
    private int partitionType;
    private List<DynamicsBean.TopicBean> mTopicBeanList;
    private String keyword;
    private DynamicsBean.VoteBean vote_detail;
    private ItemToggleListener topListener;
    private ArrayList mInfoList;

    public boolean hideImages;

    /**
     * Binds the post at position into holder. pageType must be set before this runs, because it is
     * compared with equals() and a null value throws. Click handlers read
     * dongtaiList.get(position) when clicked, not when bound, so they see the list as it is at
     * that moment.
     */
    private void bindDynamicHolder(final MyHolder holder, final int position) {
        final List<Dongtai.DressBean> recommend_dress_up = dongtaiList.get(position).getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = dongtaiList.get(position).getRecommend_suit();
        // 穿搭
        if (recommend_dress_up != null && recommend_dress_up.size() > 0) {
            // Dress-up items take precedence over suits. Dress-up items use 5 columns and suits
            // use 4. If both lists are empty or null, the grid is hidden.
            holder.dressList.setNumColumns(5);
            SimpleDressAdapter dongTaiDressAdapter = new SimpleDressAdapter(mContext, recommend_dress_up);
            holder.dressList.setAdapter(dongTaiDressAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                    if (itemClickListener != null) {
                        // The last argument is true for a dress-up item and false for a suit item.
                        // This lets the listener tell the two lists apart.
                        itemClickListener.onViewAction(view, clickPosition, recommend_dress_up.get(clickPosition).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else if (recommend_suit != null && recommend_suit.size() > 0) {
            // 穿搭
            DressBodyAdapter dongTaiDressAdapter = new DressBodyAdapter(mContext, recommend_suit);
            holder.dressList.setNumColumns(4);
            holder.dressList.setAdapter(dongTaiDressAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, clickPosition, recommend_suit.get(clickPosition).getId(), false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            holder.dressList.setVisibility(View.GONE);
        }
        // Integer.parseInt throws NumberFormatException if the user id is null or not numeric. The
        // same applies to the topic ids and to the avatar click below.
        showNameplate(dongtaiList.get(position).getNameplate(), Integer.parseInt(dongtaiList.get(position).getUser_id()), holder.cardNumText, holder.cardLayout);
        holder.content.setText(ATClickableSpan.getWeiBoContent(mContext, dongtaiList.get(position).getContent(), holder.content,this));
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                // getLineCount() only has a value after the TextView has been laid out, which is
                // why this check is posted to run after layout. The "full text" hint appears only
                // when the content fills exactly 7 lines.
                if (holder.content.getLineCount() == 7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                } else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });
        if (com.blankj.utilcode.util.o.a(dongtaiList.get(position).getAlias())) {
            holder.nickName.setText(dongtaiList.get(position).getNick_name());
        } else {
            holder.nickName.setText(dongtaiList.get(position).getAlias());
        }
        // A partitionType of 1 shows the partition label in place of the creation time. An empty
        // partition clears the text.
        if (partitionType != 1) {
            holder.time.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getPartition())) {
                if (dongtaiList.get(position).getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if (dongtaiList.get(position).getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (dongtaiList.get(position).getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }
        }
        // item长按事件
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 动态内容复制
                copyToClipboard(dongtaiList.get(position).getContent());
                holder.content.setTag("1");//区分点击和长按
                return true;
            }
        });

        // 动态话题
        if (dongtaiList.get(position).getTopic_tag() != null && dongtaiList.get(position).getTopic_tag().size() > 0) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            // The container is cleared before adding tags. A recycled holder would otherwise keep
            // the previous post's topic tags, and each bind would add more.
            holder.topicLayout.removeAllViews();
            for (int j = 0; j < dongtaiList.get(position).getTopic_tag().size(); j++) {
                // 获取话题的id，name，标签图片
                HuatiTextView itemView = createTopicTag(dongtaiList.get(position).getTopic_tag().get(j).getName(), Integer.parseInt(dongtaiList.get(position).getTopic_tag().get(j).getId()), dongtaiList.get(position).getTopic_tag().get(j).getImage(), dongtaiList.get(position).getTopic_tag().get(j).getDesc());
                holder.topicLayout.addView(itemView);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            // The container is cleared even when hidden, so stale tag views do not stay attached.
            holder.topicLayout.removeAllViews();
        }
        //全文
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });


        // 关注
        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(dongtaiList.get(position).getUser_id())) {
                // The user's own post uses INVISIBLE instead of GONE, so the button's space stays
                // in the layout.
                holder.follow.setVisibility(View.INVISIBLE);
            } else if (dongtaiList.get(position).getIs_follow() == 1) {
                holder.follow.setText("已关注");
                holder.follow.setVisibility(View.GONE);
            } else {
                holder.follow.setText("关注");
                holder.follow.setVisibility(View.VISIBLE);
            }
        }
        //置顶
        if (pageType.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);
            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);

                holder.moreIcon2.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.selfText.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topListener != null) {
                            // The third argument tells the listener whether the post is currently
                            // pinned. The fourth is true for VIP authors.
                            topListener.onItemToggle(v, position, true, dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topListener != null) {
                                topListener.onItemToggle(v, position, false, dongtaiList.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topListener != null) {
                            topListener.onItemToggle(v, position, false, dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageType.equals("OtherDongTaiActivity")) {
                //是否置顶
                if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ad posts hide the follow, like, comment and repost controls and show the ad layout.
            // The non-ad branch restores all of them, because the holder may have shown an ad
            // before.
            if (dongtaiList.get(position).getIs_ad() == 1) {
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onAdClick(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.repostIcon.setVisibility(View.GONE);
            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.repostIcon.setVisibility(View.VISIBLE);
            }
        }
        //动态图片
        if (hideImages) {
            holder.dynamicImage.setVisibility(View.GONE);
        } else {
            if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() != 0) {
                holder.dynamicImage.setVisibility(View.VISIBLE);
                if (com.blankj.utilcode.util.h.c()) {
                    holder.dynamicImage.setTagVisible(false);
                    Glide.with(mContext).load(dongtaiList.get(position).getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
                } else {
                    holder.dynamicImage.setTagUrl((String) (dongtaiList.get(position).getImages().getCompress().get(0)));
                    Glide.with(mContext).load(dongtaiList.get(position).getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
                }
            } else {
                holder.dynamicImage.setVisibility(View.GONE);
            }
        }

        // The preview list always holds exactly one PhotoItem. When the post has no original
        // image, that item has no path set.
        final List<PhotoItem> list = new ArrayList<PhotoItem>();
        PhotoItem photoItem = new PhotoItem();
        if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getOriginal().size() > 0) {
            photoItem.setOriginalPath(dongtaiList.get(position).getImages().getOriginal().get(0).toString());
        }

        list.add(photoItem);
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", (Serializable) list);
                // The start index is always 0, since only the first image is passed to the
                // preview.
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        //头像
        Glide.with(mContext).load(dongtaiList.get(position).getAvatar()).into(holder.avatar);
        if (dongtaiList.get(position).getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            // Resource id 0 clears any image left from a recycled holder.
            holder.logo.setImageResource(0);
        }
        if (dongtaiList.get(position).getIs_vip() == 1) {
            holder.nickName.setTextColor(mContext.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.nickName.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }
        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, HuiYuanActivity.class);
                mContext.startActivity(i);
            }
        });
        //标签
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHead_tag())) {
            Glide.with(mContext).load(dongtaiList.get(position).getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }
        //头像框架
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHead_ornament())) {
            Glide.with(mContext).load(dongtaiList.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        //位置
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getPosition())) {
            holder.locationText.setText(dongtaiList.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            // The icon is made INVISIBLE, but its parent layout is GONE, so nothing takes up
            // space.
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }
        //点赞状态
        if (dongtaiList.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        //留言数目
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getComment()) && !dongtaiList.get(position).getComment().equals("0")) {
            holder.messageText.setText(dongtaiList.get(position).getComment());
        } else {
            holder.messageText.setText("");
        }

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // position is passed twice, once as the item index and once as a further
                    // argument the listener expects. likeText is passed so the listener can update
                    // the count in place.
                    itemClickListener.onImageAction((ImageView) view.findViewById(R.id.dianzan_iv), position, dongtaiList.get(position).getId(), dongtaiList.get(position).getIs_liked(), position, holder.likeText);
                }
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarClick(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });
        //喜欢数
        holder.likeText.setText(dongtaiList.get(position).getLiked());
        // The follow click handler comes from createItemClickListener, bound to this position.
        holder.follow.setOnClickListener(createItemClickListener(position));
        // 分享动态
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a share link nothing is shared.
                if (com.blankj.utilcode.util.o.a(dongtaiList.get(position).getShard_link())) { // 分享链接不可用
                    return;
                }
                // The check looks at the compressed images, but the image that is shared is the
                // first original.
                if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0) { // 分享带有图片的
                    MoeetHelper.getInstance().initShareSdkPlatFrom(mContext, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), (String) dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                } else { // 分享不带图片的
                    // When the post has no images, an empty string is passed as the image.
                    MoeetHelper.getInstance().initShareSdkPlatFrom(mContext, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                }
            }
        });
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 是转发的动态但没有 repeat_info 时不处理
                if (dongtaiList.get(position).getIs_repeat() == 1 && dongtaiList.get(position).getRepeat_info() == null) {
                    return;
                }
                // 没登录
                if ("0".equals(currentUserId)){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // 没绑定手机
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent = new Intent(mContext, NewShiMingRenzhengActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(mContext, FaDongTaiActivity.class);
                // The whole post object is passed as the extra, so Dongtai must be Serializable or
                // Parcelable for the intent to carry it.
                intent.putExtra("dongtaibean", dongtaiList.get(position));
                ActivityUtils.startActivity(intent);

            }
        });
    }

    /**
     * Shows the nameplate count for userId. For example, a count of 3 displays "3枚" and the layout
     * opens MyMingPaiActivity for that user. A count of 0 or less hides the layout.
     */
    public void showNameplate(int count, final int userId, TextView cardTextView, RelativeLayout layout) {
        if (count > 0) {
            layout.setVisibility(View.VISIBLE);
            cardTextView.setText(count + "枚");
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is logged before the nameplate screen opens.
                    MobclickAgent.onEvent(mContext,"dtfq_mingpai");
                    ActivityUtils.startActivity(new Intent(mContext, MyMingPaiActivity.class).putExtra("userId", userId));
                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
