/*
 * Binds a mixed feed of DynamicsItemFauther records to RecyclerView rows, plus comment-reply spans
 * that resolve against a DANPINDetailBean or TAOZHUANGDetailBean. getItemViewType turns each
 * item's type string, its is_today_topic flag, its original image count and the isPicture
 * preference into a view-type key. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder picks a bind method by holder class. Those methods fill text, images and
 * visibility from the item and forward taps to listeners installed through the setters, with
 * pageName and sourceType deciding which controls and labels appear. Banner, topic, vote and
 * recommendation rows read data supplied by setters instead of the item, and no setter notifies
 * the adapter, so changes show at the next bind.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.R;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.TZDPFaDongTaiActivity;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.Utils.ATClickableSpan;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;
import java.io.Serializable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import com.lannelix.moeet.Utils.ClickSpeedUtils;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import com.lannelix.moeet.Bean.DynamicsDressUpBean;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Weight.AllPictureView2;
import com.lannelix.moeet.Weight.HuatiTextView2;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.data.AndroidImageAssets2;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.ADinfoActivity;
import com.lannelix.moeet.Activity.HThomeActivity;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;
import com.lannelix.moeet.Activity.MyMingPaiActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;

/**
 * 搭配详情的时候用的adapter
 */

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StringCallback {
    /**
     * View-type keys returned by getItemViewType and matched by onCreateViewHolder. Only their
     * distinctness matters: each must differ from the others and from 0, which getItemViewType
     * returns for an unmatched item and which onCreateViewHolder serves with its fallback single
     * dynamics layout.
     */
    private static final int COMMON_HOLDER_SINGLE = 7;
    private static final int COMMON_HOLDER_DOUBLE = 8;
    private static final int COMMON_HOLDER_THREE = 9;
    /**
     * The Repeat_ keys and COMMON_HOLDER_NO select the zhuanfa layouts in onCreateViewHolder
     * (single, double, three and no-image), which onBindViewHolder binds through bindRepeatHolder,
     * bindMyHolder2Zf, bindMyHolder3Zf and bindZfNoHolder.
     */
    private static final int Repeat_HOLDER_SINGLE = 17;
    private static final int Repeat_HOLDER_DOUBLE = 18;
    private static final int Repeat_HOLDER_THREE = 19;
    private static final int MY_HEADER_HOLDER = 6;
    private static final int OTHER_HEADER_HOLDER = 10;
    private static final int BANNER_HOLDER = 11;
    private static final int BANNER_HOLDER_AD = 13;
    private static final int TODAY_HOLDER = 12;
    private static final int TOUPIAO_HOLDER = 31;
    private static final int NOTICE_HOLDER = 29;
    private static final int TOPIC_LIST_HOLDER = 16;
    private static final int COMMON_HOLDER_NO = 23;
    private static final int Tuijian_HS_HOLDER_H = 30;
    private static final int GUANSHUI_HOLDER = 28;
    private static final int HUODONGS_HOLDER = 15;
    private static final int TAOZHUANG_HOLDER = 32;
    private static final int DANPIN_HOLDER = 33;
    /**
     * Source mode stored by setMode. When it equals 1, the line under the nickname shows a label
     * picked from the item's partition "1", "2" or "3". Any other value shows the fixed "来自动态"
     * text on plain dynamics rows and the item's create_time on zhuanfa rows.
     */
    private int sourceType;
    /**
     * Used for every inflation, Glide load, colour lookup, clipboard access and
     * context.startActivity call in this adapter.
     */
    public Context context;

    /**
     * Backing list, kept by reference from the list constructor, so removeDynamicsByUserId also
     * changes the caller's list. It is null after either detail constructor; getItemCount then
     * reports 0 and no bind runs. The field is public, so outside code can replace it.
     */
    public List<DynamicsItemFauther> items;

    /**
     * Topic list that bindTopicList draws into a TopicListHolder row; set through setTopics, not
     * taken from the item at that position.
     */
    private List<DynamicsListBean.TopicBean> topics;
    /**
     * Signed-in user id. It is compared with each item's user_id to hide the follow button on the
     * user's own posts, and the string "0" is read as signed out: follow, repost, share-card and
     * comment-send taps then open LoginActivity instead of acting.
     */
    public String currentUserId;
    /**
     * Topic id stored by setCurrentId. Topic tags built by createTopicTag and
     * createTopicTagWithImage ignore taps when their id equals this value; the default 0 turns the
     * check off.
     */
    private int bannerIndex;

    /**
     * Banner view last bound by bindBanner, kept so refreshBannerLoop and pauseBanner can drive it
     * from outside the bind pass; null until a banner row has been bound.
     */
    private MZBannerView bannerView;
    /**
     * Image URLs rebuilt from banners on each bindBanner call. The same list object is handed to
     * every BannerViewHolder the banner creates, and each page indexes it by its page position.
     */
    private ArrayList bannerUrls;
    /**
     * Banner records from setBanners. BannerViewHolder reads relation_id and jump_type at the same
     * index as the URL it shows, so the two lists line up as long as banners has not been replaced
     * since the last bindBanner.
     */
    private List<HomeBannerBean> banners;
    /**
     * Entries for the horizontal recommendation row; bindTuijianHsHolder removes the entry at the
     * reported position when the inner list calls onStateChanged.
     */
    private ArrayList<TuiJianHsBean> recommendList;
    /**
     * Vote drawn by every TouPiaoHolder row, set through setVote rather than read from the item,
     * so all vote rows in the list show the same poll.
     */
    private DynamicsListBean.VoteBean vote;
    /**
     * Despite its name, holds the row view that onCreateViewHolder inflated most recently.
     * bindDynamicsItem(MyHolder), bindDanItem and bindTaoItem store their item as a keyed tag on
     * whichever view this field holds when they run.
     */
    private View emptyView = null;
    /**
     * Receives most row actions: dress-grid taps (onViewAction), like taps (onImageAction),
     * whole-row taps (onPositionB), avatar and nickname taps (onPositionD), recommendation page
     * changes (onPositionE), ad taps (onPositionI), comment sends (onPairAction) and reply-span
     * taps (onDetailAction). Most call sites check it for null, but the ad, recommendation-page
     * and comment-send handlers call it directly, so it must be set before those rows are used.
     */
    public PostActionCallback itemListener;
    /**
     * headerListener and dynamicListener are filled by the two setOnItemLongClickListener
     * overloads. Java picks the overload from the argument's static type, so each listener type
     * lands in its own field.
     */
    public DanpinCommentClickListener headerListener;
    public TaozhuangCommentClickListener dynamicListener;
    /**
     * Follow-button target, called by the listener from createActionClickListener. While it is
     * null, follow taps by a signed-in user do nothing.
     */
    private ItemClickListener2 contentListener;
    /**
     * Receives more-menu taps in MyFragment through onItemToggle, with a flag that is true only
     * for pinned posts and a second flag for the item's VIP state. Handlers read it at tap time,
     * so a later setter call also reaches rows already bound.
     */
    private ItemToggleListener actionListener;
    /**
     * Vote callback. The two-option layout calls its onTextChanged with the option's parsed
     * vote_id and option id, and the option-list layout hands it to TouPiaoDynamicAdapter at bind
     * time.
     */
    private ItemTextListener dataTools;

    /**
     * Image-hiding switch, re-read from the UserInfo preferences on every getItemViewType call.
     * When true, every dynamics item takes the single layout, and bindDynamicsItem(MyHolder) and
     * bindRepeatHolder hide their image view; both read whatever value the last getItemViewType
     * call left.
     */
    public boolean hideImages;

    /**
     * Detail records that ReplySpan reads comments and replies from: span types 1 to 4 use
     * danPinDetail and types 5 to 8 use suitDetail. Each constructor fills at most one of them.
     */
    public TAOZHUANGDetailBean suitDetail;
    public DANPINDetailBean danPinDetail;
    public String pageName;
    private View cachedView = null;

    /**
     * Detail constructor for a DANPINDetailBean; items stays null, so the adapter shows no rows
     * until the public items field is assigned. A bare null second argument would match all three
     * constructors and not compile without a cast.
     */
    public TZDPRecyclerViewAdapter(Context context, DANPINDetailBean danPinDetail, String userId, String pageName) {
        this.context = context;
        this.danPinDetail = danPinDetail;
        currentUserId = userId;
        this.pageName = pageName;
    }

    /**
     * Detail constructor for a TAOZHUANGDetailBean; as with the DANPINDetailBean constructor,
     * items stays null and the row count is 0.
     */
    public TZDPRecyclerViewAdapter(Context context, TAOZHUANGDetailBean suitDetail, String userId, String pageName) {
        this.context = context;
        this.suitDetail = suitDetail;
        currentUserId = userId;
        this.pageName = pageName;
    }

    /**
     * List constructor. The list is stored as given, not copied, and pageName must be non-null
     * because every bind method calls pageName.equals.
     */
    public TZDPRecyclerViewAdapter(Context context, List<DynamicsItemFauther> items, String userId, String pageName) {
        this.context = context;
        this.items = items;
        currentUserId = userId;
        this.pageName = pageName;
    }

    /**
     * Stores the vote callback. The two-option buttons read dataTools when tapped, so they see a
     * later call; the option-list layout receives the value when the row is bound.
     */
    public void setTouPiaoClickListener(ItemTextListener analysisTools) {
        this.dataTools = analysisTools;
    }

    /**
     * Replaces the vote without notifying the adapter; vote rows redraw it at their next bind. The
     * two-option tap handlers read the field when pressed, so they use the newest vote even before
     * a redraw.
     */
    public void setVote(DynamicsListBean.VoteBean vote) {
        this.vote = vote;
    }

    /**
     * bindItemClick attaches whole-row listeners only when this listener is already set at bind
     * time, so it has to be in place before the first layout pass for rows to respond.
     */
    public void setOnItemClickListener(PostActionCallback itemClickListener) {
        this.itemListener = itemClickListener;
    }

    /**
     * Overload chosen for DanpinCommentClickListener arguments; the TaozhuangCommentClickListener
     * overload below fills a separate field.
     */
    public void setOnItemLongClickListener(DanpinCommentClickListener longClickListener) {
        this.headerListener = longClickListener;
    }

    public void setOnItemLongClickListener(TaozhuangCommentClickListener longClickListener) {
        this.dynamicListener = longClickListener;
    }

    /**
     * Sets the listener that createActionClickListener calls for follow taps.
     */
    public void setOnItemGuanZhuClickListener(ItemClickListener2 itemClickListener) {
        this.contentListener = itemClickListener;
    }

    /**
     * Stores the source mode that the bind methods compare with 1 when choosing the text under the
     * nickname.
     */
    public void setMode(int mode) {
        sourceType = mode;
    }

    /**
     * Sets the more-menu listener used by the MyFragment pin and more icons.
     */
    public void setOnItemMoreClickListener(ItemToggleListener itemClickListener) {
        this.actionListener = itemClickListener;
    }

    /**
     * Picks a view-type key from the item's type string. Checks run in order and the first match
     * returns: banner, HTbanner, MyFragment, OtherDongTaiActivity, huodongs, notice, topicsList,
     * guanshui, tuijianList, then dynamics. Every other type, null included, first tests
     * is_today_topic == 1 and only then vote, suit and dress_up, so a vote item flagged as today's
     * topic gets the today layout. Anything unmatched returns 0.
     */
    @Override
    public int getItemViewType(int position) {

        // With a null or empty list the method returns 0 without reading preferences; getItemCount
        // reports no rows in that case.
        if (items != null && items.size() > 0) {
            //从配置文件中获取数据，并转换为boolean类型
            hideImages = SPUtils.getInstance("UserInfo").getBoolean("isPicture");
            // Every check tests getType() for null before equals, so a null type skips all the
            // string matches and falls to the is_today_topic branch.
            if (items.get(position).getType() != null && items.get(position).getType().equals("banner")) {
                return BANNER_HOLDER;
            }
            if (items.get(position).getType() != null && items.get(position).getType().equals("HTbanner")) {
                return BANNER_HOLDER_AD;
            }
            if (items.get(position).getType() != null && items.get(position).getType().equals("MyFragment")) {
                return MY_HEADER_HOLDER;
            }
            if (items.get(position).getType() != null && items.get(position).getType().equals("OtherDongTaiActivity")) {
                return OTHER_HEADER_HOLDER;
            }
            if (items.get(position).getType() != null && items.get(position).getType().equals("huodongs")) {
                return HUODONGS_HOLDER;
            }
            if (items.get(position).getType() != null && items.get(position).getType().equals("notice")) {
                return NOTICE_HOLDER;
            }
            if (items.get(position).getType() != null && items.get(position).getType().equals("topicsList")) {
                return TOPIC_LIST_HOLDER;
            }
            if (items.get(position).getType() != null && items.get(position).getType().equals("guanshui")) {
                return GUANSHUI_HOLDER;
            }
            if (items.get(position).getType() != null && items.get(position).getType().equals("tuijianList")) {
                return Tuijian_HS_HOLDER_H;
            }
            // Dynamics pick by original image count: with hideImages, no images, or fewer than two
            // originals, single; exactly two, double; three or more, three. For example 2
            // originals give COMMON_HOLDER_DOUBLE and 5 give COMMON_HOLDER_THREE. When getImages()
            // is non-null its original list must be non-null too.
            if (items.get(position).getType() != null && items.get(position).getType().equals("dynamics")) {
                if (hideImages) {
                    return COMMON_HOLDER_SINGLE;
                }
                if (items.get(position).getImages() != null) {
                    if (items.get(position).getImages().getOriginal().size() > 1) {
                        if (items.get(position).getImages().getOriginal().size() == 2) {
                            return COMMON_HOLDER_DOUBLE;
                        } else if (items.get(position).getImages().getOriginal().size() > 2) {
                            return COMMON_HOLDER_THREE;
                        } else {
                            return COMMON_HOLDER_SINGLE;
                        }
                    } else {
                        return COMMON_HOLDER_SINGLE;
                    }
                } else {
                    return COMMON_HOLDER_SINGLE;
                }
            } else {
                // Non-dynamics items flagged is_today_topic == 1 take the today layout whatever
                // their type string says.
                if (items.get(position).getIs_today_topic() == 1) {
                    return TODAY_HOLDER;
                } else {
                    if (items.get(position).getType() != null && items.get(position).getType().equals("vote")) {
                        return TOUPIAO_HOLDER;
                    } else if (items.get(position).getType() != null && items.get(position).getType().equals("suit")) {

                        return TAOZHUANG_HOLDER;

                    } else if (items.get(position).getType() != null && items.get(position).getType().equals("dress_up")) {

                        return DANPIN_HOLDER;
                    }
                }
            }
        }
        // Returned for unmatched types. onCreateViewHolder's fallback inflates the single dynamics
        // layout for 0, and onBindViewHolder binds it through bindDynamicsItem(MyHolder).
        return 0;
    }


    /**
     * Inflates the layout for a view-type key against the parent without attaching it, so the row
     * receives layout params from the RecyclerView, and wraps it in the holder class that
     * onBindViewHolder later tests with instanceof. Every branch also overwrites emptyView with
     * the new view. Any key not listed, 0 included, gets the single dynamics layout with MyHolder,
     * the same as COMMON_HOLDER_SINGLE.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == COMMON_HOLDER_SINGLE) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_single, parent, false);
            return new MyHolder(emptyView);
        } else if (viewType == COMMON_HOLDER_DOUBLE) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_double, parent, false);
            return new MyHolder2(emptyView);
        } else if (viewType == COMMON_HOLDER_THREE) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_three, parent, false);
            return new MyHolder3(emptyView);
        } else if (viewType == MY_HEADER_HOLDER) {
            // Items typed MyFragment and OtherDongTaiActivity get the my_header and other_header
            // layouts.
            emptyView = LayoutInflater.from(context).inflate(R.layout.my_header, parent, false);
            return new MyHolder6(emptyView);
        } else if (viewType == OTHER_HEADER_HOLDER) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.other_header, parent, false);
            return new OtherHolder(emptyView);
        } else if (viewType == BANNER_HOLDER) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_banner_guanggao, parent, false);
            return new BannerHolder(emptyView);
        } else if (viewType == TODAY_HOLDER) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_today_pic, parent, false);
            return new TodayHolder(emptyView);
        } else if (viewType == BANNER_HOLDER_AD) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_ht_banner, parent, false);
            return new HTBannerHolder(emptyView);
        } else if (viewType == HUODONGS_HOLDER) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_huodongs, parent, false);
            return new HuoDongsHolder(emptyView);
        } else if (viewType == NOTICE_HOLDER) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
            return new MyHolder_notice(emptyView);
        } else if (viewType == TOPIC_LIST_HOLDER) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_topic_list, parent, false);
            return new TopicListHolder(emptyView);
        } else if (viewType == Repeat_HOLDER_SINGLE) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_single, parent, false);
            return new MyHolder_zf(emptyView);
        } else if (viewType == Repeat_HOLDER_DOUBLE) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_double, parent, false);
            return new MyHolder2_zf(emptyView);
        } else if (viewType == Repeat_HOLDER_THREE) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_three, parent, false);
            return new MyHolder3_zf(emptyView);
        } else if (viewType == COMMON_HOLDER_NO) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_no, parent, false);
            return new MyHolder_zf_no(emptyView);
        } else if (viewType == TOUPIAO_HOLDER) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_toupiao_pic, parent, false);
            return new TouPiaoHolder(emptyView);
        } else if (viewType == GUANSHUI_HOLDER) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_guanshui, parent, false);
            return new MyHolder_guanshui(emptyView);
        } else if (viewType == Tuijian_HS_HOLDER_H) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_tuijian_hs_list_h, parent, false);
            return new MyHolder_tuijian_hs_h(emptyView);
        } else if (viewType == TAOZHUANG_HOLDER) {

            // Suit and dress-up rows use the tzdp layouts that bindTaoItem and bindDanItem fill.
            emptyView = LayoutInflater.from(context).inflate(R.layout.item_tuijian_tzdp_taozhuang, parent, false);
            return new MyHolder_TZDP_tao_Item(emptyView);
        } else if (viewType == DANPIN_HOLDER) {

            emptyView = LayoutInflater.from(context).inflate(R.layout.item_tuijian_tzdp_danpin, parent, false);
            return new MyHolder_TZDP_dan_Item(emptyView);
        } else {
            emptyView = LayoutInflater.from(context).inflate(R.layout.recommend_item_single, parent, false);
            return new MyHolder(emptyView);
        }
    }

    /**
     * Removes every item posted by userId, but only when isFollow is true and userId is non-empty;
     * otherwise it returns at once. Each removal is announced with notifyItemRemoved for its own
     * index, and the index is stepped back so the item that slides into that slot is checked too.
     * Trace with user ids [a, b, b, c] and userId b: index 1 is removed, giving [a, b, c]; index 1
     * is checked again and removed, giving [a, c]. items must be non-null.
     */
    public void removeDynamicsByUserId(boolean isFollow, String userId) {
        // The lock is the RefereshRecyclerViewAdapter class object, so this block is exclusive
        // only with code that synchronizes on that same class object.
        synchronized (RefereshRecyclerViewAdapter.class) {
            if (!isFollow || TextUtils.isEmpty(userId))
                return;
            for (int i = 0; i < items.size(); i++) {
                if (userId.equals(items.get(i).getUser_id())) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    // the next item has moved into this index
                    i--;
                }
            }
        }
    }

    /**
     * Resets the row to wrap_content height, then hands the holder to the bind method for its
     * class. Rows that can be tapped as a whole (today, dynamics in all image counts, zhuanfa,
     * suit and dress-up) first get the row listener from bindItemClick. The instanceof chain runs
     * top to bottom and MyHolder is tested last, so a holder matching an earlier class is bound by
     * that earlier branch. The MyHolder6 branch binds nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getLayoutParams is non-null here because onCreateViewHolder inflates every row against
        // the parent, and resetting the height means a value set on a recycled view does not carry
        // into the new binding.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof TodayHolder) {
            bindItemClick(holder, position);
            bindTodayHolder((TodayHolder) holder, position);

        } else if (holder instanceof HTBannerHolder) {
            bindHtBanner((HTBannerHolder) holder, position);
        } else if (holder instanceof BannerHolder) {
            bindBanner((BannerHolder) holder);
        } else if (holder instanceof MyHolder2) {
            bindItemClick(holder, position);
            bindDynamicsItem((MyHolder2) holder, position);
        } else if (holder instanceof MyHolder3) {
            bindItemClick(holder, position);
            bindMyHolder3((MyHolder3) holder, position);
        } else if (holder instanceof MyHolder_notice) {
            // Any exception while binding a notice row is caught and dropped, leaving the row
            // partly filled instead of stopping the bind pass; the MyHolder branch below is
            // wrapped the same way.
            try {
                bindNoticeHolder((MyHolder_notice) holder, position);
            } catch (Exception e) {
            }
        } else if (holder instanceof MyHolder6) {
        } else if (holder instanceof TopicListHolder) {
            // Topic, recommendation and vote rows draw from topics, recommendList and vote, which
            // only their setters supply.
            bindTopicList((TopicListHolder) holder, position);
        } else if (holder instanceof MyHolder_zf) {
            bindItemClick(holder, position);
            bindRepeatHolder((MyHolder_zf) holder, position);
        } else if (holder instanceof MyHolder2_zf) {
            bindItemClick(holder, position);
            bindMyHolder2Zf((MyHolder2_zf) holder, position);
        } else if (holder instanceof MyHolder3_zf) {
            bindItemClick(holder, position);

            bindMyHolder3Zf((MyHolder3_zf) holder, position);

        } else if (holder instanceof MyHolder_zf_no) {
            bindItemClick(holder, position);
            bindZfNoHolder((MyHolder_zf_no) holder, position);
        } else if (holder instanceof MyHolder_tuijian_hs_h) {
            bindTuijianHsHolder((MyHolder_tuijian_hs_h) holder, position);
        } else if (holder instanceof TouPiaoHolder) {
            bindVoteHolder((TouPiaoHolder) holder, position);
        } else if (holder instanceof MyHolder_TZDP_tao_Item) {
            bindItemClick(holder, position);
            bindTaoItem((MyHolder_TZDP_tao_Item) holder, position);
        } else if (holder instanceof MyHolder_TZDP_dan_Item) {
            bindItemClick(holder, position);
            bindDanItem((MyHolder_TZDP_dan_Item) holder, position);
        } else if (holder instanceof MyHolder) {
            try {
                bindItemClick(holder, position);
                bindDynamicsItem((MyHolder) holder, position);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Binds a dynamics item with exactly two original images, the only case for which
     * getItemViewType returns COMMON_HOLDER_DOUBLE, so original holds indices 0 and 1. It fills
     * the recommended dress grid, content, nameplate count, name, source line, follow button,
     * topic tags, pinned and ad controls, comment count, both images, VIP marks, avatar
     * decorations, location, like state, and the share and repost buttons, all from the one item
     * fetched at the start, which its listeners keep even if the list changes.
     */
    private void bindDynamicsItem(MyHolder2 seat, int position) {
        DynamicsItemFauther item = this.items.get(position);
        final List dressUpList = item.getRecommend_dress_up();
        final List suitList = item.getRecommend_suit();
        // Recommended dress-ups take precedence over suits: dress-ups fill a five-column grid
        // through SimpleDressAdapter and report taps with true, suits fill four columns through
        // DressBodyAdapter and report false, and with both lists empty or null the grid is hidden.
        // The lists are raw, so each tap casts its element to Dongtai.DressBean to read the id.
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
            // setVisibility takes the View constants: 0 is View.VISIBLE, 8 is View.GONE and 4 is
            // View.INVISIBLE, the values the other bind methods write by name.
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
            seat.dressList.setVisibility(8);
        }

        // The content is built by ATClickableSpan.getWeiBoContent with this adapter as the last
        // argument; the adapter implements StringCallback, and its onSelected below opens
        // OtherDongTaiActivity for a non-empty nickname.
        seat.content.setText(ATClickableSpan.getWeiBoContent(this.context, item.getContent(), seat.content, this));
        // The full-text toggle is shown only when the content fills seven lines
        seat.content.post(new Runnable() {
            public void run() {
                // This check runs in a posted Runnable because getLineCount reflects the text only
                // after the view has laid it out; a count of exactly seven shows fullText, and any
                // other count, including more, hides it.
                if(seat.content.getLineCount() == 7) {
                    seat.fullText.setVisibility(0);
                } else {
                    seat.fullText.setVisibility(8);
                }

            }
        });
        // The nameplate count is bound only for a non-empty user_id. This method parses that id
        // with Integer.parseInt, while the other binders use Double.parseDouble and truncate, so
        // an id such as "15.0" throws NumberFormatException only here.
        if(!StringUtils.isEmpty(this.items.get(position).getUser_id())) {
            this.bindMingPaiCount(item.getNameplate(), Integer.parseInt(item.getUser_id()), seat.cardNumText, seat.cardLayout);
        }

        // A non-empty alias is shown in place of the nickname.
        if(StringUtils.isEmpty(item.getAlias())) {
            seat.nickName.setText(item.getNick_name());
        } else {
            seat.nickName.setText(item.getAlias());
        }

        // In mode 1 partition "1", "2" and "3" map to their labels and an empty partition clears
        // the text; any other non-empty partition leaves the text from the view's previous
        // binding. Every other mode shows "来自动态".
        if(this.sourceType != 1) {
            seat.time.setText("来自动态");
        } else if(!StringUtils.isEmpty(item.getPartition())) {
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

        // A long press copies the raw content, sets the view's tag to "1" and returns true, which
        // consumes the press. ReplySpan.onClick treats a non-null tag on its widget by clearing it
        // and skipping that one click.
        seat.content.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                TZDPRecyclerViewAdapter.this.copyToClipboard(item.getContent());
                seat.content.setTag("1");
                return true;
            }
        });
        // A plain tap on the content opens DongTaiXiangQingActivity with the item's id under the
        // extra "id".
        seat.content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TZDPRecyclerViewAdapter.this.context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", item.getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // Follow button: hidden on the MyFragment, OtherDongTaiActivity and AttentionFragment
        // pages; on the user's own post made INVISIBLE so it keeps its space; for a followed
        // author given "已关注" but hidden; otherwise shown as "关注". The ad branch and the MyFragment
        // branch below may hide it again.
        if(!this.pageName.equals("MyFragment") && !this.pageName.equals("OtherDongTaiActivity") && !this.pageName.equals("AttentionFragment")) {
            if(this.currentUserId != null && this.currentUserId.equals(item.getUser_id())) {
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

        // Tags are rebuilt from scratch on every bind, because the holder may still hold tags from
        // another item; each topic id goes through Integer.parseInt, so a non-numeric id throws
        // while binding.
        if(item.getTopic_tag() != null && item.getTopic_tag().size() > 0) {
            seat.topicLayout.setVisibility(0);
            seat.topicLayout.removeAllViews();

            for(int index = 0; index < item.getTopic_tag().size(); ++index) {
                HuatiTextView tagView = this.createTopicTag(((Dongtai.TopicBean)item.getTopic_tag().get(index)).getName(), Integer.parseInt(((Dongtai.TopicBean)item.getTopic_tag().get(index)).getId()), ((Dongtai.TopicBean)item.getTopic_tag().get(index)).getImage(), ((Dongtai.TopicBean)item.getTopic_tag().get(index)).getDesc());
                seat.topicLayout.addView(tagView);
            }
        } else {
            seat.topicLayout.setVisibility(8);
            seat.topicLayout.removeAllViews();
        }

        // Outside MyFragment: the OtherDongTaiActivity page shows pinnedTitle for is_top "1",
        // moreIcon2 is hidden, and an ad (is_ad 1) swaps the like, comment and repost controls for
        // adLayout, while a non-ad row shows them again so a recycled ad view is restored.
        if(!this.pageName.equals("MyFragment")) {
            if(this.pageName.equals("OtherDongTaiActivity")) {
                if(item.getIs_top() != null && item.getIs_top().equals("1")) {
                    seat.pinnedTitle.setVisibility(0);
                } else {
                    seat.pinnedTitle.setVisibility(8);
                }
            }

            seat.moreIcon2.setVisibility(8);
            if(item.getIs_ad() == 1) {
                seat.follow.setVisibility(8);
                seat.adLayout.setVisibility(0);
                // The ad tap calls itemListener.onPositionI without a null check, so itemListener
                // must be set before an ad row is tapped.
                seat.adLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        TZDPRecyclerViewAdapter.this.itemListener.onPositionI(position);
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
            // A pinned post in MyFragment shows pinnedLayout, hides moreIcon2 and gives moreIcon a
            // listener that reports true as the pinned flag.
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
                // An unpinned post hides pinnedText. Type "2" shows pinnedLayout with image and
                // selfText and routes moreIcon; any other type hides pinnedLayout and shows
                // moreIcon2. Both icons report false as the pinned flag, and moreIcon2 gets its
                // listener in either case.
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

        // A blank count or "0" leaves the comment count empty.
        if(!StringUtils.isEmpty(item.getComment()) && !item.getComment().equals("0")) {
            seat.messageText.setText(item.getComment());
        } else {
            seat.messageText.setText("");
        }

        // The branch decides whether views get the original image URLs or the compressed ones plus
        // their URL for the GIF mark; the mark is only turned off in the first branch.
        if(NetworkUtils.isWifiConnected()) {
            seat.dynamicImage.setMarkVisible(false);
            seat.dynamicImage2.setMarkVisible(false);
            Glide.with(this.context).load(((String)item.getImages().getOriginal().get(0)).toString()).into(seat.dynamicImage);
            Glide.with(this.context).load(((String)item.getImages().getOriginal().get(1)).toString()).into(seat.dynamicImage2);
        } else {
            // Off Wi-Fi both compressed URLs are read at indices 0 and 1 without a size check, so
            // the compressed list must be as long as the original list that getItemViewType
            // measured.
            seat.dynamicImage.setImageUrl((String)item.getImages().getCompress().get(0));
            seat.dynamicImage2.setImageUrl((String)item.getImages().getCompress().get(1));
            Glide.with(this.context).load(((String)item.getImages().getCompress().get(0)).toString()).into(seat.dynamicImage);
            Glide.with(this.context).load(((String)item.getImages().getCompress().get(1)).toString()).into(seat.dynamicImage2);
        }

        Glide.with(this.context).load(item.getAvatar()).into(seat.avatar);
        // VIP rows colour the name and show vipIcon, vipFrame and vipView; other rows use black,
        // hide vipIcon and vipView, and make vipFrame INVISIBLE so its space stays reserved.
        if(item.getIs_vip() == 1) {
            seat.nickName.setTextColor(this.context.getResources().getColor(R.color.huiyuan));
            seat.vipIcon.setVisibility(0);
            seat.vipFrame.setVisibility(0);
            seat.vipView.setVisibility(0);
        } else {
            seat.nickName.setTextColor(this.context.getResources().getColor(R.color.black));
            seat.vipIcon.setVisibility(8);
            seat.vipFrame.setVisibility(4);
            seat.vipView.setVisibility(8);
        }

        // The VIP icon opens HuiYuanActivity on every row; on non-VIP rows it is GONE and
        // therefore receives no taps.
        seat.vipIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TZDPRecyclerViewAdapter.this.context, HuiYuanActivity.class);
                TZDPRecyclerViewAdapter.this.context.startActivity(intent);
            }
        });
        // The preview list holds both originals in order, so the two image taps can pass preview
        // positions 0 and 1. One Bundle is shared by both listeners; each tap overwrites
        // "position" before Intent.putExtras copies the bundle's entries into the new intent.
        ArrayList photos = new ArrayList();
        PhotoItem firstPhoto = new PhotoItem();
        PhotoItem secondPhoto = new PhotoItem();
        firstPhoto.setOriginalPath(((String)item.getImages().getOriginal().get(0)).toString());
        secondPhoto.setOriginalPath(((String)item.getImages().getOriginal().get(1)).toString());
        photos.add(firstPhoto);
        photos.add(secondPhoto);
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
        if(item.getIs_official() == 1) {
            seat.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            seat.logo.setImageResource(0);
        }

        if(!StringUtils.isEmpty(item.getHead_tag())) {
            Glide.with(this.context).load(item.getHead_tag()).into(seat.logo);
        } else {
            seat.logo.setImageResource(0);
        }

        // The head ornament loads into frameIcon; an empty value clears it with resource 0 so a
        // recycled frame does not stay on screen.
        if(!StringUtils.isEmpty(item.getHead_ornament())) {
            Glide.with(this.context).load(item.getHead_ornament()).into(seat.frameIcon);
        } else {
            seat.frameIcon.setImageResource(0);
        }

        // With a location the text, icon and layout are shown; without one the text is cleared,
        // the icon made INVISIBLE and the whole layout GONE.
        if(!StringUtils.isEmpty(item.getPosition())) {
            seat.locationText.setText(item.getPosition());
            seat.locationIcon.setVisibility(0);
            seat.locationLayout.setVisibility(0);
        } else {
            seat.locationText.setText("");
            seat.locationIcon.setVisibility(4);
            seat.locationLayout.setVisibility(8);
        }

        // Any non-zero is_liked counts as liked and picks the filled icon.
        if(item.getIs_liked() != 0) {
            seat.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            seat.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        // The like tap passes the like icon found inside the tapped layout, the position twice,
        // the item id, its current liked state and likeText to onImageAction; the adapter itself
        // changes neither the icon nor the count on tap.
        seat.likeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TZDPRecyclerViewAdapter.this.itemListener != null) {
                    TZDPRecyclerViewAdapter.this.itemListener.onImageAction((ImageView)v.findViewById(R.id.dianzan_iv), position, item.getId(), item.getIs_liked(), position, seat.likeText);
                }

            }
        });
        // The avatar tap reports the author's id, parsed with Integer.parseInt, to onPositionD.
        seat.avatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TZDPRecyclerViewAdapter.this.itemListener != null) {
                    TZDPRecyclerViewAdapter.this.itemListener.onPositionD(Integer.parseInt(item.getUser_id()));
                }

            }
        });
        seat.likeText.setText(item.getLiked());
        // Follow taps go through the shared listener from createActionClickListener, which handles
        // the signed-out case and routes by page.
        seat.follow.setOnClickListener(this.createActionClickListener(position));
        // Sharing needs a non-empty shard_link. The image argument is the first original URL when
        // the compressed list is non-empty and the empty string otherwise; content, link and that
        // image go to MoeetHelper.initShareSdkPlatFrom.
        seat.shareIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!StringUtils.isEmpty(item.getShard_link())) {
                    if(item.getImages() != null && item.getImages().getCompress().size() > 0) {
                        MoeetHelper.getInstance().initShareSdkPlatFrom(TZDPRecyclerViewAdapter.this.context, item.getContent(), item.getShard_link(), (String)item.getImages().getOriginal().get(0), false, null);
                    } else {
                        MoeetHelper.getInstance().initShareSdkPlatFrom(TZDPRecyclerViewAdapter.this.context, item.getContent(), item.getShard_link(), "", false, null);
                    }

                }
            }
        });
        // Reposting is refused only for a repost (is_repeat 1) that lacks repeat_info. A
        // signed-out user ("0") is sent to LoginActivity; anyone else opens TZDPFaDongTaiActivity
        // with the whole item as the DynamicsItemFauther extra.
        seat.repostIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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

    /**
     * Binds a dynamics item with three or more original images into a nine-slot grid. The steps
     * match the two-image binder, but the method rereads items.get(position) at each use,
     * including inside its listeners, so a tap acts on whatever item sits at that index when it is
     * pressed rather than on the item drawn.
     */
    private void bindMyHolder3(final MyHolder3 holder, final int position) {

        // Dress-ups win over suits: dress-ups show in five columns, suits only when there are no
        // dress-ups, in four. With neither list the grid is hidden.
        final List<Dongtai.DressBean> dressUps = items.get(position).getRecommend_dress_up();
        final List<Dongtai.DressBean> suits = items.get(position).getRecommend_suit();
        if (dressUps != null && dressUps.size() > 0) {
            holder.dressList.setNumColumns(5);
            SimpleDressAdapter dressBodyAdapter = new com.lannelix.moeet.adapter.SimpleDressAdapter(context, dressUps);
            holder.dressList.setAdapter(dressBodyAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(view, position2, dressUps.get(position2).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else if (suits != null && suits.size() > 0) {
            holder.dressList.setNumColumns(4);
            DressBodyAdapter dressBodyAdapter = new DressBodyAdapter(context, suits);
            holder.dressList.setAdapter(dressBodyAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(view, position2, suits.get(position2).getId(), false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            holder.dressList.setVisibility(View.GONE);
        }

        // Content and the seven-line toggle work as in the two-image binder.
        holder.content.setText(ATClickableSpan.getWeiBoContent(context, items.get(position).getContent(), holder.content, this));
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                // show the expand hint once the text reaches seven lines
                if (holder.content.getLineCount() == 7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                } else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });

        if (!StringUtils.isEmpty(items.get(position).getUser_id())) {
            bindMingPaiCount(items.get(position).getNameplate(), Integer.parseInt(items.get(position).getUser_id()),
                    holder.cardNumText, holder.cardLayout);
        }
        if (StringUtils.isEmpty(items.get(position).getAlias())) {
            holder.nickName.setText(items.get(position).getNick_name());
        } else {
            holder.nickName.setText(items.get(position).getAlias());
        }

        if (sourceType != 1) {
            holder.time.setText("来自动态");
        } else {
            if (!StringUtils.isEmpty(items.get(position).getPartition())) {
                if (items.get(position).getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if (items.get(position).getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (items.get(position).getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }
        }
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(items.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });
        // The content tap reads the id from items at tap time, not from a captured item.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });

        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.follow.setVisibility(View.INVISIBLE);
            } else {

                if (items.get(position).getIs_follow() == 1) {
                    holder.follow.setText("已关注");
                    holder.follow.setVisibility(View.GONE);
                } else {
                    holder.follow.setText("关注");
                    holder.follow.setVisibility(View.VISIBLE);
                }
            }
        }
        if (pageName.equals("MyFragment")) {

            holder.follow.setVisibility(View.GONE);
            // A null or non-"1" is_top counts as not pinned. Pinned posts use the top menu and
            // pass true to onItemToggle, so the listener can offer unpin.
            if (items.get(position).getIs_top() == null || !items.get(position).getIs_top().equals("1")) {
                holder.pinnedText.setVisibility(View.GONE);
                // Unpinned posts of type "2" also use the top menu, but pass false to onItemToggle,
                // like other unpinned posts.
                if (items.get(position).getType() != null && items.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);

                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onItemToggle(v, position, false,
                                        items.get(position).getIs_vip() == 1);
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
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, false,
                                    items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);

                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, true,
                                    items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }


        } else {
            if (pageName.equals("OtherDongTaiActivity")) {
                if (items.get(position).getIs_top() == null || !items.get(position).getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.GONE);
                } else {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ad rows here also hide repostIcon, and non-ad rows show it again, so a recycled ad
            // view does not keep its repost icon hidden.
            if (items.get(position).getIs_ad() == 1) {
                holder.follow.setVisibility(View.GONE);
                holder.repostIcon.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onPositionI(position);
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
                holder.repostIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }


        }


        if (items.get(position).getTopic_tag() != null && items.get(position).getTopic_tag().size() > 0) {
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
        if (StringUtils.isEmpty(items.get(position).getComment()) || items.get(position).getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(items.get(position).getComment());
        }
        // The preview list covers every original, so the nine slot taps pass positions 0 to 8.
        // Slots past the image count still carry listeners, but bindImageList makes them INVISIBLE
        // or hides their row, and such views receive no taps.
        final List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < items.get(position).getImages().getOriginal().size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(((String) items.get(position).getImages().getOriginal().get(i)).toString());
            photos.add(photoItem);
        }
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);

        // Each slot's listener writes its own index under "position" into the shared bundle, with
        // isShowSave true, just before starting PhotoPreviewActivity.
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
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
        holder.dynamicImage2.setOnClickListener(new View.OnClickListener() {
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
        holder.dynamicImage3.setOnClickListener(new View.OnClickListener() {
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
        holder.dynamicImage4.setOnClickListener(new View.OnClickListener() {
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
        holder.dynamicImage5.setOnClickListener(new View.OnClickListener() {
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
        holder.dynamicImage6.setOnClickListener(new View.OnClickListener() {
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
        holder.dynamicImage7.setOnClickListener(new View.OnClickListener() {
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
        holder.dynamicImage8.setOnClickListener(new View.OnClickListener() {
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
        holder.dynamicImage9.setOnClickListener(new View.OnClickListener() {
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
        // This branch binds the original images and turns each view's GIF mark off. The else
        // branch binds the compressed list and leaves the mark as it is.
        if (NetworkUtils.isWifiConnected()) {
            bindImageList(holder, position, items.get(position).getImages().getOriginal());
            holder.dynamicImage.setMarkVisible(false);
            holder.dynamicImage2.setMarkVisible(false);
            holder.dynamicImage3.setMarkVisible(false);
            holder.dynamicImage4.setMarkVisible(false);
            holder.dynamicImage5.setMarkVisible(false);
            holder.dynamicImage6.setMarkVisible(false);
            holder.dynamicImage7.setMarkVisible(false);
            holder.dynamicImage8.setMarkVisible(false);
            holder.dynamicImage9.setMarkVisible(false);
        } else {
            // The compressed list must hold at least three entries, because bindImageList reads
            // indices 0 to 2 unconditionally.
            bindImageList(holder, position, items.get(position).getImages().getCompress());
        }


        if (items.get(position).getIs_vip() == 1) {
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
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (!StringUtils.isEmpty(items.get(position).getPosition())) {
            holder.locationText.setText(items.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }
        // The avatar and badge steps below repeat those of the two-image binder, reading the item
        // through items.get(position).
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatar);
        if (items.get(position).getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);

        }

        if (!StringUtils.isEmpty(items.get(position).getHead_tag())) {

            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!StringUtils.isEmpty(items.get(position).getHead_ornament())) {

            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        holder.locationText.setText(items.get(position).getPosition());
        if (items.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);

        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);

        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (itemListener != null) {
                    itemListener.onImageAction((ImageView) view.findViewById(R.id.dianzan_iv), position,
                            items.get(position).getId(), items.get(position).getIs_liked(),
                            position, holder.likeText);
                }


            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This avatar tap checks both itemListener and a non-empty user_id before parsing
                // the id.
                if (itemListener != null && !StringUtils.isEmpty(items.get(position).getUser_id())) {
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });


        holder.likeText.setText(items.get(position).getLiked());
        holder.follow.setOnClickListener(createActionClickListener(position));
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share returns early for an empty link; the image argument follows the same
                // original-versus-empty rule as the two-image binder.
                if (StringUtils.isEmpty(items.get(position).getShard_link())) {
                    return;
                }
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

        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A repost lacking repeat_info is ignored; otherwise the "0" check chooses between
                // LoginActivity and the repost editor.
                if (items.get(position).getIs_repeat() == 1 && items.get(position).getRepeat_info() == null) {
                    return;
                }

                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                    intent.putExtra("DynamicsItemFauther", items.get(position));
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }


    /**
     * Lays out up to nine URLs in three rows of three. Indices 0 to 2 are read unconditionally, so
     * the list needs at least three entries. More than six entries shows both lower rows, four to
     * six shows only the middle row, and three hides both. Within a shown row a slot past the list
     * end becomes INVISIBLE, keeping the other slots in their columns. With eight URLs slots 1 to
     * 8 show and slot 9 is INVISIBLE; with five, slots 4 and 5 show, slot 6 is INVISIBLE and the
     * bottom row is GONE.
     */
    private void bindImageList(MyHolder3 holder, int position, List<String> list) {
        // Each slot is given its URL through setImageUrl and then Glide loads the same URL into
        // it.
        holder.dynamicImage.setImageUrl(list.get(0));
        holder.dynamicImage2.setImageUrl(list.get(1));
        holder.dynamicImage3.setImageUrl(list.get(2));
        Glide.with(context).load(list.get(0).toString()).into(holder.dynamicImage);
        Glide.with(context).load(list.get(1).toString()).into(holder.dynamicImage2);
        Glide.with(context).load(list.get(2).toString()).into(holder.dynamicImage3);
        // The seven-plus branch fills the bottom row first and then the middle row; slot 7 is
        // always filled here because size > 6 guarantees index 6.
        if (list.size() > 6) {
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.VISIBLE);
            holder.dynamicImage7.setImageUrl(list.get(6));
            Glide.with(context).load(list.get(6).toString()).into(holder.dynamicImage7);
            if (list.size() > 7) {
                holder.dynamicImage8.setVisibility(View.VISIBLE);
                holder.dynamicImage8.setImageUrl(list.get(7));
                Glide.with(context).load(list.get(7).toString()).into(holder.dynamicImage8);

            } else {
                holder.dynamicImage8.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 8) {
                holder.dynamicImage9.setVisibility(View.VISIBLE);
                holder.dynamicImage9.setImageUrl(list.get(8));
                Glide.with(context).load(list.get(8).toString()).into(holder.dynamicImage9);

            } else {
                holder.dynamicImage9.setVisibility(View.INVISIBLE);
            }

            holder.dynamicImage4.setImageUrl(list.get(3));
            Glide.with(context).load(list.get(3).toString()).into(holder.dynamicImage4);
            if (list.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(list.get(4));
                // Only this load, the fifth image in the nine-image layout, goes through the extra
                // thumbnail(0.5f) step; the four-to-six branch below loads slot five without it.
                Glide.with(context).load(list.get(4).toString()).thumbnail(0.5f).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(list.get(5));
                Glide.with(context).load(list.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }

        } else if (list.size() > 3) {
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.GONE);

            holder.dynamicImage4.setImageUrl(list.get(3));
            Glide.with(context).load(list.get(3).toString()).into(holder.dynamicImage4);
            if (list.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(list.get(4));
                Glide.with(context).load(list.get(4).toString()).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(list.get(5));
                Glide.with(context).load(list.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }

        } else {
            // Exactly three entries leave only the top row.
            holder.dynamicLayout2.setVisibility(View.GONE);
            holder.dynamicLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Binds dynamics shown with at most one image: items with fewer than two originals, every
     * dynamics item while hideImages is set, and rows that fell through to key 0. getType() must
     * be non-null on the first line; a null type throws, and the catch in onBindViewHolder leaves
     * the row with its earlier content.
     */
    private void bindDynamicsItem(final MyHolder holder, final int position) {
        if (items.get(position).getType().equals("dynamics")) {
            // Only items typed "dynamics" are stored on emptyView, under the dynamics_tag key.
            emptyView.setTag(R.string.dynamics_tag, items.get(position));
        }
        final List dressUpList = items.get(position).getRecommend_dress_up();//服装集、装扮集
        final List recommend_suit = items.get(position).getRecommend_suit();//推荐搭配
        // Same dress-grid precedence as the other binders: dress-ups in five columns reporting
        // true, suits in four reporting false, otherwise hidden.
        if (dressUpList != null && dressUpList.size() > 0) {
            holder.dressList.setNumColumns(5);
            SimpleDressAdapter mTagAdapter = new SimpleDressAdapter(context, dressUpList);
            holder.dressList.setAdapter(mTagAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(view, position1, ((Dongtai.DressBean) dressUpList.get(position1)).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            if (recommend_suit != null && recommend_suit.size() > 0) {
                DressBodyAdapter mTagAdapter = new DressBodyAdapter(context, recommend_suit);
                holder.dressList.setNumColumns(4);
                holder.dressList.setAdapter(mTagAdapter);
                holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        if (itemListener != null) {
                            itemListener.onViewAction(view, position1, ((Dongtai.DressBean) recommend_suit.get(position1)).getId(), false);
                        }
                    }
                });
                holder.dressList.setVisibility(View.VISIBLE);
            } else {
                holder.dressList.setVisibility(View.GONE);
            }
        }

        // 设置勋章tag
        if (!StringUtils.isEmpty(items.get(position).getUser_id())) {
            // user_id goes through Double.parseDouble and is truncated to int, so "15" and "15.0"
            // both give 15; a non-numeric id throws NumberFormatException.
            bindMingPaiCount(items.get(position).getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()), holder.cardNumText, holder.cardLayout);
        }


        holder.content.setText(ATClickableSpan.getWeiBoContent(context, items.get(position).getContent(), holder.content, this));
        //自动点出更多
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

        if (StringUtils.isEmpty(items.get(position).getAlias())) {
            holder.nickName.setText(items.get(position).getNick_name());
        } else {
            holder.nickName.setText(items.get(position).getAlias());
        }

        if (sourceType != 1) {
            holder.time.setText("来自动态");
        } else {
            if (!StringUtils.isEmpty(items.get(position).getPartition())) {
                if (items.get(position).getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if (items.get(position).getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (items.get(position).getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }
        }


        /**
         * 长按复制动态内容
         */
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(items.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });

        /*话题标签*/
        if (items.get(position).getTopic_tag() != null && items.get(position).getTopic_tag().size() > 0) {
            holder.topicLayout.setVisibility(View.VISIBLE);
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
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // 如果是在我的动态,不显示关注按钮
        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment") ) {
            holder.follow.setVisibility(View.GONE);
        } else {
            //判断是不是自己
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.follow.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.follow.setText("已关注");
                    holder.follow.setVisibility(View.GONE);
                } else {
                    holder.follow.setText("关注");
                    holder.follow.setVisibility(View.VISIBLE);
                }
            }
        }
        // In MyFragment a pinned post shows pinnedLayout and pinnedText and hides image and
        // selfText, which the type "2" branch shows, so a recycled view is set correctly for
        // either case.
        if (pageName.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);
            if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                //是置顶
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.selfText.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, true, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                //不是置顶
                holder.pinnedText.setVisibility(View.GONE);
                if (items.get(position).getType() != null && items.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onItemToggle(v, position, false, items.get(position).getIs_vip() == 1);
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
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, false, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageName.equals("OtherDongTaiActivity")) {
                if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                    //是置顶
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ads hide follow, like, comment and repost controls and show adLayout; the ad tap
            // calls itemListener without a null check.
            if (items.get(position).getIs_ad() == 1) {
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.repostIcon.setVisibility(View.GONE);
            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.repostIcon.setVisibility(View.VISIBLE);
            }
        }
        // hideImages hides the image view. Otherwise it is shown only when images exist with a
        // non-empty compressed list; on Wi-Fi it loads original index 0 and elsewhere compressed
        // index 0, so the original list must then be non-empty too.
        if (hideImages) {
            holder.dynamicImage.setVisibility(View.GONE);
        } else {
            //设置图片
            if (items.get(position).getImages() == null || items.get(position).getImages().getCompress().size() == 0) {
                holder.dynamicImage.setVisibility(View.GONE);
            } else {
                holder.dynamicImage.setVisibility(View.VISIBLE);

                if (NetworkUtils.isWifiConnected()) {
                    holder.dynamicImage.setMarkVisible(false);
                    Glide.with(context).load(((String) items.get(position).getImages().getOriginal().get(0)).toString()).into(holder.dynamicImage);
                } else {
                    holder.dynamicImage.setImageUrl((String) items.get(position).getImages().getCompress().get(0));
                    Glide.with(context).load(((String) items.get(position).getImages().getCompress().get(0)).toString()).into(holder.dynamicImage);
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


        // This listener builds a fresh Bundle on each tap, so no state is shared between taps.
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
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
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatar);

        if (items.get(position).getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }

        if (items.get(position).getIs_vip() == 1) {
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
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (!StringUtils.isEmpty(items.get(position).getHead_tag())) {
            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!StringUtils.isEmpty(items.get(position).getHead_ornament())) {
            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        if (!StringUtils.isEmpty(items.get(position).getPosition())) {
            holder.locationText.setText(items.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }
        if (items.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // A blank count or "0" shows no comment number.
        if (StringUtils.isEmpty(items.get(position).getComment()) || items.get(position).getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(items.get(position).getComment());
        }


        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, items.get(position).getId(), items.get(position).getIs_liked(), position, holder.likeText);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && !StringUtils.isEmpty(items.get(position).getUser_id())) {
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        //赞
        holder.likeText.setText(items.get(position).getLiked());
        holder.follow.setOnClickListener(createActionClickListener(position));
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(items.get(position).getShard_link())) {
                    return;
                }
                if (items.get(position).getImages() != null && items.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link(), (String) items.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link(), "", false, null);
                }
            }
        });

        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty branch ignores taps on a repost whose repeat_info is missing.
                if ((items.get(position).getIs_repeat() == 1) && (items.get(position).getRepeat_info() == null)) {//转发
                } else {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                    intent.putExtra("DynamicsItemFauther", items.get(position));
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds a repost row with the nine-slot grid. The reposter's text, name, badges and controls
     * come from the item, while the dress grid, reposted nickname, reposted text and images come
     * from repeat_info. Without repeat_info it returns before touching any view, so the row keeps
     * what it showed last.
     */
    private void bindMyHolder3Zf(final MyHolder3_zf holder, final int position) {

        if (items.get(position).getRepeat_info() == null) {
            return;
        }
        final List<Dongtai.DressBean> dressUps = items.get(position).getRepeat_info().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = items.get(position).getRepeat_info().getRecommend_suit();

        // Dress-ups use DressThumbAdapter and suits DressBodyZfAdapter here, with the same
        // precedence and column counts as the plain binders. Each tap listener's int parameter
        // shadows the outer position, so the index used is the grid cell, not the row.
        if (dressUps != null && dressUps.size() > 0) {
            DressThumbAdapter dressThumbAdapte = new DressThumbAdapter(context, dressUps);
            holder.dressList.setNumColumns(5);
            holder.dressList.setAdapter(dressThumbAdapte);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(view, position, dressUps.get(position).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else if (recommend_suit != null && recommend_suit.size() > 0) {

            holder.dressList.setNumColumns(4);
            DressBodyZfAdapter dressBodyZfAdapter = new DressBodyZfAdapter(context, recommend_suit);
            holder.dressList.setAdapter(dressBodyZfAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemListener != null) {
                        itemListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            holder.dressList.setVisibility(View.GONE);
        }

        holder.content.setText(ATClickableSpan.getWeiBoContent(context, items.get(position).getContent(), holder.content, this));
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                // show the expand hint once the content fills the line limit
                if (holder.content.getLineCount() == 7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                } else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });
        // The reposted author's nickname is prefixed with @; tapping it reports the reposted
        // author's id, parsed with Integer.parseInt, to onPositionD.
        holder.repostNickName.setText("@" + items.get(position).getRepeat_info().getNick_name());

        holder.repostNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getRepeat_info().getUser_id()));
                }
            }
        });

        // Tapping the reposted block opens the detail screen for the reposted item's id, while
        // tapping the reposter's content below opens the outer item.
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        if (!StringUtils.isEmpty(items.get(position).getUser_id())) {
            bindMingPaiCount(items.get(position).getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()), holder.cardNumText, holder.cardLayout);
        }

        holder.repostContent.setText(items.get(position).getRepeat_info().getContent());
        if (StringUtils.isEmpty(items.get(position).getAlias())) {
            holder.nickName.setText(items.get(position).getNick_name());
        } else {
            holder.nickName.setText(items.get(position).getAlias());
        }
        // Outside mode 1 a zhuanfa row shows the item's create_time instead of a fixed label.
        if (sourceType != 1) {
            holder.time.setText(items.get(position).getCreate_time());
        } else {
            if (!StringUtils.isEmpty(items.get(position).getPartition())) {
                if (items.get(position).getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");

                } else if (items.get(position).getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (items.get(position).getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }

        }
        //复制content

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(items.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });

        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.follow.setVisibility(View.INVISIBLE);

            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.follow.setText("已关注");
                    holder.follow.setVisibility(View.GONE);
                } else {
                    holder.follow.setText("关注");
                    holder.follow.setVisibility(View.VISIBLE);
                }

            }
        }

        if (pageName.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);
            if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, true, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (items.get(position).getType() != null && items.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onItemToggle(v, position, false, items.get(position).getIs_vip() == 1);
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
                        if (actionListener != null) {
                            actionListener.onItemToggle(v, position, false, items.get(position).getIs_vip() == 1);
                        }
                    }
                });

            }
        } else {
            if (pageName.equals("OtherDongTaiActivity")) {
                if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            if (items.get(position).getIs_ad() == 1) {
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onPositionI(position);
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


        if (!StringUtils.isEmpty(items.get(position).getComment())) {
            if (!items.get(position).getComment().equals("0")) {
                holder.messageText.setText(items.get(position).getComment());
            } else {
                holder.messageText.setText("");
            }
        } else {
            holder.messageText.setText("");
        }

        // Preview paths come from the reposted item's originals, so repeat_info.getImages() and
        // its original list must be non-null.
        List<PhotoItem> photoItems = new ArrayList<>();
        for (int i = 0; i < items.get(position).getRepeat_info().getImages().getOriginal().size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(items.get(position).getRepeat_info().getImages().getOriginal().get(i).toString());
            photoItems.add(photoItem);
        }

        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photoItems);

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
        holder.dynamicImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 2);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 3);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 4);

                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 5);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 6);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 7);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bundle.putSerializable("position", 8);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // When NetworkUtils.isWifiConnected() is true, the grid binds the original images and turns
        // every slot's GIF mark off. Otherwise it binds the compressed list and leaves each slot's
        // mark as it was.
        if (NetworkUtils.isWifiConnected()) {
            bindZfHolder(holder, position, items.get(position).getRepeat_info().getImages().getOriginal());
            holder.dynamicImage.setMarkVisible(false);
            holder.dynamicImage2.setMarkVisible(false);
            holder.dynamicImage3.setMarkVisible(false);
            holder.dynamicImage4.setMarkVisible(false);
            holder.dynamicImage5.setMarkVisible(false);
            holder.dynamicImage6.setMarkVisible(false);
            holder.dynamicImage7.setMarkVisible(false);
            holder.dynamicImage8.setMarkVisible(false);
            holder.dynamicImage9.setMarkVisible(false);
        } else {
            bindZfHolder(holder, position, items.get(position).getRepeat_info().getImages().getCompress());
        }

        if (items.get(position).getIs_vip() == 1) {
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
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (!StringUtils.isEmpty(items.get(position).getPosition())) {
            holder.locationText.setText(items.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }


        // Avatar, badges and location come from the outer item, not from repeat_info.
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatar);

        if (items.get(position).getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!StringUtils.isEmpty(items.get(position).getHead_tag())) {
            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!StringUtils.isEmpty(items.get(position).getHead_ornament())) {
            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        holder.locationText.setText(items.get(position).getPosition());

        if (items.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemListener != null) {
                    itemListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, items.get(position).getId(), items.get(position).getIs_liked(), position, holder.likeText);
                }
            }
        });


        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    if (!StringUtils.isEmpty(items.get(position).getUser_id())) {
                        itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                    }
                }
            }
        });
        holder.likeText.setText(items.get(position).getLiked());

        holder.follow.setOnClickListener(createActionClickListener(position));


        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(items.get(position).getShard_link())) {
                    return;
                }

                // Share still reads the outer item's own images, not the reposted ones.
                if (items.get(position).getImages() != null && items.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link()
                            , items.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, items.get(position).getContent(), items.get(position).getShard_link()
                            , "", false, null);
                }

            }
        });

        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (items.get(position).getIs_repeat() == 1 && items.get(position).getRepeat_info() == null) {
                    return;
                }
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // The extra is the outer item, which carries its repeat_info inside it.
                Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                intent.putExtra("DynamicsItemFauther", items.get(position));

                ActivityUtils.startActivity(intent);

            }
        });

    }

    /**
     * Binds a repost row with two images from repeat_info. repeat_info is read with no null check,
     * so the item must carry one, and the reposted original and compressed lists must each hold at
     * least two entries. The fauther local holds the item fetched at bind time, so every listener
     * here acts on that object even if the list changes later.
     */
    private void bindMyHolder2Zf(final MyHolder2_zf holder, final int position) {
        final DynamicsItemFauther fauther = items.get(position);


        final List<Dongtai.DressBean> dressUp = fauther.getRepeat_info().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = fauther.getRepeat_info().getRecommend_suit();
        // Same dress-grid rules as bindMyHolder3Zf, using the zhuanfa adapters on repeat_info's
        // lists.
        if (dressUp != null && dressUp.size() > 0) {
            DressThumbAdapter dressThumbAdapter = new DressThumbAdapter(context, dressUp);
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
                    itemListener.onPositionD(Integer.parseInt(fauther.getRepeat_info().getUser_id()));
                }
            }
        });
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            //--------------------------点击跳转到衣橱动态内容--------------------------
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", fauther.getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // The nameplate id is parsed with Double.parseDouble and truncated; the count comes from
        // the outer item.
        if (!StringUtils.isEmpty(items.get(position).getUser_id())) {
            bindMingPaiCount(fauther.getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()), holder.cardNumText, holder.cardLayout);
        }

        holder.repostContent.setText(fauther.getRepeat_info().getContent());

        if (StringUtils.isEmpty(fauther.getAlias())) {
            holder.nickName.setText(fauther.getNick_name());
        } else {
            holder.nickName.setText(fauther.getAlias());
        }
        if (sourceType != 1) {
            holder.time.setText(fauther.getCreate_time());
        } else {
            if (!StringUtils.isEmpty(fauther.getPartition())) {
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
                holder.content.setTag("1");
                return true;
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            //--------------------------点击跳转到衣橱动态--------------------------
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", fauther.getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // The follow rules are written as one else-if chain here, with the same outcomes as the
        // nested form in the other binders.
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
            holder.topicLayout.removeAllViews();
            for (int i = 0; i < fauther.getTopic_tag().size(); i++) {
                HuatiTextView textView = createTopicTag(fauther.getTopic_tag().get(i).getName(), Integer.parseInt(fauther.getTopic_tag().get(i).getId()), fauther.getTopic_tag().get(i).getImage(), fauther.getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(textView);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }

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
            if (fauther.getIs_ad() == 1) {//显示广告
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.onPositionI(position);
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
        if (StringUtils.isEmpty(fauther.getComment()) || fauther.getComment().equals("0")) {
            holder.messageText.setText("");
        }else {
            holder.messageText.setText(fauther.getComment());
        }


        // The two reposted images are bound inline: on Wi-Fi the mark is cleared and both
        // originals load; elsewhere both compressed URLs are set and loaded.
        if (NetworkUtils.isWifiConnected()) {
            holder.dynamicImage.setMarkVisible(false);
            holder.dynamicImage2.setMarkVisible(false);
            Glide.with(context).load(fauther.getRepeat_info().getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(fauther.getRepeat_info().getImages().getOriginal().get(1).toString()).into(holder.dynamicImage2);
        } else {
            holder.dynamicImage.setImageUrl(fauther.getRepeat_info().getImages().getCompress().get(0));
            holder.dynamicImage2.setImageUrl(fauther.getRepeat_info().getImages().getCompress().get(1));
            Glide.with(context).load(fauther.getRepeat_info().getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(fauther.getRepeat_info().getImages().getCompress().get(1).toString()).into(holder.dynamicImage2);
        }
        Glide.with(context).load(fauther.getAvatar()).into(holder.avatar);
        if (fauther.getIs_vip() == 1) {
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

        // The two-entry preview list and shared bundle work as in the two-image dynamics binder,
        // but with the reposted originals.
        final List<PhotoItem> list = new ArrayList<>();
        final PhotoItem itembean = new PhotoItem();
        final PhotoItem itembean2 = new PhotoItem();
        itembean.setOriginalPath(fauther.getRepeat_info().getImages().getOriginal().get(0).toString());
        itembean2.setOriginalPath(fauther.getRepeat_info().getImages().getOriginal().get(1).toString());
        list.add(itembean);
        list.add(itembean2);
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

        if (fauther.getIs_official() == 1) {//官方标志
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!StringUtils.isEmpty(fauther.getHead_tag())) {//显示头像标签
            Glide.with(context).load(fauther.getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!StringUtils.isEmpty(fauther.getHead_ornament())) {
            Glide.with(context).load(fauther.getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        if (!StringUtils.isEmpty(fauther.getPosition())) {
            holder.locationText.setText(fauther.getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }

        if (fauther.getIs_liked() != 0) {//初始化点赞
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点赞按钮
                if (itemListener != null) {
                    itemListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, fauther.getId(), fauther.getIs_liked(), position, holder.likeText);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//进入他人衣橘首页
                if (itemListener != null) {
                    // This avatar tap parses user_id without an emptiness check.
                    itemListener.onPositionD(Integer.parseInt(fauther.getUser_id()));
                }
            }
        });
        holder.likeText.setText(fauther.getLiked());
        holder.follow.setOnClickListener(createActionClickListener(position));//关注
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (StringUtils.isEmpty(fauther.getShard_link())){
                    return;
                }
                // The share image comes from the outer item's lists, as in the other repost
                // binders.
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
                if (fauther.getIs_repeat()==1&&fauther.getRepeat_info()==null) {
                    return;
                }
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                    intent.putExtra("DynamicsItemFauther", fauther);
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds a single-image repost row whose holder uses its own view names (decorationGrid,
     * expandText, cardNumber, followText, topicsLayout, logoIcon). The dress grid, reposted
     * nickname and reposted text come from repeat_info, and with repeat_info null the method
     * returns before changing anything, so every later step runs with it present.
     */
    private void bindRepeatHolder(MyHolder_zf holder, final int position) {
        if (items.get(position).getRepeat_info() == null) {
            return;
        } else {
            List<Dongtai.DressBean> dress_ups = items.get(position).getRepeat_info().getRecommend_dress_up();
            final List<Dongtai.DressBean> suit = items.get(position).getRepeat_info().getRecommend_suit();
            if (dress_ups != null && dress_ups.size() > 0) {
                holder.decorationGrid.setNumColumns(5);
                DressThumbAdapter adapters = new DressThumbAdapter(context, dress_ups);
                holder.decorationGrid.setAdapter(adapters);
                holder.decorationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        if (itemListener != null) {
                            itemListener.onViewAction(view, position2, dress_ups.get(position2).getId(), true);
                        }
                    }
                });
                holder.decorationGrid.setVisibility(View.VISIBLE);
            } else {
                if (suit != null && suit.size() > 0) {
                    holder.decorationGrid.setNumColumns(4);
                    DressBodyZfAdapter adapters = new DressBodyZfAdapter(context, suit);
                    holder.decorationGrid.setAdapter(adapters);
                    holder.decorationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                            if (itemListener != null) {
                                itemListener.onViewAction(view, position2, suit.get(position2).getId(), false);
                            }
                        }
                    });
                    holder.decorationGrid.setVisibility(View.VISIBLE);
                } else {
                    holder.decorationGrid.setVisibility(View.GONE);
                }
            }
            holder.content.setText(ATClickableSpan.getWeiBoContent(context, items.get(position).getContent(), holder.content, this));
            // expandText plays the fullText role for this holder, shown only for exactly seven
            // laid-out lines.
            holder.content.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = holder.content.getLineCount(); //获取行数
                    if (lineCount == 7) {
                        holder.expandText.setVisibility(View.VISIBLE);
                    } else {
                        holder.expandText.setVisibility(View.GONE);
                    }
                }
            });
            // Tapping the reposted nickname reports the reposted author's id; tapping repostLayout
            // opens the reposted item's detail.
            holder.repostNickName.setText("@" + items.get(position).getRepeat_info().getNick_name());
            holder.repostNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onPositionD(Integer.parseInt(items.get(position).getRepeat_info().getUser_id()));
                    }
                }
            });
            holder.repostLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                    intent.putExtra("id", items.get(position).getRepeat_info().getId());
                    ActivityUtils.startActivity(intent);
                }
            });
            holder.repostContent.setText(items.get(position).getRepeat_info().getContent());
        }
        if (!StringUtils.isEmpty(items.get(position).getUser_id())) {
            bindMingPaiCount(
                    items.get(position).getNameplate(),
                    (int) Double.parseDouble(items.get(position).getUser_id()),
                    holder.cardNumber, holder.cardLayout);
        }

        if (StringUtils.isEmpty(items.get(position).getAlias())) {
            holder.nickName.setText(items.get(position).getNick_name());
        } else {
            holder.nickName.setText(items.get(position).getAlias());
        }
        if (sourceType != 1) {
            holder.time.setText(items.get(position).getCreate_time());
        } else {
            if (!StringUtils.isEmpty(items.get(position).getPartition())) {
                if (items.get(position).getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if (items.get(position).getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (items.get(position).getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }

        }

        //长按复制
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(items.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });
        //添加话题标签
        if (items.get(position).getTopic_tag() != null && items.get(position).getTopic_tag().size() > 0) {
            holder.topicsLayout.setVisibility(View.VISIBLE);
            holder.topicsLayout.removeAllViews();
            for (int i = 0; i < items.get(position).getTopic_tag().size(); i++) {
                HuatiTextView textView = createTopicTag(items.get(position).getTopic_tag().get(i).getName(),
                        Integer.parseInt(items.get(position).getTopic_tag().get(i).getId()),
                        items.get(position).getTopic_tag().get(i).getImage(),
                        items.get(position).getTopic_tag().get(i).getDesc());
                holder.topicsLayout.addView(textView);
            }
        } else {
            holder.topicsLayout.setVisibility(View.GONE);
            holder.topicsLayout.removeAllViews();
        }


        //文字点击，跳转到帖子详情
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // The same three-page test as elsewhere, written as a negation: the self, followed and
        // not-followed rules apply only outside MyFragment, OtherDongTaiActivity and
        // AttentionFragment.
        if (!(pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity")) && !pageName.equals("AttentionFragment")) {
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
        } else {
            holder.followText.setVisibility(View.GONE);
        }
        if (pageName.equals("MyFragment")) {
            holder.followText.setVisibility(View.GONE);
            if (items.get(position).getIs_top() != null && items.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onItemToggle(view, position, true, items.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (items.get(position).getType() != null && items.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (actionListener != null) {
                                actionListener.onItemToggle(view, position, false, items.get(position).getIs_vip() == 1);
                            }
                        }
                    });

                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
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
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ads hide followText, like and comment controls; repostIcon visibility is not changed
            // in this binder.
            if (items.get(position).getIs_ad() == 1) {
                holder.followText.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
            } else {
                holder.adLayout.setVisibility(View.GONE);

                //点赞图标
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        }
        // The single preview image comes from repeat_info; hideImages hides it, and so does a
        // missing or empty reposted compressed list.
        if (hideImages) {
            holder.dynamicImage.setVisibility(View.GONE);
        } else if (items.get(position).getRepeat_info().getImages() != null && items.get(position).getRepeat_info().getImages().getCompress().size() != 0) {
            holder.dynamicImage.setVisibility(View.VISIBLE);
            // When NetworkUtils.isWifiConnected() is true, the original image is loaded and the GIF
            // mark is turned off. Otherwise the first compressed image is given for the mark and
            // loaded.
            if (NetworkUtils.isWifiConnected()) {
                holder.dynamicImage.setMarkVisible(false);
                Glide.with(context).load(items.get(position).getRepeat_info().getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
            } else {
                holder.dynamicImage.setImageUrl(items.get(position).getRepeat_info().getImages().getCompress().get(0));
                Glide.with(context).load(items.get(position).getRepeat_info().getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
            }
        } else {
            holder.dynamicImage.setVisibility(View.GONE);
        }
        //大图查看
        final List<PhotoItem> photoList = new ArrayList();
        PhotoItem photo = new PhotoItem();
        if (items.get(position).getRepeat_info().getImages() != null && items.get(position).getRepeat_info().getImages().getOriginal().size() > 0) {
            photo.setOriginalPath(items.get(position).getRepeat_info().getImages().getOriginal().get(0).toString());

        }
        photoList.add(photo);
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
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
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatar);
        //是否官方认证
        if (items.get(position).getIs_official() == 1) {
            holder.logoIcon.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logoIcon.setImageResource(0);
        }
        //是否Vip
        if (items.get(position).getIs_vip() == 1) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);

        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipView.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
        }
        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });
        //标签
        if (!StringUtils.isEmpty(items.get(position).getHead_tag())) {
            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.logoIcon);
        } else {
            holder.logoIcon.setImageResource(0);
        }
        //加载头像框
        if (!StringUtils.isEmpty(items.get(position).getHead_ornament())) {
            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        if (!StringUtils.isEmpty(items.get(position).getPosition())) {
            holder.locationText.setText(items.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }
        if (items.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        if (!StringUtils.isEmpty(items.get(position).getComment()) && !items.get(position).getComment().equals("0")) {
            holder.messageText.setText(items.get(position).getComment());
        } else {
            holder.messageText.setText("");
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onImageAction((ImageView) view.findViewById(R.id.dianzan_iv), position, items.get(position).getId(), items.get(position).getIs_liked(), position, holder.likeText);
                }

            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((itemListener != null) && !StringUtils.isEmpty(items.get(position).getUser_id())) {
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        // Like count and follow tap come from the outer item.
        holder.likeText.setText(items.get(position).getLiked());
        holder.followText.setOnClickListener(createActionClickListener(position));
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(items.get(position).getShard_link())) {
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
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repost missing repeat_info returns; a signed-out user goes to LoginActivity;
                // anyone else opens the repost editor with the outer item.
                if (items.get(position).getIs_repeat() == 1 && items.get(position).getRepeat_info() == null) {
                    return;
                } else {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                        intent.putExtra("DynamicsItemFauther", items.get(position));
                        ActivityUtils.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Draws the adapter's vote field. isSelect becomes true when any option is marked selected; it
     * switches between showing choice buttons and showing the already-voted text. All three
     * layouts are hidden first and at most one is shown: type 1 with exactly two options uses the
     * head-to-head bar, type 1 with more than two options or type 2 uses the option list, and any
     * other case, type 3 included, leaves all three hidden. Nothing changes while vote is null.
     */
    private void bindVoteHolder(TouPiaoHolder holder, int position) {
        if(vote != null){
            boolean isSelect = false;
            // getOption() must be non-null; an empty list leaves isSelect false and, for type 1,
            // shows no layout.
            if(vote.getOption().size()>0){
                for (int i = 0; i < vote.getOption().size(); i++) {
                    if(vote.getOption().get(i).getIs_selected() == 1){
                        isSelect = true;
                    }
                }

            }
            holder.toupiao1Layout.setVisibility(View.GONE);
            holder.toupiao2Layout.setVisibility(View.GONE);
            holder.toupiao3Layout.setVisibility(View.GONE);
            holder.titleText.setText(vote.getTitle());
            // The time line joins start and end times with a hyphen after the "投票时间：" label.
            holder.timeText.setText("投票时间："+vote.getStart_time()+"-"+vote.getEnd_time());
            if(vote.getType() == 1){
                holder.typeText.setText("单选投票");
                if(vote.getOption().size() == 2){
                    holder.toupiao1Layout.setVisibility(View.VISIBLE);
                    holder.option1Text.setText(vote.getOption().get(0).getDesc());
                    holder.option2Text.setText(vote.getOption().get(1).getDesc());
                    holder.option1PrecText.setText(vote.getOption().get(0).getPercentage()+"%");
                    holder.option2PrecText.setText(vote.getOption().get(1).getPercentage()+"%");
                    holder.renshu1Text.setText(vote.getNumber()+"人参与");
                    holder.limit1Text.setText(vote.getLimit_user());
                    // The bar takes the first option's percentage parsed as float and truncated,
                    // so "62.5" sets progress 62.
                    holder.progressBar.setProgress((int)Float.parseFloat(vote.getOption().get(0).getPercentage()));
                    // Posted so it runs after layout, when getMeasuredWidth is non-zero. The
                    // icon's left margin is the bar width times the first option's percentage over
                    // 100: a 600 px bar with "62.5" gives 375 px.
                    holder.progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // place the VS icon at the first option's share of the bar
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.vsIcon.getLayoutParams();
                            linearParams.leftMargin = (int)(holder.progressBar.getMeasuredWidth()* Float.parseFloat(vote.getOption().get(0).getPercentage())/100);
                            holder.vsIcon.setLayoutParams(linearParams);
                        }
                    });

                    // Once the user has voted, both choice buttons become INVISIBLE and
                    // isSelect1Text appears; before voting the reverse.
                    if(isSelect){
                        holder.option1SelectText.setVisibility(View.INVISIBLE);
                        holder.option2SelectText.setVisibility(View.INVISIBLE);
                        holder.isSelect1Text.setVisibility(View.VISIBLE);
                    }else{
                        holder.option1SelectText.setVisibility(View.VISIBLE);
                        holder.option2SelectText.setVisibility(View.VISIBLE);
                        holder.isSelect1Text.setVisibility(View.INVISIBLE);
                    }

                    // Each choice reports its option's vote_id, parsed to int, and the option id
                    // to dataTools, read at tap time; with no dataTools the tap does nothing.
                    holder.option1SelectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(dataTools!=null){
                                dataTools.onTextChanged(Integer.parseInt(vote.getOption().get(0).getVote_id()),vote.getOption().get(0).getId());
                            }

                        }
                    });
                    holder.option2SelectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(dataTools!=null){
                                dataTools.onTextChanged(Integer.parseInt(vote.getOption().get(1).getVote_id()),vote.getOption().get(1).getId());
                            }

                        }
                    });

                }else if(vote.getOption().size()>2){

                    holder.toupiao2Layout.setVisibility(View.VISIBLE);
                    holder.renshu2Text.setText(vote.getNumber()+"人参与");
                    holder.limit2Text.setText(vote.getLimit_user());
                    if(isSelect){
                        holder.isSelect2Text.setVisibility(View.VISIBLE);
                    }else{
                        holder.isSelect2Text.setVisibility(View.INVISIBLE);
                    }
                    // The option list gets a fresh vertical LinearLayoutManager and a new
                    // TouPiaoDynamicAdapter on every bind, built from the options, the user id, an
                    // empty string and isSelect, with dataTools passed on for option taps.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder.voteRecycler.setLayoutManager(linearLayoutManager);

                    TouPiaoDynamicAdapter toupiaoDynamicAdapter = new TouPiaoDynamicAdapter(context,vote.getOption(),currentUserId,"",isSelect);
                    toupiaoDynamicAdapter.setTouPiaoClick(dataTools);
                    holder.voteRecycler.setAdapter(toupiaoDynamicAdapter);
                }
            }else if(vote.getType() == 2){

                // Type 2 always uses the option list, whatever the option count.
                holder.toupiao2Layout.setVisibility(View.VISIBLE);
                holder.renshu2Text.setText(vote.getNumber()+"人参与");
                holder.limit2Text.setText(vote.getLimit_user());
                if(isSelect){
                    holder.isSelect2Text.setVisibility(View.VISIBLE);
                }else{
                    holder.isSelect2Text.setVisibility(View.INVISIBLE);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.voteRecycler.setLayoutManager(linearLayoutManager);

                TouPiaoDynamicAdapter toupiaoDynamicAdapter = new TouPiaoDynamicAdapter(context,vote.getOption(),currentUserId,"",isSelect);
                toupiaoDynamicAdapter.setTouPiaoClick(dataTools);
                holder.voteRecycler.setAdapter(toupiaoDynamicAdapter);

            }else if(vote.getType() == 3){
            }



        }



    }

    /**
     * Binds the no-image repost row from the outer item alone: content, nameplate, name, source
     * line, topics, follow, pinned and ad controls, avatar, badges, location, like state, comment
     * count, share and repost. repeat_info is never read, and the repostLayout listener does
     * nothing, replacing any tap action a recycled view carried.
     */
    private void bindZfNoHolder(MyHolder_zf_no holders, final int position) {

        final MyHolder_zf_no holder = (MyHolder_zf_no) holders;

        holder.content.setText(ATClickableSpan.getWeiBoContent(context,items.get(position).getContent(),holder.content,this));

        holder.content.post(new Runnable() {
            @Override
            public void run() {
                if(holder.content.getLineCount() == 7){
                    holder.expandText.setVisibility(View.VISIBLE);
                }else{
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        });
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The nameplate id goes through Double.parseDouble and is truncated, as in the other
        // repost binders.
        if(!StringUtils.isEmpty(items.get(position).getUser_id())){
            bindMingPaiCount(items.get(position).getNameplate(),(int) Double.parseDouble(items.get(position).getUser_id()),holder.cardNumber,holder.cardLayout);
        }

        if(StringUtils.isEmpty(items.get(position).getAlias())){
            holder.nickName.setText(items.get(position).getNick_name());
        }else{
            holder.nickName.setText(items.get(position).getAlias());
        }
        if(sourceType != 1){
            holder.time.setText(items.get(position).getCreate_time());
        }else{
            if(!StringUtils.isEmpty(items.get(position).getPartition())){
                if(items.get(position).getPartition().equals("1")){
                    holder.time.setText("来自Moeet分区");
                }else if(items.get(position).getPartition().equals("2")){
                    holder.time.setText("来自活动分区");
                }else if(items.get(position).getPartition().equals("3")){
                    holder.time.setText("来自灌水分区");
                }
            }else{
                holder.time.setText("");
            }
        }

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                copyToClipboard(items.get(position).getContent());
                holder.content.setTag("1");

                return true;
            }
        });




        if(items.get(position).getTopic_tag()!=null&&items.get(position).getTopic_tag().size()>0){
            holder.topicsLayout.setVisibility(View.VISIBLE);
            holder.topicsLayout.removeAllViews();
            for (int i = 0; i < items.get(position).getTopic_tag().size(); i++) {

                HuatiTextView hTextView= createTopicTag(items.get(position).getTopic_tag().get(i).getName(),
                        Integer.parseInt(items.get(position).getTopic_tag().get(i).getId()),items.get(position).getTopic_tag().get(i).getImage()
                        ,items.get(position).getTopic_tag().get(i).getDesc());
                holder.topicsLayout.addView(hTextView);

            }
        }else{
            holder.topicsLayout.setVisibility(View.GONE);
            holder.topicsLayout.removeAllViews();
        }


        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id",items.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });

        // Follow visibility follows the same page and self rules as the other binders, on
        // followText.
        if(pageName.equals("MyFragment")||pageName.equals("OtherDongTaiActivity")||pageName.equals("AttentionFragment")){
            holder.followText.setVisibility(View.GONE);
        }else{
            if(currentUserId != null&&currentUserId.equals(items.get(position).getUser_id())){
                holder.followText.setVisibility(View.INVISIBLE);
            }else{
                if(items.get(position).getIs_follow() == 1){
                    holder.followText.setText("已关注");
                    holder.followText.setVisibility(View.GONE);
                }else{
                    holder.followText.setText("关注");
                    holder.followText.setVisibility(View.VISIBLE);
                }
            }
        }
        if(pageName.equals("MyFragment")){
            holder.followText.setVisibility(View.GONE);
            if(items.get(position).getIs_top()!=null&&items.get(position).getIs_top().equals("1")){
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener != null){
                            actionListener.onItemToggle(v, position,true,items.get(position).getIs_vip()==1);
                        }
                    }
                });
            }else{
                holder.pinnedText.setVisibility(View.GONE);
                if(items.get(position).getType()!=null&&items.get(position).getType().equals("2")){
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(actionListener != null){
                                actionListener.onItemToggle(v, position,false,items.get(position).getIs_vip()==1);
                            }
                        }
                    });
                }else{
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }

                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener != null){
                            actionListener.onItemToggle(v, position,false,items.get(position).getIs_vip()==1);
                        }
                    }
                });
            }

        }else{
            if(pageName.equals("OtherDongTaiActivity")){
                if(items.get(position).getIs_top()!=null&&items.get(position).getIs_top().equals("1")){
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                }else{
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ads hide followText, like and comment controls and show adLayout, whose tap calls
            // itemListener directly.
            if(items.get(position).getIs_ad()==1){
                holder.followText.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
            }else{
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }

        }
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatar);

        if(items.get(position).getIs_official() == 1){
            holder.logoIcon.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else{
            holder.logoIcon.setImageResource(0);
        }
        if(items.get(position).getIs_vip() == 1){

            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        }else{
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }
        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if(!StringUtils.isEmpty(items.get(position).getHead_tag())){
            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.logoIcon);
        }else{
            holder.logoIcon.setImageResource(0);
        }

        if(!StringUtils.isEmpty(items.get(position).getHead_ornament())){
            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.frameIcon);
        }else{
            holder.frameIcon.setImageResource(0);
        }



        if(!StringUtils.isEmpty(items.get(position).getPosition())){
            holder.locationText.setText(items.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        }else{
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }

        if(items.get(position).getIs_liked() != 0){
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        }else{
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        if(!StringUtils.isEmpty(items.get(position).getComment())&&!items.get(position).getComment().equals("0")){
            holder.messageText.setText(items.get(position).getComment());
        }else{
            holder.messageText.setText("");
        }

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener!=null){

                    itemListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv),position, items.get(position).getId(),
                            items.get(position).getIs_liked(),position,holder.likeText);
                }

            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener!=null&&!StringUtils.isEmpty(items.get(position).getUser_id())){
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        holder.likeText.setText(items.get(position).getLiked());

        holder.followText.setOnClickListener(createActionClickListener(position));
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StringUtils.isEmpty(items.get(position).getShard_link()))
                    return;
                else{
                    if(items.get(position).getImages() != null&&items.get(position).getImages().getCompress().size()>0){
                        MoeetHelper.getInstance().initShareSdkPlatFrom(context,items.get(position).getContent(),items.get(position).getShard_link(),items.get(position).getImages().getOriginal().get(0), false,null);
                    }else{
                        MoeetHelper.getInstance().initShareSdkPlatFrom(context,items.get(position).getContent(),items.get(position).getShard_link(),"", false,null);
                    }
                }
            }
        });

        // A repost is allowed unless it is itself a repost without repeat_info; the "0" check then
        // picks LoginActivity or the repost editor.
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).getIs_repeat() != 1 || items.get(position).getRepeat_info() != null){
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else{

                        Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                        intent.putExtra("DynamicsItemFauther", items.get(position));
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });



    }


    /**
     * Attaches a whole-row tap that reports the position captured at bind time to
     * itemListener.onPositionB, but only when itemListener is set at that moment; otherwise the
     * row keeps any listener a previous bind gave it. Taps for which
     * ClickSpeedUtils.isFastDoubleClick(1000) returns true are dropped.
     */
    private void bindItemClick(RecyclerView.ViewHolder holder, final int position) {
        if(itemListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ClickSpeedUtils.isFastDoubleClick(1000)){
                        return;
                    }
                    itemListener.onPositionB(position);
                }
            });
        }
    }

    /**
     * Binds a dress-up row: author, the "来自商店" source, nameplate, avatar and item image, follow
     * button, ID line, like state, floor count, and a share card built from the image. The null
     * check covers only the author block; the like, floor and listener steps read the item
     * unconditionally.
     */
    private void bindDanItem(final MyHolder_TZDP_dan_Item holder, final int position) {
        if (items.get(position) != null) {
            // The item is stored on emptyView under the dress_up_tag key.
            emptyView.setTag(R.string.dress_up_tag, items.get(position));
            // The alias wins over the nickname whenever StringUtils.isEmpty reports it as not blank
            // or empty.
            if (StringUtils.isEmpty(items.get(position).getAlias())) {
                holder.nichen.setText(items.get(position).getNick_name());
            } else {
                holder.nichen.setText(items.get(position).getAlias());
            }
            holder.time.setText("来自商店");
            if (!StringUtils.isEmpty(items.get(position).getUser_id())) {
                bindMingPaiCount(items.get(position).getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()),
                        holder.nameplate_num, holder.nameplate);
            }
            Glide.with(context).load(items.get(position).getAvatar()).into(holder.touxiang);
            Glide.with(context).load(items.get(position).getImage()).into(holder.dongtaiImageView1);

            // This first follow pass ignores pageName; the page-aware pass below runs afterwards
            // and decides the final state.
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.guanzhu.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.guanzhu.setText("已关注");
                    holder.guanzhu.setVisibility(View.GONE);
                } else {
                    holder.guanzhu.setText("关注");
                    holder.guanzhu.setVisibility(View.VISIBLE);
                }
            }
            // The ID line is set only for a non-empty id, so an empty id leaves the recycled
            // view's text in place.
            if (!StringUtils.isEmpty(items.get(position).getId())) {
                holder.dressup_id.setText("ID:" + items.get(position).getId());
            }
        }

        if (items.get(position).getIs_liked() != 0) {
            holder.dianzan.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.dianzan.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // A floor count of 0 shows nothing; any other value is shown as a number.
        if (items.get(position).getFloor() != 0) {
            holder.liuyanshu.setText("" + items.get(position).getFloor());
        } else {
            holder.liuyanshu.setText("");
        }


        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment")) {
            holder.guanzhu.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.guanzhu.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.guanzhu.setText("已关注");
                    holder.guanzhu.setVisibility(View.GONE);
                } else {
                    holder.guanzhu.setText("关注");
                    holder.guanzhu.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.dianzanllayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction(((ImageView) v.findViewById(R.id.dianzan_iv)), position,
                            items.get(position).getId(), items.get(position).getIs_liked(), position, holder.dianzanshu);
                }
            }
        });
        holder.touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && !StringUtils.isEmpty(items.get(position).getUser_id())) {
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        holder.dianzanshu.setText(items.get(position).getLiked());

        holder.guanzhu.setOnClickListener(createActionClickListener(position));
        // For a signed-in user the share tap draws the item image into a bitmap with
        // GetViewBitmap.createBitmap2_h, binds it with the item into a new AllPictureView2, and
        // later passes pictureView.getImage() with the two sizes to GetViewBitmap.createBitmap3,
        // showing the result in a ShareDialog.
        holder.zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (holder.dongtaiImageView1 != null) {

                        Bitmap imgb = GetViewBitmap.createBitmap2_h(holder.dongtaiImageView1);
                        final AllPictureView2 pictureView = new AllPictureView2(context);
                        pictureView.bindItem(items.get(position), imgb);
                        // The 200 ms delay lets the off-screen AllPictureView2 lay out after
                        // bindItem before its image is read. The output is a 301 by 301 size,
                        // converted through SizeUtils.dp2px.
                        holder.dongtaiImageView1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int imgA = SizeUtils.dp2px(301.0F);
                                int imgB = SizeUtils.dp2px(301.0F);
                                Bitmap bitmap2 = GetViewBitmap.createBitmap3(pictureView.getImage(), imgA, imgB);
                                ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                                dialog.setBitmap(bitmap2);
                                dialog.show();
                            }
                        }, 200);
                    }

                }
            }
        });
        // The category icon loads only for a non-empty category_id above 0: its CatgraryUtils
        // index selects an entry of AndroidImageAssets2.getFenlei(), which NameToId turns into a
        // drawable id for Glide. Otherwise dressup_type keeps its previous image, and a
        // non-numeric id throws at Integer.parseInt.
        if (!StringUtils.isEmpty(items.get(position).getCategory_id())) {
            int category_id = Integer.parseInt(items.get(position).getCategory_id());
            if (category_id > 0) {
                Glide.with(context).load(NameToId.toDrawableId(AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(category_id)))).into(holder.dressup_type);
            }
        }

    }

    /**
     * Binds a suit row: the author block as in bindDanItem, the suit thumbnail and name, up to six
     * dress-up thumbnails, then like state, floor count, follow button and a share card built from
     * the suit thumbnail.
     */
    private void bindTaoItem(final MyHolder_TZDP_tao_Item holder, final int position) {
        if (items.get(position) != null) {
            // The item is stored on emptyView under the suit_tag key.
            emptyView.setTag(R.string.suit_tag, items.get(position));

            if (StringUtils.isEmpty(items.get(position).getAlias())) {
                holder.nichen.setText(items.get(position).getNick_name());
            } else {
                holder.nichen.setText(items.get(position).getAlias());
            }

            holder.time.setText("来自商店");
            if (!StringUtils.isEmpty(items.get(position).getUser_id())) {
                bindMingPaiCount(items.get(position).getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()),
                        holder.nameplate_num, holder.nameplate);
            }
            Glide.with(context).load(items.get(position).getAvatar()).into(holder.touxiang);
            Glide.with(context).load(items.get(position).getThumb()).into(holder.dongtaiImageView);
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.guanzhu.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.guanzhu.setText("已关注");
                    holder.guanzhu.setVisibility(View.GONE);
                } else {
                    holder.guanzhu.setText("关注");
                    holder.guanzhu.setVisibility(View.VISIBLE);
                }
            }
            // An empty name leaves suit_name as it was.
            if (!StringUtils.isEmpty(items.get(position).getName())) {
                holder.suit_name.setText(items.get(position).getName());
            }
            // One to six dress-ups show that many thumbnails in order and hide the rest; for
            // example three fill views 1 to 3 and hide 4 to 6. Both layouts are made visible for
            // any non-empty list. With seven or more, none of the size checks match and the six
            // views keep their previous state and images.
            List<DynamicsDressUpBean> dynamicsList = items.get(position).getDress_ups();
            if (dynamicsList != null && dynamicsList.size() > 0) {
                holder.dongtaiLayout1.setVisibility(View.VISIBLE);
                holder.dongtaiLayout2.setVisibility(View.VISIBLE);
                if (dynamicsList.size() == 1) {
                    holder.dongtaiImageView1.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView2.setVisibility(View.GONE);
                    holder.dongtaiImageView3.setVisibility(View.GONE);
                    holder.dongtaiImageView4.setVisibility(View.GONE);
                    holder.dongtaiImageView5.setVisibility(View.GONE);
                    holder.dongtaiImageView6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dongtaiImageView1);
                }
                if (dynamicsList.size() == 2) {
                    holder.dongtaiImageView1.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView2.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView3.setVisibility(View.GONE);
                    holder.dongtaiImageView4.setVisibility(View.GONE);
                    holder.dongtaiImageView5.setVisibility(View.GONE);
                    holder.dongtaiImageView6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dongtaiImageView1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dongtaiImageView2);
                }
                if (dynamicsList.size() == 3) {
                    holder.dongtaiImageView1.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView2.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView3.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView4.setVisibility(View.GONE);
                    holder.dongtaiImageView5.setVisibility(View.GONE);
                    holder.dongtaiImageView6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dongtaiImageView1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dongtaiImageView2);
                    Glide.with(context).load(dynamicsList.get(2).getThumb()).into(holder.dongtaiImageView3);
                }
                if (dynamicsList.size() == 4) {
                    holder.dongtaiImageView1.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView2.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView3.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView4.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView5.setVisibility(View.GONE);
                    holder.dongtaiImageView6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dongtaiImageView1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dongtaiImageView2);
                    Glide.with(context).load(dynamicsList.get(2).getThumb()).into(holder.dongtaiImageView3);
                    Glide.with(context).load(dynamicsList.get(3).getThumb()).into(holder.dongtaiImageView4);
                }
                if (dynamicsList.size() == 5) {
                    holder.dongtaiImageView1.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView2.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView3.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView4.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView5.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dongtaiImageView1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dongtaiImageView2);
                    Glide.with(context).load(dynamicsList.get(2).getThumb()).into(holder.dongtaiImageView3);
                    Glide.with(context).load(dynamicsList.get(3).getThumb()).into(holder.dongtaiImageView4);
                    Glide.with(context).load(dynamicsList.get(4).getThumb()).into(holder.dongtaiImageView5);
                }
                if (dynamicsList.size() == 6) {
                    holder.dongtaiImageView1.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView2.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView3.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView4.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView5.setVisibility(View.VISIBLE);
                    holder.dongtaiImageView6.setVisibility(View.VISIBLE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dongtaiImageView1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dongtaiImageView2);
                    Glide.with(context).load(dynamicsList.get(2).getThumb()).into(holder.dongtaiImageView3);
                    Glide.with(context).load(dynamicsList.get(3).getThumb()).into(holder.dongtaiImageView4);
                    Glide.with(context).load(dynamicsList.get(4).getThumb()).into(holder.dongtaiImageView5);
                    Glide.with(context).load(dynamicsList.get(5).getThumb()).into(holder.dongtaiImageView6);
                }
            } else {
                holder.dongtaiLayout1.setVisibility(View.GONE);
                holder.dongtaiLayout2.setVisibility(View.GONE);
            }
        }

        // Like icon and floor count follow the same rules as bindDanItem.
        if (items.get(position).getIs_liked() != 0) {
            holder.dianzan.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.dianzan.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        if (items.get(position).getFloor() != 0) {
            holder.liuyanshu.setText("" + items.get(position).getFloor());
        } else {
            holder.liuyanshu.setText("");
        }

        // This page-aware pass overrides the first follow pass above.
        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment")) {
            holder.guanzhu.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.guanzhu.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.guanzhu.setText("已关注");
                    holder.guanzhu.setVisibility(View.GONE);
                } else {
                    holder.guanzhu.setText("关注");
                    holder.guanzhu.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.dianzanllayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction(((ImageView) v.findViewById(R.id.dianzan_iv)), position,
                            items.get(position).getId(), items.get(position).getIs_liked(), position, holder.dianzanshu);
                }
            }
        });
        holder.touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (itemListener != null && !StringUtils.isEmpty(items.get(position).getUser_id())) {
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        holder.dianzanshu.setText(items.get(position).getLiked());
        holder.guanzhu.setOnClickListener(createActionClickListener(position));
        // The share card is built from dongtaiImageView, the suit thumbnail, with the same 200 ms
        // delay and size as the dress-up row.
        holder.zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                } else {
                    if (holder.dongtaiImageView != null) {

                        Bitmap imgb = GetViewBitmap.createBitmap2_h(holder.dongtaiImageView);
                        final AllPictureView2 pictureView = new AllPictureView2(context);
                        pictureView.bindItem(items.get(position), imgb);
                        holder.dongtaiImageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int imgA = SizeUtils.dp2px(301.0F);
                                int imgB = SizeUtils.dp2px(301.0F);
                                Bitmap bitmap2 = GetViewBitmap.createBitmap3(pictureView.getImage(), imgA, imgB);
                                ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                                dialog.setBitmap(bitmap2);
                                dialog.show();
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    /**
     * Fills the horizontal recommendation list with a new TuiJianHsAdapter_h on each bind, only
     * when recommendList has entries. Page changes go to itemListener.onPositionE without a null
     * check. onStateChanged removes the entry at the position reported by the inner list from
     * recommendList and redraws the inner adapter.
     */
    private void bindTuijianHsHolder(MyHolder_tuijian_hs_h holder, final int position) {
        if (recommendList != null && recommendList.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            final TuiJianHsAdapter_h adapter = new TuiJianHsAdapter_h(context, recommendList, currentUserId, "");
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ItemStateListener() {
                @Override
                public void onIndexChanged(int pageIndex) {
                    itemListener.onPositionE(pageIndex);
                }

                @Override
                public void onStateChanged(final boolean like, final String id, String currentUserId, int position) {
                    if (recommendList != null && recommendList.size() > 0) {
                        recommendList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * Rebuilds the topic strip from topics. Every tag after the first gets a 24-pixel left margin
     * (setMargins takes pixels) and the first none. Each tag shows the name, the number text and
     * the small image, and opens the topic page on tap. With no topics the layout keeps whatever a
     * previous bind added.
     */
    private void bindTopicList(final TopicListHolder holder, final int position) {
        if (this.topics != null && this.topics.size() > 0) {

            holder.topicLayout.removeAllViews();

            for (int i = 0; i < this.topics.size(); i++) {
                HuatiTextView2 hutiView = createTopicTagWithImage(topics.get(i).getName(), Integer.parseInt(topics.get(i).getId()), topics.get(i).getNumber(),
                        topics.get(i).getImage(), topics.get(i).getImage_small(), topics.get(i).getDesc());

                if (i == 0) {
                    holder.topicLayout.addView(hutiView);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(24, 0, 0, 0);
                    hutiView.setLayoutParams(layoutParams);

                    holder.topicLayout.addView(hutiView);
                }
            }
        }
    }

    /**
     * Same row and slot rules as bindImageList, applied to a MyHolder3_zf: at least three URLs are
     * required, the middle row shows above three entries and the bottom row above six, and missing
     * slots in a shown row become INVISIBLE.
     */
    private void bindZfHolder(final MyHolder3_zf holder, final int position, final List<String> arrayList) {
        holder.dynamicImage.setImageUrl(arrayList.get(0));
        holder.dynamicImage2.setImageUrl(arrayList.get(1));
        holder.dynamicImage3.setImageUrl(arrayList.get(2));
        Glide.with(context).load(arrayList.get(0).toString()).into(holder.dynamicImage);
        Glide.with(context).load(arrayList.get(1).toString()).into(holder.dynamicImage2);
        Glide.with(context).load(arrayList.get(2).toString()).into(holder.dynamicImage3);


        if (arrayList.size() > 6) {
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.VISIBLE);
            holder.dynamicImage7.setImageUrl(arrayList.get(6));
            Glide.with(context).load(arrayList.get(6).toString()).into(holder.dynamicImage7);
            if (arrayList.size() > 7) {
                holder.dynamicImage8.setVisibility(View.VISIBLE);
                holder.dynamicImage8.setImageUrl(arrayList.get(7));
                Glide.with(context).load(arrayList.get(7).toString()).into(holder.dynamicImage8);
            } else {
                holder.dynamicImage8.setVisibility(View.INVISIBLE);
            }
            if (arrayList.size() > 8) {
                holder.dynamicImage9.setVisibility(View.VISIBLE);
                holder.dynamicImage9.setImageUrl(arrayList.get(8));
                Glide.with(context).load(arrayList.get(8).toString()).into(holder.dynamicImage9);
            } else {
                holder.dynamicImage9.setVisibility(View.INVISIBLE);
            }
            holder.dynamicImage4.setImageUrl(arrayList.get(3));
            Glide.with(context).load(arrayList.get(3).toString()).into(holder.dynamicImage4);
            if (arrayList.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(arrayList.get(4));
                Glide.with(context).load(arrayList.get(4).toString()).thumbnail(0.5F).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (arrayList.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(arrayList.get(5));
                Glide.with(context).load(arrayList.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }
        } else if (arrayList.size() > 3) {
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.GONE);
            holder.dynamicImage4.setImageUrl(arrayList.get(3));
            Glide.with(context).load(arrayList.get(3).toString()).into(holder.dynamicImage4);
            if (arrayList.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(arrayList.get(4));
                Glide.with(context).load(arrayList.get(4).toString()).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (arrayList.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(arrayList.get(5));
                Glide.with(context).load(arrayList.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.dynamicLayout2.setVisibility(View.GONE);
            holder.dynamicLayout3.setVisibility(View.GONE);
        }
    }

    //明拍关联

    public void bindMingPaiCount(int minpaicount, int mingpaiuserid, TextView minganum, RelativeLayout mingpaibindbackground) {

        // A count of zero or less hides the nameplate layout. Otherwise the layout shows the count
        // followed by "枚", so 3 shows "3枚", and a tap logs the dtfq_mingpai event through
        // MobclickAgent and opens MyMingPaiActivity with the user id as the int extra userId.
        if (minpaicount <= 0) {
            mingpaibindbackground.setVisibility(View.GONE);
        } else {
            mingpaibindbackground.setVisibility(View.VISIBLE);
            minganum.setText(minpaicount + "枚");
            mingpaibindbackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "dtfq_mingpai");
                    ActivityUtils.startActivity(new Intent(context, MyMingPaiActivity.class)
                            .putExtra("userId", mingpaiuserid));
                }
            });
        }
    }

    /**
     * Records the bound banner view for refreshBannerLoop and pauseBanner and turns its indicator
     * on. With banners present it rebuilds bannerUrls in banner order, gives the view one page per
     * URL through BannerViewHolder, and loops and starts only with two or more pages, so a single
     * banner is shown still. With no banners the pages are left as they were.
     */
    private void bindBanner(final BannerHolder holder) {
        bannerView = holder.bannerView;
        holder.bannerView.setIndicatorVisible(true);
        if (banners != null && banners.size() > 0) {
            bannerUrls = new ArrayList<>();
            bannerUrls.clear();
            for (int i = 0; i < banners.size(); i++) {
                bannerUrls.add(banners.get(i).getImage());
            }

            // The creator builds one BannerViewHolder per page, each holding the same bannerUrls
            // list.
            holder.bannerView.setPages(bannerUrls, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder(bannerUrls);
                }
            });

            if (bannerUrls != null && bannerUrls.size() > 1) {
                holder.bannerView.setCanLoop(true);
                holder.bannerView.start();
            } else {
                holder.bannerView.setCanLoop(false);
            }

        }
    }
    /**
     * Binds nothing; an HTbanner row shows its layout as inflated or as it was last drawn.
     */
    private void bindHtBanner(HTBannerHolder holder, int position) {

    }

    /**
     * Shows the notice text and, on tap, opens ADinfoActivity with the first original image URL as
     * the image extra. That tap runs outside the try/catch in onBindViewHolder, so the notice must
     * carry at least one original image for it.
     */
    private void bindNoticeHolder(final MyHolder_notice holder, int position) {
        final DynamicsItemFauther item = items.get(position);
        holder.content.setText(item.getContent());
        holder.noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ADinfoActivity.class);
                intent.putExtra("image", item.getImages().getOriginal().get(0));
                ActivityUtils.startActivity(intent);
            }
        });
    }

    /**
     * Shows the topic title wrapped as #title#, its content, and up to three comments. Comment
     * slots are filled in reverse list order: with two comments slot 1 shows index 1 and slot 2
     * index 0; with three or more only indices 0 to 2 are used, slot 1 showing 2 and slot 3
     * showing 0. With no comments the whole comment area is hidden.
     */
    private void bindTodayHolder(final TodayHolder holder, int position) {

        final DynamicsItemFauther item = items.get(position);

        holder.contentText.setText(item.getContent());
        holder.titleText.setText("#" + item.getTitle() + "#");

        if (null != item.getComment_list() && item.getComment_list().size() > 0) {
            holder.commentAllLayout.setVisibility(View.VISIBLE);
            if (item.getComment_list().size() == 1) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.GONE);
                holder.commentLayout3.setVisibility(View.GONE);
                Glide.with(context).load(item.getComment_list().get(0).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(item.getComment_list().get(0).getNick_name() + " :");
                holder.content1Text.setText(item.getComment_list().get(0).getContent());

            } else if (item.getComment_list().size() == 2) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.VISIBLE);
                holder.commentLayout3.setVisibility(View.GONE);
                Glide.with(context).load(item.getComment_list().get(1).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(item.getComment_list().get(1).getNick_name() + " :");
                holder.content1Text.setText(item.getComment_list().get(1).getContent());
                Glide.with(context).load(item.getComment_list().get(0).getAvatar()).into(holder.avatar2View);
                holder.nickName2Text.setText(item.getComment_list().get(0).getNick_name() + " :");
                holder.content2Text.setText(item.getComment_list().get(0).getContent());

            } else if (item.getComment_list().size() >= 3) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.VISIBLE);
                holder.commentLayout3.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getComment_list().get(2).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(item.getComment_list().get(2).getNick_name() + " :");
                holder.content1Text.setText(item.getComment_list().get(2).getContent());
                Glide.with(context).load(item.getComment_list().get(1).getAvatar()).into(holder.avatar2View);
                holder.nickName2Text.setText(item.getComment_list().get(1).getNick_name() + " :");
                holder.content2Text.setText(item.getComment_list().get(1).getContent());
                Glide.with(context).load(item.getComment_list().get(0).getAvatar()).into(holder.avatar3View);
                holder.nickName3Text.setText(item.getComment_list().get(0).getNick_name() + " :");
                holder.content3Text.setText(item.getComment_list().get(0).getContent());
            }
        } else {
            holder.commentAllLayout.setVisibility(View.GONE);
        }
        // Send: a signed-out user opens LoginActivity; otherwise non-empty input goes to
        // itemListener.onPairAction with the item id, and the field is cleared. Empty input does
        // nothing, and itemListener must be set.
        holder.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (holder.editText.getText().toString().length() > 0) {
                        itemListener.onPairAction(item.getId(), holder.editText.getText().toString());
                        holder.editText.setText("");
                    }
                }
            }
        });

    }

    /**
     * Builds a style-2 topic tag whose tap opens HThomeActivity with id, name, image and desc
     * extras. Taps are ignored when bannerIndex is non-zero and equals the tag's id: after
     * setCurrentId(12), tag 12 does nothing and tag 7 opens its page.
     */
    private HuatiTextView createTopicTag(final String content, final int id, final String image, final String desc) {
        HuatiTextView huatiTextView = new HuatiTextView(context);
        huatiTextView.setStyle(2);
        huatiTextView.setContent(content);
        huatiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已在该话题页时不再跳转
                if (bannerIndex != 0 && bannerIndex == id) return;
                ActivityUtils.startActivity(new Intent(context, HThomeActivity.class)
                        .putExtra("id", id)
                        .putExtra("name", content)
                        .putExtra("image", image)
                        .putExtra("desc", desc));
            }
        });
        return huatiTextView;
    }

    /**
     * Like createTopicTag, but the tag also displays brief through setNum and diy_image through
     * setImage_small; image is only carried in the intent.
     */
    private HuatiTextView2 createTopicTagWithImage(final String content, final int id, String brief, final String
            image, String diy_image, final String desc) {
        HuatiTextView2 huatiTextView2 = new HuatiTextView2(context);
        huatiTextView2.setContent(content);
        huatiTextView2.setNum(brief);
        huatiTextView2.setImage_small(diy_image);
        huatiTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已在该话题页时不再跳转
                if (bannerIndex != 0 && bannerIndex == id) return;
                ActivityUtils.startActivity(new Intent(context, HThomeActivity.class)
                        .putExtra("id", id)
                        .putExtra("name", content)
                        .putExtra("image", image)
                        .putExtra("desc", desc));
            }
        });
        return huatiTextView2;
    }

    /**
     * Places the text on the clipboard as a plain-text clip labelled "Label", replacing the
     * current primary clip, then shows a short "复制成功" toast.
     */
    public void copyToClipboard(String string) {
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", string));
        ToastUtils.showShort("复制成功");
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, which is the state after either detail
        // constructor.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Repeats bindBanner's loop decision on the stored banner view, so a banner stopped with
     * pauseBanner can be restarted. It does nothing before a banner row has been bound, and with
     * one URL or fewer it turns looping off.
     */
    public void refreshBannerLoop() {
        if (bannerView != null) {
            if (bannerUrls != null && bannerUrls.size() > 1) {
                bannerView.setCanLoop(true);
                bannerView.start();
            } else {
                bannerView.setCanLoop(false);
            }
        }
    }

    public void pauseBanner() {
        // Nothing happens before a banner row has been bound.
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    /**
     * Stores the banner list; bannerUrls and the pages are rebuilt only at the next bindBanner.
     */
    public void setBanners(List<HomeBannerBean> banners) {
        this.banners = banners;
    }

    /**
     * Stores the topics for bindTopicList, shown at that row's next bind.
     */
    public void setTopics(List<DynamicsListBean.TopicBean> topics) {
        this.topics = topics;
    }

    /**
     * Stores the topic id that topic tags compare against before opening a topic page.
     */
    public void setCurrentId(int id) {
        this.bannerIndex = id;
    }



    /**
     * One banner page. createView inflates item_banner and keeps its image view; onBind loads the
     * URL at the page position and wires a tap that reads the banner record at the same index from
     * the outer banners list.
     */
    public class BannerViewHolder implements MZViewHolder {

        private List imageUrls;

        public BannerViewHolder(List imageUrls) {
            this.imageUrls = imageUrls;
        }

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = View.inflate(context, R.layout.item_banner, null);
            imageView = (ImageView) view.findViewById(R.id.mz_banner_View_image);
            return view;
        }

        @Override
        public void onBind(final Context context, int positions, Object data) {
            final int position = positions;
            // 数据绑定
            final String bannerUrl = (String) imageUrls.get(position);
            Glide.with(context).load(bannerUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = banners.get(position).getRelation_id();
                    String type = banners.get(position).getJump_type();
                    if (type != null && type.equals("2")) {
                        if (!StringUtils.isEmpty(id)) {
                            Intent intent = new Intent(context, ADinfoActivity.class);
                            intent.putExtra("Id", id);
                            ActivityUtils.startActivity(intent);
                        }
                    } else if (type != null && type.equals("1")) {
                        if (!StringUtils.isEmpty(id)) {
                            Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                            intent.putExtra("id", id);
                            ActivityUtils.startActivity(intent);
                        }
                    } else if (type != null && type.equals("3")) {
                        if (!StringUtils.isEmpty(id)) {
                            Intent intent = new Intent(context, HuoDongXiangQingActivity.class);
                            intent.putExtra("id", id);
                            ActivityUtils.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Follow-tap listener shared by every row binder. A signed-out user ("0") goes to
     * LoginActivity. Otherwise the MyFragment page calls contentListener.onItemSecondary and every
     * other page, OtherDongTaiActivity included, calls onItemPrimary, both with the tapped view
     * and the position captured here. A null contentListener makes the tap do nothing.
     */
    public View.OnClickListener createActionClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (contentListener != null) {
                        if (pageName.equals("OtherDongTaiActivity")) {
                            contentListener.onItemPrimary(v, position);
                        } else if (pageName.equals("MyFragment")) {
                            contentListener.onItemSecondary(v, position);
                        } else {
                            contentListener.onItemPrimary(v, position);
                        }
                    }
                }

            }
        };
    }

    /**
     * StringCallback hook that opens OtherDongTaiActivity for the nickname in data. Both data and
     * the value stored under the UserInfo nickname key must be non-empty, so with no stored
     * nickname nothing opens; the stored value is only checked, never passed on.
     */
    @Override
    public void onSelected(String data) {
        String mUserId = SPUtils.getInstance("UserInfo").getString("nickname");
        if (!StringUtils.isEmpty(data) && !StringUtils.isEmpty(mUserId)) {
            Intent intent = new Intent(context, OtherDongTaiActivity.class);
            intent.putExtra("nickname", data);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Clickable span for comment replies. type picks both the action and the detail record: 1 to 4
     * read danPinDetail, 5 to 8 suitDetail. commentPosition is offset by two, so commentPosition 2
     * reads comment 0 and 5 reads comment 3; replyPosition indexes that comment's replies
     * directly.
     */
    class ReplySpan extends ClickableSpan {                                     //可点击的字符串
        private int type;
        private int replyPosition;
        private int commentPosition;

        public ReplySpan(int type, int commentPosition, int replyPosition) {
            this.type = type;
            this.commentPosition = commentPosition;
            this.replyPosition = replyPosition;

        }

        /**
         * Overrides without calling super, so only the underline is turned off and the text keeps
         * the paint's existing colour instead of the link colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);         // 去掉点击后的下划线
        }

        /**
         * A non-null tag on the widget, such as the "1" set by the long-press copy handlers, is
         * cleared and this one click is dropped. With no itemListener nothing happens.
         */
        @Override
        public void onClick(View widget) {
            if (widget.getTag() != null) {
                widget.setTag(null);
                return;
            }
            if (itemListener != null) {
                //评论者昵称点击
                if (type == 1) {
                    // Types 1 and 5 report the reply's user_id, and types 3 and 7 its reply_uid,
                    // to onPositionD, each parsed with Integer.parseInt.
                    itemListener.onPositionD(Integer.parseInt(danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id()));
                    //评论回复按钮
                } else if (type == 2) {
                    // Types 2 and 6 pass true, the comment id, the reply's nickname, user_id,
                    // reply_id and id, and commentPosition to onDetailAction; types 4 and 8 pass
                    // the reply's id where 2 and 6 pass reply_id.
                    itemListener.onDetailAction(true, danPinDetail.getComment().get(commentPosition - 2).getId(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_id(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), commentPosition);
                    //点击回复内容
                } else if (type == 3) {
                    itemListener.onPositionD(Integer.parseInt(danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_uid()));
                } else if (type == 4) {
                    itemListener.onDetailAction(true, danPinDetail.getComment().get(commentPosition - 2).getId(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), commentPosition);
                }

                // The suit types sit in a second if chain after the danpin chain, so only the
                // detail record matching the type is read, and it must be non-null for that type.
                if (type == 5) {
                    itemListener.onPositionD(Integer.parseInt(suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id()));
                    //评论回复按钮
                } else if (type == 6) {
                    itemListener.onDetailAction(true, suitDetail.getComment().get(commentPosition - 2).getId(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_id(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), commentPosition);
                    //点击回复内容
                } else if (type == 7) {
                    itemListener.onPositionD(Integer.parseInt(suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_uid()));
                } else if (type == 8) {
                    itemListener.onDetailAction(true, suitDetail.getComment().get(commentPosition - 2).getId(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), commentPosition);
                }
            }
        }
    }
}
