package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.o;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.TZDPFaDongTaiActivity;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ATClickableSpan;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StringCallback {
    public List<DynamicsItemFauther> items;
    public Context context;
    private ItemClickListener2 contentListener;
    private ItemToggleListener actionListener;
    public PostActionCallback itemListener;
    public ItemActionListener itemActionListener;
    public ItemEventListener itemEventListener;
    public String pageName;
    private DynamicsListBean.VoteBean vote;
    private int sourceType;
    public String currentUserId;
    public TAOZHUANGDetailBean suitDetail;
    private ItemTextListener dataTools;
    private ArrayList<TuiJianHsBean> recommendList;
    private List<DynamicsListBean.TopicBean> topics;
    private View cachedView = null;

    private void bindMyHolder2Zf(final MyHolder2_zf holder, final int position) {
        final DynamicsItemFauther fauther = items.get(position);


        // The recommended dress-up list takes priority over the recommended suit. The suit grid is
        // used only when the dress-up list is null or empty, and the grid is hidden when both are.
        final List<Dongtai.DressBean> dressUp = fauther.getRepeat_info().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = fauther.getRepeat_info().getRecommend_suit();
        if (dressUp != null && dressUp.size() > 0) {
            DressThumbAdapter dressThumbAdapter = new DressThumbAdapter(context, dressUp);
            // Five columns for dress-up thumbnails and four for suit thumbnails. The boolean
            // passed to onViewAction tells the listener which list the id came from: true for
            // dress-up, false for suit.
            holder.dressList.setNumColumns(5);
            holder.dressList.setAdapter(dressThumbAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(
                                view,
                                position2,
                                dressUp.get(position2).getId(),
                                true
                        );
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        }
        else if(recommend_suit != null && recommend_suit.size() > 0){
            DressBodyZfAdapter dressBodyAdapter = new DressBodyZfAdapter(context, recommend_suit);
            holder.dressList.setNumColumns(4);
            holder.dressList.setAdapter(dressBodyAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(
                                view,
                                position2,
                                recommend_suit.get(position2).getId(),
                                false
                        );
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        }
        else {
            holder.dressList.setVisibility(View.GONE);
        }

        holder.content.setText(ATClickableSpan.getWeiBoContent(context, fauther.getContent(), holder.content, this));

        holder.content.post(new Runnable() {
            @Override
            public void run() {
                // The content view is capped at seven lines, so a count of exactly seven is read
                // as truncated text and shows the full-text link. This runs in a posted Runnable
                // because the line count is only known after layout.
                if (holder.content.getLineCount()==7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                }else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });
        //--------------------------被转发内容--------------------------
        holder.repostNickName.setText("@" + fauther.getRepeat_info().getNick_name());
        holder.repostNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The reposted author's user_id must be an integer string, because
                    // Integer.parseInt throws on a decimal form.
                    itemListener.onUserClick(Integer.parseInt(fauther.getRepeat_info().getUser_id()));
                }
            }
        });
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            //--------------------------点击跳转到衣橱动态内容--------------------------
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                // The reposted item's own id is used, so the detail page opens the original post
                // rather than this repost.
                intent.putExtra("id", fauther.getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // The user id may arrive in decimal form, so it is parsed as a double and truncated to
        // int. For example, "123.0" becomes 123.
        if (!o.a(items.get(position).getUser_id())) {
            bindMingPaiCount(fauther.getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()), holder.cardNumText, holder.cardLayout);
        }

        holder.repostContent.setText(fauther.getRepeat_info().getContent());

        if (o.a(fauther.getAlias())) {
            holder.nickName.setText(fauther.getNick_name());
        } else {
            holder.nickName.setText(fauther.getAlias());
        }
        // When sourceType is 1, the time field shows the partition label instead of the creation
        // time. A partition value outside 1 to 3 leaves the text unchanged, so a recycled view can
        // keep an earlier label.
        if (sourceType != 1) {
            holder.time.setText(fauther.getCreate_time());
        } else {
            if (!o.a(fauther.getPartition())) {
                if (fauther.getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if (fauther.getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (fauther.getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }
        }

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(fauther.getContent());
                // Tag "1" marks that a long press just happened. This lets the click path tell a
                // long press apart from a tap after copying.
                holder.content.setTag("1");
                return true;
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            //--------------------------点击跳转到衣橱动态--------------------------
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                // A tap on the repost text opens this repost's detail page, while a tap on
                // repostLayout opens the original.
                intent.putExtra("id", fauther.getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // Own-profile, other-profile and attention pages never show the follow button. On other
        // pages, the viewer's own posts use INVISIBLE rather than GONE, which keeps the row layout
        // stable.
        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else if (currentUserId != null && currentUserId.equals(fauther.getUser_id())) {
            holder.follow.setVisibility(View.INVISIBLE);
        } else if (fauther.getIs_follow() == 1) {
            holder.follow.setText("已关注");
            holder.follow.setVisibility(View.GONE);
        } else {
            holder.follow.setText("关注");
            holder.follow.setVisibility(View.VISIBLE);
        }

//---------------------------话题页所有衣橘显示话题标签-----
        if (fauther.getTopic_tag() != null && fauther.getTopic_tag().size() > 0) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            // Views are cleared before adding tags so a recycled holder does not keep tags from a
            // previous row.
            holder.topicLayout.removeAllViews();
            for (int i = 0; i < fauther.getTopic_tag().size(); i++) {
                // The topic id must be an integer string, because Integer.parseInt throws on
                // anything else.
                HuatiTextView textView = createTopicTag(fauther.getTopic_tag().get(i).getName(), Integer.parseInt(fauther.getTopic_tag().get(i).getId()), fauther.getTopic_tag().get(i).getImage(), fauther.getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(textView);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }

        // On the own-profile page, pinned posts and type "2" posts both get the pinned layout with
        // the moreIcon menu. Other posts use moreIcon2. The boolean passed to onItemToggle is true
        // only for pinned posts.
        if (pageName.equals("MyFragment")) {//我的衣橘显示置顶
            holder.follow.setVisibility(View.GONE);
            if (fauther.getIs_top() != null && fauther.getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(view, position, true, fauther.getIs_vip() == 1);
                        }

                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (fauther.getType() != null && fauther.getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (actionListener != null) {
                                actionListener.onItemToggle(view, position, false, fauther.getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                // This listener is attached even when moreIcon2 is hidden, so it is always current
                // when the icon is shown again.
                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(view, position, false, fauther.getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageName.equals("OtherDongTaiActivity")) {//他人衣橘显示置顶
                if (fauther.getIs_top() != null && fauther.getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ad rows hide follow and like controls and expose the ad layout instead. This
            // listener calls itemListener without a null check, unlike the other callbacks.
            if (fauther.getIs_ad() == 1) {//显示广告
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.onAdClick(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
            } else {//非广告就显示点赞
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }

        }
        // A comment count of "0" is shown as empty text rather than as the number.
        if (o.a(fauther.getComment()) || fauther.getComment().equals("0")) {
            holder.messageText.setText("");
        }else {
            holder.messageText.setText(fauther.getComment());
        }


        // Both branches read indices 0 and 1 of the reposted images, so this row type expects at
        // least two images in the reposted item. With fewer, get(1) throws and binding fails.
        if (com.blankj.utilcode.util.h.c()) {
            holder.dynamicImage.setPreviewEnabled(false);
            holder.dynamicImage2.setPreviewEnabled(false);
            Glide.with(context).load(fauther.getRepeat_info().getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(fauther.getRepeat_info().getImages().getOriginal().get(1).toString()).into(holder.dynamicImage2);
        } else {
            holder.dynamicImage.setPreviewUrl(fauther.getRepeat_info().getImages().getCompress().get(0));
            holder.dynamicImage2.setPreviewUrl(fauther.getRepeat_info().getImages().getCompress().get(1));
            Glide.with(context).load(fauther.getRepeat_info().getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(fauther.getRepeat_info().getImages().getCompress().get(1).toString()).into(holder.dynamicImage2);
        }
        Glide.with(context).load(fauther.getAvatar()).into(holder.avatar);
        if (fauther.getIs_vip() == 1) {
            // VIP authors get the member color and VIP decorations. The frame is made INVISIBLE
            // rather than GONE when not VIP, so it keeps its space in the layout.
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }
        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击直接跳转会员页
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        // The preview list is built from the original images, even when the thumbnails above were
        // loaded from compressed ones. Position 0 and 1 in the bundle match dynamicImage and
        // dynamicImage2.
        final List<PhotoItem> list = new ArrayList<>();
        final PhotoItem itembean = new PhotoItem();
        final PhotoItem itembean2 = new PhotoItem();
        itembean.setOriginalPath(fauther.getRepeat_info().getImages().getOriginal().get(0).toString());
        itembean2.setOriginalPath(fauther.getRepeat_info().getImages().getOriginal().get(1).toString());
        list.add(itembean);
        list.add(itembean2);
        // One bundle is shared by both image click listeners. Each click overwrites "position"
        // before starting the preview, so the last click decides the index.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) list);

        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The official badge is set first, but the head-tag branch below always overwrites
        // holder.logo. The effective logo is therefore the head tag or nothing.
        if (fauther.getIs_official() == 1) {//官方标志
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!o.a(fauther.getHead_tag())) {//显示头像标签
            Glide.with(context).load(fauther.getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!o.a(fauther.getHead_ornament())) {
            Glide.with(context).load(fauther.getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        if (!o.a(fauther.getPosition())) {
            holder.locationText.setText(fauther.getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }

        // Any non-zero is_liked counts as liked. The current liked state and the likeText view are
        // passed on so the listener can toggle the icon and the count in place.
        if (fauther.getIs_liked() != 0) {//初始化点赞
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点赞按钮
                if (itemListener != null) {
                    // position is passed twice because the callback takes both an index and a row
                    // position. Here both come from the same adapter position.
                    itemListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, fauther.getId(), fauther.getIs_liked(), position, holder.likeText);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//进入他人衣橘首页
                if (itemListener != null) {
                    // Unlike bindMingPaiCount above, this parses user_id with Integer.parseInt, so
                    // a value like "123.0" would throw here.
                    itemListener.onUserClick(Integer.parseInt(fauther.getUser_id()));
                }
            }
        });
        holder.likeText.setText(fauther.getLiked());
        holder.follow.setOnClickListener(createActionClickListener(position));//关注
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Sharing is skipped when there is no share link. The image is the first original
                // image, but it is only used when the compressed list is non-empty.
                if (o.a(fauther.getShard_link())){
                    return;
                }
                if (fauther.getImages() != null && fauther.getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, fauther.getContent(), fauther.getShard_link(), fauther.getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, fauther.getContent(), fauther.getShard_link(), "", false, null);
                }
            }
        });
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // A repost whose repost info is missing cannot be reposted again. The click is
                // dropped before the login check.
                if (fauther.getIs_repeat()==1&&fauther.getRepeat_info()==null) {
                    return;
                }
                // A currentUserId of "0" means no logged-in user, so the login screen is opened
                // instead of the post editor.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                    // The whole item is passed to the editor as an extra, so DynamicsItemFauther
                    // must stay serializable or parcelable for this intent.
                    intent.putExtra("DynamicsItemFauther", fauther);
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }
}
