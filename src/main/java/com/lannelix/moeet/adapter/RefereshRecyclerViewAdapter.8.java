package com.lannelix.moeet.adapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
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

/**
 * Feed adapter for posts; the RecyclerView.ViewHolder type lets one adapter serve several row
 * layouts. It also implements StringCallback and passes itself to ATClickableSpan when building
 * post text.
 */
public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {

    public Context context;
    public List<Dongtai> dongtaiList;

    private ArrayList<TuiJianHsBean> recommendList;
    private List<HomeBannerBean> bannerList;
    private UserInfoBean userInfo;

    private ArrayList dataList;
    private ItemClickListener2 bannerListener;
    private ItemTextListener extraListener;
    private DynamicsBean.VoteBean vote;
    private List<DynamicsBean.TopicBean> topicList;
    private int partitionType;
    public boolean hideImages;
    public String currentUserId;
    private ItemToggleListener topActionListener;

    public CommentClickListener adapterListener;
    public PostActionCallback itemClickListener;

    public String pageType;
    private String keyword;

    // Binds a forwarded post: the original's preview, the author row and the action buttons.
    private void bindForwardHolder(MyHolder_zf holder, int position) {
        // A forwarded post shows the original's recommended dress-up items first, and falls back
        // to its recommended suits only when there are no dress-up items. getRepeat_info() is
        // dereferenced without a check, so this binder needs a non-null repeat_info.
        List<Dongtai.DressBean> dressbean = dongtaiList.get(position).getRepeat_info().getRecommend_dress_up();
        List<Dongtai.DressBean> bodybean = dongtaiList.get(position).getRepeat_info().getRecommend_suit();
        if (dressbean != null && dressbean.size() > 0) {
            // Dress-up thumbnails use five columns and suits use four, so the column count has to
            // be set again on every bind. A recycled grid may have been set up by the other
            // branch.
            holder.dressGrid.setNumColumns(5);
            DressThumbAdapter dresshuatiAdapter = new DressThumbAdapter(context, dressbean);
            holder.dressGrid.setAdapter(dresshuatiAdapter);

            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemClickListener != null) {
                        // The last argument tells the listener which kind of item was tapped: true
                        // for a dress-up item, false for a suit. The id is read from the list
                        // captured when this row was bound.
                        itemClickListener.onViewAction(view, position1, dressbean.get(position1).getId(), true);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);
        } else if (bodybean != null && bodybean.size() > 0) {
            holder.dressGrid.setNumColumns(4);
            DressBodyZfAdapter dressBodyZfAdapter = new DressBodyZfAdapter(context, bodybean);
            holder.dressGrid.setAdapter(dressBodyZfAdapter);

            holder.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position1, bodybean.get(position1).getId(), false);
                    }
                }
            });
            holder.dressGrid.setVisibility(View.VISIBLE);
        } else {
            holder.dressGrid.setVisibility(View.GONE);
        }
        holder.contentTv.setText(ATClickableSpan.getWeiBoContent(context,dongtaiList.get(position).getContent(), holder.contentTv,this));
        // getLineCount() is only valid after layout, so the check runs in a post(). Exactly 7
        // lines is treated as truncated content, which shows the "more" label; any other count
        // hides it.
        holder.contentTv.post(new Runnable() {
            @Override
            public void run() {
                if (holder.contentTv.getLineCount() == 7) {
                    holder.moreTv.setVisibility(View.VISIBLE);
                } else {
                    holder.moreTv.setVisibility(View.GONE);
                }
            }
        });
        holder.forwardNameTv.setText("@" + dongtaiList.get(position).getRepeat_info().getNick_name());
        holder.forwardNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // user_id arrives as a String and is parsed here. A missing or non-numeric id
                    // throws NumberFormatException when the name is tapped.
                    itemClickListener.onUserClick(Integer.parseInt(dongtaiList.get(position).getRepeat_info().getUser_id()));
                }
            }
        });

        holder.forwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getRepeat_info().getId());
                // Opens the detail screen for the original post through a utility launcher, not
                // context.startActivity. Tapping the post's own text opens the forwarding post's
                // id instead.
                com.blankj.utilcode.util.a_2.a(intent);
            }
        });
        holder.forwardContentTv.setText(dongtaiList.get(position).getRepeat_info().getContent());
        showNameplate(dongtaiList.get(position).getNameplate(), Integer.parseInt(dongtaiList.get(position).getUser_id()), holder.nameplateIv, holder.nameplateLayout);
        // The alias wins over the nickname whenever it is non-empty. Both paths set the text, so
        // recycled rows never keep a stale name.
        if (com.blankj.utilcode.util.o.a(dongtaiList.get(position).getAlias())) {
            holder.nicknameTv.setText(dongtaiList.get(position).getNick_name());
        } else {
            holder.nicknameTv.setText(dongtaiList.get(position).getAlias());
        }

        // When partitionType is 1, the time field shows the source partition instead of the time.
        // An empty partition clears the text. A partition value other than "1", "2" or "3" leaves
        // the text as it was, so a recycled row can show a stale label.
        if (partitionType!=1) {
            holder.timeTv.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getPartition())){
                if (dongtaiList.get(position).getPartition().equals("1")) {
                    holder.timeTv.setText("来自Moeet分区");
                } else if(dongtaiList.get(position).getPartition().equals("2")){
                    holder.timeTv.setText("来自活动分区");
                }else if(dongtaiList.get(position).getPartition().equals("3")) {
                    holder.timeTv.setText("来自灌水分区");
                }
            }else {
                holder.timeTv.setText("");
            }
        }

        holder.contentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(dongtaiList.get(position).getContent());
                // Tags the view with "1" after a long-press copy. Returning true consumes the long
                // press, so the click listener that opens the detail screen does not also fire.
                holder.contentTv.setTag("1");
                return true;
            }
        });
        if (dongtaiList.get(position).getTopic_tag() != null && dongtaiList.get(position).getTopic_tag().size() > 0) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            // Clears the recycled topic chips before adding new ones, otherwise chips would pile
            // up across binds. Each topic id must parse as an int.
            holder.topicLayout.removeAllViews();
            for (int i = 0; i < dongtaiList.get(position).getTopic_tag().size(); i++) {
                HuatiTextView textView = createTopicTag(dongtaiList.get(position).getTopic_tag().get(i).getName(), Integer.parseInt(dongtaiList.get(position).getTopic_tag().get(i).getId()),
                dongtaiList.get(position).getTopic_tag().get(i).getImage(),dongtaiList.get(position).getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(textView);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }

        holder.contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getId());
                com.blankj.utilcode.util.a_2.a(intent);
            }
        });
        // On these three screens the follow button is always hidden. Elsewhere it is INVISIBLE for
        // the user's own post, which keeps its space, and GONE once the author is already
        // followed.
        if (pageType.equals("MyFragment")||pageType.equals("OtherDongTaiActivity")||pageType.equals("AttentionFragment")) {
            holder.followTv.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(dongtaiList.get(position).getUser_id())) {
                holder.followTv.setVisibility(View.INVISIBLE);
            } else if (dongtaiList.get(position).getIs_follow() == 1) {
                holder.followTv.setText("已关注");
                holder.followTv.setVisibility(View.GONE);
            } else {
                holder.followTv.setText("关注");
                holder.followTv.setVisibility(View.VISIBLE);
            }
        }
        // On MyFragment, a pinned post (is_top "1") shows the pin menu and hides the more icon,
        // and its toggle reports true. Otherwise a type "2" post gets the pin menu with false.
        if (pageType.equals("MyFragment")) {
            holder.followTv.setVisibility(View.GONE);
            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                holder.topIv.setVisibility(View.VISIBLE);
                holder.topLabelTv.setVisibility(View.VISIBLE);
                holder.moreIv.setVisibility(View.GONE);
                holder.topMenuIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, true,
                                    dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.topLabelTv.setVisibility(View.GONE);
                if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("2")) {
                    holder.topIv.setVisibility(View.VISIBLE);
                    holder.moreIv.setVisibility(View.GONE);
                    holder.typeTagTv.setVisibility(View.VISIBLE);
                    holder.typeInfoTv.setVisibility(View.VISIBLE);
                    holder.topMenuIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topActionListener != null) {
                                topActionListener.onItemToggle(v, position, false,
                                        dongtaiList.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.topIv.setVisibility(View.GONE);
                    holder.moreIv.setVisibility(View.VISIBLE);
                }
                // For any unpinned post, the more icon is wired even when it is hidden for type
                // "2", so its listener is always current.
                holder.moreIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, false,
                                    dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageType.equals("OtherDongTaiActivity")) {
                if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                    // The other-user pin icon is only updated on OtherDongTaiActivity. Other page
                    // types leave its visibility untouched.
                    holder.otherTopIv.setVisibility(View.VISIBLE);
                }else {
                    holder.otherTopIv.setVisibility(View.GONE);
                }
            }
            holder.moreIv.setVisibility(View.GONE);
            // Ad rows hide follow, like and the action bar, and show the ad icon. The ad click
            // calls itemClickListener without a null check, unlike the other handlers.
            if (dongtaiList.get(position).getIs_ad() == 1) {
                holder.followTv.setVisibility(View.GONE);
                holder.adIv.setVisibility(View.VISIBLE);
                holder.adIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onAdClick(position);
                    }
                });
                holder.likeIv.setVisibility(View.GONE);
                holder.likeCountTv.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
            } else {
                holder.adIv.setVisibility(View.GONE);
                holder.likeIv.setVisibility(View.VISIBLE);
                holder.likeCountTv.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.VISIBLE);
            }
        }
        // hideImages overrides everything. Otherwise, when the utility check h.c() passes, the
        // first original image is loaded with its label hidden; in all other cases the first
        // compressed image is loaded and labelled from its URL.
        if (hideImages) {
            holder.forwardImageIv.setVisibility(View.GONE);
        } else if (dongtaiList.get(position).getRepeat_info().getImages() != null && dongtaiList.get(position).getRepeat_info().getImages().getCompress().size() != 0) {
            holder.forwardImageIv.setVisibility(View.VISIBLE);
            if (com.blankj.utilcode.util.h.c()) {
                holder.forwardImageIv.setLabelVisible(false);
                c_2.b(context).a(dongtaiList.get(position).getRepeat_info().getImages().getOriginal().get(0).toString()).a(holder.forwardImageIv);
            } else {
                holder.forwardImageIv.setLabelFromUrl(dongtaiList.get(position).getRepeat_info().getImages().getCompress().get(0));
                c_2.b(context).a(dongtaiList.get(position).getRepeat_info().getImages().getCompress().get(0).toString()).a(holder.forwardImageIv);
            }
        } else {
            holder.forwardImageIv.setVisibility(View.GONE);
        }
        // The preview list always holds exactly one item. Its path stays unset when the original
        // post has no original images, and the preview then opens at index 0.
        final List<PhotoItem> photos = new ArrayList<>();
        PhotoItem item = new PhotoItem();
        if (dongtaiList.get(position).getRepeat_info().getImages()!=null&&dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size() > 0) {
            item.setOriginalPath(dongtaiList.get(position).getRepeat_info().getImages().getOriginal().get(0).toString());
        }
        photos.add(item);
        holder.forwardImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", (Serializable) photos);
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        c_2.b(context).a(dongtaiList.get(position).getAvatar()).a(holder.avatarIv);
        // The official badge is set here, but badgeIv is overwritten just below by head_tag, or
        // cleared to 0 when head_tag is empty. So when head_tag is empty, the official icon does
        // not remain.
        if (dongtaiList.get(position).getIs_official() == 1) {
            holder.badgeIv.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.badgeIv.setImageResource(0);
        }
        // VIP and non-VIP branches set every VIP view explicitly so recycled rows reset. vipTv
        // goes INVISIBLE, keeping its space, while the others go GONE.
        if (dongtaiList.get(position).getIs_vip() == 1) {
            holder.nicknameTv.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIv.setVisibility(View.VISIBLE);
            holder.vipTv.setVisibility(View.VISIBLE);
            holder.vipLabelTv.setVisibility(View.VISIBLE);
        } else {
            holder.nicknameTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIv.setVisibility(View.GONE);
            holder.vipLabelTv.setVisibility(View.GONE);
            holder.vipTv.setVisibility(View.INVISIBLE);
        }

        holder.vipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHead_tag())) {
            c_2.b(context).a(dongtaiList.get(position).getHead_tag()).a(holder.badgeIv);
        } else {
            holder.badgeIv.setImageResource(0);
        }

        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHead_ornament())) {
            c_2.b(context).a(dongtaiList.get(position).getHead_ornament()).a(holder.headOrnamentIv);
        } else {
            holder.headOrnamentIv.setImageResource(0);
        }

        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getPosition())) {
            holder.positionTv.setText(dongtaiList.get(position).getPosition());
            holder.positionLayout.setVisibility(View.VISIBLE);
            holder.positionIv.setVisibility(View.VISIBLE);
        } else {
            // An empty position keeps positionLayout's space (INVISIBLE) but removes the icon
            // (GONE).
            holder.positionTv.setText("");
            holder.positionLayout.setVisibility(View.INVISIBLE);
            holder.positionIv.setVisibility(View.GONE);
        }
        if (dongtaiList.get(position).getIs_liked() !=0) {
            holder.likeIv.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIv.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // A comment count that is empty or "0" shows blank rather than a zero.
        if (com.blankj.utilcode.util.o.a(dongtaiList.get(position).getComment())||dongtaiList.get(position).getComment().equals("0")) {
            holder.commentCountTv.setText("");
        } else {
            holder.commentCountTv.setText(dongtaiList.get(position).getComment());
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The row position is passed twice, along with the current liked state and the
                    // count view, so the listener can update the icon and count in place.
                    itemClickListener.onImageAction(((ImageView) v.findViewById(R.id.dianzan_iv)), position, dongtaiList.get(position).getId(), dongtaiList.get(position).getIs_liked(), position,holder.likeCountTv);
                }
            }
        });
        holder.avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserClick(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });
        holder.likeCountTv.setText(dongtaiList.get(position).getLiked());
        holder.followTv.setOnClickListener(createItemClickListener(position));

        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a share link; without one the tap does nothing. The image used is
                // the forwarding post's own first original, not the forwarded post's.
                if (com.blankj.utilcode.util.o.a(dongtaiList.get(position).getShard_link())) {
                    return;
                }
                if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context,dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context,dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                }
            }
        });
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repost marked is_repeat with no repeat_info cannot be forwarded again. A
                // current user id of "0" means not logged in and goes to login. The is_bindPhone
                // flag read from the UserInfo store equals 0 sends the user to verification first.
                if (dongtaiList.get(position).getIs_repeat() == 1 && dongtaiList.get(position).getRepeat_info() == null) {
                    return;
                }
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (com.blankj.utilcode.util.l.a("UserInfo").c("is_bindPhone")==0){
                    Intent intent=new Intent(context,NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, FaDongTaiActivity.class);
                intent.putExtra("dongtaibean", dongtaiList.get(position));
                com.blankj.utilcode.util.a_2.a(intent);
            }
        });



    }
}
