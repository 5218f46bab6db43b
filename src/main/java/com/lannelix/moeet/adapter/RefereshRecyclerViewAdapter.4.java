package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.h;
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

public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {
    public OnDongtaiClickListener itemClickListener;
    public OnDongtaiActionListener actionListener;
    private UserInfoBean userInfo;
    private AdapterCallback adapterCallback;
    private ArrayList itemList;
    private List<HomeBannerBean> bannerList;
    private List<DynamicsBean.TopicBean> topicList;
    private OnMoreClickListener itemClickListener2;
    private String keyword;
    private int partitionType;
    private ArrayList<TuiJianHsBean> recommendList;
    private DynamicsBean.VoteBean voteBean;
    private ContentCallback contentCallback;
    public Context context;
    public String currentUserId;
    public String pageType;
    public List<Dongtai> dongtaiList;

    /**
     * Binds one repost row: the outer post's author, text and actions, plus the reposted post's
     * content, images and outfit lists from getRepeat_info(). Most listeners capture the adapter
     * position at bind time, so they act on whatever entry sits at that index in dongtaiList when
     * clicked.
     */
    private void bindDynamicsHolder(MyHolder3_zf holder, int position) {
        // 装扮 and 搭配
        List<Dongtai.DressBean> dress_up = dongtaiList.get(position).getRepeat_info().getRecommend_dress_up();
        List<Dongtai.DressBean> recommend_suit = dongtaiList.get(position).getRepeat_info().getRecommend_suit();

        // Dress-up items take priority; a post that has both lists shows only the dress-up grid,
        // in five columns, and suits are shown in four columns only when dress-up is empty. The
        // boolean passed to onDressItemClick tells the listener which of the two lists the id came
        // from.
        if (dress_up != null && dress_up.size() > 0) {
            DressThumbAdapter dress = new DressThumbAdapter(this.context, dress_up);
            holder.dressList.setNumColumns(5);
            holder.dressList.setAdapter(dress);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onDressItemClick(view, position1, dress_up.get(position1).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);

        } else if (recommend_suit != null && recommend_suit.size() > 0) {
            holder.dressList.setNumColumns(4);
            DressBodyZfAdapter body = new DressBodyZfAdapter(this.context, recommend_suit);
            holder.dressList.setAdapter(body);

            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onDressItemClick(view, position1, recommend_suit.get(position1).getId(), false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            // Hiding the grid when both lists are empty keeps a recycled holder from showing the
            // previous row's adapter.
            holder.dressList.setVisibility(View.GONE);
        }


        holder.content.setText(ATClickableSpan.getWeiBoContent(context, dongtaiList.get(position).getContent(), holder.content, this));

        // Line count is only known after layout, so the check runs in a posted Runnable. The
        // expand control appears only when exactly seven lines are laid out, which relies on the
        // content view being limited to seven lines.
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


        holder.repostNickName.setText("@" + dongtaiList.get(position).getRepeat_info().getNick_name());
        holder.repostNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Integer.parseInt throws NumberFormatException if the reposted author's
                    // user_id is null or not numeric.
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getRepeat_info().getUser_id()));
                }
            }
        });

        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });

        // 铭牌
        showNameplate(dongtaiList.get(position).getNameplate(), Integer.parseInt(dongtaiList.get(position).getUser_id()), holder.cardNumText, holder.cardLayout);

        holder.repostContent.setText(dongtaiList.get(position).getRepeat_info().getContent());
        if (o.a(dongtaiList.get(position).getAlias())) {
            holder.nickName.setText(dongtaiList.get(position).getNick_name());
        } else {
            holder.nickName.setText(dongtaiList.get(position).getAlias());
        }

        // With partitionType 1 the time slot shows the partition source instead of the creation
        // time. A partition value other than "1", "2" or "3" leaves the text unchanged, so a
        // recycled holder keeps the previous row's label.
        if (partitionType != 1) {
            holder.time.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!o.a(dongtaiList.get(position).getPartition())) {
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

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The "1" tag is set after a long click, so the view's own click and span handling
                // can tell it was a long press and skip the tap that follows.
                copyToClipboard(dongtaiList.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // pageType is compared with equals and must not be null. On the own, other-user and
        // attention pages the follow button is always gone; elsewhere it is INVISIBLE for the
        // current user's own post so the layout keeps its space, and GONE once already followed.
        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(dongtaiList.get(position).getUser_id())) {
                holder.follow.setVisibility(View.INVISIBLE);
            } else {
                if (dongtaiList.get(position).getIs_follow() == 1) {
                    holder.follow.setText("已关注");
                    holder.follow.setVisibility(View.GONE);
                } else {
                    holder.follow.setText("关注");
                    holder.follow.setVisibility(View.VISIBLE);
                }
            }
        }

        // On the own page, a pinned post or a post of type "2" shows the pinned header with
        // moreIcon, whose second argument to onMoreClick tells whether the post is pinned. Other
        // posts show moreIcon2 instead, which always passes false.
        if (pageType.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);

            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener2 != null) {
                            itemClickListener2.onMoreClick(v, position, true, dongtaiList.get(position).getIs_vip() == 1);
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
                            if (itemClickListener2 != null) {
                                itemClickListener2.onMoreClick(v, position, false, dongtaiList.get(position).getIs_vip() == 1);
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
                        if (itemClickListener2 != null) {
                            itemClickListener2.onMoreClick(v, position, false, dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageType.equals("OtherDongTaiActivity")) {
                if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);

            // Ad rows hide follow, like and comment controls and route a tap on the ad area to
            // onPositionI. This listener is not null-checked, unlike the others.
            if (dongtaiList.get(position).getIs_ad() == 1) {
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);

                holder.messageIcon.setVisibility(View.GONE);
            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        }

        if (dongtaiList.get(position).getTopic_tag() != null && dongtaiList.get(position).getTopic_tag().size() > 0) {
            // The topic tags are cleared before they are added again, because a recycled holder
            // still holds the previous row's tags. Each tag id goes through Integer.parseInt and
            // must be numeric.
            holder.topicLayout.removeAllViews();
            holder.topicLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dongtaiList.get(position).getTopic_tag().size(); i++) {
                HuatiTextView inflate = createTopicTag(
                        dongtaiList.get(position).getTopic_tag().get(i).getName(),
                        Integer.parseInt(dongtaiList.get(position).getTopic_tag().get(i).getId()),
                        dongtaiList.get(position).getTopic_tag().get(i).getImage(),
                        dongtaiList.get(position).getTopic_tag().get(i).getDesc()
                );

                holder.topicLayout.addView(inflate);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }

        // A missing comment count or "0" shows an empty label instead of a zero.
        if (o.a(dongtaiList.get(position).getComment()) || dongtaiList.get(position).getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(dongtaiList.get(position).getComment());
        }


        List<PhotoItem> list = new ArrayList<>();
        // Preview items are always built from the original image URLs, even when the thumbnails
        // below use compressed ones. getImages() and getOriginal() must not be null for a repost.
        for (int i = 0; i < dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(dongtaiList.get(position).getRepeat_info().getImages().getOriginal().get(i).toString());
            list.add(photoItem);
        }
        // All nine image listeners share one Bundle. Each click overwrites "position" before
        // starting the preview, so the index is 0 for the first image through 8 for the ninth.
        Bundle bundle = new Bundle();
        // 设置图片url数据
        bundle.putSerializable("photos", (Serializable) list);

        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 2);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 3);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        holder.dynamicImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 4);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 5);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 6);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 7);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 8);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // When h.c() is true, the original images are bound and compression is turned off on all
        // nine views; otherwise the compressed list is bound and each view's compress mode is left
        // as it was.
        if (h.c()) {
            bindImageGroup(holder, position, dongtaiList.get(position).getRepeat_info().getImages().getOriginal());
            holder.dynamicImage.setCompressMode(false);
            holder.dynamicImage2.setCompressMode(false);
            holder.dynamicImage3.setCompressMode(false);
            holder.dynamicImage4.setCompressMode(false);
            holder.dynamicImage5.setCompressMode(false);
            holder.dynamicImage6.setCompressMode(false);
            holder.dynamicImage7.setCompressMode(false);
            holder.dynamicImage8.setCompressMode(false);
            holder.dynamicImage9.setCompressMode(false);
        } else {
            bindImageGroup(holder, position, dongtaiList.get(position).getRepeat_info().getImages().getCompress());
        }

        if (dongtaiList.get(position).getIs_vip() == 1) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipBadge.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipBadge.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }

        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });
        if (!o.a(dongtaiList.get(position).getPosition())) {
            holder.locationText.setText(dongtaiList.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);

        }

        Glide.with(context).load(dongtaiList.get(position).getAvatar()).into(holder.avatar);
        // The official badge set here is always replaced by the head_tag branch below: either a
        // loaded head_tag image or a cleared logo. So the official badge never remains visible.
        if (dongtaiList.get(position).getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!o.a(dongtaiList.get(position).getHead_tag())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }

        if (!o.a(dongtaiList.get(position).getHead_ornament())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        // This overwrites the location text set above, and writes the raw value even when it is
        // empty.
        holder.locationText.setText(dongtaiList.get(position).getPosition());
        if (dongtaiList.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // The clicked view's dianzan_iv image and the like text are passed so the
                    // listener can update them in place. The position is passed twice.
                    itemClickListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, dongtaiList.get(position).getId(), dongtaiList.get(position).getIs_liked(), position, holder.likeText);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });
        holder.likeText.setText(dongtaiList.get(position).getLiked());
        holder.follow.setOnClickListener(createItemClickListener(position));
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!o.a(dongtaiList.get(position).getShard_link())) {
                    // The check uses the compressed list but shares the first original image, so
                    // the two lists are expected to have matching sizes.
                    if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0) {
                        MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                    } else {
                        MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                    }
                }
            }
        });
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A repost whose original post is gone cannot be reposted
                if (dongtaiList.get(position).getIs_repeat() != 1 || dongtaiList.get(position).getRepeat_info() != null) {
                    // A currentUserId of "0" means not logged in and leads to login. An
                    // is_bindPhone value of 0 leads to real-name verification before the post can
                    // be reposted.
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                            Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, FaDongTaiActivity.class);
                            intent.putExtra("dongtaibean", dongtaiList.get(position));
                            ActivityUtils.startActivity(intent);
                        }
                    }
                }
            }
        });
    }
}
