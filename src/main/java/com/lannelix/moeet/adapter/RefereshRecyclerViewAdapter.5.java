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

    public Context context;
    public CommentClickListener adapterListener;
    /**
     * 动态列表
     */
    public List<Dongtai> dongtaiList;
    public PostActionCallback itemClickListener;

    private ItemTextListener extraListener;
    private UserInfoBean userInfo;
    public String pageType;
    //列表渲染类型 1 显示分区
    private int partitionType;
    private List<HomeBannerBean> bannerList;
    private ArrayList<TuiJianHsBean> recommendList;
    private ItemToggleListener topActionListener;
    private ItemClickListener2 bannerListener;
    private List<DynamicsBean.TopicBean> topicList;
    private String keyword;
    private ArrayList dataList;
    public String currentUserId;//当前用户id
    private DynamicsBean.VoteBean vote;


    /**
     * Fills a nine-slot image grid from list, three images per row. The list must hold at least
     * three URLs, because the first three are read with no size check. Every branch sets the
     * visibility of each row and slot, since a recycled holder keeps whatever the previous item
     * left there.
     */
    private void bindImageGroup(MyHolder3_zf holder, final int position, List<String> list) {
        holder.image1.setImageUrl(list.get(0));
        holder.image2.setImageUrl(list.get(1));
        holder.image3.setImageUrl(list.get(2));

        Glide.with(context).load(list.get(0).toString()).into(holder.image1);
        Glide.with(context).load(list.get(1).toString()).into(holder.image2);
        Glide.with(context).load(list.get(2).toString()).into(holder.image3);

        // More than six images show all three rows. Index 3 is read without a check here, which
        // holds because size is at least 7. For example, 8 images show slots 1 to 8 and leave slot
        // 9 INVISIBLE.
        if (list.size() > 6) {
            holder.secondRow.setVisibility(View.VISIBLE);
            holder.thirdRow.setVisibility(View.VISIBLE);

            holder.image7.setImageUrl(list.get(6));
            Glide.with(context).load(list.get(6).toString()).into(holder.image7);


            if (list.size() > 7) {
                holder.image8.setVisibility(View.VISIBLE);
                holder.image8.setImageUrl(list.get(7));
                Glide.with(context).load(list.get(7).toString()).into(holder.image8);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's width, so the remaining images
                // stay aligned in the grid.
                holder.image8.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 8) {
                holder.image9.setVisibility(View.VISIBLE);
                holder.image9.setImageUrl(list.get(8));
                Glide.with(context).load(list.get(8).toString()).into(holder.image9);
            } else {
                holder.image9.setVisibility(View.INVISIBLE);
            }

            holder.image4.setImageUrl(list.get(3));
            Glide.with(context).load(list.get(3).toString()).into(holder.image4);

            if (list.size() > 4) {
                holder.image5.setVisibility(View.VISIBLE);
                holder.image5.setImageUrl(list.get(4));
                // thumbnail(0.5f) first shows a half-size version of this image while the full one
                // loads.
                Glide.with(context).load(list.get(4).toString()).thumbnail(0.5f).into(holder.image5);
            } else {
                holder.image5.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 5) {
                holder.image6.setVisibility(View.VISIBLE);
                holder.image6.setImageUrl(list.get(5));
                Glide.with(context).load(list.get(5).toString()).into(holder.image6);
            } else {
                holder.image6.setVisibility(View.INVISIBLE);
            }
        } else {
            // Four to six images show the second row and hide the third. For example, 5 images
            // leave slot 6 INVISIBLE. Three or fewer hide both extra rows.
            if (list.size() > 3) {
                holder.secondRow.setVisibility(View.VISIBLE);
                holder.thirdRow.setVisibility(View.GONE);

                holder.image4.setImageUrl(list.get(3));
                Glide.with(context).load(list.get(3).toString()).into(holder.image4);
                if (list.size() > 4) {
                    holder.image5.setVisibility(View.VISIBLE);
                    holder.image5.setImageUrl(list.get(4));
                    Glide.with(context).load(list.get(4).toString()).into(holder.image5);
                } else {
                    holder.image5.setVisibility(View.INVISIBLE);

                }
                if (list.size() > 5) {
                    holder.image6.setVisibility(View.VISIBLE);
                    holder.image6.setImageUrl(list.get(5));
                    Glide.with(context).load(list.get(5).toString()).into(holder.image6);
                } else {
                    holder.image6.setVisibility(View.INVISIBLE);
                }


            } else {
                holder.secondRow.setVisibility(View.GONE);
                holder.thirdRow.setVisibility(View.GONE);
            }
        }

    }



    /*
    * 双图动态
    * */
    private void bindDongtaiHolder(final MyHolder2 holder, final int position) {

        final Dongtai dongtai = dongtaiList.get(position);

        List<Dongtai.DressBean> dressUps = dongtai.getRecommend_dress_up();
        List<Dongtai.DressBean> recommend_suit = dongtai.getRecommend_suit();

        // Recommended dress items take precedence over suits: the suit grid is used only when the
        // dress list is null or empty. Dress items use 5 columns and suits use 4.
        if (dressUps != null && dressUps.size() > 0) {
            SimpleDressAdapter dressAdapter = new SimpleDressAdapter(context, dressUps);
            holder.dressGrid.setNumColumns(5);
            holder.dressGrid.setAdapter(dressAdapter);
            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, dressUps.get(position).getId(), true);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);

        } else {

            if (null != recommend_suit && recommend_suit.size() > 0) {
                holder.dressGrid.setNumColumns(4);
                DressBodyAdapter suitAdapter = new DressBodyAdapter(context, recommend_suit);
                holder.dressGrid.setAdapter(suitAdapter);
                holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemClickListener != null) {
                            itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                        }
                    }
                });


                holder.dressGrid.setVisibility(View.VISIBLE);
            } else {

                holder.dressGrid.setVisibility(View.GONE);

            }
        }
        holder.contentText.setText(ATClickableSpan.getWeiBoContent(context, dongtai.getContent(), holder.contentText, this));
        // The line count is only known after the text has been laid out, so the check runs in a
        // posted Runnable. The expand label appears only when exactly 7 lines are measured.
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {

                if (holder.contentText.getLineCount() == 7) {
                    holder.expandText.setVisibility(View.VISIBLE);
                } else {
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        });

        // parseInt throws NumberFormatException if the user id is not numeric. The same applies to
        // the avatar click and the topic ids below.
        showNameplate(dongtai.getNameplate(), Integer.parseInt(dongtai.getUser_id()),holder.nameplateImage,holder.nameplateLayout);

        if (com.blankj.utilcode.util.o.a(dongtai.getAlias())) {
            holder.nameText.setText(dongtai.getNick_name());
        } else {
            holder.nameText.setText(dongtai.getAlias());
        }
        // With partitionType 1, the time slot shows the source partition instead of the creation
        // time. Only partition codes "1", "2" and "3" set text here.
        if (partitionType != 1) {
            holder.timeText.setText(dongtai.getCreate_time());
        } else if (!com.blankj.utilcode.util.o.a(dongtai.getPartition())) {
            if (dongtai.getPartition().equals("1")) {
                holder.timeText.setText("来自Moeet分区");
            } else if (dongtai.getPartition().equals("2")) {
                holder.timeText.setText("来自活动分区");
            } else if (dongtai.getPartition().equals("3")) {
                holder.timeText.setText("来自灌水分区");
            }
        } else {
            holder.timeText.setText("");
        }

        // Returning true consumes the long press, so the click listener below does not also open
        // the detail page after copying.
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(dongtai.getContent());
                holder.contentText.setTag("1");
                return true;
            }
        });

        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtai.getId());
                ActivityUtils.startActivity(intent);
            }
        });

        //关注按钮

        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            holder.followText.setVisibility(View.GONE);

        } else {
            // The user's own post keeps the follow slot INVISIBLE, which preserves its space. A
            // post already followed hides the slot entirely.
            if (currentUserId != null && currentUserId.equals(dongtai.getUser_id())) {
                holder.followText.setVisibility(View.INVISIBLE);
            } else {
                if (dongtai.getIs_follow() == 1) {
                    holder.followText.setText("已关注");
                    holder.followText.setVisibility(View.GONE);
                } else {
                    holder.followText.setText("关注");
                    holder.followText.setVisibility(View.VISIBLE);

                }
            }
        }


        // The layout is cleared before tags are added, because a recycled holder still contains
        // the previous item's tags.
        if (dongtai.getTopic_tag() != null && dongtai.getTopic_tag().size() > 0) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicLayout.removeAllViews();
            for (int i = 0; i < dongtai.getTopic_tag().size(); i++) {

                HuatiTextView huatiTextView = createTopicTag(dongtai.getTopic_tag().get(i).getName(), Integer.parseInt(dongtai.getTopic_tag().get(i).getId()), dongtai.getTopic_tag().get(i).getImage(), dongtai.getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(huatiTextView);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }


        // On the user's own list, a pinned post shows the pin layout. Its callback passes true,
        // while unpinned type "2" posts and the menu button pass false. The final argument tells
        // the listener whether the post is VIP.
        if (pageType.equals("MyFragment")) {
            holder.followText.setVisibility(View.GONE);
            //自己动态列表
            if (dongtai.getIs_top() != null && dongtai.getIs_top().equals("1")) {
                //显示置顶删除按钮
                holder.pinLayout.setVisibility(View.VISIBLE);
                holder.menuButton.setVisibility(View.GONE);
                holder.pinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(view, position, true, dongtai.getIs_vip() == 1);
                        }
                    }
                });
            } else {

                holder.pinnedTag.setVisibility(View.GONE);
                if (dongtai.getType() != null && dongtai.getType().equals("2")) {
                    holder.pinLayout.setVisibility(View.VISIBLE);
                    holder.menuButton.setVisibility(View.GONE);
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.typeLabel.setVisibility(View.VISIBLE);
                    holder.pinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (topActionListener != null) {
                                topActionListener.onItemToggle(view, position, false, dongtai.getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.pinLayout.setVisibility(View.GONE);
                    holder.menuButton.setVisibility(View.VISIBLE);
                }
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(view, position, false, dongtai.getIs_vip() == 1);
                        }
                    }
                });
            }

        } else {

            if (pageType.equals("OtherDongTaiActivity")) {
                if (dongtai.getIs_top() != null && dongtai.getIs_top().equals("1")) {
                    holder.pinnedLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedLabel.setVisibility(View.GONE);
                }
            }


            holder.menuButton.setVisibility(View.GONE);
            // Ad posts hide follow, like, comment and repost and show the ad view instead. Non-ad
            // posts restore these views, since holders are reused across both kinds.
            if (dongtai.getIs_ad() == 1) {//如果是广告

                holder.followText.setVisibility(View.GONE);
                holder.adView.setVisibility(View.VISIBLE);
                holder.adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onAdClick(position);
                    }
                });
                holder.likeImage.setVisibility(View.GONE);
                holder.likeCountText.setVisibility(View.GONE);
                holder.commentIcon.setVisibility(View.GONE);
                holder.commentIcon.setVisibility(View.GONE);
                holder.repostButton.setVisibility(View.GONE);

            } else {
                holder.adView.setVisibility(View.GONE);
                holder.likeImage.setVisibility(View.VISIBLE);
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.commentIcon.setVisibility(View.VISIBLE);
                holder.commentIcon.setVisibility(View.VISIBLE);
                holder.repostButton.setVisibility(View.VISIBLE);
            }

        }


        // A comment count of "0" is shown as empty text rather than the digit.
        if (com.blankj.utilcode.util.o.a(dongtai.getComment()) || dongtai.getComment().equals("0")) {
            holder.commentCountText.setText("");
        } else {
            holder.commentCountText.setText(dongtai.getComment());
        }

        // When this check holds, original images are loaded and the image tags are hidden.
        // Otherwise the compressed URLs are used for both the tag and the image.
        if (com.blankj.utilcode.util.h.c()) {
            holder.image1.setShowTag(false);
            holder.image2.setShowTag(false);
            Glide.with(context).load(dongtai.getImages().getOriginal().get(0).toString()).into(holder.image1);
            Glide.with(context).load(dongtai.getImages().getOriginal().get(1).toString()).into(holder.image2);
        }else {
            holder.image1.setImageUrl(dongtai.getImages().getCompress().get(0));
            holder.image2.setImageUrl(dongtai.getImages().getCompress().get(1));
            Glide.with(context).load(dongtai.getImages().getCompress().get(0).toString()).into(holder.image1);
            Glide.with(context).load(dongtai.getImages().getCompress().get(1).toString()).into(holder.image2);
        }


        Glide.with(context).load(dongtai.getAvatar()).into(holder.avatarImage);

        // VIP state sets the name colour and all three VIP views in both branches, so a recycled
        // row never keeps another user's styling.
        if (dongtai.getIs_vip() == 1) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipBadge.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipBadge.setVisibility(View.INVISIBLE);
            holder.vipFrame.setVisibility(View.GONE);
        }


        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });


        // The preview always receives the two original-size images, whichever size was loaded into
        // the list.
        List<PhotoItem> photoList = new ArrayList<PhotoItem>();
        PhotoItem photoItem = new PhotoItem();
        PhotoItem photoItem2 = new PhotoItem();

        photoItem.setOriginalPath(dongtai.getImages().getOriginal().get(0).toString());
        photoItem2.setOriginalPath(dongtai.getImages().getOriginal().get(1).toString());
        photoList.add(photoItem);
        photoList.add(photoItem2);

        // One Bundle is shared by both image listeners. Each click overwrites "position" before
        // starting the preview, so the preview opens on the image that was tapped.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photoList);

        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        // The head tag check below runs after this one, and its result replaces the image set
        // here.
        if (dongtai.getIs_official() == 1) {
            holder.headTagImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.headTagImage.setImageResource(0);
        }

        // When a head tag URL is present it is loaded into the same view as the official icon.
        // When it is absent the view is cleared, so the official icon does not remain.
        if (!com.blankj.utilcode.util.o.a(dongtai.getHead_tag())) {
            Glide.with(context).load(dongtai.getHead_tag()).into(holder.headTagImage);
        } else {
            holder.headTagImage.setImageResource(0);
        }

        if (!com.blankj.utilcode.util.o.a(dongtai.getHead_ornament())) {
            Glide.with(context).load(dongtai.getHead_ornament()).into(holder.headOrnamentImage);
        } else {
            holder.headOrnamentImage.setImageResource(0);
        }


        if (!com.blankj.utilcode.util.o.a(dongtai.getPosition())) {
            holder.positionText.setText(dongtai.getPosition());
            holder.positionIcon.setVisibility(View.VISIBLE);
            holder.positionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.positionText.setText("");
            holder.positionIcon.setVisibility(View.INVISIBLE);
            holder.positionLayout.setVisibility(View.GONE);
        }

        if (dongtai.getIs_liked() != 0) {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }


        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Position is passed twice, as the list index and again in a later parameter
                    // slot. The like count view is passed so the listener can update the count in
                    // place.
                    itemClickListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, dongtai.getId(), dongtai.getIs_liked(), position, holder.likeCountText);
                }
            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarClick(Integer.parseInt(dongtai.getUser_id()));
                }
            }
        });
        holder.likeCountText.setText(dongtai.getLiked());

        holder.followText.setOnClickListener(createItemClickListener(position));

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing does nothing without a share link.
                if (com.blankj.utilcode.util.o.a(dongtai.getShard_link())) {
                    return;
                }

                // The compress list decides whether an image exists, but the shared image comes
                // from original index 0.
                if (dongtai.getImages() != null && dongtai.getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtai.getContent(), dongtai.getShard_link(), dongtai.getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtai.getContent(), dongtai.getShard_link(), "", false, null);
                }
            }
        });


        holder.repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A repost whose source information is missing cannot be reposted again, so the
                // tap is ignored.
                if (dongtai.getIs_repeat() == 1 && dongtai.getRepeat_info() == null) {
                    return;
                }
                // A user id of "0" is treated as not logged in, which sends the user to login.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    SPUtils dongtaiNewUser = SPUtils.getInstance("UserInfo");
                    // A stored is_bindPhone of 0 sends the user to verification before the compose
                    // screen opens.
                    if (dongtaiNewUser.getInt("is_bindPhone") == 0) {
                        Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, FaDongTaiActivity.class);
                        intent.putExtra("dongtaibean", dongtai);
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
    }

}
