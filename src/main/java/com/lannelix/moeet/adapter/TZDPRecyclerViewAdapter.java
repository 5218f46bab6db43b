package com.lannelix.moeet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.R;
import com.zhouwei.mzbanner.MZBannerView;
import java.util.ArrayList;
import java.util.List;

/**
 * 搭配详情的时候用的adapter
 */

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StringCallback {
    private static final int COMMON_HOLDER_SINGLE = 7;
    private static final int COMMON_HOLDER_DOUBLE = 8;
    private static final int COMMON_HOLDER_THREE = 9;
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
    private int sourceType;
    public Context context;

    public List<DynamicsItemFauther> items;

    private List<DynamicsListBean.TopicBean> topics;
    public String currentUserId;
    private int bannerIndex;

    private MZBannerView bannerView;
    private ArrayList bannerUrls;
    private List<HomeBannerBean> homeBanners;
    private ArrayList<TuiJianHsBean> tuiJianList;
    private DynamicsListBean.VoteBean vote;
    private View emptyView = null;
    public PostActionCallback itemListener;
    public DanpinCommentClickListener headerListener;
    public TaozhuangCommentClickListener dynamicListener;
    private ItemClickListener2 contentListener;
    private ItemToggleListener actionListener;
    private ItemTextListener dataTools;

    public boolean hideImages;

    public TAOZHUANGDetailBean suitDetail;
    public DANPINDetailBean danPinDetail;
    public String pageName;

    /**
     * Each constructor fills only one data source: danPinDetail, suitDetail or items. Item-based
     * methods such as getItemViewType and removeDynamicsByUserId need the list constructor.
     */
    public TZDPRecyclerViewAdapter(Context context, DANPINDetailBean danPinDetail, String userId, String pageName) {
        this.context = context;
        this.danPinDetail = danPinDetail;
        currentUserId = userId;
        this.pageName = pageName;
    }

    public TZDPRecyclerViewAdapter(Context context, TAOZHUANGDetailBean suitDetail, String userId, String pageName) {
        this.context = context;
        this.suitDetail = suitDetail;
        currentUserId = userId;
        this.pageName = pageName;
    }

    /**
     * The list is kept by reference, so removals made through removeDynamicsByUserId are also seen
     * by whoever passed the list in.
     */
    public TZDPRecyclerViewAdapter(Context context, List<DynamicsItemFauther> items, String userId, String pageName) {
        this.context = context;
        this.items = items;
        currentUserId = userId;
        this.pageName = pageName;
    }

    /**
     * The vote text listener is stored as dataTools.
     */
    public void setTouPiaoClickListener(ItemTextListener analysisTools) {
        this.dataTools = analysisTools;
    }

    public void setVote(DynamicsListBean.VoteBean vote) {
        this.vote = vote;
    }

    public void setOnItemClickListener(PostActionCallback itemClickListener) {
        this.itemListener = itemClickListener;
    }

    /**
     * The two overloads take different listener types: the single-item detail listener goes into
     * headerListener and the suit detail listener into dynamicListener.
     */
    public void setOnItemLongClickListener(DanpinCommentClickListener longClickListener) {
        this.headerListener = longClickListener;
    }

    public void setOnItemLongClickListener(TaozhuangCommentClickListener longClickListener) {
        this.dynamicListener = longClickListener;
    }

    public void setOnItemGuanZhuClickListener(ItemClickListener2 itemClickListener) {
        this.contentListener = itemClickListener;
    }

    /**
     * The mode is only stored in sourceType here and does not affect view-type selection.
     */
    public void setMode(int mode) {
        sourceType = mode;
    }

    public void setOnItemMoreClickListener(ItemToggleListener itemClickListener) {
        this.actionListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {

        // With no items, or before a list-based constructor has supplied them, every position
        // falls through to view type 0, which onCreateViewHolder inflates as the single-image
        // dynamics layout.
        if (items != null && items.size() > 0) {
            //从配置文件中获取数据，并转换为boolean类型
            hideImages = com.blankj.utilcode.util.l.a("UserInfo").e("isPicture");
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
            // For "dynamics" items the layout follows the number of original images: 0 or 1 gives
            // single, exactly 2 gives double, 3 or more gives three. When pictures are hidden, the
            // single layout is always used.
            if (items.get(position).getType() != null && items.get(position).getType().equals("dynamics")) {
                if (hideImages) {
                    return COMMON_HOLDER_SINGLE;
                }
                if (items.get(position).getImages() != null) {
                    // A null images object means the single layout. A non-null images object with
                    // a null original list is not checked here.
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
                // For any type other than the named ones and "dynamics", the today-topic flag is
                // checked first, so a "vote", "suit" or "dress_up" item flagged as today's topic
                // is shown with the today layout.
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
        // Unmatched types and the empty list end here, returning 0, which is not one of the holder
        // constants and is handled by the default branch of onCreateViewHolder.
        return 0;
    }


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

    public void removeDynamicsByUserId(boolean isFollow, String userId) {
        synchronized (RefereshRecyclerViewAdapter.class) {
            // Nothing is removed when isFollow is false or the user id is null or empty, so only a
            // follow with a known user id can change the list.
            if (!isFollow || TextUtils.isEmpty(userId))
                return;
            // Indices are walked forward while removing, so the index is stepped back after each
            // removal; with users [A, A, B], removing A at 0 moves the second A to 0, and without
            // the step back it would be skipped.
            for (int i = 0; i < items.size(); i++) {
                if (userId.equals(items.get(i).getUser_id())) {
                    items.remove(i);
                    // Each removal is reported at its own index right away, which keeps the
                    // RecyclerView's positions in step with the shrinking list during the loop.
                    notifyItemRemoved(i);
                    // the next item has moved into this index
                    i--;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder is reset to wrap-content height before binding, so a height set on a
        // recycled view for one item does not carry over to the next item bound into it.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof TodayHolder) {
            setupItemView(holder, position);
            bindTodayHolder((TodayHolder) holder, position);

        } else if (holder instanceof HTBannerHolder) {
            bindHtBanner((HTBannerHolder) holder, position);
        } else if (holder instanceof BannerHolder) {
            bindBanner((BannerHolder) holder);
        } else if (holder instanceof MyHolder2) {
            setupItemView(holder, position);
            bindDoubleItem((MyHolder2) holder, position);
        } else if (holder instanceof MyHolder3) {
            setupItemView(holder, position);
            bindMyHolder3((MyHolder3) holder, position);
        } else if (holder instanceof MyHolder_notice) {
            // Errors while binding a notice are swallowed, so a bad notice item leaves its row
            // with whatever the view already showed instead of crashing the list.
            try {
                bindNoticeHolder((MyHolder_notice) holder, position);
            } catch (Exception e) {
            }
        } else if (holder instanceof MyHolder6) {
        } else if (holder instanceof TopicListHolder) {
            bindTopicList((TopicListHolder) holder, position);
        } else if (holder instanceof MyHolder_zf) {
            setupItemView(holder, position);
            bindRepeatHolder((MyHolder_zf) holder, position);
        } else if (holder instanceof MyHolder2_zf) {
            setupItemView(holder, position);
            bindMyHolder2Zf((MyHolder2_zf) holder, position);
        } else if (holder instanceof MyHolder3_zf) {
            setupItemView(holder, position);

            bindMyHolder3Zf((MyHolder3_zf) holder, position);

        } else if (holder instanceof MyHolder_zf_no) {
            setupItemView(holder, position);
            bindZfNoHolder((MyHolder_zf_no) holder, position);
        } else if (holder instanceof MyHolder_tuijian_hs_h) {
            bindTuijianHsHolder((MyHolder_tuijian_hs_h) holder, position);
        } else if (holder instanceof TouPiaoHolder) {
            bindVoteHolder((TouPiaoHolder) holder, position);
        } else if (holder instanceof MyHolder_TZDP_tao_Item) {
            setupItemView(holder, position);
            bindTaoItem((MyHolder_TZDP_tao_Item) holder, position);
        } else if (holder instanceof MyHolder_TZDP_dan_Item) {
            setupItemView(holder, position);
            bindDanItem((MyHolder_TZDP_dan_Item) holder, position);
        } else if (holder instanceof MyHolder) {
            // Exceptions from binding a plain dynamics item are swallowed as well, so a partially
            // bound row can remain on screen.
            try {
                setupItemView(holder, position);
                bindDynamicsItem((MyHolder) holder, position);
            } catch (Exception e) {
            }
        }

    }


}
