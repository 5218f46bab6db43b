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

import java.util.ArrayList;
import java.util.List;

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback
{
    public Context context;
    public List<DynamicsItemFauther> items;
    private View emptyView = null;
    public PostActionCallback itemListener;
    private ItemToggleListener actionListener;
    private ItemClickListener2 contentListener;
    private DynamicsListBean.VoteBean vote;
    private ArrayList<TuiJianHsBean> recommendList;
    public TAOZHUANGDetailBean suitDetail;
    private List<DynamicsListBean.TopicBean> topics;
    private ItemTextListener dataTools;
    public TaozhuangCommentClickListener dynamicListener;
    public DanpinCommentClickListener headerListener;
    public String currentUserId;
    public String pageName;
    private int sourceType;

    private void bindDynamicsItem(MyHolder2 seat, int position) {
        DynamicsItemFauther item = this.items.get(position);
        final List dressUpList = item.getRecommend_dress_up();
        final List suitList = item.getRecommend_suit();
        // Dress-up recommendations win over suit recommendations when both are present; the grid
        // uses 5 columns for dress-ups and 4 for suits, and the boolean passed to onViewAction
        // tells the listener which list the id came from.
        if(dressUpList != null && dressUpList.size() != 0) {
            SimpleDressAdapter dressAdapter = new SimpleDressAdapter(this.context, dressUpList);
            seat.dressList.setNumColumns(5);
            seat.dressList.setAdapter(dressAdapter);
            seat.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    if(TZDPRecyclerViewAdapter.this.itemListener != null) {
                        TZDPRecyclerViewAdapter.this.itemListener.onViewAction(view, itemPosition, ((Dongtai.DressBean)dressUpList.get(itemPosition)).getId(), true);
                    }

                }
            });
            seat.dressList.setVisibility(0);
        } else if(suitList != null && suitList.size() != 0) {
            seat.dressList.setNumColumns(4);
            DressBodyAdapter suitAdapter = new DressBodyAdapter(this.context, suitList);
            seat.dressList.setAdapter(suitAdapter);
            seat.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    if(TZDPRecyclerViewAdapter.this.itemListener != null) {
                        TZDPRecyclerViewAdapter.this.itemListener.onViewAction(view, itemPosition, ((Dongtai.DressBean)suitList.get(itemPosition)).getId(), false);
                    }

                }
            });
            seat.dressList.setVisibility(0);
        } else {
            // With neither list non-empty, the grid is hidden, but its old adapter and click
            // listener from a recycled holder stay attached.
            seat.dressList.setVisibility(8);
        }

        seat.content.setText(ATClickableSpan.getWeiBoContent(this.context, item.getContent(), seat.content, this));
        // The full-text toggle is shown only when the content fills seven lines
        seat.content.post(new Runnable() {
            public void run() {
                // Long contents are presumably capped at seven lines in the layout, so exactly
                // seven is read as possibly cut off. The line count is only valid after layout,
                // which is why this check runs in a posted Runnable rather than directly after
                // setText.
                if(seat.content.getLineCount() == 7) {
                    seat.fullText.setVisibility(0);
                } else {
                    seat.fullText.setVisibility(8);
                }

            }
        });
        // getUser_id is parsed with Integer.parseInt here and in the avatar click, so a
        // non-numeric id throws NumberFormatException.
        if(!com.blankj.utilcode.util.o.a(this.items.get(position).getUser_id())) {
            this.bindMingPaiCount(item.getNameplate(), Integer.parseInt(item.getUser_id()), seat.cardNumText, seat.cardLayout);
        }

        if(com.blankj.utilcode.util.o.a(item.getAlias())) {
            seat.nickName.setText(item.getNick_name());
        } else {
            seat.nickName.setText(item.getAlias());
        }

        // Only sourceType 1 shows the partition label; an unknown partition value leaves whatever
        // text a recycled holder had, since no branch sets it.
        if(this.sourceType != 1) {
            seat.time.setText("来自动态");
        } else if(!com.blankj.utilcode.util.o.a(item.getPartition())) {
            if(item.getPartition().equals("1")) {
                seat.time.setText("来自Moeet分区");
            } else if(item.getPartition().equals("2")) {
                seat.time.setText("来自活动分区");
            } else if(item.getPartition().equals("3")) {
                seat.time.setText("来自灌水分区");
            }
        } else {
            seat.time.setText("");
        }

        seat.content.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                TZDPRecyclerViewAdapter.this.copyToClipboard(item.getContent());
                // The "1" tag marks that a long press just happened; returning true consumes the
                // event so the normal click does not also fire.
                seat.content.setTag("1");
                return true;
            }
        });
        seat.content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TZDPRecyclerViewAdapter.this.context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", item.getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // On the user's own list pages and the attention list the follow button never shows;
        // elsewhere it is hidden for the user's own posts and for posts already followed, though
        // the label is still updated.
        if(!this.pageName.equals("MyFragment") && !this.pageName.equals("OtherDongTaiActivity") && !this.pageName.equals("AttentionFragment")) {
            if(this.currentUserId != null && this.currentUserId.equals(item.getUser_id())) {
                // INVISIBLE (4) rather than GONE keeps the button's space in the layout for the
                // user's own posts.
                seat.follow.setVisibility(4);
            } else if(item.getIs_follow() == 1) {
                seat.follow.setText("已关注");
                seat.follow.setVisibility(8);
            } else {
                seat.follow.setText("关注");
                seat.follow.setVisibility(0);
            }
        } else {
            seat.follow.setVisibility(8);
        }

        if(item.getTopic_tag() != null && item.getTopic_tag().size() > 0) {
            seat.topicLayout.setVisibility(0);
            seat.topicLayout.removeAllViews();

            for(int index = 0; index < item.getTopic_tag().size(); ++index) {
                // Topic ids are parsed as integers, so a non-numeric id throws
                // NumberFormatException. The layout is cleared first so recycled holders do not
                // accumulate old tags.
                HuatiTextView tagView = this.createTopicTag(((Dongtai.TopicBean)item.getTopic_tag().get(index)).getName(), Integer.parseInt(((Dongtai.TopicBean)item.getTopic_tag().get(index)).getId()), ((Dongtai.TopicBean)item.getTopic_tag().get(index)).getImage(), ((Dongtai.TopicBean)item.getTopic_tag().get(index)).getDesc());
                seat.topicLayout.addView(tagView);
            }
        } else {
            seat.topicLayout.setVisibility(8);
            seat.topicLayout.removeAllViews();
        }

        if(!this.pageName.equals("MyFragment")) {
            // Pinned titles only apply on OtherDongTaiActivity; on other non-MyFragment pages
            // pinnedTitle keeps whatever visibility a recycled holder last had.
            if(this.pageName.equals("OtherDongTaiActivity")) {
                if(item.getIs_top() != null && item.getIs_top().equals("1")) {
                    seat.pinnedTitle.setVisibility(0);
                } else {
                    seat.pinnedTitle.setVisibility(8);
                }
            }

            seat.moreIcon2.setVisibility(8);
            // Ad items hide follow and all interaction icons; the non-ad branch must restore each
            // of them, because holders are reused between ad and non-ad rows.
            if(item.getIs_ad() == 1) {
                seat.follow.setVisibility(8);
                seat.adLayout.setVisibility(0);
                seat.adLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Unlike the other callbacks, itemListener is not null-checked here, so ad
                        // rows require a listener to be set.
                        TZDPRecyclerViewAdapter.this.itemListener.onAdClick(position);
                    }
                });
                seat.likeIcon.setVisibility(8);
                seat.likeText.setVisibility(8);
                seat.messageIcon.setVisibility(8);
                seat.messageIcon.setVisibility(8);
                seat.repostIcon.setVisibility(8);
            } else {
                seat.adLayout.setVisibility(8);
                seat.likeIcon.setVisibility(0);
                seat.likeText.setVisibility(0);
                seat.messageIcon.setVisibility(0);
                seat.messageIcon.setVisibility(0);
                seat.repostIcon.setVisibility(0);
            }
        } else {
            seat.follow.setVisibility(8);
            // In MyFragment a pinned post shows the pinned layout, and its more button reports
            // true to onItemToggle; type "2" posts show the same layout but report false.
            if(item.getIs_top() != null && item.getIs_top().equals("1")) {
                seat.pinnedLayout.setVisibility(0);
                seat.moreIcon2.setVisibility(8);
                seat.moreIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if(TZDPRecyclerViewAdapter.this.actionListener != null) {
                            TZDPRecyclerViewAdapter.this.actionListener.onItemToggle(v, position, true, item.getIs_vip() == 1);
                        }
                    }
                });
            } else {
                seat.pinnedText.setVisibility(8);
                if(item.getType() == null || !item.getType().equals("2")) {
                    seat.pinnedLayout.setVisibility(8);
                    seat.moreIcon2.setVisibility(0);
                } else {
                    seat.pinnedLayout.setVisibility(0);
                    seat.moreIcon2.setVisibility(8);
                    seat.image.setVisibility(0);
                    seat.selfText.setVisibility(0);
                    seat.moreIcon.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(TZDPRecyclerViewAdapter.this.actionListener != null) {
                                TZDPRecyclerViewAdapter.this.actionListener.onItemToggle(v, position, false, item.getIs_vip() == 1);
                            }
                        }
                    });
                }

                seat.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if(TZDPRecyclerViewAdapter.this.actionListener != null) {
                            TZDPRecyclerViewAdapter.this.actionListener.onItemToggle(v, position, false, item.getIs_vip() == 1);
                        }
                    }
                });
            }
        }

        // A comment count of "0" is shown as an empty label rather than the digit.
        if(!com.blankj.utilcode.util.o.a(item.getComment()) && !item.getComment().equals("0")) {
            seat.messageText.setText(item.getComment());
        } else {
            seat.messageText.setText("");
        }

        // The branch decides whether views get the original image URLs or the compressed ones plus
        // a preview URL; setShowOriginal is only cleared in the first branch.
        if(com.blankj.utilcode.util.h.c()) {
            seat.dynamicImage.setShowOriginal(false);
            seat.dynamicImage2.setShowOriginal(false);
            // Both image calls index 0 and 1 with no size check, so every item bound here must
            // carry at least two original and two compressed image URLs, or this throws
            // IndexOutOfBoundsException.
            Glide.with(this.context).load(((String)item.getImages().getOriginal().get(0)).toString()).into(seat.dynamicImage);
            Glide.with(this.context).load(((String)item.getImages().getOriginal().get(1)).toString()).into(seat.dynamicImage2);
        } else {
            seat.dynamicImage.setPreviewUrl((String)item.getImages().getCompress().get(0));
            seat.dynamicImage2.setPreviewUrl((String)item.getImages().getCompress().get(1));
            Glide.with(this.context).load(((String)item.getImages().getCompress().get(0)).toString()).into(seat.dynamicImage);
            Glide.with(this.context).load(((String)item.getImages().getCompress().get(1)).toString()).into(seat.dynamicImage2);
        }

        Glide.with(this.context).load(item.getAvatar()).into(seat.avatar);
        if(item.getIs_vip() == 1) {
            seat.nickName.setTextColor(this.context.getResources().getColor(R.color.huiyuan));
            seat.vipIcon.setVisibility(0);
            seat.vipFrame.setVisibility(0);
            seat.vipView.setVisibility(0);
        } else {
            seat.nickName.setTextColor(this.context.getResources().getColor(R.color.black));
            seat.vipIcon.setVisibility(8);
            // INVISIBLE keeps the VIP frame's space so the avatar layout does not shift between
            // VIP and non-VIP rows.
            seat.vipFrame.setVisibility(4);
            seat.vipView.setVisibility(8);
        }

        seat.vipIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TZDPRecyclerViewAdapter.this.context, HuiYuanActivity.class);
                TZDPRecyclerViewAdapter.this.context.startActivity(intent);
            }
        });
        // The preview list always holds exactly two photos, built from the original rather than
        // compressed URLs, in the same order as the two image views.
        ArrayList photos = new ArrayList();
        PhotoItem firstPhoto = new PhotoItem();
        PhotoItem secondPhoto = new PhotoItem();
        firstPhoto.setOriginalPath(((String)item.getImages().getOriginal().get(0)).toString());
        secondPhoto.setOriginalPath(((String)item.getImages().getOriginal().get(1)).toString());
        photos.add(firstPhoto);
        photos.add(secondPhoto);
        // One Bundle is shared by both image click listeners; each click overwrites "position"
        // before launching, so the preview opens on the tapped image (0 for the first, 1 for the
        // second).
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", photos);
        seat.dynamicImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putSerializable("position", Integer.valueOf(0));
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(TZDPRecyclerViewAdapter.this.context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                TZDPRecyclerViewAdapter.this.context.startActivity(intent);
            }
        });
        seat.dynamicImage2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putSerializable("position", Integer.valueOf(1));
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(TZDPRecyclerViewAdapter.this.context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                TZDPRecyclerViewAdapter.this.context.startActivity(intent);
            }
        });
        // This official logo is always overwritten below, either by the head tag image or by
        // clearing the resource, so the head tag decides what finally shows.
        if(item.getIs_official() == 1) {
            seat.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            seat.logo.setImageResource(0);
        }

        if(!com.blankj.utilcode.util.o.a(item.getHead_tag())) {
            Glide.with(this.context).load(item.getHead_tag()).into(seat.logo);
        } else {
            seat.logo.setImageResource(0);
        }

        if(!com.blankj.utilcode.util.o.a(item.getHead_ornament())) {
            Glide.with(this.context).load(item.getHead_ornament()).into(seat.frameIcon);
        } else {
            seat.frameIcon.setImageResource(0);
        }

        if(!com.blankj.utilcode.util.o.a(item.getPosition())) {
            seat.locationText.setText(item.getPosition());
            seat.locationIcon.setVisibility(0);
            seat.locationLayout.setVisibility(0);
        } else {
            seat.locationText.setText("");
            seat.locationIcon.setVisibility(4);
            seat.locationLayout.setVisibility(8);
        }

        if(item.getIs_liked() != 0) {
            seat.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            seat.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        seat.likeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TZDPRecyclerViewAdapter.this.itemListener != null) {
                    // The row position is passed twice, as both the position and the last
                    // argument; the like icon is looked up inside the clicked layout, and likeText
                    // is passed so the listener can update the count in place.
                    TZDPRecyclerViewAdapter.this.itemListener.onImageAction((ImageView)v.findViewById(R.id.dianzan_iv), position, item.getId(), item.getIs_liked(), position, seat.likeText);
                }

            }
        });
        seat.avatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TZDPRecyclerViewAdapter.this.itemListener != null) {
                    TZDPRecyclerViewAdapter.this.itemListener.onAvatarClick(Integer.parseInt(item.getUser_id()));
                }

            }
        });
        seat.likeText.setText(item.getLiked());
        seat.follow.setOnClickListener(this.createActionClickListener(position));
        seat.shareIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing does nothing without a share link. The presence check looks at
                // compressed images but the share image comes from the originals, so both lists
                // must be filled together.
                if(!com.blankj.utilcode.util.o.a(item.getShard_link())) {
                    if(item.getImages() != null && item.getImages().getCompress().size() > 0) {
                        MoeetHelper.getInstance().initShareSdkPlatFrom(TZDPRecyclerViewAdapter.this.context, item.getContent(), item.getShard_link(), (String)item.getImages().getOriginal().get(0), false, null);
                    } else {
                        MoeetHelper.getInstance().initShareSdkPlatFrom(TZDPRecyclerViewAdapter.this.context, item.getContent(), item.getShard_link(), "", false, null);
                    }

                }
            }
        });
        seat.repostIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Repost is blocked only for a repost whose source info is missing; a user id of
                // "0" is treated as not logged in and sent to the login screen.
                if(item.getIs_repeat() != 1 || item.getRepeat_info() != null) {
                    if("0".equals(TZDPRecyclerViewAdapter.this.currentUserId)) {
                        Intent intent = new Intent(TZDPRecyclerViewAdapter.this.context, LoginActivity.class);
                        TZDPRecyclerViewAdapter.this.context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(TZDPRecyclerViewAdapter.this.context, TZDPFaDongTaiActivity.class);
                        intent.putExtra("DynamicsItemFauther", item);
                        ActivityUtils.startActivity(intent);
                    }

                }
            }
        });
    }
}
