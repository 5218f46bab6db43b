package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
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

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StringCallback {
    public PostActionCallback itemListener;
    public DanpinCommentClickListener headerListener;
    public TaozhuangCommentClickListener dynamicListener;
    public String currentUserId;
    private List<DynamicsListBean.TopicBean> topics;
    private DynamicsListBean.VoteBean vote;
    private ArrayList<TuiJianHsBean> recommendList;
    public List<DynamicsItemFauther> items;
    public String pageName;
    private int sourceType;
    public Context context;
    public TAOZHUANGDetailBean suitDetail;
    private ItemClickListener2 contentListener;
    private ItemToggleListener actionListener;
    private ItemTextListener dataTools;
    private View emptyView = null;

    /**
     * Binds one repost row: the reposted item's outfits, text, author info, follow and menu state,
     * topic tags, images and action buttons. Nothing is bound when getRepeat_info() is null, so a
     * recycled holder keeps whatever the previous row left in it.
     */
    private void bindMyHolder3Zf(final MyHolder3_zf holder, final int position) {

        if (items.get(position).getRepeat_info() == null) {
            return;
        }
        final List<Dongtai.DressBean> dressUps = items.get(position).getRepeat_info().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = items.get(position).getRepeat_info().getRecommend_suit();

        // Dress-up thumbnails take priority over suits. The suit grid is shown only when there are
        // no dress-ups, and the grid is hidden when both lists are empty.
        if (dressUps != null && dressUps.size() > 0) {
            DressThumbAdapter dressThumbAdapte = new DressThumbAdapter(context, dressUps);
            // The column count is reset on every bind, because the same grid is reused for the
            // five-column dress-up layout and the four-column suit layout.
            holder.dressGrid.setNumColumns(5);
            holder.dressGrid.setAdapter(dressThumbAdapte);
            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemListener != null) {
                        // The trailing flag tells the listener which kind of item was tapped: true
                        // for a dress-up, false for a suit.
                        itemListener.onViewAction(view, position, dressUps.get(position).getId(), true);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);
        } else if (recommend_suit != null && recommend_suit.size() > 0) {

            holder.dressGrid.setNumColumns(4);
            DressBodyZfAdapter dressBodyZfAdapter = new DressBodyZfAdapter(context, recommend_suit);
            holder.dressGrid.setAdapter(dressBodyZfAdapter);
            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);
        } else {
            holder.dressGrid.setVisibility(View.GONE);
        }

        holder.contentText.setText(ATClickableSpan.getWeiBoContent(context, items.get(position).getContent(), holder.contentText, this));
        // The line count is read in a posted runnable because getLineCount() is only meaningful
        // after the TextView has been laid out. At bind time it is not yet settled.
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {
                // show the expand hint once the content fills the line limit
                if (holder.contentText.getLineCount() == 7) {
                    holder.expandText.setVisibility(View.VISIBLE);
                } else {
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        });
        holder.repeatNickText.setText("@" + items.get(position).getRepeat_info().getNick_name());

        holder.repeatNickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onUserClick(Integer.parseInt(items.get(position).getRepeat_info().getUser_id()));
                }
            }
        });

        holder.repeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        if (!com.blankj.utilcode.util.o.a(items.get(position).getUser_id())) {
            // The user id is parsed as a double and then truncated to int, so a value like "12.0"
            // is accepted here. Elsewhere Integer.parseInt is used and would throw on that same
            // string.
            bindMingPaiCount(items.get(position).getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()), holder.nameplateImage, holder.nameplateCountText);
        }

        holder.repeatContentText.setText(items.get(position).getRepeat_info().getContent());
        if (com.blankj.utilcode.util.o.a(items.get(position).getAlias())) {
            holder.nickNameText.setText(items.get(position).getNick_name());
        } else {
            holder.nickNameText.setText(items.get(position).getAlias());
        }
        // When sourceType is 1, the time field shows the partition label instead of the creation
        // time. Partition values other than "1", "2" or "3" leave the previous text in place.
        if (sourceType != 1) {
            holder.timeText.setText(items.get(position).getCreate_time());
        } else {
            if (!com.blankj.utilcode.util.o.a(items.get(position).getPartition())) {
                if (items.get(position).getPartition().equals("1")) {
                    holder.timeText.setText("来自Moeet分区");

                } else if (items.get(position).getPartition().equals("2")) {
                    holder.timeText.setText("来自活动分区");
                } else if (items.get(position).getPartition().equals("3")) {
                    holder.timeText.setText("来自灌水分区");
                }
            } else {
                holder.timeText.setText("");
            }

        }
        //复制content

        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(items.get(position).getContent());
                // The tag marks the view as long-pressed right after the copy. Other code that
                // reads this tag can then tell a long press apart from a plain tap.
                holder.contentText.setTag("1");
                return true;
            }
        });
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });

        // On these three pages the follow button is always hidden. Elsewhere it is invisible for
        // the current user's own post, which keeps its space, and gone once the author is already
        // followed.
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

        // On MyFragment, pinned items and type "2" items show the menu layout. The boolean passed
        // to onItemToggle is true only for pinned items.
        if (pageName.equals("MyFragment")) {
            holder.followText.setVisibility(View.GONE);
            if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                holder.menuLayout.setVisibility(View.VISIBLE);
                holder.topLabel.setVisibility(View.VISIBLE);
                holder.moreButton.setVisibility(View.GONE);
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, true, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.topLabel.setVisibility(View.GONE);
                if (items.get(position).getType() != null && items.get(position).getType().equals("2")) {
                    holder.menuLayout.setVisibility(View.VISIBLE);
                    holder.moreButton.setVisibility(View.GONE);
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.typeLabel.setVisibility(View.VISIBLE);
                    holder.menuButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onItemToggle(v, position, false, items.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.menuLayout.setVisibility(View.GONE);
                    holder.moreButton.setVisibility(View.VISIBLE);
                }
                // The more button listener is attached for every non-pinned item on MyFragment,
                // even when the button itself is hidden.
                holder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, false, items.get(position).getIs_vip() == 1);
                        }
                    }
                });

            }
        } else {
            if (pageName.equals("OtherDongTaiActivity")) {
                if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                    holder.otherTopLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.otherTopLabel.setVisibility(View.GONE);
                }
            }
            holder.moreButton.setVisibility(View.GONE);
            // Ad rows hide the like and action controls and show the ad menu instead. Non-ad rows
            // restore these controls, so a recycled holder is never left in ad state.
            if (items.get(position).getIs_ad() == 1) {
                holder.followText.setVisibility(View.GONE);
                holder.adMenuButton.setVisibility(View.VISIBLE);
                holder.adMenuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other callbacks, this call is not guarded against a null
                        // itemListener.
                        itemListener.onAdClick(position);
                    }
                });
                holder.likeImage.setVisibility(View.GONE);
                holder.likeCountText.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
            } else {
                holder.adMenuButton.setVisibility(View.GONE);
                holder.likeImage.setVisibility(View.VISIBLE);
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.VISIBLE);
            }

        }
        //标签
        if (items.get(position).getTopic_tag() != null && items.get(position).getTopic_tag().size() > 0) {
            holder.topicLayout.removeAllViews();
            holder.topicLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < items.get(position).getTopic_tag().size(); i++) {

                HuatiTextView huatiTextView = createTopicTag(items.get(position).getTopic_tag().get(i).getName(), Integer.parseInt(items.get(position).getTopic_tag().get(i).getId()), items.get(position).getTopic_tag().get(i).getImage(), items.get(position).getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(huatiTextView);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }


        // A comment count of "0" or an empty count shows no number at all.
        if (!com.blankj.utilcode.util.o.a(items.get(position).getComment())) {
            if (!items.get(position).getComment().equals("0")) {
                holder.commentCountText.setText(items.get(position).getComment());
            } else {
                holder.commentCountText.setText("");
            }
        } else {
            holder.commentCountText.setText("");
        }

        List<PhotoItem> photoItems = new ArrayList<>();
        // Only the original image list builds the preview list, even when the grid below binds the
        // compressed list. The preview index therefore assumes both lists have the same order and
        // length.
        for (int i = 0; i < items.get(position).getRepeat_info().getImages().getOriginal().size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(items.get(position).getRepeat_info().getImages().getOriginal().get(i).toString());
            photoItems.add(photoItem);
        }

        // All nine image listeners share this one bundle. Each click overwrites "position" before
        // the intent is built, so the last tapped index is the one sent.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photoItems);

        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Image slots 1 to 9 map to preview indices 0 to 8. For example, tapping image3
                // opens the preview at index 2.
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

        // When h.c() is true, the grid binds the original images and switches every slot to
        // uncompressed. Otherwise it binds the compressed list and leaves each slot's compressed
        // flag as it was.
        if (com.blankj.utilcode.util.h.c()) {
            bindZfHolder(holder, position, items.get(position).getRepeat_info().getImages().getOriginal());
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
            bindZfHolder(holder, position, items.get(position).getRepeat_info().getImages().getCompress());
        }

        if (items.get(position).getIs_vip() == 1) {
            holder.nickNameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.nickNameText.setTextColor(context.getResources().getColor(R.color.black));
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

        if (!com.blankj.utilcode.util.o.a(items.get(position).getPosition())) {
            holder.positionText.setText(items.get(position).getPosition());
            holder.positionIcon.setVisibility(View.VISIBLE);
            holder.positionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.positionText.setText("");
            holder.positionIcon.setVisibility(View.INVISIBLE);
            holder.positionLayout.setVisibility(View.GONE);
        }


        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarImage);

        // The official badge set here is replaced right after: a non-empty head_tag loads over it,
        // and an empty head_tag clears the image with resource 0.
        if (items.get(position).getIs_official() == 1) {
            holder.headTagImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.headTagImage.setImageResource(0);
        }
        if (!com.blankj.utilcode.util.o.a(items.get(position).getHead_tag())) {
            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.headTagImage);
        } else {
            holder.headTagImage.setImageResource(0);
        }
        if (!com.blankj.utilcode.util.o.a(items.get(position).getHead_ornament())) {
            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.headOrnamentImage);
        } else {
            holder.headOrnamentImage.setImageResource(0);
        }
        holder.positionText.setText(items.get(position).getPosition());

        // Any non-zero is_liked value shows the highlighted like icon.
        if (items.get(position).getIs_liked() != 0) {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemListener != null) {
                    // The like image is looked up inside the tapped layout. The position is passed
                    // twice, once as the item index and again as the last index argument.
                    itemListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, items.get(position).getId(), items.get(position).getIs_liked(), position, holder.likeCountText);
                }
            }
        });


        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // An empty user id makes the avatar tap do nothing. A non-empty id must parse
                    // as an int or the tap throws.
                    if (!com.blankj.utilcode.util.o.a(items.get(position).getUser_id())) {
                        itemListener.onUserClick(Integer.parseInt(items.get(position).getUser_id()));
                    }
                }
            }
        });
        holder.likeCountText.setText(items.get(position).getLiked());

        holder.followText.setOnClickListener(createActionClickListener(position));


        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a share link and does nothing without one. Having compressed
                // images decides whether the first original image goes along with the share.
                if (com.blankj.utilcode.util.o.a(items.get(position).getShard_link())) {
                    return;
                }

                if (items.get(position).getImages() != null && items.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link()
                            , items.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link()
                            , "", false, null);
                }

            }
        });

        holder.repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A repost whose reposted item is missing cannot be reposted again.
                if (items.get(position).getIs_repeat() == 1 && items.get(position).getRepeat_info() == null) {
                    return;
                }
                // A current user id of "0" is treated as signed out and sends the user to login
                // instead of the repost screen.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                // The whole feed item is put into the intent as an extra, so DynamicsItemFauther
                // has to be serializable or parcelable for this to work.
                intent.putExtra("DynamicsItemFauther", items.get(position));

                ActivityUtils.startActivity(intent);

            }
        });

    }

}
