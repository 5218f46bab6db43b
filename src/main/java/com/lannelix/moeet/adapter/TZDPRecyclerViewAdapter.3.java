package com.lannelix.moeet.adapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.h;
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

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {
    public List<DynamicsItemFauther> items;
    public Context context;
    private int sourceType;
    public String pageName;
    public PostActionCallback itemListener;
    public TAOZHUANGDetailBean suitDetail;
    public TaozhuangCommentClickListener dynamicListener;
    public DanpinCommentClickListener headerListener;
    private ItemTextListener dataTools;
    private ItemToggleListener actionListener;
    private ItemClickListener2 contentListener;
    private View emptyView = null;
    private List<DynamicsListBean.TopicBean> topics;
    private DynamicsListBean.VoteBean vote;
    private ArrayList<TuiJianHsBean> recommendList;
    public String currentUserId;

    /**
     * Binds one feed post row: dress grid, text, author, source label, follow and menu controls,
     * topics, images, VIP marks, location, avatar decorations, like, share and repost. Rows are
     * recycled, so every view touched in one branch is also set in the other branches, or stale
     * state from a previous post would show.
     */
    private void bindMyHolder3(final MyHolder3 holder, final int position) {

        // Both grid branches test the same condition on dressUps, so only the first, five-column
        // one can run. An empty or null list hides the grid.
        final List<Dongtai.DressBean> dressUps = items.get(position).getRecommend_dress_up();
        items.get(position).getRecommend_suit();
        if (dressUps != null && dressUps.size() > 0) {
            holder.dressGrid.setNumColumns(5);
            SimpleDressAdapter dressBodyAdapter = new com.lannelix.moeet.adapter.SimpleDressAdapter(context, dressUps);
            holder.dressGrid.setAdapter(dressBodyAdapter);
            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    if (itemListener != null) {
                        // position2 indexes dressUps directly, so the grid adapter must show the
                        // list in the same order it was given.
                        itemListener.onDressItemClick(view, position2, dressUps.get(position2).getId(), true);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);
        } else if (dressUps != null && dressUps.size() > 0) {
            holder.dressGrid.setNumColumns(4);
            DressBodyAdapter dressBodyAdapter = new DressBodyAdapter(context, dressUps);
            holder.dressGrid.setAdapter(dressBodyAdapter);
            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    if (itemListener != null) {
                        itemListener.onDressItemClick(view, position2, dressUps.get(position2).getId(), false);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);
        } else {
            holder.dressGrid.setVisibility(View.GONE);
        }

        holder.contentText.setText(ATClickableSpan.getWeiBoContent(context, items.get(position).getContent(), holder.contentText, this));
        // The line count is only known after layout, so the check is posted to run once the text
        // has been measured rather than read right after setText.
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {
                // show the expand hint once the text reaches seven lines
                if (holder.contentText.getLineCount() == 7) {
                    holder.expandHint.setVisibility(View.VISIBLE);
                } else {
                    holder.expandHint.setVisibility(View.GONE);
                }
            }
        });

        // The user id is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException here and in the avatar click handler.
        if (!o.a(items.get(position).getUser_id())) {
            bindMingPaiCount(items.get(position).getNameplate(), Integer.parseInt(items.get(position).getUser_id()),
                    holder.nameplateIcon, holder.nameplateCountText);
        }
        // The alias takes priority over the nickname when both are present.
        if (o.a(items.get(position).getAlias())) {
            holder.nameText.setText(items.get(position).getNick_name());
        } else {
            holder.nameText.setText(items.get(position).getAlias());
        }

        // Only sourceType 1 shows a partition label. Partition values other than "1", "2" or "3"
        // leave sourceText as it was.
        if (sourceType != 1) {
            holder.sourceText.setText("来自动态");
        } else {
            if (!o.a(items.get(position).getPartition())) {
                if (items.get(position).getPartition().equals("1")) {
                    holder.sourceText.setText("来自Moeet分区");
                } else if (items.get(position).getPartition().equals("2")) {
                    holder.sourceText.setText("来自活动分区");
                } else if (items.get(position).getPartition().equals("3")) {
                    holder.sourceText.setText("来自灌水分区");
                }
            } else {
                holder.sourceText.setText("");
            }
        }
        // Returning true consumes the long press, so the click listener below does not also open
        // the detail screen. The "1" tag marks that a copy happened.
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(items.get(position).getContent());
                holder.contentText.setTag("1");
                return true;
            }
        });
        // The listeners capture the bind-time position. They are reassigned on every bind, so a
        // recycled row always points at the post it currently shows.
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                a_2.a(intent);
            }
        });

        // On the user's own and followed lists the follow button is never shown. Elsewhere it is
        // INVISIBLE for the user's own post, keeping its space, and GONE once followed.
        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment")) {
            holder.followText.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.followText.setVisibility(View.INVISIBLE);
            } else {

                if (items.get(position).getIs_follow() == 1) {
                    holder.followText.setText("已关注");
                    holder.followText.setVisibility(View.GONE);
                } else {
                    holder.followText.setText("关注");
                    holder.followText.setVisibility(View.VISIBLE);
                }
            }
        }
        // The MyFragment branch hides followText again, after the block above has already decided
        // it.
        if (pageName.equals("MyFragment")) {

            holder.followText.setVisibility(View.GONE);
            // A null or non-"1" is_top counts as not pinned. Pinned posts use the top menu and
            // pass true to onMenuClick, so the listener can offer unpin.
            if (items.get(position).getIs_top() == null || !items.get(position).getIs_top().equals("1")) {
                holder.topLabel.setVisibility(View.GONE);
                // Unpinned posts of type "2" also use the top menu, but pass false to onMenuClick,
                // like other unpinned posts.
                if (items.get(position).getType() != null && items.get(position).getType().equals("2")) {
                    holder.topMenuLayout.setVisibility(View.VISIBLE);
                    holder.menuButton.setVisibility(View.GONE);
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.typeText.setVisibility(View.VISIBLE);

                    holder.topMenuButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onMenuClick(v, position, false,
                                        items.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.topMenuLayout.setVisibility(View.GONE);
                    holder.menuButton.setVisibility(View.VISIBLE);
                }
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onMenuClick(v, position, false,
                                    items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.topMenuLayout.setVisibility(View.VISIBLE);
                holder.menuButton.setVisibility(View.GONE);

                holder.topMenuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onMenuClick(v, position, true,
                                    items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }


        } else {
            if (pageName.equals("OtherDongTaiActivity")) {
                if (items.get(position).getIs_top() == null || !items.get(position).getIs_top().equals("1")) {
                    holder.topIcon.setVisibility(View.GONE);
                } else {
                    holder.topIcon.setVisibility(View.VISIBLE);
                }
            }
            holder.menuButton.setVisibility(View.GONE);
            // Ad rows swap like, repost, follow and interaction views for the ad button, and the
            // non-ad branch restores each of them for recycled rows.
            if (items.get(position).getIs_ad() == 1) {
                holder.followText.setVisibility(View.GONE);
                holder.repostButton.setVisibility(View.GONE);
                holder.adButton.setVisibility(View.VISIBLE);
                holder.adButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other handlers, this one calls itemListener without a null
                        // check, so itemListener must be set before an ad row is tapped.
                        itemListener.onPositionI(position);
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


        if (items.get(position).getTopic_tag() != null && items.get(position).getTopic_tag().size() > 0) {
            // The layout is cleared before tags are added, so a recycled row does not keep the
            // previous post's topics.
            holder.topicLayout.removeAllViews();

            holder.topicLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < items.get(position).getTopic_tag().size(); j++) {
                Dongtai.TopicBean topic = (Dongtai.TopicBean) items.get(position).getTopic_tag().get(j);
                HuatiTextView topicTag2 = createTopicTag(topic.getName(),
                        Integer.parseInt(topic.getId()),
                        topic.getImage(), topic.getDesc());
                holder.topicLayout.addView(topicTag2);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }
        // A missing comment count and a count of "0" both show as blank rather than "0".
        if (o.a(items.get(position).getComment()) || items.get(position).getComment().equals("0")) {
            holder.commentCountText.setText("");
        } else {
            holder.commentCountText.setText(items.get(position).getComment());
        }
        final List<PhotoItem> photos = new ArrayList<>();
        // getImages() and its original list must be non-null, or binding throws. All nine image
        // views exist even when fewer images do.
        for (int i = 0; i < items.get(position).getImages().getOriginal().size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(((String) items.get(position).getImages().getOriginal().get(i)).toString());
            photos.add(photoItem);
        }
        // One Bundle is shared by all nine image listeners. Each click rewrites "position" before
        // starting the activity, so the last tapped index is the one sent. For example, tapping
        // image3 sends position 2 with the full photos list.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);

        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 2);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 3);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        holder.image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 4);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 5);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        holder.image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 6);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        holder.image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 7);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        holder.image9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 8);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context,
                        PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        // This branch binds the original images and marks each view as not compressed. The else
        // branch binds the compressed list and leaves the compressed flag as it is.
        if (h.c()) {
            bindImageList(holder, position, items.get(position).getImages().getOriginal());
            holder.image1.setCompressed(false);
            holder.image2.setCompressed(false);
            holder.image3.setCompressed(false);
            holder.image4.setCompressed(false);
            holder.image5.setCompressed(false);
            holder.image6.setCompressed(false);
            holder.image7.setCompressed(false);
            holder.image8.setCompressed(false);
            holder.image9.setCompressed(false);
        } else {
            bindImageList(holder, position, items.get(position).getImages().getCompress());
        }


        if (items.get(position).getIs_vip() == 1) {
            // VIP state is set in both branches. vipFrame uses INVISIBLE rather than GONE, so the
            // layout keeps the same size for both states.
            holder.nameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipBadge.setVisibility(View.VISIBLE);

        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipBadge.setVisibility(View.GONE);

        }

        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (!o.a(items.get(position).getPosition())) {
            holder.locationText.setText(items.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarImage);
        // The head_tag block below runs after this one and sets the final content of headTagImage,
        // either by loading the tag or by clearing the image.
        if (items.get(position).getIs_official() == 1) {
            holder.headTagImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.headTagImage.setImageResource(0);

        }

        if (!o.a(items.get(position).getHead_tag())) {

            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.headTagImage);
        } else {
            holder.headTagImage.setImageResource(0);
        }
        if (!o.a(items.get(position).getHead_ornament())) {

            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.headOrnamentImage);
        } else {
            holder.headOrnamentImage.setImageResource(0);
        }
        // This sets locationText again from the raw position, overwriting the empty string set
        // above when the location is absent.
        holder.locationText.setText(items.get(position).getPosition());
        // Any non-zero is_liked shows the liked icon.
        if (items.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);

        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);

        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (itemListener != null) {
                    // The icon is looked up inside the clicked layout. position is passed twice,
                    // with the live count view, so the callback can update the row in place.
                    itemListener.onLikeClick((ImageView) view.findViewById(R.id.dianzan_iv), position,
                            items.get(position).getId(), items.get(position).getIs_liked(),
                            position, holder.likeCountText);
                }


            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is checked before parsing, so posts without an author id ignore
                // avatar taps.
                if (itemListener != null && !o.a(items.get(position).getUser_id())) {
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });


        holder.likeCountText.setText(items.get(position).getLiked());
        holder.followText.setOnClickListener(createActionClickListener(position));
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts without a share link cannot be shared, so the tap does nothing.
                if (o.a(items.get(position).getShard_link())) {
                    return;
                }
                // The check reads the compressed list, but the share image is taken from the first
                // original image. Both lists must therefore be filled for posts that have images.
                if (items.get(position).getImages() != null && items.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context,
                            items.get(position).getContent(), items.get(position).getShard_link(),
                            (String) items.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link(),
                            "", false, null);
                }
            }
        });

        holder.repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A repost whose source info is missing cannot be reposted again, so the tap is
                // ignored.
                if (items.get(position).getIs_repeat() == 1 && items.get(position).getRepeat_info() == null) {
                    return;
                }

                // A user id of "0" sends the user to login instead of the compose screen. A null
                // currentUserId goes to the compose screen.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                    // The whole post object is passed as an extra, so DynamicsItemFauther must be
                    // serializable or parcelable.
                    intent.putExtra("DynamicsItemFauther", items.get(position));
                    a_2.a(intent);
                }
            }
        });
    }

}
