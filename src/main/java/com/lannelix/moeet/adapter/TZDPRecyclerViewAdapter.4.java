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

/**
 * Adapter for a feed whose rows are DynamicsItemFauther entries; the bind methods read every field
 * from items.get(position), so items must not change size between a bind and the later click on
 * that row.
 */
public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {

    public List<DynamicsItemFauther> items;
    private View emptyView = null;
    public Context context;
    public TAOZHUANGDetailBean suitDetail;
    public String currentUserId;
    public String pageName;
    public TaozhuangCommentClickListener dynamicListener;
    public DanpinCommentClickListener headerListener;
    private ItemTextListener dataTools;
    private ItemToggleListener actionListener;
    private ItemClickListener2 contentListener;
    public PostActionCallback itemListener;
    private ArrayList<TuiJianHsBean> recommendList;
    public boolean hideImages;// 是否隐藏所有图片
    private int sourceType;
    private List<DynamicsListBean.TopicBean> topics;
    private DynamicsListBean.VoteBean vote;


    /**
     * Binds a photo grid of up to nine pictures in three rows of three. The first three slots are
     * read unconditionally, so the list must hold at least three entries or get(0..2) throws.
     */
    private void bindImageList(MyHolder3 holder, int position, List<String> list) {
        holder.imageView1.setImagePath(list.get(0));
        holder.imageView2.setImagePath(list.get(1));
        holder.imageView3.setImagePath(list.get(2));
        Glide.with(context).load(list.get(0).toString()).into(holder.imageView1);
        Glide.with(context).load(list.get(1).toString()).into(holder.imageView2);
        Glide.with(context).load(list.get(2).toString()).into(holder.imageView3);
        // With seven or more images all three rows show. Slot seven is always filled here, and
        // slots eight and nine hide with INVISIBLE rather than GONE so the row keeps its
        // three-column spacing.
        if (list.size() > 6) {
            holder.middleRow.setVisibility(View.VISIBLE);
            holder.bottomRow.setVisibility(View.VISIBLE);
            holder.imageView7.setImagePath(list.get(6));
            Glide.with(context).load(list.get(6).toString()).into(holder.imageView7);
            if (list.size() > 7) {
                holder.imageView8.setVisibility(View.VISIBLE);
                holder.imageView8.setImagePath(list.get(7));
                Glide.with(context).load(list.get(7).toString()).into(holder.imageView8);

            } else {
                holder.imageView8.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 8) {
                holder.imageView9.setVisibility(View.VISIBLE);
                holder.imageView9.setImagePath(list.get(8));
                Glide.with(context).load(list.get(8).toString()).into(holder.imageView9);

            } else {
                holder.imageView9.setVisibility(View.INVISIBLE);
            }

            // The middle row is filled in this branch too, because a list longer than six also
            // covers slots four to six; the size checks for five and six always pass here.
            holder.imageView4.setImagePath(list.get(3));
            Glide.with(context).load(list.get(3).toString()).into(holder.imageView4);
            if (list.size() > 4) {
                holder.imageView5.setVisibility(View.VISIBLE);
                holder.imageView5.setImagePath(list.get(4));
                // Only this load, the fifth image in the nine-image layout, goes through the extra
                // a(0.5f) step; the four-to-six branch below loads slot five without it.
                Glide.with(context).load(list.get(4).toString()).a(0.5f).into(holder.imageView5);
            } else {
                holder.imageView5.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 5) {
                holder.imageView6.setVisibility(View.VISIBLE);
                holder.imageView6.setImagePath(list.get(5));
                Glide.with(context).load(list.get(5).toString()).into(holder.imageView6);
            } else {
                holder.imageView6.setVisibility(View.INVISIBLE);
            }

        } else if (list.size() > 3) {
            holder.middleRow.setVisibility(View.VISIBLE);
            holder.bottomRow.setVisibility(View.GONE);

            holder.imageView4.setImagePath(list.get(3));
            Glide.with(context).load(list.get(3).toString()).into(holder.imageView4);
            if (list.size() > 4) {
                holder.imageView5.setVisibility(View.VISIBLE);
                holder.imageView5.setImagePath(list.get(4));
                Glide.with(context).load(list.get(4).toString()).into(holder.imageView5);
            } else {
                holder.imageView5.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 5) {
                holder.imageView6.setVisibility(View.VISIBLE);
                holder.imageView6.setImagePath(list.get(5));
                Glide.with(context).load(list.get(5).toString()).into(holder.imageView6);
            } else {
                holder.imageView6.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.middleRow.setVisibility(View.GONE);
            holder.bottomRow.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one feed entry. Each listener below captures position, so a click acts on whatever
     * entry holds that index when it fires, not necessarily the one that was bound.
     */
    private void bindDynamicsItem(final MyHolder holder, final int position) {
        // emptyView starts as null and is not assigned in this method, so a "dynamics" entry needs
        // it set beforehand or setTag throws.
        if (items.get(position).getType().equals("dynamics")) {
            emptyView.setTag(R.string.dynamics_tag, items.get(position));
        }
        final List dressUpList = items.get(position).getRecommend_dress_up();//服装集、装扮集
        final List recommend_suit = items.get(position).getRecommend_suit();//推荐搭配
        // Dress-up sets take priority over recommended suits: with both present only the dress-up
        // grid shows, in five columns; suits use four. The boolean passed to onViewAction tells
        // the two apart.
        if (dressUpList != null && dressUpList.size() > 0) {
            holder.recommendGrid.setNumColumns(5);
            SimpleDressAdapter mTagAdapter = new SimpleDressAdapter(context, dressUpList);
            holder.recommendGrid.setAdapter(mTagAdapter);
            holder.recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(view, position1, ((Dongtai.DressBean) dressUpList.get(position1)).getId(), true);
                    }
                }
            });
            holder.recommendGrid.setVisibility(View.VISIBLE);
        } else {
            if (recommend_suit != null && recommend_suit.size() > 0) {
                DressBodyAdapter mTagAdapter = new DressBodyAdapter(context, recommend_suit);
                holder.recommendGrid.setNumColumns(4);
                holder.recommendGrid.setAdapter(mTagAdapter);
                holder.recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        if (itemListener != null) {
                            itemListener.onViewAction(view, position1, ((Dongtai.DressBean) recommend_suit.get(position1)).getId(), false);
                        }
                    }
                });
                holder.recommendGrid.setVisibility(View.VISIBLE);
            } else {
                holder.recommendGrid.setVisibility(View.GONE);
            }
        }

        // 设置勋章tag
        if (!com.blankj.utilcode.util.o.a(items.get(position).getUser_id())) {
            bindNameplate(items.get(position).getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()), holder.nameplateLayout, holder.nameplateView);
        }


        holder.contentText.setText(ATClickableSpan.getWeiBoContent(context, items.get(position).getContent(), holder.contentText, this));
        //自动点出更多
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {
                if (holder.contentText.getLineCount() == 7) {
                    holder.moreText.setVisibility(View.VISIBLE);
                } else {
                    holder.moreText.setVisibility(View.GONE);
                }
            }
        });

        // A non-empty alias wins over the nickname.
        if (com.blankj.utilcode.util.o.a(items.get(position).getAlias())) {
            holder.nameText.setText(items.get(position).getNick_name());
        } else {
            holder.nameText.setText(items.get(position).getAlias());
        }

        // Only sourceType 1 shows a partition label. A partition other than "1" to "3" sets no
        // text at all, so a recycled holder keeps the previous row's label.
        if (sourceType != 1) {
            holder.sourceText.setText("来自动态");
        } else {
            if (!com.blankj.utilcode.util.o.a(items.get(position).getPartition())) {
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


        /**
         * 长按复制动态内容
         */
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(items.get(position).getContent());
                // The tag "1" marks that a long press happened; it is never cleared here.
                holder.contentText.setTag("1");
                return true;
            }
        });

        /*话题标签*/
        if (items.get(position).getTopic_tag() != null && items.get(position).getTopic_tag().size() > 0) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            // Views are removed before adding because a recycled holder still holds the previous
            // row's tags. The topic id must parse as an int or binding throws.
            holder.topicLayout.removeAllViews();
            for (int i = 0; i < items.get(position).getTopic_tag().size(); i++) {
                HuatiTextView mDynamicsTag1 = createTopicTag(((Dongtai.TopicBean) items.get(position).getTopic_tag().get(i)).getName(), Integer.parseInt(((Dongtai.TopicBean) items.get(position).getTopic_tag().get(i)).getId()), ((Dongtai.TopicBean) items.get(position).getTopic_tag().get(i)).getImage(), ((Dongtai.TopicBean) items.get(position).getTopic_tag().get(i)).getDesc());
                holder.topicLayout.addView(mDynamicsTag1);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }


        /*点击内容去动态详情(话题标签外面区域)*/
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                com.blankj.utilcode.util.a_2.a(intent);
            }
        });
        // 如果是在我的动态,不显示关注按钮
        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment") ) {
            holder.followText.setVisibility(View.GONE);
        } else {
            //判断是不是自己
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
        // On MyFragment the follow button is hidden once more, overriding the branch above. A
        // pinned entry shows the options layout. For an unpinned one, type "2" adds the extra
        // option and any other type shows the menu button instead.
        if (pageName.equals("MyFragment")) {
            holder.followText.setVisibility(View.GONE);
            if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                //是置顶
                holder.optionsLayout.setVisibility(View.VISIBLE);
                holder.pinnedLabel.setVisibility(View.VISIBLE);
                holder.menuButton.setVisibility(View.GONE);
                holder.extraOptionView.setVisibility(View.GONE);
                holder.extraOptionLine.setVisibility(View.GONE);
                holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            // The third argument says whether the entry is pinned; the fourth
                            // passes VIP status to the listener.
                            actionListener.onItemToggle(v, position, true, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                //不是置顶
                holder.pinnedLabel.setVisibility(View.GONE);
                if (items.get(position).getType() != null && items.get(position).getType().equals("2")) {
                    holder.optionsLayout.setVisibility(View.VISIBLE);
                    holder.menuButton.setVisibility(View.GONE);
                    holder.extraOptionView.setVisibility(View.VISIBLE);
                    holder.extraOptionLine.setVisibility(View.VISIBLE);
                    holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onItemToggle(v, position, false, items.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.optionsLayout.setVisibility(View.GONE);
                    holder.menuButton.setVisibility(View.VISIBLE);
                }
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, false, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            // pinnedTag is only updated on OtherDongTaiActivity; on other pages it keeps whatever
            // state the recycled holder last had.
            if (pageName.equals("OtherDongTaiActivity")) {
                if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                    //是置顶
                    holder.pinnedTag.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTag.setVisibility(View.GONE);
                }
            }
            holder.menuButton.setVisibility(View.GONE);
            // Ad entries swap follow, like, comment and forward for the ad action view. The ad
            // click handler calls itemListener without a null check, unlike the other handlers.
            if (items.get(position).getIs_ad() == 1) {
                holder.followText.setVisibility(View.GONE);
                holder.adActionView.setVisibility(View.VISIBLE);
                holder.adActionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onAdClick(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeCountText.setVisibility(View.GONE);
                holder.commentLayout.setVisibility(View.GONE);
                holder.commentLayout.setVisibility(View.GONE);
                holder.forwardView.setVisibility(View.GONE);
            } else {
                holder.adActionView.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.forwardView.setVisibility(View.VISIBLE);
            }
        }
        if (hideImages) {
            holder.photoView.setVisibility(View.GONE);
        } else {
            //设置图片
            if (items.get(position).getImages() == null || items.get(position).getImages().getCompress().size() == 0) {
                holder.photoView.setVisibility(View.GONE);
            } else {
                holder.photoView.setVisibility(View.VISIBLE);

                if (com.blankj.utilcode.util.h.c()) {
                    holder.photoView.setBadgeEnabled(false);
                    Glide.with(context).load(((String) items.get(position).getImages().getOriginal().get(0)).toString()).into(holder.photoView);
                } else {
                    holder.photoView.setImagePath((String) items.get(position).getImages().getCompress().get(0));
                    Glide.with(context).load(((String) items.get(position).getImages().getCompress().get(0)).toString()).into(holder.photoView);
                }
            }
        }
        //图片集合
        final List<PhotoItem> list = new ArrayList<>();
        PhotoItem p = new PhotoItem();
        if (items.get(position).getImages() != null && items.get(position).getImages().getOriginal().size() > 0) {
            p.setOriginalPath(((String) items.get(position).getImages().getOriginal().get(0)).toString());
        }
        list.add(p);


        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", (Serializable) list);
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent sendIntent = new Intent(context, PhotoPreviewActivity.class);
                sendIntent.putExtras(bundle);
                context.startActivity(sendIntent);
            }
        });
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarImage);

        // This official icon can be replaced right after by the head_tag image, or cleared when
        // head_tag is empty, so head_tag decides what finally shows.
        if (items.get(position).getIs_official() == 1) {
            holder.headTagImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.headTagImage.setImageResource(0);
        }

        if (items.get(position).getIs_vip() == 1) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            // vipFrame turns INVISIBLE, not GONE, so the header layout keeps its size for non-VIP
            // users.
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
        if (!com.blankj.utilcode.util.o.a(items.get(position).getPosition())) {
            holder.positionText.setText(items.get(position).getPosition());
            holder.positionLayout.setVisibility(View.VISIBLE);
            holder.positionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.positionText.setText("");
            // The layout stays INVISIBLE, keeping its space, while the icon is GONE.
            holder.positionLayout.setVisibility(View.INVISIBLE);
            holder.positionIcon.setVisibility(View.GONE);
        }
        if (items.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // A comment count of "0" or an empty value shows a blank label instead of 0.
        if (com.blankj.utilcode.util.o.a(items.get(position).getComment()) || items.get(position).getComment().equals("0")) {
            holder.commentCountText.setText("");
        } else {
            holder.commentCountText.setText(items.get(position).getComment());
        }


        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // position is passed twice, as both the view position and a list index.
                    itemListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, items.get(position).getId(), items.get(position).getIs_liked(), position, holder.likeCountText);
                }
            }
        });

        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && !com.blankj.utilcode.util.o.a(items.get(position).getUser_id())) {
                    // This parses the user id with Integer.parseInt, unlike the double parse
                    // above, so "12.0" would throw here.
                    itemListener.onAvatarClick(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        //赞
        holder.likeCountText.setText(items.get(position).getLiked());
        holder.followText.setOnClickListener(createActionClickListener(position));
        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing without a share link. The image check uses compress, but
                // the shared URL is the first original image.
                if (com.blankj.utilcode.util.o.a(items.get(position).getShard_link())) {
                    return;
                }
                if (items.get(position).getImages() != null && items.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link(), (String) items.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link(), "", false, null);
                }
            }
        });

        holder.forwardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repost whose repeat_info is null does nothing on forward. The "0" user id
                // stands for not logged in and sends the user to login instead.
                if ((items.get(position).getIs_repeat() == 1) && (items.get(position).getRepeat_info() == null)) {//转发
                } else {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                    intent.putExtra("DynamicsItemFauther", items.get(position));
                    com.blankj.utilcode.util.a_2.a(intent);
                }
            }
        });
    }

}
