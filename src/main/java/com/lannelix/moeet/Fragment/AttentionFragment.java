/*
 * Shows a paged feed of Dongtai posts with pull-to-refresh and load-more, plus a list of
 * recommended accounts. DynamicPresenter loads pages and follows, unfollows and likes posts.
 * LoginPresenter fetches recommendations, and ShopPresenterImpl fetches item details. Presenter
 * results come back through the view callbacks setDynamicData, setData and setMyTuiJianHsList,
 * which edit the shared dongtaiList and then tell the adapter. EventBus events from other screens
 * keep like and follow state in step. The page counter and loading flag tie the refresh and
 * load-more gestures to those results.
 */
package com.lannelix.moeet.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.ScreenUtils;
import com.lannelix.moeet.presenter.DynamicPresenter;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.MyLinearLayoutManager;
import com.lannelix.moeet.adapter.RefereshRecyclerViewAdapter;
import com.lannelix.moeet.adapter.TuiJianHsAdapter;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.adapter.ItemStateListener;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.CommonBarRefereshEvent;
import com.lannelix.moeet.event.DianZanEvent;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.RefereshEvent;
import com.lannelix.moeet.event.SendEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenter contracts and as the row callback target of both adapters,
 * so clicks, network results and bus events all meet on dongtaiList.
 */
public class AttentionFragment extends BaseFragment
        implements View.OnClickListener, MoeetContracts.LoginView, MoeetContracts.ShopView, MoeetContracts.DynamicView, PostActionCallback, ItemClickListener2 {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private int screenWidth;
    private int screenDensity;
    private RefereshRecyclerViewAdapter adapter;
    /**
     * Backing list shared with RefereshRecyclerViewAdapter; it also holds marker rows whose type
     * is "topicsList" or "tuijianList", which have no post id or user id.
     */
    private List<Dongtai> dongtaiList;

    private String token;
    private String loginId;

    /**
     * 1-based page index sent to loadDynamic; load-more raises it before the request and an empty
     * later page lowers it again.
     */
    private int page = 1;
    private Handler handler = new Handler();
    private ImageView publishButton;
    private LinearLayoutManager layoutManager;
    private ShopPresenterImpl shopPresenter;
    /**
     * Set only by pull-to-refresh and cleared after a result arrives; while true, further refresh
     * or load-more gestures are ignored.
     */
    private boolean loading;
    /**
     * Empty-state panel, shown only when dongtaiList has no rows.
     */
    private NestedScrollView scrollView;
    private LoginPresenter loginPresenter;
    private TextView changeTextView;
    private RecyclerView tuiJianRecyclerView;
    private TuiJianHsAdapter tuiJianAdapter;
    /**
     * Recommendations shown inside the empty-state panel; the in-feed recommendation row uses a
     * separate list passed to the adapter.
     */
    private ArrayList<TuiJianHsBean> tuiJianBeans;

    private MyLinearLayoutManager tuiJianLayoutManager;
    private String equipment;
    private String openTime;
    private String isTourist;

    /**
     * The rest of the fragment casts presenter to DynamicPresenter, so this must keep returning
     * one.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Besides the base handling, removes that user's rows from the feed adapter; the id is passed
     * as a string.
     */
    @Override
    public void setIsBlack(boolean isBlcak, int userId) {
        super.setIsBlack(isBlcak, userId);
        adapter.removeItemsByUser(isBlcak, userId + "");
    }

    /**
     * Reads the stored session, wires both lists and starts loading page 1, so the first feed
     * result arrives through setDynamicData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platform_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.platform_recommend_listview);
        // Registered before the possible early return below, which keeps this paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.platform_recommend_refreshlayout);
        publishButton = (ImageView) view.findViewById(R.id.fadongtai_iv);
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        changeTextView = (TextView) view.findViewById(R.id.huanyihuan);
        tuiJianRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_tuijian);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        dongtaiList = new ArrayList<>();
        tuiJianBeans = new ArrayList<>();
        //获取用户token和id
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");

        // With no stored login id, the view is returned with no listeners, adapters or presenters
        // set up and nothing is loaded.
        if (StringUtils.isEmpty(loginId)) {
            return view;
        }

        //下拉刷新回调
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list and notifying before the request removes stale rows, including
                // old marker rows, before page 1 is appended again.
                if (!loading) {
                    loading = true;
                    page = 1;
                    dongtaiList.clear();
                    adapter.notifyDataSetChanged();

                    // Load-more may have been turned off after an earlier empty page, so a fresh
                    // start turns it back on.
                    refreshLayout.setEnableLoadMore(true);

                    // Records an analytics event for this refresh gesture.
                    MobclickAgent.onEvent(context, "dtfq_gz_shuaxin");


                    ((DynamicPresenter) presenter).loadDynamic(Integer.parseInt(loginId), token, page);

                }
            }
        });
        //上拉加载回调
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (!loading) {

                    // The page is raised before the request; if that page comes back empty,
                    // setDynamicData or setData lowers it again and turns load-more off.
                    page++;


                    ((DynamicPresenter) presenter).loadDynamic(Integer.parseInt(loginId), token, page);

                }
            }
        });

        //初始化RecyclerView的LayoutManager和适配器
        screenWidth = ScreenUtils.getScreenWH(getContext()).getWidth();
        screenDensity = (int) ScreenUtils.getScreenDensity(getContext());
        layoutManager = new MyLinearLayoutManager(getActivity());
        tuiJianLayoutManager = new MyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tuiJianLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The string tag identifies this screen to the adapter, and the same tag goes to the
        // recommendation adapter.
        adapter = new RefereshRecyclerViewAdapter(getActivity(), dongtaiList, loginId, "AttentionFragment");

        tuiJianAdapter = new TuiJianHsAdapter(getActivity(), tuiJianBeans, loginId, "AttentionFragment");

        adapter.setOnItemClickListener(this);
        adapter.setOnItemGuanZhuClickListener(this);

        recyclerView.setLayoutManager(layoutManager);
        tuiJianRecyclerView.setLayoutManager(tuiJianLayoutManager);
        recyclerView.setAdapter(adapter);
        // Follow taps from the recommendation list go through the same login check, then call
        // follow with the value received as the third argument.
        tuiJianAdapter.setOnItemClickListener(new ItemStateListener() {
            @Override
            public void onIndexChanged(int position) {

                if ("0".equals(loginId)) {
                    //去登陆
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                ((DynamicPresenter) presenter).follow(Integer.parseInt(loginId), token, position, 0);
            }

            // Once a recommended entry changes state, its row is dropped from the empty-state list
            // by index.
            @Override
            public void onStateChanged(boolean isChanged, String beiJingUrl, String btnText, int position) {
                if (tuiJianBeans != null && tuiJianBeans.size() > 0) {
                    //更改关注状态
                    tuiJianBeans.remove(position);
                    tuiJianAdapter.notifyDataSetChanged();
                }
            }
        });
        tuiJianRecyclerView.setAdapter(tuiJianAdapter);
        ((DynamicPresenter) presenter).loadDynamic(Integer.parseInt(loginId), token, page);

        publishButton.setOnClickListener(this);

        // Created after the first loadDynamic call; setDynamicData later uses loginPresenter to
        // ask for recommendations.
        shopPresenter = new ShopPresenterImpl(this);
        loginPresenter = new LoginPresenter(this);

        changeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(loginId)) {
                    //去登陆
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Asks for a new batch of 5 recommendations; the result replaces or inserts the
                // list in setMyTuiJianHsList.
                loginPresenter.getTuiJianList(Integer.parseInt(loginId), token, 5);
            }
        });


        return view;
    }

    /**
     * Only refreshes the cached session values; the listeners and presenters set up in
     * onCreateView are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {//更新用户信息

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    public DynamicPresenter createPresenter() {
        return new DynamicPresenter(this);
    }

    /**
     * Runs autoRefresh only when the list is idle, so an outside refresh request never disturbs a
     * scroll or fling in progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefereshEvent event) {
        //更新帖子
        if (refreshLayout != null && recyclerView != null) {

            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonBarRefereshEvent event) {

        // Only the "0" tag triggers a refresh here; any other tag is ignored.
        if (event.tag.equals("0")) {
            //更新帖子
            if (refreshLayout != null && recyclerView != null) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshLayout.autoRefresh();
                }
            }

        }


    }

    /**
     * Keeps like state in step with another screen by matching rows on post id; marker rows have a
     * null id and are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DianZanEvent event) {

        if (dongtaiList != null && dongtaiList.size() > 0) {
            for (int i = 0; i < dongtaiList.size(); i++) {
                //id 相等时判断是否为空
                if (dongtaiList.get(i).getId() != null) {
                    if (dongtaiList.get(i).getId().equals(event.getId())) {
                        //判断是否改变数据源
                        if (event.isDianZan()) {
                            dongtaiList.get(i).setIs_liked(1);
                            // The like count is stored as a string, so it is parsed, changed by
                            // one and turned back into text, for example "12" becoming "13" on a
                            // like or "11" on an unlike.
                            dongtaiList.get(i).setLiked((Integer.parseInt(dongtaiList.get(i).getLiked()) + 1) + "");


                        } else {
                            dongtaiList.get(i).setIs_liked(0);
                            dongtaiList.get(i).setLiked((Integer.parseInt(dongtaiList.get(i).getLiked()) - 1) + "");

                        }

                    }

                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same matching as the like event but on user id, so every post by that user gets the new
     * follow flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {

        if (dongtaiList != null && dongtaiList.size() > 0) {
            for (int i = 0; i < dongtaiList.size(); i++) {
                //id 相等时判断是否为空
                if (dongtaiList.get(i).getUser_id() != null) {
                    if (dongtaiList.get(i).getUser_id().equals(event.getId())) {
                        //判断是否改变数据源
                        if (event.isGuanzhu()) {
                            dongtaiList.get(i).setIs_follow(1);
                        } else {
                            dongtaiList.get(i).setIs_follow(0);
                        }

                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of posts handed over as a raw list; each element is cast to Dongtai.
     */
    @Override
    public void setData(List list) {


        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                dongtaiList.add((Dongtai) list.get(i));
            }
        } else {
            // An empty result on a later page means the end of the feed: the counter is undone so
            // a retry asks for the same page, and load-more is turned off. On page 1 nothing is
            // undone.
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }

        adapter.notifyDataSetChanged();

        // Posting to the handler puts finishing the refresh and load-more animations, and clearing
        // loading, after the work already queued on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loading = false;
            }
        });

        // INVISIBLE hides the empty panel but keeps its space in the layout, unlike GONE.
        if (dongtaiList.size() > 0) {
            scrollView.setVisibility(View.INVISIBLE);

        } else {

            scrollView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Places the recommendations in one of two spots: the empty-state panel when the feed has no
     * posts, otherwise a marker row inside the feed.
     */
    @Override
    public void setMyTuiJianHsList(ArrayList arrList) {
        if (arrList != null && arrList.size() > 0) {

            if (scrollView.getVisibility() == View.VISIBLE) {
                tuiJianBeans.clear();
                tuiJianBeans.addAll(arrList);
                tuiJianAdapter.notifyDataSetChanged();
            } else {

                // Any exception here, such as a row with no type, is caught and the
                // recommendations are simply not shown.
                try {
                    //多于两条数据，判断第三条数据
                    if (dongtaiList.size() > 2) {
                        // Only the third row is checked, so repeated calls do not stack marker
                        // rows; with 5 rows the marker is inserted at index 2 and the original
                        // third post moves to index 3.
                        if (!dongtaiList.get(2).getType().equals("tuijianList")) {
                            //添加数据
                            ArrayList arrayList = new ArrayList<>();
                            arrayList.addAll(arrList);
                            // A blank TuiJianHsBean is added after the real entries, so the
                            // adapter's recommendation list always has one more item than the
                            // server returned.
                            arrayList.add(new TuiJianHsBean());
                            adapter.setRecommendList(arrayList);
                            Dongtai dongtai = new Dongtai();
                            dongtai.setType("tuijianList");
                            dongtaiList.add(2, dongtai);
                            adapter.notifyDataSetChanged();

                        }

                    } else {
                        //不多于两条，判断最后一条
                        if (!dongtaiList.get(dongtaiList.size() - 1).getType().equals("tuijianList")) {
                            //添加数据
                            ArrayList arrayList = new ArrayList<>();
                            arrayList.addAll(arrList);
                            arrayList.add(new TuiJianHsBean());
                            adapter.setRecommendList(arrayList);
                            Dongtai dongtai = new Dongtai();
                            dongtai.setType("tuijianList");
                            // With 1 or 2 rows the marker goes at the end instead, after checking
                            // that the last row is not already a marker.
                            dongtaiList.add(dongtaiList.size(), dongtai);
                            adapter.notifyDataSetChanged();
                        }

                    }


                } catch (Exception e) {

                }
            }


        }

    }

    /**
     * Main feed result: adds an optional topics marker, asks for recommendations on page 1, then
     * appends the posts.
     */
    @Override
    public void setDynamicData(DynamicsBean dtBean) {
        super.setDynamicData(dtBean);
        if (dtBean != null) {

            List<Dongtai> list = dtBean.getList();
            List<DynamicsBean.TopicBean> topics = dtBean.getTopic();
            // The topics marker is appended before this response's posts, and this happens for
            // every page whose response carries topics.
            if (topics != null && topics.size() > 0) {
                adapter.setTopicList(topics);
                Dongtai dongtai = new Dongtai();
                dongtai.setType("topicsList");
                dongtaiList.add(dongtai);
            }
            // Recommendations are only requested with the first page, which includes each
            // pull-to-refresh since that resets page to 1.
            if (page == 1) {
                loginPresenter.getTuiJianList(Integer.parseInt(loginId), token, 5);
            }

            // Any non-empty page turns load-more back on.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    try {
                        dongtaiList.add(list.get(i));
                    } catch (Exception e) {
                    }

                }
                refreshLayout.setEnableLoadMore(true);
            } else {
                // For example, if page 3 comes back empty the counter goes back to 2 and load-more
                // is turned off, so page 3 is asked for again only after a refresh re-enables
                // loading.
                if (page > 1) {
                    page--;
                    refreshLayout.setEnableLoadMore(false);
                }
            }

        }

        adapter.notifyDataSetChanged();

        handler.post(new Runnable() {
            @Override
            public void run() {

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loading = false;
            }
        });

        // With nothing in the feed, the final branch also calls the layout's setEnableLoadMore(false)
        // and shows the empty-state panel.
        if (dongtaiList.size() > 0) {
            scrollView.setVisibility(View.INVISIBLE);

        } else {

            refreshLayout.setEnableLoadMore(false);
            scrollView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void setBannerData(List list) {
        //获取轮播图数据



    }

    /**
     * Success callback for follow: marks the tapped row and every other row by the same user as
     * followed, refreshing each changed item.
     */
    @Override
    public void setGuanzhu(int position, int userId) {

        if ("0".equals(loginId)) {
            //去登陆
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (dongtaiList == null || dongtaiList.size() == 0) return;
        // The position is used as an index into dongtaiList, so it must match the adapter position
        // of the feed.
        dongtaiList.get(position).setIs_follow(1);

        for (int i = 0; i < dongtaiList.size(); i++) {

            if (userId == Integer.parseInt(dongtaiList.get(i).getUser_id())) {
                dongtaiList.get(i).setIs_follow(1);
                adapter.notifyItemChanged(i);
            }
        }


    }

    /**
     * Mirror of setGuanzhu for unfollow, with no login check.
     */
    @Override
    public void setUnGuanzhu(int position, int userId) {
        if (dongtaiList == null || dongtaiList.size() == 0) return;
        dongtaiList.get(position).setIs_follow(0);
        for (int i = 0; i < dongtaiList.size(); i++) {

            if (userId == Integer.parseInt(dongtaiList.get(i).getUser_id())) {
                dongtaiList.get(i).setIs_follow(0);

                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Opens the detail screen for the tapped post's id; any error while building the intent, such
     * as a bad index, is caught and nothing opens.
     */
    @Override
    public void onPositionB(int position) {
        if (dongtaiList == null || dongtaiList.size() == 0) return;

        //进行跳转
        try {
            Intent intent = new Intent(getActivity(), DongTaiXiangQingActivity.class);
            intent.putExtra("id", dongtaiList.get(position).getId());
            startActivity(intent);
        } catch (Exception e) {

        }


    }


    /**
     * Updates the screen before the server answers: the icon, count text and model change at once,
     * and the list is indexed with postion, not position.
     */
    @Override
    public void onImageAction(ImageView imageView, int position, String id, int praise, int postion, TextView view) {

        if ("0".equals(loginId)) {
            //去登陆
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (dongtaiList == null || dongtaiList.size() == 0) return;
        // praise 0 means not yet liked, so it sends a like; any other value sends an unlike.
        if (praise == 0) {
            //点赞
            ((DynamicPresenter) presenter).praise(Integer.parseInt(loginId), token, 1, Integer.parseInt(id), postion);
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
            // With a stored count of "12", a like shows 13 and stores "13".
            view.setText((Integer.parseInt(dongtaiList.get(postion).getLiked()) + 1) + "");
            dongtaiList.get(postion).setIs_liked(1);
            dongtaiList.get(postion).setLiked((Integer.parseInt(dongtaiList.get(postion).getLiked()) + 1) + "");
        } else {
            //取消点赞
            view.setText((Integer.parseInt(dongtaiList.get(postion).getLiked()) - 1) + "");
            // The text above was computed from the old count, so "12" shows 11, and the model is
            // then set to "11".
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
            ((DynamicPresenter) presenter).cancelPraise(Integer.parseInt(loginId), token, 1, Integer.parseInt(id), postion);
            dongtaiList.get(postion).setIs_liked(0);
            dongtaiList.get(postion).setLiked((Integer.parseInt(dongtaiList.get(postion).getLiked()) - 1) + "");
        }


    }

    @Override
    public void setDianZan(int position) {

    }

    @Override
    public void setUnDianZan(int position) {

    }

    @Override
    public void setTextViewAt(int position, TextView view) {

    }

    @Override
    public void setStringAt(int position, String content) {

    }


    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void onPairAction(String nickName, String avatar) {

    }

    /**
     * isExist picks which detail request runs; the answer comes back in setDetailData or
     * setTzDetailData.
     */
    @Override
    public void onViewAction(View view, int type, String goodsId, boolean isExist) {
        //添加或者购买
        if (isExist) {
            shopPresenter.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(goodsId), 0, equipment, openTime, isTourist);
        } else {
            shopPresenter.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(goodsId), 0, equipment, openTime, isTourist);
        }

    }

    @Override
    public void onStateAction(boolean isExist, String goodsId, String goodsName, int type) {

    }

    @Override
    public void onDetailAction(boolean isExist, String userId, String taozhuang_id, String taozhuang_name, String taozhuang_url, String taozhuang_price, int type) {


    }

    /**
     * Both detail callbacks open the same purchase dialog, passing the bean they received and null
     * in the other bean's place.
     */
    @Override
    public void setTzDetailData(TZDetails tzDetails, int position) {
        super.setTzDetailData(tzDetails, position);
        if (tzDetails != null) {

            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, shopPresenter, getActivity(), position, null, qiniuTokenBean, tzDetails);
        }

    }

    @Override
    public void setDetailData(DressDetailBean detailBean, int position) {
        if (detailBean != null) {

            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, shopPresenter, getActivity(), position, detailBean, qiniuTokenBean, null);

        }
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String message) {

    }


    /**
     * Dismisses any purchase dialog still open before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();

    }

    @Override
    public void onPositionC(int position) {

    }

    @Override
    public void onPositionD(int userId) {
        //跳转至其他用户动态详情
        Intent intent = new Intent(getActivity(), OtherDongTaiActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * Follows the given user straight away when logged in; a login id of "0" sends the user to the
     * login screen.
     */
    @Override
    public void onPositionE(int userId) {
        if ("0".equals(loginId)) {
            //去登陆
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        } else {
            ((DynamicPresenter) presenter).follow(Integer.parseInt(loginId), token, userId, 0);
        }
    }

    /**
     * Pairs with the register call in onCreateView so the destroyed view no longer gets bus
     * events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPositionF(int position) {

    }

    @Override
    public void onPositionG(int position) {

    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onPositionH(int position) {

    }

    @Override
    public void onPositionI(int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fadongtai_iv:

                // Users with is_bindPhone stored as 0 are sent to the phone binding screen instead
                // of the publish screen.
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    //去绑定手机号页面
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }

                //前往发动态
                startActivity(new Intent(getActivity(), FaDongTaiActivity.class));
                break;
            // Asks another part of the app, through an empty SendEvent, to reload after a failed
            // load.
            case R.id.platform_attention_loading_view_layout://加载失败则重新加载数据
                EventBus.getDefault().post(new SendEvent(""));
                break;
        }
    }

    /**
     * 关注/取消关注点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemPrimary(View view, int position) {
        //取消和关注
        if (dongtaiList != null && dongtaiList.size() > 0) {
            // Flips the follow flag and the button text first, then sends unfollow or follow for
            // the row's parsed user id with the row position.
            if (dongtaiList.get(position).getIs_follow() == 1) {
                dongtaiList.get(position).setIs_follow(0);
                //字
                ((TextView) view).setText("关注");
                //发送网络请求
                ((DynamicPresenter) presenter).unfollow(Integer.parseInt(loginId), token, Integer.parseInt(dongtaiList.get(position).getUser_id()), position);


            } else {
                dongtaiList.get(position).setIs_follow(1);
                //字
                ((TextView) view).setText("已关注");
                // A followed row's button is hidden rather than left showing the followed label.
                view.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                //发送请求
                ((DynamicPresenter) presenter).follow(Integer.parseInt(loginId), token, Integer.parseInt(dongtaiList.get(position).getUser_id()), position);

            }
        }


    }

    @Override
    public void onItemSecondary(View view, int position) {
    }

}
