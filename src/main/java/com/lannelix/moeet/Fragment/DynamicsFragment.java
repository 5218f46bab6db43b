/*
 * Shows a pageable feed of posts, single items and outfits in a RecyclerView, and can put banner,
 * activity, topic-list, vote and notice rows before the posts. A pull-to-refresh sets the page
 * back to 1, clears the list and asks DynamicsListPresenterImpl for 20 rows. A load-more raises
 * the page first. setDynamicListData adds each reply to the shared list and ends both refresh
 * animations. The list, the page number and the loading flag are shared by these listeners, by the
 * EventBus handlers that patch like and follow state, and by the adapter callbacks that start
 * likes, follows, comments, votes and detail screens.
 */
package com.lannelix.moeet.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DanPinDetailActivity;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.QuestionActivity;
import com.lannelix.moeet.Activity.TZDPFaDongTaiActivity;
import com.lannelix.moeet.Activity.TaoZhuangDetailActivity;
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ImagesTwoBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.HomePageExposeUtil;
import com.lannelix.moeet.Utils.OnItemExposeListener;
import com.lannelix.moeet.Utils.ScreenUtils;
import com.lannelix.moeet.presenter.CommentPresenter;
import com.lannelix.moeet.presenter.DynamicPresenter;
import com.lannelix.moeet.presenter.DynamicsListPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.PostDetailPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.TaoZhuangDetailPresenter;
import com.lannelix.moeet.adapter.MyLinearLayoutManager;
import com.lannelix.moeet.adapter.TZDPRecyclerViewAdapter;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.adapter.ItemTextListener;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.CommonBarRefereshEvent;
import com.lannelix.moeet.event.DianZanEvent;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.MessageReadEvent;
import com.lannelix.moeet.event.RefereshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for several presenters at once and as the adapter's listener for its three
 * callback roles, so replies from different requests all come back into this one object and act on
 * the same items list.
 */
public class DynamicsFragment extends BaseFragment implements View.OnClickListener, MoeetContracts.CommentView, MoeetContracts.DesignSaveView, MoeetContracts.ShopView, MoeetContracts.DesignSearchView, MoeetContracts.DynamicsListView, MoeetContracts.DynamicView,
        PostActionCallback, ItemClickListener2, ItemTextListener {

    /**
     * Replaced by the adapter's custom layout manager later in onCreateView.
     */
    public RecyclerView recyclerView;
    public TZDPRecyclerViewAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list, so every add, remove or clear here must be followed
     * by a notify call on the adapter before the screen matches.
     */
    public List<DynamicsItemFauther> items;
    public ShopPresenterImpl favoritePresenter;
    /**
     * 1-based page index. Load-more raises it before the request, and setDynamicListData lowers it
     * again when a later page comes back empty.
     */
    public int page = 1;
    public Handler handler = new Handler();
    /**
     * True from the start of a pull refresh until the posted runnable in setDynamicListData clears
     * it. While it is true, a load-more sends no request and touches on the list are swallowed.
     */
    public boolean loading = false;
    public String token;
    /**
     * Defaults to "0" when no login is stored, and the click handlers treat "0" as signed out.
     * Most requests pass it through Integer.parseInt, so it must hold a number.
     */
    public String loginId;
    public LinearLayoutManager layoutManager;
    public RelativeLayout canyuLayout;
    /**
     * Set to 1 by a pull refresh and to 0 by a load-more. setDynamicListData reports the exposure
     * of row 2 only while it is 1.
     */
    private int refreshMode = 0;
    private CommentPresenter dressPresenter;
    private TaoZhuangDetailPresenter suitPresenter;
    private PostDetailPresenter commentPresenter;
    private String equipment;
    private String openTime;
    private String isTourist;
    private int screenWidth;
    private int screenDensity;
    private ImageView addDynamicButton;
    private RelativeLayout loadingLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Gives the list a layout manager from the moment it is found, before the adapter and the
     * final manager are in place.
     */
    private LinearLayoutManager initialLayoutManager;
    /**
     * Compared with "Shoucang" and "HThome" in onCreateView to choose the empty-state look and
     * whether the topic controls and the first auto refresh are used.
     */
    private String sourcePage;
    private DynamicPresenter dynamicsPresenter;
    /**
     * Tabs 1, 2 and 3 always request the list. For any other value the request is only made when
     * listType is 1.
     */
    private int tabType;
    /**
     * The text of a comment waiting to be sent. setPingLun later inserts the pendingContent value
     * as the newest comment on the today-topic row.
     */
    private String pendingTitle;
    private String pendingContent;
    private int topicId;
    private String topicName;
    private boolean topicFollowed;
    private ImageView canyuIcon;
    private ImageView guanzhuIcon;


    private HomePageExposeUtil exposeUtil;
    private OnItemExposeListener exposeListener;
    private ImageTokenBean imageToken;
    private int listType;

    /**
     * Returns the DynamicsListPresenterImpl from createPresenter. Every cast of the inherited
     * presenter field in this class depends on that.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds the list, the refresh layout and the adapter, and reads the cached login values. It
     * then chooses one of three set-ups from sourcePage. The "Shoucang" and default paths start an
     * auto refresh. The "HThome" path clears the list and shows the topic post and follow controls
     * without starting one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platform_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.platform_recommend_listview);
        initialLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(initialLayoutManager);
        canyuLayout = (RelativeLayout) view.findViewById(R.id.platform_recommend_canyu_view_layout);
        canyuIcon = (ImageView) view.findViewById(R.id.canyu_iv);
        guanzhuIcon = (ImageView) view.findViewById(R.id.guanzhu_iv);

        // Matches the unregister in onDestroyView, so events are only delivered while the view
        // exists.
        EventBus.getDefault().register(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.platform_attention_loading_view_layout);
        emptyImage = (ImageView) view.findViewById(R.id.kongbai_iv);
        emptyText = (TextView) view.findViewById(R.id.kongbai_tv);
        addDynamicButton = (ImageView) view.findViewById(R.id.fadongtai_iv);
        exposeUtil = new HomePageExposeUtil();
        exposeListener = new OnItemExposeListener() {
            @Override
            public void onItemViewVisible(boolean isVisible, int position) {
                int type = 0;
                // Maps the row type to the exposure code: "dynamics" gives 1, "dress_up" gives 2,
                // "suit" gives 3, and any other type gives 0. Rows with no id, such as banner or
                // vote, are not reported.
                if (items.get(position).getType().equals("dynamics")) {
                    MobclickAgent.onEvent(context, "tzbg_dt");
                    type = 1;
                } else if (items.get(position).getType().equals("dress_up")) {
                    MobclickAgent.onEvent(context, "tzbg_dp");
                    type = 2;
                } else if (items.get(position).getType().equals("suit")) {
                    MobclickAgent.onEvent(context, "tzbg_tz");
                    type = 3;
                }
                // loginId defaults to "0", so a signed-out user still reports, with id 0. Only an
                // empty stored value skips the report.
                if (StringUtils.isEmpty(loginId)) {
                    return;
                }
                ((DynamicsListPresenterImpl) presenter).reportExposure(Integer.parseInt(loginId), token, isTourist, equipment, type, Integer.parseInt(items.get(position).getId()));
            }
        };
        commentPresenter = new PostDetailPresenter(this);

        exposeUtil.setRecyclerItemExposeListener(recyclerView, exposeListener);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        items = new ArrayList<>();
        // Credentials and device values cached from the "UserInfo" preferences. Each request below
        // sends them, and LoginInfoEvent reloads them.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        dynamicsPresenter = new DynamicPresenter(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks this load as a pull, so that setDynamicListData reports the exposure of
                // the row at index 2 once the reply arrives.
                refreshMode = 1;
                requestRefresh(refreshLayout);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshMode = 0;
                // Skips the page while a pull refresh is still running, so two requests never fill
                // the list at once.
                if (!loading) {
                    // Raised before the request. If the reply has no rows, setDynamicListData
                    // lowers it again and turns load-more off. For example, page 3 becomes 4, then
                    // goes back to 3.
                    page++;
                    if (tabType == 1 || tabType == 2 || tabType == 3) {
                        ((DynamicsListPresenterImpl) presenter).loadDynamicsList(Integer.parseInt(loginId), token, isTourist, equipment, page, 20);
                    } else {
                        if (listType == 1) {
                            ((DynamicsListPresenterImpl) presenter).loadDynamicsList(Integer.parseInt(loginId), token, isTourist, equipment, page, 20);
                        } else {
                            // No request is made on this path, so both animations are stopped here
                            // to keep the footer from spinning.
                            DynamicsFragment.this.refreshLayout.finishRefresh();
                            DynamicsFragment.this.refreshLayout.finishLoadMore();
                        }
                    }

                }
            }
        });


        // Block touches while a refresh is in progress
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (loading) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        screenWidth = ScreenUtils.getScreenWH(getContext()).getWidth();
        screenDensity = (int) ScreenUtils.getScreenDensity(getContext());
        // The vertical custom manager that replaces initialLayoutManager once the adapter is
        // attached.
        layoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the same items list and the loginId read above, plus the
        // "RecommendFragment" tag.
        adapter = new TZDPRecyclerViewAdapter(getActivity(), items, loginId, "RecommendFragment");
        adapter.setOnItemClickListener(this);
        adapter.setOnItemGuanZhuClickListener(this);
        adapter.setTouPiaoClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        addDynamicButton.setOnClickListener(this);
        // Set-up for "Shoucang": an empty image with no text, then an auto refresh, which ends in
        // requestRefresh through the refresh listener.
        if (!StringUtils.isEmpty(sourcePage) && sourcePage.equals("Shoucang")) {
            emptyImage.setImageResource(R.mipmap.kongbaiye_kongkong);
            emptyText.setVisibility(View.GONE);
            refreshLayout.autoRefresh();//自动刷新
        } else if (!StringUtils.isEmpty(sourcePage) && sourcePage.equals("HThome")) {

            // Set-up for "HThome": the adapter is told the current topic id, the empty text closes
            // the host activity, and the list starts empty at page 1 with no auto refresh.
            adapter.setCurrentId(topicId);
            emptyImage.setImageResource(R.mipmap.kongbaiye_kongkong);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("去看看其他话题");
            emptyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            page = 1;
            items.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(true);
            canyuLayout.setVisibility(View.VISIBLE);
            canyuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A loginId of "0" means no one is signed in, so the login screen opens
                    // instead.
                    if ("0".equals(loginId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // An is_bindPhone value of 0 opens NewShiMingRenzhengActivity and stops
                        // there. Any other value goes on to the post screen.
                        if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                            Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                            context.startActivity(intent);
                            return;
                        } else {     //跳转到发图片界面
                            // Passes the current topic id and name as the "huati" extra, so the
                            // post screen opens with this topic.
                            HTBean htBean = new HTBean();
                            htBean.setId(topicId + "");
                            htBean.setName(topicName);

                            startActivity(new Intent(getContext(), TZDPFaDongTaiActivity.class).putExtra("huati", htBean));
                        }

                    }
                }
            });
            // Only the signed-out case is handled here. Follow state is shown through
            // setGuanzhuTopic and setUnGuanzhuTopic.
            guanzhuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("0".equals(loginId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // Default set-up: shows the reconnect look, whose tap opens the wireless settings
            // through onClick, then starts an auto refresh.
            emptyText.setVisibility(View.VISIBLE);
            loadingLayout.setOnClickListener(this);
            emptyImage.setImageResource(R.mipmap.kongbaiye_wuwangluo);
            emptyText.setText("重新连接");
            emptyText.setTextColor(getResources().getColor(R.color.kongkongtext));
            emptyText.setBackgroundResource(R.drawable.shape_hui_bian_7f8393);
            refreshLayout.autoRefresh();//自动刷新
        }
        favoritePresenter = new ShopPresenterImpl(this);
        dressPresenter = new CommentPresenter(this);
        suitPresenter = new TaoZhuangDetailPresenter(this);
        return view;
    }

    /**
     * Reloads the same five cached values after a login change, so later requests carry the new
     * token and id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    /**
     * Resets the page to 1 and empties the list before the request, so the reply replaces the rows
     * instead of adding to them. It does nothing while loading is true. Any exception thrown
     * inside, for example by parsing loginId, is ignored.
     */
    private void requestRefresh(RefreshLayout refreshLayout) {
        try {
            if (!loading) {
                loading = true;
                page = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                // Turns load-more back on, since an earlier empty page may have switched it off.
                refreshLayout.setEnableLoadMore(true);


                //加载用户动态列表
                if (tabType == 1 || tabType == 2 || tabType == 3) {
                    ((DynamicsListPresenterImpl) presenter).loadDynamicsList(Integer.parseInt(loginId), token, isTourist, equipment, page, 20);
                } else {
                    if (listType == 1) {
                        adapter.setMode(0);
                        ((DynamicsListPresenterImpl) presenter).loadDynamicsList(Integer.parseInt(loginId), token, isTourist, equipment, page, 20);
                    } else {
                        // No request is sent on this path, so loading is cleared and both
                        // animations are stopped here rather than in setDynamicListData.
                        loading = false;
                        DynamicsFragment.this.refreshLayout.finishRefresh();
                        DynamicsFragment.this.refreshLayout.finishLoadMore();
                    }
                    //EventBus分发MessageReadEvent
                    EventBus.getDefault().post(new MessageReadEvent(""));
                }
            }

        } catch (Exception e) {
        }

    }


    /**
     * Only a true flag changes the state and the icon. False leaves both as they were.
     */
    @Override
    public void setGuanzhuTopic(boolean tag) {
        if (tag) {
            topicFollowed = true;
            guanzhuIcon.setImageResource(R.mipmap.huatixiangqing_quxiaoguanzhu);
        }
    }

    @Override
    public void setUnGuanzhuTopic(boolean tag) {
        if (tag) {
            topicFollowed = false;
            guanzhuIcon.setImageResource(R.mipmap.huatixiangqing_guanzhuhuati);
        }
    }

    /**
     * After the base handling, the adapter removes the rows that belong to that user id.
     */
    @Override
    public void setIsBlack(boolean blackUser, int userId) {
        super.setIsBlack(blackUser, userId);
        adapter.removeDynamicsByUserId(blackUser, userId + "");
    }

    /**
     * The adapter's banner loop runs only while the fragment is resumed. onPause stops it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.refreshBannerLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseBanner();
    }

    /**
     * Adds one reply to the list. The rows are added in this order: a banner at index 0 (only if
     * row 0 is not already a banner), an activity row for tab 2, a topic-list row, a vote row, a
     * notice row, then the posts. Only a refresh clears the list. The topic, vote and notice rows
     * are therefore added again whenever a later page's reply carries them.
     */
    @Override
    public void setDynamicListData(DynamicsListBean datas) {
        super.setDynamicListData(datas);

        if (datas != null) {
            List<DynamicsItemFauther> dataList = datas.getList();
            List<DynamicsListBean.TopicBean> topics = datas.getTopic();
            DynamicsListBean.VoteBean votes = datas.getVote();
            List<HomeBannerBean> banners = datas.getBanner();
            List<HomeBannerBean> notice = datas.getNotice();
            if (banners != null && banners.size() > 0) {
                // The banner row has an empty image list. Its pictures come from
                // adapter.setBanners.
                DynamicsItemFauther fuhaiItem = new DynamicsItemFauther();
                List<String> images = new ArrayList<>();
                ImagesTwoBean imagetwo = new ImagesTwoBean();
                imagetwo.setOriginal(images);
                fuhaiItem.setType("banner");
                fuhaiItem.setImages(imagetwo);

                // Stops a second banner from being added. After a load-more, row 0 is already
                // "banner", so the banners given to the adapter stay the same.
                if (items.size() == 0 || items.get(0).getType() == null || !items.get(0).getType().equals("banner")) {
                    adapter.setBanners(banners);
                    items.add(0, fuhaiItem);
                }


            }
            if (tabType == 2) {
                // Adds the activity row only near the top. On a first page of tab 2 with just the
                // banner row, the size is 1, so the row is added. On later pages the size is at
                // least 2, so it is not.
                if (items.size() < 2) {
                    DynamicsItemFauther fuhaiItem = new DynamicsItemFauther();
                    fuhaiItem.setType("huodongs");
                    items.add(fuhaiItem);
                }
            }
            if (topics != null && topics.size() > 0) {

                adapter.setTopics(topics);
                DynamicsItemFauther fuhaiItem = new DynamicsItemFauther();
                fuhaiItem.setType("topicsList");
                items.add(fuhaiItem);
            }
            if (votes != null) {
                adapter.setVote(votes);
                DynamicsItemFauther fuhaiItem = new DynamicsItemFauther();
                fuhaiItem.setType("vote");
                items.add(fuhaiItem);
            }
            // Only the first notice is used: its image becomes the row's one picture and its title
            // becomes the content.
            if (notice != null && notice.size() > 0) {
                DynamicsItemFauther fuhaiItem = new DynamicsItemFauther();
                List<String> images = new ArrayList<>();
                images.add(datas.getNotice().get(0).getImage());
                ImagesTwoBean imagetwo = new ImagesTwoBean();
                imagetwo.setOriginal(images);
                fuhaiItem.setType("notice");
                fuhaiItem.setContent(datas.getNotice().get(0).getTitle());
                fuhaiItem.setImages(imagetwo);
                items.add(fuhaiItem);
            }
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    try {

                        // For tab 3 each row is cast to Dongtai and given the type "guanshui". A
                        // row that is not a Dongtai throws, the catch below skips it, and the loop
                        // goes on.
                        if (tabType == 1) {
                            items.add(dataList.get(i));
                        } else if (tabType == 3) {
                            ((Dongtai) dataList.get(i)).setType("guanshui");
                            items.add(dataList.get(i));
                        } else {
                            if (listType == 1) {
                                // With listType 1, rows are taken freely until the list holds 11.
                                // After that a row is only added if its numeric id is smaller than
                                // the last row's id. For example, with a last id of 500, a row
                                // with id 480 is added and one with 520 is dropped. An id that
                                // does not parse drops the row.
                                if (items.size() < 11) {
                                    items.add(dataList.get(i));
                                } else {
                                    if (Integer.parseInt(dataList.get(i).getId()) < Integer.parseInt(items.get(items.size() - 1).getId())) {
                                        items.add(dataList.get(i));
                                    }
                                }

                            } else {
                                items.add(dataList.get(i));
                            }

                        }
                    } catch (Exception e) {
                    }

                }

            } else {
                // An empty reply for page 2 or later lowers the page again and turns load-more
                // off. An empty first page leaves both as they are.
                if (page > 1) {
                    page--;
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        }

        // Both animations end, and loading is cleared, only when this runnable runs on the
        // handler. Until then, touches and load-more stay blocked.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loading = false;
            }
        });
        adapter.notifyDataSetChanged();
        if (items.size() > 0) {
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {
            // With no rows, the empty-state look depends on the network. Offline shows the
            // reconnect picture, which opens the settings when tapped. Online shows the empty
            // picture and removes the tap handler.
            if (!NetworkUtils.isConnected()) {//无网络//加载出错,点击重连
                emptyText.setVisibility(View.VISIBLE);
                loadingLayout.setOnClickListener(this);
                emptyImage.setImageResource(R.mipmap.kongbaiye_wuwangluo);
            } else {//全都没有
                emptyImage.setImageResource(R.mipmap.kongbaiye_kongkong);
                emptyText.setVisibility(View.GONE);
                loadingLayout.setOnClickListener(null);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        // After a pull refresh, the row at index 2 is reported as exposed. For example, with a
        // banner at 0 and a topic list at 1, this is the first post. A missing type or id throws,
        // and the catch skips the report.
        if (refreshMode == 1) {
            if (items != null) {
                if (items.size() > 2) {
                    try {
                        int type = 0;
                        if (items.get(2).getType().equals("dynamics")) {
                            MobclickAgent.onEvent(context, "tzbg_dt");
                            type = 1;
                        } else if (items.get(2).getType().equals("dress_up")) {
                            MobclickAgent.onEvent(context, "tzbg_dp");
                            type = 2;
                        } else if (items.get(2).getType().equals("suit")) {
                            MobclickAgent.onEvent(context, "tzbg_tz");
                            type = 3;
                        }
                        if (StringUtils.isEmpty(loginId)) {
                            return;
                        }
                        ((DynamicsListPresenterImpl) presenter).reportExposure(Integer.parseInt(loginId), token, isTourist, equipment, type, Integer.parseInt(items.get(2).getId()));
                    } catch (Exception e) {
                    }

                }
            }

        }


    }


    /**
     * The presenter whose list replies arrive in setDynamicListData.
     */
    public DynamicsListPresenterImpl createPresenter() {
        return new DynamicsListPresenterImpl(this);
    }

    /**
     * Starts an auto refresh only when the list is at rest. An event that arrives during a scroll
     * or fling is dropped, not queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefereshEvent event) {
        if (refreshLayout != null && recyclerView != null) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                refreshLayout.autoRefresh();//自动刷新
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonBarRefereshEvent event) {
        // Only the tag "1" triggers a refresh, and only when the list is idle.
        if (event.tag.equals("1") && refreshLayout != null && recyclerView != null) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                refreshLayout.autoRefresh();//自动刷新
            }
        }
    }

    /**
     * Updates every row whose id matches the event, so a like made on another screen shows here.
     * The count is kept as a string and moved by one. For example, liked "7" becomes "8", or "6"
     * for an unlike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DianZanEvent event) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() != null && items.get(i).getId().equals(event.getId())) {
                    if (event.isDianZan()) {
                        items.get(i).setIs_liked(1);
                        items.get(i).setLiked((Integer.parseInt(items.get(i).getLiked()) + 1) + "");
                    } else {
                        items.get(i).setIs_liked(0);
                        items.get(i).setLiked((Integer.parseInt(items.get(i).getLiked()) - 1) + "");
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Matches by author id rather than post id, so every row by that user changes its follow flag
     * together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getUser_id() != null && items.get(i).getUser_id().equals(event.getId())) {
                    if (event.isGuanzhu()) {
                        items.get(i).setIs_follow(1);
                    } else {
                        items.get(i).setIs_follow(0);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Marks the row at position and every other row by the same user id as followed. Only the
     * other rows are re-bound here. A user id that does not parse throws out of the loop.
     */
    @Override
    public void setGuanzhu(int position, int id) {
        if (items.size() > 0) {
            items.get(position).setIs_follow(1);

            for (int i = 0; i < items.size(); i++) {
                if (id == Integer.parseInt(items.get(i).getUser_id())) {
                    items.get(i).setIs_follow(1);
                    if (position != i) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * The same as setGuanzhu, with the follow flag cleared.
     */
    @Override
    public void setUnGuanzhu(int position, int id) {
        if (items.size() > 0) {
            items.get(position).setIs_follow(0);
            for (int i = 0; i < items.size(); i++) {
                if (id == Integer.parseInt(items.get(i).getUser_id())) {
                    items.get(i).setIs_follow(0);
                    if (position != i) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onPositionC(int position) {

    }

    /**
     * The int from the adapter is passed on unchanged as the "userId" extra.
     */
    @Override
    public void onPositionD(int position) {
        Intent intent = new Intent(getActivity(), OtherDongTaiActivity.class);
        intent.putExtra("userId", position);
        startActivity(intent);
    }

    @Override
    public void onPositionE(int position) {

    }

    @Override
    public void onPositionF(int position) {

    }

    @Override
    public void onPositionG(int position) {

    }

    @Override
    public void onPositionH(int position) {

    }

    /**
     * Closes the host activity.
     */
    @Override
    public void onRefresh2() {
        getActivity().finish();
    }

    /**
     * Removes the row at once without waiting for a server reply, then calls checkCode on the
     * dynamics presenter.
     */
    @Override
    public void onPositionI(int position) {
        items.remove(position);
        adapter.notifyDataSetChanged();
        dynamicsPresenter.checkCode(Integer.parseInt(loginId), token);
    }

    /**
     * Opens the detail screen that matches the row's type and passes the row id as "id". A row of
     * another type opens the post detail only if it is flagged as today's topic. A null type
     * throws, and the catch ignores it.
     */
    @Override
    public void onPositionB(int position) {
        try {
            if (items.get(position).getType().equals("suit")) {
                MobclickAgent.onEvent(context, "tzdj_tz");
                Intent intent = new Intent(getActivity(), TaoZhuangDetailActivity.class);
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            } else if (items.get(position).getType().equals("dress_up")) {
                MobclickAgent.onEvent(context, "tzdj_dp");
                Intent intent = new Intent(getActivity(), DanPinDetailActivity.class);
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            } else if (items.get(position).getType().equals("dynamics")) {
                MobclickAgent.onEvent(context, "tzdj_dt");
                Intent intent = new Intent(getActivity(), DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            } else if (items.get(position).getIs_today_topic() == 1) {
                MobclickAgent.onEvent(context, "dt_jinrihuati");
                Intent intent = new Intent(getActivity(), DongTaiXiangQingActivity.class);
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Signed-out users are sent to login. Otherwise the like is applied to the screen before the
     * server replies. The icon, the shown count and the stored count change at once. Flag 0 likes
     * and any other flag unlikes. For example, liked "7" shows and stores "8" on a like. Rows
     * whose type is not one of the three still get the screen change, but no request is sent.
     */
    @Override
    public void onImageAction(ImageView imageView, int userId, String subId, int flag, int position, TextView textView) {
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            if (flag == 0) {
                if (items.get(position).getType().equals("dynamics")) {
                    dynamicsPresenter.praise(Integer.parseInt(loginId), token, 1, Integer.parseInt(subId), position);
                } else if (items.get(position).getType().equals("dress_up")) {
                    dressPresenter.likeComment(Integer.parseInt(loginId), token, Integer.parseInt(subId), 1, position);
                } else if (items.get(position).getType().equals("suit")) {
                    suitPresenter.dianZan(Integer.parseInt(loginId), token, Integer.parseInt(subId), 1, position);
                }
                imageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
                // The text is computed from the old stored count, before the next lines raise it,
                // so the text and the stored value agree.
                textView.setText((Integer.parseInt(items.get(position).getLiked()) + 1) + "");
                items.get(position).setIs_liked(1);
                items.get(position).setLiked((Integer.parseInt(items.get(position).getLiked()) + 1) + "");
            } else {
                textView.setText((Integer.parseInt(items.get(position).getLiked()) - 1) + "");
                imageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
                if (items.get(position).getType().equals("dynamics")) {
                    dynamicsPresenter.cancelPraise(Integer.parseInt(loginId), token, 1, Integer.parseInt(subId), position);
                } else if (items.get(position).getType().equals("dress_up")) {
                    dressPresenter.cancelLike(Integer.parseInt(loginId), token, Integer.parseInt(subId), 1, position);
                } else if (items.get(position).getType().equals("suit")) {
                    suitPresenter.cancelDianZan(Integer.parseInt(loginId), token, Integer.parseInt(subId), 1, position);
                }

                items.get(position).setIs_liked(0);
                items.get(position).setLiked((Integer.parseInt(items.get(position).getLiked()) - 1) + "");
            }
        }
    }

    /**
     * A true flag loads the single-item detail and false loads the outfit detail. The replies come
     * back through setDetailData and setTzDetailData.
     */
    @Override
    public void onViewAction(View textView, int flag, String id, boolean isLandscape) {
        if (isLandscape) {
            favoritePresenter.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(id), 0, equipment, openTime, isTourist);
        } else {
            favoritePresenter.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(id), 0, equipment, openTime, isTourist);
        }

    }

    @Override
    public void setTzDetailData(TZDetails tzDetails, int purchase) {
        super.setTzDetailData(tzDetails, purchase);
        if (tzDetails != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, favoritePresenter, getActivity(), purchase, null, imageToken, tzDetails);
        }
    }

    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int purchase) {
        if (dressDetailBean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, favoritePresenter, getActivity(), purchase, dressDetailBean, imageToken, null);
        }
    }

    /**
     * Closes what DiyPurBuilderUtils is showing before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }

    @Override
    public void setDianZan(int position) {
    }

    @Override
    public void setUnDianZan(int position) {
    }


    /**
     * The post button opens a new-post screen with no topic. A tap on the loading layout hides it
     * and opens the wireless settings. The layout only has this handler while the reconnect look
     * is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fadongtai_iv:
                startActivity(new Intent(getActivity(), TZDPFaDongTaiActivity.class));
                break;
            case R.id.platform_attention_loading_view_layout:
                loadingLayout.setVisibility(View.GONE);
                NetworkUtils.openWirelessSettings();//启动网络设置
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A successful vote reloads from page 1. The reload is skipped if a load is already running.
     */
    @Override
    public void setVoteSelectSucess(boolean tag) {
        if (tag) {
            requestRefresh(refreshLayout);
        }
    }

    @Override
    public void setTextViewAt(int position, TextView view) {

    }

    @Override
    public void setStringAt(int position, String str) {

    }

    /**
     * Saves the title and content for later. When WFApplication.enableLogging is false,
     * QuestionActivity opens with request code 20701. Otherwise, if both parts are non-empty, the
     * comment is sent, with secondary as the text and primary parsed as the post id.
     */
    @Override
    public void onPairAction(String primary, String secondary) {
        pendingTitle = primary;
        pendingContent = secondary;
        if (!WFApplication.enableLogging) {
            startActivityForResult(new Intent(getContext(), QuestionActivity.class), 20701);
        } else {
            if (!StringUtils.isEmpty(primary) && !StringUtils.isEmpty(secondary)) {
                commentPresenter.commentPost(Integer.parseInt(loginId), token, secondary, Integer.parseInt(primary));
            }
        }
    }

    @Override
    public void onUserInfo(UserInfoBean bean) {

    }

    @Override
    public void onStateAction(boolean success, String first, String second, int position) {

    }

    @Override
    public void onDetailAction(boolean success, String first, String second, String third, String fourth, String fifth, int position) {

    }

    /**
     * Only RESULT_OK results are handled. Request 80 passes its non-null intent on to
     * DiyPurBuilderUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20701) {
                if (!StringUtils.isEmpty(pendingTitle) && !StringUtils.isEmpty(pendingContent)) {
                }
            } else if (requestCode == 80) {
                if (data == null) {
                    return;
                }
                DiyPurBuilderUtils.setUriData(data);
            }
        }
    }


    /**
     * Shows a sent comment without a reload. It looks for the today-topic flag in rows 0, 1 and 2,
     * in that order, and puts a comment built from the cached avatar, the nickname and
     * pendingContent at the top of that row's list. A shorter list or a null comment list throws,
     * and the catch ignores it.
     */
    @Override
    public void setPingLun(String title, CommentIdBean bean) {
        DynamicsItemFauther item = null;
        try {
            int pos = 0;
            if (items != null && items.size() > 0) {
                if (items.get(0).getIs_today_topic() == 1) {
                    item = items.get(0);
                    pos = 0;
                } else if (items.get(1).getIs_today_topic() == 1) {
                    item = items.get(1);
                    pos = 1;
                } else if (items.get(2).getIs_today_topic() == 1) {
                    item = items.get(2);
                    pos = 2;
                } else {
                    return;
                }
                Dongtai.commentListBean bean1 = new Dongtai.commentListBean();
                bean1.setAvatar(SPUtils.getInstance("UserInfo").getString("avatar"));
                bean1.setNick_name(SPUtils.getInstance("UserInfo").getString("nickname"));
                bean1.setContent(pendingContent);
                item.getComment_list().add(0, bean1);
                adapter.notifyItemChanged(pos);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Follow state changes on the screen before the request. Unfollow resets the label. Follow
     * sets the label and then hides the button. The row's user id is parsed as the target of the
     * request.
     */
    @Override
    public void onItemPrimary(View v, int position) {//关注
        if (items.get(position).getIs_follow() == 1) {
            items.get(position).setIs_follow(0);
            ((TextView) v).setText("关注");

            dynamicsPresenter.unfollow(Integer.parseInt(loginId), token, Integer.parseInt(items.get(position).getUser_id()), position);
        } else {
            items.get(position).setIs_follow(1);
            ((TextView) v).setText("已关注");

            v.setVisibility(View.GONE);
            dynamicsPresenter.follow(Integer.parseInt(loginId), token, Integer.parseInt(items.get(position).getUser_id()), position);
        }
    }

    @Override
    public void onItemSecondary(View v, int position) {

    }

    /**
     * Read each time a page is requested, including by the auto refresh started in onCreateView,
     * so it has to be set before then.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Sends the chosen option index and the vote id. A successful reply comes back to
     * setVoteSelectSucess, which reloads the list.
     */
    @Override
    public void onTextChanged(int optionSelect, String vote_id) {


        dynamicsPresenter.vote(Integer.parseInt(loginId), token, optionSelect, vote_id);

    }

}
