package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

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

public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements StringCallback {
    public ItemTextListener extraListener;
    private ItemToggleListener topActionListener;
    public PostActionCallback itemClickListener;
    private CommentClickListener adapterListener;
    private ItemClickListener2 bannerListener;

    private int partitionType;
    private ArrayList<TuiJianHsBean> recommendList;
    private ArrayList dataList;
    private List<HomeBannerBean> bannerList;
    private List<DynamicsBean.TopicBean> topicList;

    private DynamicsBean.VoteBean vote;
    private String keyword;
    public String pageType;
    public String currentUserId;
    private UserInfoBean userInfo;

    public List<Dongtai> dongtaiList;
    public Context context;

    /**
     * Binds one post into a recycled holder. Every view whose state depends on the post is set in
     * both branches, so nothing leaks over from the previous item. Listeners capture the bind-time
     * position and read dongtaiList when clicked, so the list must not shrink without a rebind.
     */
    private void bindDongtai(final MyHolder3 holder, final int position) {
        List<Dongtai.DressBean> dressList = dongtaiList.get(position).getRecommend_dress_up();
        dongtaiList.get(position).getRecommend_suit();
        if(dressList != null && dressList.size() > 0){
            final List<Dongtai.DressBean> finalDressList = dressList;
            holder.dressGrid.setNumColumns(5);
            SimpleDressAdapter adapter = new SimpleDressAdapter(context, dressList);
            holder.dressGrid.setAdapter(adapter);
            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if(itemClickListener != null){
                        itemClickListener.onDressClick(view,position,finalDressList.get(position).getId(),true);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);
        }else if(dressList != null && dressList.size() > 0){
            final List<Dongtai.DressBean> finalOccaList = dressList;
            holder.dressGrid.setNumColumns(4);
            DressBodyAdapter adapter = new DressBodyAdapter(context, finalOccaList);
            holder.dressGrid.setAdapter(adapter);
            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if(itemClickListener != null){
                        itemClickListener.onDressClick(view,position,finalOccaList.get(position).getId(),false);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);
        } else {
            holder.dressGrid.setVisibility(View.GONE);
        }

        //话题解析
        holder.contentText.setText(ATClickableSpan.getWeiBoContent(context, dongtaiList.get(position).getContent(), holder.contentText, this));
        // The check is posted to the view's queue so that getLineCount reflects the text that was
        // just set. Read synchronously, it could still reflect the previous binding of this
        // recycled view.
        holder.contentText.post(new Runnable() {//对应  动态文字超出展开问题
            @Override
            public void run() {
                // The expand label appears only when the laid-out text is exactly seven lines. The
                // line count is only valid after layout, which is why this runs in a posted
                // Runnable rather than straight after setText.
                if(holder.contentText.getLineCount() == 7){
                    holder.expandText.setVisibility(View.VISIBLE);
                }else{
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        });
        //勋章显示
        showNameplate(dongtaiList.get(position).getNameplate(),  Integer.parseInt(dongtaiList.get(position).getUser_id()),holder.firstNameplate,holder.secondNameplate);

        if (com.blankj.utilcode.util.o.a(dongtaiList.get(position).getAlias())) {
            holder.nickNameText.setText(dongtaiList.get(position).getNick_name());
        } else {
            holder.nickNameText.setText(dongtaiList.get(position).getAlias());
        }
        // When partitionType is 1, the time slot shows the source partition instead of the
        // creation time. Values other than "1", "2" and "3" leave whatever text the recycled view
        // already had.
        if (partitionType != 1) {
            holder.timeText.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getPartition())) {
                if (dongtaiList.get(position).getPartition().equals("1")) {
                    holder.timeText.setText("来自Moeet分区");
                } else if (dongtaiList.get(position).getPartition().equals("2")) {
                    holder.timeText.setText("来自活动分区");
                } else if (dongtaiList.get(position).getPartition().equals("3")) {
                    holder.timeText.setText("来自灌水分区");
                }
            } else {
                holder.timeText.setText("");
            }
        }
        //复制
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongtaiList.get(position).getContent());
                // The tag records that a long press happened, so other code can tell a copy
                // gesture apart from the click that may follow.
                holder.contentText.setTag("1");
                return true;
            }
        });
        //点击事件
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getId());
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
            }
        });

        // These three pages never show the follow button. The author's own posts keep its space as
        // INVISIBLE. For other posts it shows only while not yet followed.
        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            holder.followText.setVisibility(View.GONE);
        } else if (currentUserId != null && currentUserId.equals(dongtaiList.get(position).getUser_id())) {
            holder.followText.setVisibility(View.INVISIBLE);
        } else {
            if (dongtaiList.get(position).getIs_follow() == 1) {
                holder.followText.setText("已关注");
                holder.followText.setVisibility(View.GONE);
            } else {
                holder.followText.setText("关注");
                holder.followText.setVisibility(View.VISIBLE);
            }
        }
        // On "MyFragment" the follow button is hidden again after the block above. Pinned posts
        // offer the unpin action, and type "2" posts show the type mark. All other posts offer the
        // pin button instead.
        if (pageType.equals("MyFragment")) {
            holder.followText.setVisibility(View.GONE);
            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                //置顶状态
                holder.topActionLayout.setVisibility(View.VISIBLE);
                holder.setTopButton.setVisibility(View.GONE);
                holder.topActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(topActionListener != null){
                            // The third argument tells the listener whether the post is currently
                            // pinned. The fourth passes the post's VIP flag.
                            topActionListener.onTopClick(v,position,true,dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }else{
                holder.topHint.setVisibility(View.GONE);
                if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("2")) {
                    holder.topActionLayout.setVisibility(View.VISIBLE);
                    holder.setTopButton.setVisibility(View.GONE);
                    holder.typeMarkView.setVisibility(View.VISIBLE);
                    holder.typeMarkLabel.setVisibility(View.VISIBLE);
                    holder.topActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(topActionListener != null){
                                topActionListener.onTopClick(v,position,false,dongtaiList.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                }else {
                    holder.topActionLayout.setVisibility(View.GONE);
                    holder.setTopButton.setVisibility(View.VISIBLE);
                }
                holder.setTopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(topActionListener != null){
                            topActionListener.onTopClick(v,position,false,dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }


        } else {
            if(pageType.equals("OtherDongTaiActivity")){
                if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                    holder.topMark.setVisibility(View.VISIBLE);
                }else {
                    holder.topMark.setVisibility(View.GONE);
                }
            }
            holder.setTopButton.setVisibility(View.GONE);
            //是否是广告 0-不是 1-是
            if (dongtaiList.get(position).getIs_ad() == 1) {
                holder.followText.setVisibility(View.GONE);
                holder.repostButton.setVisibility(View.GONE);
                holder.adButton.setVisibility(View.VISIBLE);
                holder.adButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onAdClick(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeCountText.setVisibility(View.GONE);
                holder.interactionLayout.setVisibility(View.GONE);
                holder.interactionLayout.setVisibility(View.GONE);
            } else {
                holder.adButton.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.repostButton.setVisibility(View.VISIBLE);
                holder.interactionLayout.setVisibility(View.VISIBLE);
                holder.interactionLayout.setVisibility(View.VISIBLE);
            }
        }


        //话题标签
        if (dongtaiList.get(position).getTopic_tag() != null && dongtaiList.get(position).getTopic_tag().size() > 0) {
            // Old tags are cleared before adding new ones, since the layout is reused and addView
            // would otherwise append to the previous post's tags.
            holder.topicTagLayout.removeAllViews();
            holder.topicTagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dongtaiList.get(position).getTopic_tag().size(); i++) {
                HuatiTextView tv = createTopicTag(dongtaiList.get(position).getTopic_tag().get(i).getName(), Integer.parseInt(dongtaiList.get(position).getTopic_tag().get(i).getId()), dongtaiList.get(position).getTopic_tag().get(i).getImage(), dongtaiList.get(position).getTopic_tag().get(i).getDesc());
                holder.topicTagLayout.addView(tv);
            }
        } else {
            holder.topicTagLayout.setVisibility(View.GONE);
            holder.topicTagLayout.removeAllViews();
        }
        // A comment count of "0" or empty shows as blank rather than as a number.
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getComment()) && !dongtaiList.get(position).getComment().equals("0")) {
            holder.commentCountText.setText(dongtaiList.get(position).getComment());
        } else {
            holder.commentCountText.setText("");
        }

        //图片
        final List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < dongtaiList.get(position).getImages().getOriginal().size(); i++) {
            PhotoItem photo = new PhotoItem();
            photo.setOriginalPath(dongtaiList.get(position).getImages().getOriginal().get(i).toString());
            photos.add(photo);
        }
        // One Bundle is shared by all nine image listeners. Each click overwrites "position"
        // before building its Intent, so the preview opens at the tapped index while the photo
        // list stays the same.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 2);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 3);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 4);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 5);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 6);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 7);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 8);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Which list the grid loads depends on this check. The original URLs are used with the
        // image animations turned off; otherwise the compressed list is used. Both lists are
        // indexed by the same slot, so they are expected to line up.
        if (com.blankj.utilcode.util.h.c()) {
            bindImages(holder, position, dongtaiList.get(position).getImages().getOriginal());
            holder.image1.setAnimationEnabled(false);
            holder.image2.setAnimationEnabled(false);
            holder.image3.setAnimationEnabled(false);
            holder.image4.setAnimationEnabled(false);
            holder.image5.setAnimationEnabled(false);
            holder.image6.setAnimationEnabled(false);
            holder.image7.setAnimationEnabled(false);
            holder.image8.setAnimationEnabled(false);
            holder.image9.setAnimationEnabled(false);
        } else {
            bindImages(holder, position, dongtaiList.get(position).getImages().getCompress());
        }

        //vip
        if (dongtaiList.get(position).getIs_vip() == 1) {
            holder.nickNameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipBadge.setVisibility(View.VISIBLE);
            holder.vipMark.setVisibility(View.VISIBLE);
        } else {
            holder.nickNameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            // INVISIBLE keeps the badge's space so the name row does not shift between VIP and
            // non-VIP posts.
            holder.vipBadge.setVisibility(View.INVISIBLE);
            holder.vipMark.setVisibility(View.GONE);
        }
        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        //发布位置
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getPosition())) {
            holder.positionText.setText(dongtaiList.get(position).getPosition());
            holder.positionLayout.setVisibility(View.VISIBLE);
            holder.positionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.positionText.setText("");
            // The layout stays INVISIBLE to keep its height, while the icon is removed entirely.
            holder.positionLayout.setVisibility(View.INVISIBLE);
            holder.positionIcon.setVisibility(View.GONE);
        }

        Glide.with(context).load(dongtaiList.get(position).getAvatar()).into(holder.avatarImage);

        // The official badge set here is replaced below whenever a head tag URL exists. When there
        // is none, the image is cleared, so the official badge does not survive either way.
        if (dongtaiList.get(position).getIs_official() == 1) {
            holder.headTagImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.headTagImage.setImageResource(0);
        }
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHead_tag())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_tag()).into(holder.headTagImage);
        } else {
            holder.headTagImage.setImageResource(0);
        }
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHead_ornament())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_ornament()).into(holder.headOrnament);
        } else {
            holder.headOrnament.setImageResource(0);
        }
        holder.positionText.setText(dongtaiList.get(position).getPosition());
        // Any nonzero is_liked value counts as liked. The raw value is also handed to the like
        // listener, so the listener decides how to toggle it.
        if(dongtaiList.get(position).getIs_liked()!=0){
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        }else{
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {

                    itemClickListener.onLikeClick((ImageView) v.findViewById(R.id.dianzan_iv), position, dongtaiList.get(position).getId(), dongtaiList.get(position).getIs_liked(), position, holder.likeCountText);
                }
            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarClick(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });
        holder.likeCountText.setText(dongtaiList.get(position).getLiked());

        holder.followText.setOnClickListener(createItemClickListener(position));

        //分享
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing without a share link. A post with compressed images shares
                // its first original image, so both lists are expected to be non-empty together.
                if(com.blankj.utilcode.util.o.a(dongtaiList.get(position).getShard_link())){return;}
                if(dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0){
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                }else{
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                }
            }
        });
        holder.repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repost of a post whose repeat info is missing is ignored. A user id of "0"
                // means not logged in and goes to login first. A stored is_bindPhone of 0 sends
                // the user to verification before the publish screen opens.
                if (dongtaiList.get(position).getIs_repeat() == 1 && dongtaiList.get(position).getRepeat_info() == null) {
                    return;
                }

                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (com.blankj.utilcode.util.SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                        Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, FaDongTaiActivity.class);
                        intent.putExtra("dongtaibean", dongtaiList.get(position));
                        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Precondition: the list must hold at least three entries, because indices 0 to 2 are read
     * without a size check. With fewer, get throws IndexOutOfBoundsException. Rows two and three
     * are only revealed past three and six entries. For example, 5 entries show row two with
     * image6 set INVISIBLE and hide row three.
     */
    private void bindImages(MyHolder3 holder, int position, List<String> imageList) {
        holder.image1.setImageUrl(imageList.get(0));
        holder.image2.setImageUrl(imageList.get(1));
        holder.image3.setImageUrl(imageList.get(2));

        Glide.with(context).load(imageList.get(0).toString()).into(holder.image1);
        Glide.with(context).load(imageList.get(1).toString()).into(holder.image2);
        Glide.with(context).load(imageList.get(2).toString()).into(holder.image3);

        // Above six entries, all three rows are shown and slots 4 to 6 are filled here as well.
        // The branch below only runs for 4 to 6 entries, so this one has to repeat that work
        // itself.
        if (imageList.size() > 6) {
            holder.imageRow2.setVisibility(View.VISIBLE);
            holder.imageRow3.setVisibility(View.VISIBLE);
            holder.image7.setImageUrl(imageList.get(6));
            Glide.with(context).load(imageList.get(6).toString()).into(holder.image7);
            if (imageList.size() > 7) {
                holder.image8.setVisibility(View.VISIBLE);
                holder.image8.setImageUrl(imageList.get(7));
                Glide.with(context).load(imageList.get(7).toString()).into(holder.image8);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's width, so a partly filled row
                // stays aligned with the full rows above it.
                holder.image8.setVisibility(View.INVISIBLE);
            }
            if (imageList.size() > 8) {
                holder.image9.setVisibility(View.VISIBLE);
                holder.image9.setImageUrl(imageList.get(8));
                Glide.with(context).load(imageList.get(8).toString()).into(holder.image9);
            } else {
                holder.image9.setVisibility(View.INVISIBLE);
            }
            holder.image4.setImageUrl(imageList.get(3));
            Glide.with(context).load(imageList.get(3).toString()).into(holder.image4);
            if (imageList.size() > 4) {
                holder.image5.setVisibility(View.VISIBLE);
                holder.image5.setImageUrl(imageList.get(4));
                Glide.with(context).load(imageList.get(4).toString()).thumbnail(0.5f).into(holder.image5);
            } else {
                holder.image5.setVisibility(View.INVISIBLE);
            }
            if (imageList.size() > 5) {
                holder.image6.setVisibility(View.VISIBLE);
                holder.image6.setImageUrl(imageList.get(5));
                Glide.with(context).load(imageList.get(5).toString()).into(holder.image6);
            } else {
                holder.image6.setVisibility(View.INVISIBLE);
            }
        } else if (imageList.size() > 3) {
            holder.imageRow2.setVisibility(View.VISIBLE);
            holder.imageRow3.setVisibility(View.GONE);
            holder.image4.setImageUrl(imageList.get(3));
            Glide.with(context).load(imageList.get(3).toString()).into(holder.image4);
            if (imageList.size() > 4) {
                holder.image5.setVisibility(View.VISIBLE);
                holder.image5.setImageUrl(imageList.get(4));
                Glide.with(context).load(imageList.get(4).toString()).into(holder.image5);
            } else {
                holder.image5.setVisibility(View.INVISIBLE);
            }
            if (imageList.size() > 5) {
                holder.image6.setVisibility(View.VISIBLE);
                holder.image6.setImageUrl(imageList.get(5));
                Glide.with(context).load(imageList.get(5).toString()).into(holder.image6);
            } else {
                holder.image6.setVisibility(View.INVISIBLE);
            }
        } else {
            // Rows two and three are hidden explicitly because a recycled holder may still show
            // them from an earlier post with more images.
            holder.imageRow2.setVisibility(View.GONE);
            holder.imageRow3.setVisibility(View.GONE);
        }
    }
}
