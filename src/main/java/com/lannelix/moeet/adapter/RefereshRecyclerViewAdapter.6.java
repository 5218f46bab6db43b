package com.lannelix.moeet.adapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.h;
import com.blankj.utilcode.util.l;
import com.blankj.utilcode.util.o;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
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

public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback
{


    public PostActionCallback itemClickListener;
    private ItemClickListener2 bannerListener;
    private ItemToggleListener topActionListener;
    public CommentClickListener adapterListener;
    private UserInfoBean userInfo;
    public String currentUserId;
    private ArrayList dataList;
    private String keyword;
    public Context context;
    public List<Dongtai> dongtaiList;
    private DynamicsBean.VoteBean vote;
    public String pageType;
    private int partitionType;
    private ArrayList<TuiJianHsBean> recommendList;
    private List<HomeBannerBean> bannerList;
    private List<DynamicsBean.TopicBean> topicList;
    private ItemTextListener extraListener;


    /**
     * Binds one repost row: the reposted item's outfit grid, text, two images and actions, plus
     * the reposting user's header. The repost info must be non-null, since it is read without a
     * check throughout.
     */
    private void bindDongtaiHolder(MyHolder2_zf holder, int position) {
        final Dongtai dongtai = dongtaiList.get(position);
        // When both lists are non-empty, only the dress-up list is shown, because it is checked
        // first. The grid is hidden only when both lists are null or empty.
        List<Dongtai.DressBean> recommend_dress_up = dongtai.getRepeat_info().getRecommend_dress_up();
        List<Dongtai.DressBean> recommend_suit = dongtai.getRepeat_info().getRecommend_suit();

        if (recommend_dress_up != null && recommend_dress_up.size() > 0) {
            DressThumbAdapter dressThumbAdapter = new DressThumbAdapter(context, recommend_dress_up);
            // The dress-up grid uses 5 columns and the suit grid uses 4. The click callback's last
            // argument tells the listener which list the id came from.
            holder.dressList.setNumColumns(5);
            holder.dressList.setAdapter(dressThumbAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onDressClick(view, position, recommend_dress_up.get(position).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else if (recommend_suit != null && recommend_suit.size() > 0) {
            DressBodyZfAdapter dressBodyAdapter = new DressBodyZfAdapter(context, recommend_suit);
            holder.dressList.setNumColumns(4);
            holder.dressList.setAdapter(dressBodyAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onDressClick(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            holder.dressList.setVisibility(View.GONE);
        }
        //动态内容
        holder.content.setText(ATClickableSpan.getWeiBoContent(context, dongtai.getContent(), holder.content, RefereshRecyclerViewAdapter.this));
        // The line count is only valid after layout, so the check is posted to run once the text
        // has been measured. Exactly 7 lines is taken to mean the text was cut off and needs a
        // "full text" link. Any other count hides the link.
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                if (holder.content.getLineCount() == 7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                } else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });
        //被转发的动态信息
        holder.repostNickName.setText("@" + dongtai.getRepeat_info().getNick_name());
        holder.repostNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The user id is a string parsed with Integer.parseInt. A non-numeric or empty
                    // id throws NumberFormatException when the click happens.
                    itemClickListener.onUserClick(Integer.parseInt(dongtai.getRepeat_info().getUser_id()));
                }
            }
        });
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtai.getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // Integer.parseInt is run while binding here, so a non-numeric user id fails the bind
        // itself, not a later click.
        showNameplate(dongtai.getNameplate(), Integer.parseInt(dongtai.getUser_id()),
                holder.cardNumText, holder.cardLayout);
        holder.repostContent.setText(dongtai.getRepeat_info().getContent());
        //动态昵称
        if (o.a(dongtai.getAlias())) {
            holder.nickName.setText(dongtai.getNick_name());
        } else {
            holder.nickName.setText(dongtai.getAlias());
        }
        //发布时间
        if (partitionType != 1) {
            holder.time.setText(dongtai.getCreate_time());
        } else {
            if (!o.a(dongtai.getPartition())) {
                if (dongtai.getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if (dongtai.getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (dongtai.getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }
        }

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongtai.getContent());
                // The tag marks that a long press happened. Returning true consumes the event so
                // the following click does not also open the detail page.
                holder.content.setTag("1");
                return true;
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtai.getId());
                ActivityUtils.startActivity(intent);
            }
        });
        //我的关注动态我的动态隐藏加关注
        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else if (currentUserId != null && currentUserId.equals(dongtai.getUser_id())) {  //是否自己发布动态
            holder.follow.setVisibility(View.INVISIBLE);
        } else {
            if (dongtai.getIs_follow() == 1) {   //是否已关注
                holder.follow.setText("已关注");
                holder.follow.setVisibility(View.GONE);
            } else {
                holder.follow.setText("关注");
                holder.follow.setVisibility(View.VISIBLE);
            }
        }
        if (dongtai.getTopic_tag() == null || dongtai.getTopic_tag().size() <= 0) {
            holder.topicLayout.setVisibility(View.GONE);
            // Old tags are cleared in both branches because holders are recycled and would
            // otherwise keep the previous row's tags.
            holder.topicLayout.removeAllViews();

        } else {
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicLayout.removeAllViews();
            for (int i = 0; i < dongtai.getTopic_tag().size(); i++) {
                // Each topic id is parsed as an int while binding, so a non-numeric id fails the
                // bind.
                HuatiTextView textView = createTopicTag(dongtai.getTopic_tag().get(i).getName(), Integer.parseInt(dongtai.getTopic_tag().get(i).getId()),
                        dongtai.getTopic_tag().get(i).getImage(), dongtai.getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(textView);
            }
        }

        // On MyFragment the follow button is hidden again, overriding the earlier choice. The more
        // icon's callback gets true only when the post is pinned. For type "2" it gets false
        // through moreIcon, and otherwise through moreIcon2.
        if (pageType.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);
            //是否置顶
            if (dongtai.getIs_top() != null && dongtai.getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //置顶
                        if (topActionListener != null) {
                            // The captured position is the bind-time position. It can be stale if
                            // items move without a rebind.
                            topActionListener.onItemToggle(v, position, true, dongtai.getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (dongtai.getType() != null && dongtai.getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topActionListener != null) {
                                topActionListener.onItemToggle(v, position, false, dongtai.getIs_vip() == 1);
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
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, false, dongtai.getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageType.equals("OtherDongTaiActivity")) {
                if (dongtai.getIs_top() != null && dongtai.getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            //是否为广告
            if (dongtai.getIs_ad() == 1) {
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the other callbacks, this one is not null-checked.
                        itemClickListener.onAdClick(position);
                    }
                });
                //不显示点赞评论相关
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
            } else {
                //显示点赞评论相关
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        }
        //评论数
        if (o.a(dongtai.getComment()) || dongtai.getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(dongtai.getComment());
        }

        // The two branches choose between original and compressed image URLs. Only the compressed
        // branch sets labels from the URL. Both branches index 0 and 1, so the reposted item must
        // have at least two images in the list used, or get throws IndexOutOfBoundsException.
        if (h.c()) {
            holder.dynamicImage.setLabelShown(false);
            holder.dynamicImage2.setLabelShown(false);
            Glide.with(context).load(dongtai.getRepeat_info().getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(dongtai.getRepeat_info().getImages().getOriginal().get(1).toString()).into(holder.dynamicImage2);

        } else {
            holder.dynamicImage.setLabelFromUrl(dongtai.getRepeat_info().getImages().getCompress().get(0));
            holder.dynamicImage2.setLabelFromUrl(dongtai.getRepeat_info().getImages().getCompress().get(1));
            Glide.with(context).load(dongtai.getRepeat_info().getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(dongtai.getRepeat_info().getImages().getCompress().get(1).toString()).into(holder.dynamicImage2);
        }
        Glide.with(context).load(dongtai.getAvatar()).into(holder.avatar);
        if (dongtai.getIs_vip() == 1) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            // For non-VIP users the frame is INVISIBLE rather than GONE, so its space stays
            // reserved.
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }
        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });
        // The preview always receives the two original-size images, whichever list was shown. Both
        // click handlers share one Bundle. Each click overwrites "position" before starting the
        // preview, so 0 or 1 selects the starting image.
        List photoList = new ArrayList();
        PhotoItem photoItem = new PhotoItem();
        PhotoItem photoItem2 = new PhotoItem();
        photoItem.setOriginalPath(dongtai.getRepeat_info().getImages().getOriginal().get(0).toString());
        photoItem2.setOriginalPath(dongtai.getRepeat_info().getImages().getOriginal().get(1).toString());
        photoList.add(photoItem);
        photoList.add(photoItem2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photoList);
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The official logo set here is always overwritten just below: either cleared when there
        // is no head tag, or replaced by the head tag image.
        if (dongtai.getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            // Resource id 0 clears the image, so a recycled holder does not show the previous
            // row's logo or frame.
            holder.logo.setImageResource(0);
        }
        if (o.a(dongtai.getHead_tag())) {
            holder.logo.setImageResource(0);
        } else {
            Glide.with(context).load(dongtai.getHead_tag()).into(holder.logo);
        }

//头像框
        if (o.a(dongtai.getHead_ornament())) {
            holder.frameIcon.setImageResource(0);
        } else {
            Glide.with(context).load(dongtai.getHead_ornament()).into(holder.frameIcon);
        }

        if (o.a(dongtai.getPosition())) {
            holder.locationText.setText("");
            // The icon is set to INVISIBLE, but its whole layout is GONE in the same branch, so
            // nothing shows.
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        } else {
            holder.locationText.setText(dongtai.getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        }
        //判断显示点赞
        if (dongtai.getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The like icon is looked up inside the clicked layout. The position is passed
                    // twice, and the liked flag is the value from bind time.
                    itemClickListener.onImageAction((ImageView) view.findViewById(R.id.dianzan_iv), position, dongtai.getId(),
                            dongtai.getIs_liked(), position, holder.likeText);
                }

            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onUserClick(Integer.parseInt(dongtai.getUser_id()));
                }

            }
        });
        holder.likeText.setText(dongtai.getLiked());
        holder.follow.setOnClickListener(createItemClickListener(position));
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing without a share link. An image is attached only when
                // compress images exist, but the one sent is original[0], so the original list
                // must also be non-empty.
                if (o.a(dongtai.getShard_link())) {
                    return;
                }
                if (dongtai.getImages() != null && dongtai.getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtai.getContent(),
                            dongtai.getShard_link(), dongtai.getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtai.getContent(),
                            dongtai.getShard_link(), "", false, null);
                }
            }
        });

        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard cannot trigger here, because the repost info was already dereferenced
                // during binding.
                if (dongtai.getIs_repeat() == 1 && dongtai.getRepeat_info() == null) {
                    return;
                }
                // A current user id of "0" means a guest, who is sent to log in. A stored
                // is_bindPhone of 0 sends the user to verification before reposting.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (l.a("UserInfo").c("is_bindPhone") == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, FaDongTaiActivity.class);
                // The whole Dongtai object is passed as an extra, so it must be Serializable or
                // Parcelable.
                intent.putExtra("dongtaibean", dongtai);
                ActivityUtils.startActivity(intent);

            }
        });
    }


}
