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

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {


    public Context context;
    private int sourceType;
    public List<DynamicsItemFauther> items;
    public PostActionCallback itemListener;
    public DanpinCommentClickListener headerListener;
    private ItemToggleListener actionListener;
    private View emptyView = null;
    private ArrayList<TuiJianHsBean> recommendList;
    public boolean hideImages;
    private ItemTextListener dataTools;
    public TaozhuangCommentClickListener dynamicListener;
    public TAOZHUANGDetailBean suitDetail;
    private ItemClickListener2 contentListener;
    public String pageName;
    public String currentUserId;
    private List<DynamicsListBean.TopicBean> topics;
    private DynamicsListBean.VoteBean vote;

    /**
     * Binds a feed row that reposts another post. Returns before any other field is set when
     * getRepeat_info() is null, so a recycled holder keeps the previous row's views for such an
     * item.
     */
    private void bindRepeatHolder(MyHolder_zf holder, final int position) {
        if (items.get(position).getRepeat_info() == null) {
            return;
        } else {
            List<Dongtai.DressBean> dress_ups = items.get(position).getRepeat_info().getRecommend_dress_up();
            final List<Dongtai.DressBean> suit = items.get(position).getRepeat_info().getRecommend_suit();
            // Outfit items win over suits: when dress_ups has entries the grid shows them in 5
            // columns, and the suit list is used, in 4 columns, only when dress_ups is null or
            // empty.
            if (dress_ups != null && dress_ups.size() > 0) {
                holder.dressGridView.setNumColumns(5);
                DressThumbAdapter adapters = new DressThumbAdapter(context, dress_ups);
                holder.dressGridView.setAdapter(adapters);
                holder.dressGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        if (itemListener != null) {
                            // The last flag passed to onViewAction tells the listener which list
                            // the id came from: true for a dress-up item, false for a suit item.
                            itemListener.onViewAction(view, position2, dress_ups.get(position2).getId(), true);
                        }
                    }
                });
                holder.dressGridView.setVisibility(View.VISIBLE);
            } else {
                if (suit != null && suit.size() > 0) {
                    holder.dressGridView.setNumColumns(4);
                    DressBodyZfAdapter adapters = new DressBodyZfAdapter(context, suit);
                    holder.dressGridView.setAdapter(adapters);
                    holder.dressGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                            if (itemListener != null) {
                                itemListener.onViewAction(view, position2, suit.get(position2).getId(), false);
                            }
                        }
                    });
                    holder.dressGridView.setVisibility(View.VISIBLE);
                } else {
                    holder.dressGridView.setVisibility(View.GONE);
                }
            }
            holder.contentTextView.setText(ATClickableSpan.getWeiBoContent(context, items.get(position).getContent(), holder.contentTextView, this));
            // Line count is only known after layout, so it is read in a posted Runnable. The "full
            // text" view appears only when the count is exactly 7, so it reads as a cap at seven
            // lines; any other count hides it.
            holder.contentTextView.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = holder.contentTextView.getLineCount(); //获取行数
                    if (lineCount == 7) {
                        holder.fullTextView.setVisibility(View.VISIBLE);
                    } else {
                        holder.fullTextView.setVisibility(View.GONE);
                    }
                }
            });
            holder.repeatNickTextView.setText("@" + items.get(position).getRepeat_info().getNick_name());
            holder.repeatNickTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // Integer.parseInt throws on a null, empty or non-integer user id, such as
                        // "12.0".
                        itemListener.onUserClick(Integer.parseInt(items.get(position).getRepeat_info().getUser_id()));
                    }
                }
            });
            holder.repeatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                    intent.putExtra("id", items.get(position).getRepeat_info().getId());
                    ActivityUtils.startActivity(intent);
                }
            });
            holder.repeatContentTextView.setText(items.get(position).getRepeat_info().getContent());
        }
        // The user id is parsed as a double and then cut to int, so "12.0" becomes 12. The
        // nameplate is bound only when the id is non-empty.
        if (!com.blankj.utilcode.util.o.a(items.get(position).getUser_id())) {
            bindMingPaiCount(
                    items.get(position).getNameplate(),
                    (int) Double.parseDouble(items.get(position).getUser_id()),
                    holder.nameplateView, holder.nameplateCountView);
        }

        // A non-empty alias is shown in place of the nickname.
        if (com.blankj.utilcode.util.o.a(items.get(position).getAlias())) {
            holder.nickNameTextView.setText(items.get(position).getNick_name());
        } else {
            holder.nickNameTextView.setText(items.get(position).getAlias());
        }
        // When sourceType is 1 this line shows where the post came from instead of its time. A
        // partition other than "1", "2" or "3" leaves the earlier text in place on a recycled
        // holder.
        if (sourceType != 1) {
            holder.timeTextView.setText(items.get(position).getCreate_time());
        } else {
            if (!com.blankj.utilcode.util.o.a(items.get(position).getPartition())) {
                if (items.get(position).getPartition().equals("1")) {
                    holder.timeTextView.setText("来自Moeet分区");
                } else if (items.get(position).getPartition().equals("2")) {
                    holder.timeTextView.setText("来自活动分区");
                } else if (items.get(position).getPartition().equals("3")) {
                    holder.timeTextView.setText("来自灌水分区");
                }
            } else {
                holder.timeTextView.setText("");
            }

        }

        //长按复制
        holder.contentTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(items.get(position).getContent());
                // The "1" tag records a long press on the text view.
                holder.contentTextView.setTag("1");
                return true;
            }
        });
        //添加话题标签
        if (items.get(position).getTopic_tag() != null && items.get(position).getTopic_tag().size() > 0) {
            holder.topicTagLayout.setVisibility(View.VISIBLE);
            // Old tags are removed first, so a recycled holder does not pile up topic tags from
            // earlier rows.
            holder.topicTagLayout.removeAllViews();
            for (int i = 0; i < items.get(position).getTopic_tag().size(); i++) {
                HuatiTextView textView = createTopicTag(items.get(position).getTopic_tag().get(i).getName(),
                        Integer.parseInt(items.get(position).getTopic_tag().get(i).getId()),
                        items.get(position).getTopic_tag().get(i).getImage(),
                        items.get(position).getTopic_tag().get(i).getDesc());
                holder.topicTagLayout.addView(textView);
            }
        } else {
            holder.topicTagLayout.setVisibility(View.GONE);
            holder.topicTagLayout.removeAllViews();
        }


        //文字点击，跳转到帖子详情
        holder.contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // Follow state is shown only outside MyFragment, OtherDongTaiActivity and
        // AttentionFragment. The user's own post keeps the space with INVISIBLE, and an
        // already-followed author is hidden with GONE. pageName must be set before binding,
        // because equals is called on it.
        if (!(pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity")) && !pageName.equals("AttentionFragment")) {
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.followTextView.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.followTextView.setText("已关注");
                    holder.followTextView.setVisibility(View.GONE);
                } else {
                    holder.followTextView.setText("关注");
                    holder.followTextView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.followTextView.setVisibility(View.GONE);
        }
        // On the user's own page, a pinned post shows the top tag and its manage button reports
        // true to the toggle listener. A post of type "2" reports false. The last argument passed
        // is whether the author is VIP.
        if (pageName.equals("MyFragment")) {
            holder.followTextView.setVisibility(View.GONE);
            if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                holder.manageLayout.setVisibility(View.VISIBLE);
                holder.topTagView.setVisibility(View.VISIBLE);
                holder.manageIconView.setVisibility(View.GONE);
                holder.manageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(view, position, true, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.topTagView.setVisibility(View.GONE);
                if (items.get(position).getType() != null && items.get(position).getType().equals("2")) {
                    holder.manageLayout.setVisibility(View.VISIBLE);
                    holder.manageIconView.setVisibility(View.GONE);
                    holder.typeTagView.setVisibility(View.VISIBLE);
                    holder.typeLabelView.setVisibility(View.VISIBLE);
                    holder.manageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (actionListener != null) {
                                actionListener.onItemToggle(view, position, false, items.get(position).getIs_vip() == 1);
                            }
                        }
                    });

                } else {
                    holder.manageLayout.setVisibility(View.GONE);
                    holder.manageIconView.setVisibility(View.VISIBLE);
                }
                // This listener is attached whenever the post is not pinned, even in the case
                // where the icon itself is hidden.
                holder.manageIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(view, position, false, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageName.equals("OtherDongTaiActivity")) {
                if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                    holder.otherTopTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.otherTopTagView.setVisibility(View.GONE);
                }
            }
            holder.manageIconView.setVisibility(View.GONE);
            // Ad rows hide follow and like controls and show the ad view. Its click calls
            // itemListener without a null check, unlike the other handlers.
            if (items.get(position).getIs_ad() == 1) {
                holder.followTextView.setVisibility(View.GONE);
                holder.adView.setVisibility(View.VISIBLE);
                holder.adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.onAdClick(position);
                    }
                });
                holder.likeImageView.setVisibility(View.GONE);
                holder.likeCountTextView.setVisibility(View.GONE);
                holder.bottomIconView.setVisibility(View.GONE);
                holder.bottomIconView.setVisibility(View.GONE);
            } else {
                holder.adView.setVisibility(View.GONE);

                //点赞图标
                holder.likeImageView.setVisibility(View.VISIBLE);
                holder.likeCountTextView.setVisibility(View.VISIBLE);
                holder.bottomIconView.setVisibility(View.VISIBLE);
                holder.bottomIconView.setVisibility(View.VISIBLE);
            }
        }
        // hideImages wins over any images. After that, the first compressed image decides whether
        // the repost image shows at all.
        if (hideImages) {
            holder.repeatImageView.setVisibility(View.GONE);
        } else if (items.get(position).getRepeat_info().getImages() != null && items.get(position).getRepeat_info().getImages().getCompress().size() != 0) {
            holder.repeatImageView.setVisibility(View.VISIBLE);
            // When h.c() is true, the original image is loaded and the URL check is turned off.
            // Otherwise the first compressed image is checked and loaded.
            if (com.blankj.utilcode.util.h.c()) {
                holder.repeatImageView.enableUrlCheck(false);
                Glide.with(context).load(items.get(position).getRepeat_info().getImages().getOriginal().get(0).toString()).into(holder.repeatImageView);
            } else {
                holder.repeatImageView.checkUrl(items.get(position).getRepeat_info().getImages().getCompress().get(0));
                Glide.with(context).load(items.get(position).getRepeat_info().getImages().getCompress().get(0).toString()).into(holder.repeatImageView);
            }
        } else {
            holder.repeatImageView.setVisibility(View.GONE);
        }
        //大图查看
        final List<PhotoItem> photoList = new ArrayList();
        PhotoItem photo = new PhotoItem();
        if (items.get(position).getRepeat_info().getImages() != null && items.get(position).getRepeat_info().getImages().getOriginal().size() > 0) {
            photo.setOriginalPath(items.get(position).getRepeat_info().getImages().getOriginal().get(0).toString());

        }
        photoList.add(photo);
        holder.repeatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();

                bundle.putSerializable("photos", (Serializable) photoList); //传递photoList
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true); //是否显示保存图片到手机按钮
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarImageView);
        //是否官方认证
        if (items.get(position).getIs_official() == 1) {
            holder.headTagImageView.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            // Resource 0 clears the tag image. The head_tag block below then overrides this
            // official badge whenever a head_tag URL is present.
            holder.headTagImageView.setImageResource(0);
        }
        //是否Vip
        if (items.get(position).getIs_vip() == 1) {
            holder.nickNameTextView.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIconView.setVisibility(View.VISIBLE);
            holder.vipBadgeView.setVisibility(View.VISIBLE);
            holder.vipFrameView.setVisibility(View.VISIBLE);

        } else {
            holder.nickNameTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIconView.setVisibility(View.GONE);
            holder.vipFrameView.setVisibility(View.GONE);
            // The badge uses INVISIBLE while the icon and frame use GONE, so the badge's space
            // stays in the layout for non-VIP users.
            holder.vipBadgeView.setVisibility(View.INVISIBLE);
        }
        holder.vipIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });
        //标签
        if (!com.blankj.utilcode.util.o.a(items.get(position).getHead_tag())) {
            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.headTagImageView);
        } else {
            holder.headTagImageView.setImageResource(0);
        }
        //加载头像框
        if (!com.blankj.utilcode.util.o.a(items.get(position).getHead_ornament())) {
            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.headOrnamentImageView);
        } else {
            holder.headOrnamentImageView.setImageResource(0);
        }
        if (!com.blankj.utilcode.util.o.a(items.get(position).getPosition())) {
            holder.positionTextView.setText(items.get(position).getPosition());
            holder.positionIconView.setVisibility(View.VISIBLE);
            holder.positionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.positionTextView.setText("");
            holder.positionIconView.setVisibility(View.INVISIBLE);
            holder.positionLayout.setVisibility(View.GONE);
        }
        // Any non-zero is_liked value counts as liked.
        if (items.get(position).getIs_liked() != 0) {
            holder.likeImageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeImageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // A comment count of "0" shows as blank, the same as an empty one.
        if (!com.blankj.utilcode.util.o.a(items.get(position).getComment()) && !items.get(position).getComment().equals("0")) {
            holder.commentCountTextView.setText(items.get(position).getComment());
        } else {
            holder.commentCountTextView.setText("");
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    // The position is passed twice, once as the index and once in the later
                    // argument slot. The like count view is handed over so the listener can update
                    // it in place.
                    itemListener.onImageAction((ImageView) view.findViewById(R.id.dianzan_iv), position, items.get(position).getId(), items.get(position).getIs_liked(), position, holder.likeCountTextView);
                }

            }
        });
        holder.avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((itemListener != null) && !com.blankj.utilcode.util.o.a(items.get(position).getUser_id())) {
                    itemListener.onUserClick(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        holder.likeCountTextView.setText(items.get(position).getLiked());
        // Following goes through a shared listener built per position.
        holder.followTextView.setOnClickListener(createActionClickListener(position));
        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing does nothing without a share link. Only the first original image is
                // sent, and only when compressed images exist, so an empty original list would
                // throw.
                if (com.blankj.utilcode.util.o.a(items.get(position).getShard_link())) {
                    return;
                }
                if (items.get(position).getImages() != null && items.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link(),
                            items.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link(), "", false, null);
                }

            }
        });
        holder.forwardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A post flagged as a repost but carrying no repost info cannot be forwarded.
                if (items.get(position).getIs_repeat() == 1 && items.get(position).getRepeat_info() == null) {
                    return;
                } else {
                    // A current user id of "0" means not logged in, so the login screen opens
                    // instead of the composer. A null id goes on to the composer.
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                        // The whole item is passed as an extra, so DynamicsItemFauther must be
                        // Serializable or Parcelable.
                        intent.putExtra("DynamicsItemFauther", items.get(position));
                        ActivityUtils.startActivity(intent);
                    }

                }
            }
        });
    }

}
