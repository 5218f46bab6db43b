/*
 * Shows a paged feed of Dongtai rows in a RecyclerView inside a SmartRefreshLayout, in a mode
 * fixed before the view is created: listType "Shoucang", listType "HThome" for one topicId,
 * topicType 1 to 3, or the default feed, where listMode picks between two requests.
 * Pull-to-refresh and load-more both call DynamicPresenter with the shared page counter. The view
 * callbacks setDynamicData, setData and setTopicData append to the shared dataList, add marker
 * rows identified by type strings, and clear isRefreshing on the next main-loop turn. The setters
 * at the end of the class must run before onCreateView, which picks the mode and starts the first
 * load. EventBus subscribers keep like counts, follow flags and session values in step with other
 * screens, and adapter callbacks turn taps into presenter requests or new activities.
 */
package com.lannelix.moeet.Fragment;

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
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.QuestionActivity;
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ImagesTwoBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.TopicHomeBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.ScreenUtils;
import com.lannelix.moeet.presenter.DynamicPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.PostDetailPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.adapter.ItemTextListener;
import com.lannelix.moeet.adapter.MyLinearLayoutManager;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.adapter.RefereshRecyclerViewAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters and as the adapter's listener for item taps, likes,
 * follows, comments and votes, so most adapter interaction comes back into this class.
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener, MoeetContracts.ShopView, MoeetContracts.DesignSearchView, MoeetContracts.DynamicView, PostActionCallback, ItemClickListener2, ItemTextListener {


    /**
     * The list and refresh widgets are found in onCreateView and used by every data callback, so
     * no callback may run before the view exists.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RefereshRecyclerViewAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so every add, remove or field change here
     * must be followed by a notify call to show up.
     */
    public List<Dongtai> dataList;
    public String token;
    /**
     * Passed as is to DiyPurBuilderUtils.Show with each detail result.
     */
    private ImageTokenBean imageToken;
    /**
     * Logged-in user id as a string, "0" when none is stored; taps compare it to "0" to send the
     * user to LoginActivity, and each request parses it with Integer.parseInt.
     */
    public String loginId;
    /**
     * Session values from the UserInfo preferences, re-read on LoginInfoEvent and passed through
     * to feed and detail requests.
     */
    private String equipment;
    private String openTime;
    private String isTourist;

    /**
     * Page of the last requested batch; load-more raises it before the request, and the data
     * callbacks lower it by one when a later page comes back empty.
     */
    public int page = 1;//第一次加载数据的页数，，默认为1
    public LinearLayoutManager layoutManager;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment; used only to delay ending the refresh and load-more animations.
     */
    public Handler handler = new Handler();
    /**
     * Screen width in pixels and density cast to int, both read in onCreateView.
     */
    private int screenWidth;
    private int screenDensity;
    private ImageView publishIcon;
    private RelativeLayout loadingLayout;
    private ImageView emptyIcon;
    private TextView emptyText;
    public RelativeLayout canyuLayout;
    private ImageView canyuIcon;
    private ImageView guanzhuIcon;
    /**
     * Built at the end of onCreateView; used to post comments and to load detail beans for
     * DiyPurBuilderUtils.
     */
    private PostDetailPresenter commentHelper;
    public ShopPresenterImpl actionHelper;


    /**
     * Set through setListType; "Shoucang" and "HThome" each pick their own request and empty view,
     * and any other value, including null, falls through to the topicType and listMode branches.
     */
    private String listType;
    /**
     * Stays 0 unless setTopicType is called; 1, 2 or 3 selects getTypeDynamics with that type and
     * changes which marker rows setDynamicData and setData add.
     */
    private int topicType;
    private String htImage;
    private String htDesc;
    /**
     * When 1, the default feed requests type 2 through getTypeDynamics and filters incoming rows
     * by id; any other value uses getRecommendDynamics.
     */
    private int listMode;
    private String topicName;
    /**
     * Topic follow state as last reported by setGuanzhuTopic or setUnGuanzhuTopic; the follow icon
     * uses it to choose between unfollowTopic and followTopic.
     */
    private boolean isFollowingTopic;
    private int topicId;
    /**
     * True from the start of refreshData until the Runnable posted by a data callback clears it;
     * while true, load-more is skipped and the list consumes every touch.
     */
    public boolean isRefreshing = false;
    /**
     * Comment target id and text kept across the QuestionActivity round trip, so that
     * onActivityResult can post the comment and setPingLun can show its text.
     */
    private String pendingId;
    private String pendingText;

    /**
     * Code below casts presenter to DynamicPresenter, which is the type createPresenter returns.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Null or empty input is ignored, so an earlier type is kept; the value only matters if set
     * before onCreateView, where the mode is chosen.
     */
    public void setListType(String type) {
        if (!StringUtils.isEmpty(type)) {
            listType = type;
        }
    }

    /**
     * Reads the login and session values before the adapter is built, because the adapter keeps
     * the loginId it was given. The topic branch fetches directly instead of calling
     * refreshLayout.autoRefresh(), so the refresh callback is not triggered and isRefreshing stays
     * false for that first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_platform_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.platform_recommend_listview);
        canyuLayout = (RelativeLayout) view.findViewById(R.id.platform_recommend_canyu_view_layout);
        canyuIcon = (ImageView) view.findViewById(R.id.canyu_iv);
        guanzhuIcon = (ImageView) view.findViewById(R.id.guanzhu_iv);
        //注册EventBus
        EventBus.getDefault().register(this);
        //获取刷新加载布局
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.platform_attention_loading_view_layout);
        emptyIcon = (ImageView) view.findViewById(R.id.kongbai_iv);
        emptyText = (TextView) view.findViewById(R.id.kongbai_tv);
        publishIcon = (ImageView) view.findViewById(R.id.fadongtai_iv);
        // Load-more is turned back on by each refresh, because an empty later page switches it
        // off.
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        dataList = new ArrayList<>();
        // loginId falls back to "0" when no login is stored; the other values are read without a
        // fallback.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        //刷新接口
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData(refreshLayout);
            }
        });
        //加载接口
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more that arrives during a refresh is dropped without advancing page, so
                // it cannot ask for page 2 of a list that is being reset to page 1.
                if (!isRefreshing) {
                    // Raised before the request so it names the next page. Example: after page 1,
                    // load-more asks for page 2; if page 2 is empty, the callback sets page back
                    // to 1 and disables load-more.
                    page += 1;
                    if (!StringUtils.isEmpty(listType) && listType.equals("Shoucang")) {
                        ((DynamicPresenter) presenter).getCollectList(Integer.parseInt(loginId), token, page);
                    } else if (!StringUtils.isEmpty(listType) && listType.equals("HThome")) {
                        ((DynamicPresenter) presenter).getTopicDynamics(Integer.parseInt(loginId), token, topicId, page, equipment, openTime, isTourist);
                    } else if (topicType == 1 || topicType == 2 || topicType == 3) {
                        ((DynamicPresenter) presenter).getTypeDynamics(Integer.parseInt(loginId), token, topicType, 10, page, 1, equipment, openTime, isTourist);
                    } else {
                        // The default feed uses the same branch as refreshData, so refresh and
                        // load-more always hit the same endpoint for a given listMode.
                        if (listMode == 1) {
                            ((DynamicPresenter) presenter).getTypeDynamics(Integer.parseInt(loginId), token, 2, 10, page, 1, equipment, openTime, isTourist);
                        } else {
                            ((DynamicPresenter) presenter).getRecommendDynamics(Integer.parseInt(loginId), token, page, equipment, openTime, isTourist);
                        }

                    }
                }

            }
        });
        // Returning true consumes every touch while a refresh runs, so the list cannot be scrolled
        // or tapped until isRefreshing is cleared.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        //获取屏幕的宽度
        screenWidth = ScreenUtils.getScreenWH(getContext()).getWidth();
        //获取屏幕的密度
        screenDensity = (int) ScreenUtils.getScreenDensity(getContext());
        // The orientation is given both in the constructor and again through setOrientation, with
        // the same vertical value.
        layoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The string "RecommendFragment" is passed as is to tell the adapter which screen owns it.
        adapter = new RefereshRecyclerViewAdapter(getActivity(), dataList, loginId, "RecommendFragment");
        adapter.setOnItemClickListener(this);
        adapter.setOnItemGuanZhuClickListener(this);
        adapter.setTouPiaoClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        publishIcon.setOnClickListener(this);
        // In "Shoucang" mode the empty view shows only the icon, and the first page comes through
        // autoRefresh and so through refreshData.
        if (!StringUtils.isEmpty(listType) && listType.equals("Shoucang")) {
            emptyIcon.setImageResource(R.mipmap.kongbaiye_kongkong);
            emptyText.setVisibility(View.GONE);
            //加载数据
            refreshLayout.autoRefresh();
        } else if (!StringUtils.isEmpty(listType) && listType.equals("HThome")) {
            // The adapter is given the topicId through setMode before any row arrives.
            adapter.setMode(topicId);
            emptyIcon.setImageResource(R.mipmap.kongbaiye_kongkong);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("去看看其他话题");
            // On the topic page, tapping the empty-view text finishes the host activity.
            emptyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            // Repeats the reset that refreshData would do, because this branch requests page 1
            // directly rather than through autoRefresh.
            page = 1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(true);
            ((DynamicPresenter) presenter).getTopicDynamics(Integer.parseInt(loginId), token, topicId, page, equipment, openTime, isTourist);
            // The join and follow icons only appear in topic mode; setData hides them again if the
            // topic comes back empty.
            canyuLayout.setVisibility(View.VISIBLE);
            canyuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: no login opens LoginActivity, is_bindPhone 0 opens
                    // NewShiMingRenzhengActivity, and only then does FaDongTaiActivity open with
                    // an HTBean built from topicId and topicName.
                    if ("0".equals(loginId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                            Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                            context.startActivity(intent);
                        } else {
                            HTBean huati = new HTBean();
                            huati.setId(topicId + "");
                            huati.setName(topicName);
                            startActivity(new Intent(getContext(), FaDongTaiActivity.class).putExtra("huati", huati));
                        }
                    }
                }

            });
            guanzhuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(loginId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // The flag and icon are not changed here; they change only when
                        // setGuanzhuTopic or setUnGuanzhuTopic is called with true.
                        if (isFollowingTopic) {
                            ((DynamicPresenter) presenter).unfollowTopic(Integer.parseInt(loginId), token, topicId);
                        } else {
                            ((DynamicPresenter) presenter).followTopic(Integer.parseInt(loginId), token, topicId);
                        }
                    }
                }
            });

        } else {
            // The default feed starts out with the no-network empty view, a retry text and a
            // clickable loading layout; setDynamicData swaps this for the plain empty view when a
            // connection is present.
            emptyText.setVisibility(View.VISIBLE);
            loadingLayout.setOnClickListener(this);
            emptyIcon.setImageResource(R.mipmap.kongbaiye_wuwangluo);
            emptyText.setText("重新连接");
            emptyText.setTextColor(getResources().getColor(R.color.kongkongtext));
            emptyText.setBackgroundResource(R.drawable.shape_hui_bian_7f8393);
            //加载数据
            refreshLayout.autoRefresh();
        }
        // Only later taps use these two presenters, so creating them after the first request has
        // started is enough.
        commentHelper = new PostDetailPresenter(this);
        actionHelper = new ShopPresenterImpl(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");

    }

    /**
     * Shared by pull-to-refresh and a successful vote. The isRefreshing guard ignores overlapping
     * calls; otherwise it empties dataList, resets page to 1 and requests the first page for the
     * active mode. Exceptions thrown inside are caught and dropped.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        try {
            if (!isRefreshing) {
                isRefreshing = true;
                page = 1;
                dataList.clear();
                // The adapter is notified right after clearing, so it never shows rows that were
                // removed from the backing list.
                adapter.notifyDataSetChanged();
                //启动加载更多
                refreshLayout.setEnableLoadMore(true);

                if (!StringUtils.isEmpty(listType) && listType.equals("Shoucang")) {
                    ((DynamicPresenter) presenter).getCollectList(Integer.parseInt(loginId), token, page);
                } else if (!StringUtils.isEmpty(listType) && listType.equals("HThome")) {
                    ((DynamicPresenter) presenter).getTopicDynamics(Integer.parseInt(loginId), token, topicId, page, equipment, openTime, isTourist);
                } else if (topicType == 1 || topicType == 2 || topicType == 3) {
                    // Each topic type logs its own analytics event through MobclickAgent before
                    // its request.
                    if (topicType == 1) {
                        MobclickAgent.onEvent(context, "dtfq_moeet_shuaxin");
                    } else if (topicType == 2) {
                        MobclickAgent.onEvent(context, "dtfq_hd_shuaxin");
                    } else if (topicType == 3) {
                        MobclickAgent.onEvent(context, "dtfq_gs_shuaxin");
                    }
                    ((DynamicPresenter) presenter).getTypeDynamics(Integer.parseInt(loginId), token, topicType, 10, page, 1, equipment, openTime, isTourist);
                } else {
                    if (listMode == 1) {
                        // Tells the adapter which selection is active: index 0 when listMode is 1,
                        // index 1 for the recommend request.
                        adapter.setSelectedIndex(0);
                        ((DynamicPresenter) presenter).getTypeDynamics(Integer.parseInt(loginId), token, 2, 10, page, 1, equipment, openTime, isTourist);
                    } else {
                        adapter.setSelectedIndex(1);
                        MobclickAgent.onEvent(context, "dtfq_tj_shuaxin");
                        ((DynamicPresenter) presenter).getRecommendDynamics(Integer.parseInt(loginId), token, page, equipment, openTime, isTourist);
                    }
                    // Only refreshes of the default feed post MessageReadEvent, and they post it
                    // with an empty string.
                    EventBus.getDefault().post(new MessageReadEvent(""));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only a true argument changes anything; with false the flag and icon stay as they were.
     */
    @Override
    public void setGuanzhuTopic(boolean b) {
        if (b) {
            isFollowingTopic = true;
            guanzhuIcon.setImageResource(R.mipmap.huatixiangqing_quxiaoguanzhu);
        }
    }

    @Override
    public void setUnGuanzhuTopic(boolean b) {
        if (b) {
            isFollowingTopic = false;
            guanzhuIcon.setImageResource(R.mipmap.huatixiangqing_guanzhuhuati);
        }
    }


    @Override
    public void setIsBlack(boolean isBlack, int userId) {
        // After the base handling, the adapter removes rows for that user id, passed as a string
        // together with the flag.
        super.setIsBlack(isBlack, userId);
        adapter.removeItemsByUser(isBlack, "" + userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's banner loop is resumed and paused with the fragment's lifecycle.
        adapter.updateBannerLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseBanner();
    }

    /**
     * Builds rows in a fixed order: a banner row at index 0 if none is there yet, a "huodongs" row
     * for topicType 2, a "topicsList" row, a "vote" row, a "notice" row, then the posts. Example:
     * a first default page with banners, topics and ten posts gives [banner, topicsList, ten
     * posts].
     */
    @Override
    public void setDynamicData(DynamicsBean bean) {
        super.setDynamicData(bean);
        if (bean != null) {
            List<Dongtai> list = bean.getList();
            List<DynamicsBean.TopicBean> data = bean.getTopic();
            DynamicsBean.VoteBean vote = bean.getVote();
            List<HomeBannerBean> bannerList = bean.getBanner();
            List<HomeBannerBean> notices = bean.getNotice();
            if (bannerList != null && bannerList.size() > 0) {
                // Marker rows carry only a type and an empty image list; the adapter keeps the
                // real banner, topic and vote data from its setters.
                Dongtai header = new Dongtai();
                List<String> imagesll = new ArrayList<>();
                ImagesTwoBean imagess = new ImagesTwoBean();
                imagess.setOriginal(imagesll);
                header.setType("banner");
                header.setImages(imagess);
                // Checking index 0 keeps a single banner row even when a later page also returns
                // banners.
                if (dataList.size() == 0 || dataList.get(0).getType() == null || !dataList.get(0).getType().equals("banner")) {
                    adapter.setBannerList(bannerList);
                    dataList.add(0, header);
                }

            }

            // Fewer than 2 rows means only the banner row or nothing, which holds on the first
            // page, so the "huodongs" row appears once near the top.
            if (topicType == 2 && dataList.size() < 2) {
                Dongtai header = new Dongtai();
                header.setType("huodongs");
                dataList.add(header);
            }

            if (data != null && data.size() > 0) {
                adapter.setTopicList(data);
                Dongtai header = new Dongtai();
                header.setType("topicsList");
                dataList.add(header);
            }

            if (vote != null) {
                adapter.setVote(vote);
                Dongtai header = new Dongtai();
                header.setType("vote");
                dataList.add(header);
            }

            //公告
            if (notices != null && notices.size() > 0) {
                Dongtai header = new Dongtai();
                //公告图片
                List<String> imageStrings = new ArrayList<>();
                imageStrings.add(bean.getNotice().get(0).getImage());

                ImagesTwoBean images = new ImagesTwoBean();
                images.setOriginal(imageStrings);

                header.setType("notice");
                header.setContent(bean.getNotice().get(0).getTitle());
                header.setImages(images);
                dataList.add(header);
            }

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    try {
                        // Type 1 posts are added unchanged, while type 3 posts are retyped to
                        // "guanshui" so the adapter draws them differently.
                        if (topicType == 1) {
                            dataList.add(list.get(i));
                        } else if (topicType == 3) {//如果是灌水话题
                            list.get(i).setType("guanshui");
                            dataList.add(list.get(i));
                        } else if (listMode == 1) {
                            // With listMode 1 and 11 or more rows, a post is kept only if its
                            // numeric id is below the last row's id. Example: last id 500,
                            // incoming 498 is added and 503 is skipped. A post that throws while
                            // parsing is skipped by the catch.
                            if (dataList.size() < 11 || Integer.parseInt(list.get(i).getId()) < Integer.parseInt(dataList.get(dataList.size() - 1).getId())) {//当前记录id比dataList中的记录id小
                                dataList.add(list.get(i));
                            }
                        } else {
                            dataList.add(list.get(i));
                        }

                    } catch (Exception ee) {
                    }
                }
            } else {
                // An empty page 1 leaves page at 1 and load-more on; an empty later page rewinds
                // page and turns load-more off.
                if (page > 1) {
                    page = page - 1;
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        }
        // The widgets are finished on a later turn of the handler's looper, and isRefreshing is
        // cleared at the same point, which turns load-more and touches back on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isRefreshing = false;
            }
        });
        adapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            // INVISIBLE rather than GONE keeps the loading layout's space in the layout while
            // hiding it.
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {
            // When the list is empty, NetworkUtils.isConnected() picks between two views. If it is
            // false, the no-network view appears and tapping it retries. If it is true, the plain
            // empty view appears and is not clickable.
            if (!NetworkUtils.isConnected()) {
                emptyText.setVisibility(View.VISIBLE);
                loadingLayout.setOnClickListener(this);
                emptyIcon.setImageResource(R.mipmap.kongbaiye_wuwangluo);
            } else {
                emptyIcon.setImageResource(R.mipmap.kongbaiye_kongkong);
                emptyText.setVisibility(View.GONE);
                loadingLayout.setOnClickListener(null);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must return a DynamicPresenter, since every request in this class casts presenter to that
     * type.
     */
    public DynamicPresenter createPresenter() {
        return new DynamicPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefereshEvent event) {
        // A scroll state of 0 is RecyclerView.SCROLL_STATE_IDLE, so an active scroll or fling is
        // never cut off; autoRefresh then reaches refreshData through the refresh listener.
        if (refreshLayout != null && recyclerView != null && recyclerView.getScrollState() == 0) {
            //加载数据
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonBarRefereshEvent event) {
        // Only tags "2" to "5" refresh this feed; any other tag is ignored.
        if (event.tag.equals("2") || event.tag.equals("3") || event.tag.equals("4") || event.tag.equals("5")) {
            if (refreshLayout != null && recyclerView != null && recyclerView.getScrollState() == 0) {
                //加载数据
                refreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DianZanEvent event) {
        // Every row whose id equals the event id is updated, then the whole list is redrawn.
        // Example: liked "12" becomes "13" on a like event and "11" on an unlike; liked must hold
        // an integer string.
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() != null && dataList.get(i).getId().equals(event.getId())) {
                    if (event.isDianZan()) {
                        dataList.get(i).setIs_liked(1);
                        dataList.get(i).setLiked((Integer.parseInt(dataList.get(i).getLiked()) + 1) + "");
                    } else {
                        dataList.get(i).setIs_liked(0);
                        dataList.get(i).setLiked((Integer.parseInt(dataList.get(i).getLiked()) - 1) + "");
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {
        // Matches on user_id rather than post id, so all posts by the followed user flip together.
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getUser_id() != null && dataList.get(i).getUser_id().equals(event.getId())) {
                    if (event.isGuanzhu()) {
                        dataList.get(i).setIs_follow(1);
                    } else {
                        dataList.get(i).setIs_follow(0);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of rows: a "huodongs" row first when topicType is 1 and the list is empty,
     * and, on page 1 in "HThome" mode, an "HTbanner" row built from the values given to
     * setTopicName, setHtImage and setHtDesc; then each element is cast to Dongtai.
     */
    @Override
    public void setData(List list) {
        if (topicType == 1 && dataList.size() == 0) {
            Dongtai header = new Dongtai();
            header.setType("huodongs");
            dataList.add(header);
        }
        if (!StringUtils.isEmpty(listType) && listType.equals("HThome")) {
            if (page == 1) {
                Dongtai header = new Dongtai();
                header.setType("HTbanner");
                header.setContent(topicName);//话题名
                header.setHtimage(htImage);//话题图
                header.setDesc(htDesc);//话题描述
                dataList.add(header);
            }


        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    if (!StringUtils.isEmpty(listType) && listType.equals("Shoucang")) {
                        // An element that is not a Dongtai throws in the cast and is skipped by
                        // the catch, while the rest of the page is still added.
                        dataList.add((Dongtai) list.get(i));
                    } else if (!StringUtils.isEmpty(listType) && listType.equals("HThome")) {
                        dataList.add((Dongtai) list.get(i));
                    } else {
                        dataList.add((Dongtai) list.get(i));
                    }
                } catch (Exception ee) {
                }
            }


        } else {
            // Same rule as in setDynamicData: only a later page that comes back empty lowers page
            // and turns off load-more.
            if (page > 1) {
                page = page - 1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isRefreshing = false;
            }
        });
        // The no-network test only matters for the default feed; "HThome" and "Shoucang" show the
        // empty view whenever the list is empty.
        if (dataList.size() > 0) {
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {

            // In the topic feed, an empty result hides the join and follow icons. For the default
            // feeds, the empty view is shown only when NetworkUtils.isConnected() is false.
            if (!StringUtils.isEmpty(listType) && listType.equals("HThome")) {
                canyuIcon.setVisibility(View.GONE);
                guanzhuIcon.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(listType) && listType.equals("Shoucang")) {
                loadingLayout.setVisibility(View.VISIBLE);
            } else if (!NetworkUtils.isConnected()) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setTopicData(TopicHomeBean bean) {
        if (bean != null) {
            if (bean.getIs_follow() == 1) {
                setGuanzhuTopic(true);
            } else {
                setUnGuanzhuTopic(true);
            }
            if (page == 1) {
                Dongtai header = new Dongtai();
                header.setType("HTbanner");
                header.setContent(bean.getName());//话题名
                header.setHtimage(bean.getImage());//话题图
                header.setDesc(bean.getDesc());//话题描述
                header.setHtNum(bean.getNumber());//话题动态数
                dataList.add(header);
            }
            if (bean.getList() != null && bean.getList().size() > 0) {
                List<Dongtai> list = bean.getList();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        if (!StringUtils.isEmpty(listType) && listType.equals("HThome")) {
                            dataList.add(list.get(i));
                        }
                    } catch (Exception ee) {
                    }
                }
            } else {
                if (page > 1) {
                    page = page - 1;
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
                isRefreshing = false;

            }
        });
        // The threshold is 1, not 0, because page 1 with a non-null bean always adds the
        // "HTbanner" row; a topic with no posts leaves one row and shows the empty layout.
        if (dataList.size() > 1) {
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void setBannerData(List data) {
        if (data != null && data.size() > 0) {
            Dongtai header = new Dongtai();
            List<String> imageStrings = new ArrayList<>();
            ImagesTwoBean images = new ImagesTwoBean();
            images.setOriginal(imageStrings);

            header.setType("banner");//广告类型
            header.setImages(images);
            if (dataList.size() == 0 || dataList.get(0).getType() == null || !dataList.get(0).getType().equals("banner")) {
                adapter.setBannerList(data);
                dataList.add(0, header);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the tapped row and every row by the same user as followed. Rows other than position
     * get notifyItemChanged, while the tapped row keeps the view that onItemPrimary already
     * changed. Each row's user_id is parsed as an int for the comparison.
     */
    @Override
    public void setGuanzhu(int position, int userId) {
        if (dataList.size() > 0) {
            dataList.get(position).setIs_follow(1);
            for (int i = 0; i < dataList.size(); i++) {
                if (userId == Integer.parseInt(dataList.get(i).getUser_id())) {//关注的头像
                    dataList.get(i).setIs_follow(1);
                    if (position != i) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }

    }

    @Override
    public void setUnGuanzhu(int position, int userId) {
        if (dataList.size() > 0) {
            // Mirror of setGuanzhu with is_follow 0; rows by the same user are redrawn, except the
            // tapped one.
            dataList.get(position).setIs_follow(0);
            for (int i = 0; i < dataList.size(); i++) {
                if (userId == Integer.parseInt(dataList.get(i).getUser_id())) {//关注的头像
                    dataList.get(i).setIs_follow(0);
                    if (position != i) {
                        adapter.notifyItemChanged(i);
                    }

                }
            }
        }
    }


    /**
     * 点击进入详情
     *
     * @param position
     */
    @Override
    public void onPositionB(int position) {
        // A bad position or a missing id ends in the catch without opening anything; rows marked
        // as today's topic also log an analytics event before the detail screen opens.
        try {
            if (dataList.get(position).getIs_today_topic() == 1) {//是今日话题
                MobclickAgent.onEvent(context, "dt_jinrihuati");
            }

            Intent intent = new Intent(getActivity(), DongTaiXiangQingActivity.class);
            intent.putExtra("id", dataList.get(position).getId());
            startActivity(intent);
        } catch (Exception e) {

        }
    }


    /**
     * 点赞图片点击响应
     *
     * @param imageView 点击的图片控件
     * @param str       点击的动态id
     * @param isLike    是否已点赞
     * @param position  点击的item位置
     * @param textView  点赞数
     */
    @Override
    public void onImageAction(ImageView imageView, int num, String str, int isLike, int position, TextView textView) {
        // Updates the icon, the count and the row before the request completes; this is why
        // setDianZan and setUnDianZan have nothing to do. Example: liked "7" shows 8 after a like,
        // and is_liked becomes 1. str is the post id, parsed as int, and 1 is passed as is.
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            if (isLike == 0) {//未点赞
                ((DynamicPresenter) presenter).praise(Integer.parseInt(loginId), token, 1, Integer.parseInt(str), position);
                imageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
                textView.setText("" + (Integer.parseInt(dataList.get(position).getLiked()) + 1));
                dataList.get(position).setIs_liked(1);
                dataList.get(position).setLiked("" + (Integer.parseInt(dataList.get(position).getLiked()) + 1));
            } else {
                textView.setText("" + (Integer.parseInt(dataList.get(position).getLiked()) - 1));
                imageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
                ((DynamicPresenter) presenter).cancelPraise(Integer.parseInt(loginId), token, 1, Integer.parseInt(str), position);
                dataList.get(position).setIs_liked(0);
                dataList.get(position).setLiked("" + (Integer.parseInt(dataList.get(position).getLiked()) - 1));
            }
        }

    }

    @Override
    public void onViewAction(View view, int position, String id, boolean isLike) {

        // isLike picks the dress detail request and otherwise the tz detail, with the parsed id
        // and 0 passed as is; results come back through setDetailData or setTzDetailData for the
        // same position.
        if (isLike) {
            actionHelper.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(id), 0, equipment, openTime, isTourist);
        } else {
            actionHelper.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(id), 0, equipment, openTime, isTourist);
        }
    }

    @Override
    public void setTzDetailData(TZDetails bean, int position) {
        // The tz bean fills the last argument of DiyPurBuilderUtils.Show and the dress bean fills
        // the slot before imageToken; the other slot is null.
        super.setTzDetailData(bean, position);
        if (bean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, actionHelper, getActivity(), position, null, imageToken, bean);
        }
    }

    @Override
    public void setDetailData(DressDetailBean bean, int position) {
        if (bean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, actionHelper, getActivity(), position, bean, imageToken, null);
        }
    }

    @Override
    public void onDestroy() {// 界面销毁
        // DiyPurBuilderUtils is told to dismiss before the base teardown runs.
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }

    /**
     * 点击头像进入他人动态界面
     *
     * @param id
     */
    @Override
    public void onPositionD(int id) {
        Intent intent = new Intent(getActivity(), OtherDongTaiActivity.class);
        // The user id is sent as an int extra under the key "userId".
        intent.putExtra("userId", id);
        startActivity(intent);
    }

    /**
     * 关闭当前界面
     */
    @Override
    public void onRefresh2() {
        // Finishes the host activity rather than just this fragment.
        getActivity().finish();
    }

    /**
     * 删除举报的动态
     *
     * @param position
     */
    @Override
    public void onPositionI(int position) {
        // The row is removed by adapter position and the whole list redrawn; after that, checkCode
        // runs with the current session if a presenter exists.
        dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (this.presenter != null) {
            ((DynamicPresenter) presenter).checkCode(Integer.parseInt(loginId), token);
        }
    }


    @Override
    public void onPairAction(String id, final String text) {
        // Stored before branching, so the QuestionActivity path can post the same comment when it
        // returns.
        this.pendingId = id;
        this.pendingText = text;
        // When WFApplication.enableLogging is false, the comment goes through QuestionActivity
        // with request code 20701; when true, it is posted at once if both id and text are
        // non-empty.
        if (!WFApplication.enableLogging) {
            startActivityForResult(new Intent(getContext(), QuestionActivity.class),
                    20701);
        } else {
            if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(text)) {
                commentHelper.commentPost(Integer.parseInt(loginId), token, text, Integer.parseInt(id));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result posts nothing and passes nothing on. Request
        // 80 hands the returned Intent to DiyPurBuilderUtils.setUriData.
        if (resultCode == -1) {
            if (requestCode == 20701) {//问题
                if (!StringUtils.isEmpty(pendingId) && !StringUtils.isEmpty(pendingText)) {
                    commentHelper.commentPost(Integer.parseInt(loginId), token, pendingText, Integer.parseInt(pendingId));
                }
            } else if (requestCode == 80) {
                if (data != null) {
                    DiyPurBuilderUtils.setUriData(data);
                }
            }
        }

    }

    /**
     * 提交二级评论成功
     *
     * @param bean
     */
    @Override
    public void setPingLun(String id, CommentIdBean bean) {
        // Checks only rows 0 to 2 for one with is_today_topic 1 and, for the first match, adds a
        // local comment at the head of its comment list, built from the stored avatar, nickname
        // and pendingText, then redraws that row. If the list is shorter than a check reaches, the
        // exception from get is caught and nothing is added.
        try {
            if (dataList != null && dataList.size() > 0) {
                int isTag = 0;
                int dataNum = 0;
                if (dataList.get(0).getIs_today_topic() == 1) {
                    isTag = 1;
                    dataNum = 0;
                } else if (dataList.get(1).getIs_today_topic() == 1) {
                    isTag = 1;
                    dataNum = 1;
                } else if (dataList.get(2).getIs_today_topic() == 1) {
                    dataNum = 2;
                    isTag = 1;
                }
                if (isTag == 1) {
                    Dongtai.commentListBean commentListBean = new Dongtai.commentListBean();
                    commentListBean.setAvatar(SPUtils.getInstance("UserInfo").getString("avatar"));
                    commentListBean.setNick_name(SPUtils.getInstance("UserInfo").getString("nickname"));
                    commentListBean.setContent(pendingText);
                    dataList.get(dataNum).getComment_list().add(0, commentListBean);
                    adapter.notifyItemChanged(dataNum);
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Publishing requires a bound phone. A tap on the loading layout hides it and calls
     * NetworkUtils.openWirelessSettings().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fadongtai_iv:
                // Publishing from the floating icon requires a bound phone: is_bindPhone 0 opens
                // NewShiMingRenzhengActivity instead of FaDongTaiActivity.
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                } else {
                        startActivity(new Intent(getActivity(), FaDongTaiActivity.class));
                }
                break;
            case R.id.platform_attention_loading_view_layout:
                loadingLayout.setVisibility(View.GONE);
                NetworkUtils.openWirelessSettings();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus refuses a second register of the same subscriber, so this unregister is what
        // lets a recreated view register again in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 关注或取消
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemPrimary(View view, int position) {

        // Flips the follow state and button text before the request completes, and following also
        // hides the button. The request carries the row's user_id as an int and the position,
        // matching the parameters of setGuanzhu and setUnGuanzhu.
        if (dataList.get(position).getIs_follow() == 1) {//已关注
            dataList.get(position).setIs_follow(0);
            ((TextView) view).setText("关注");
            ((DynamicPresenter) presenter).unfollow(Integer.parseInt(loginId), token, Integer.parseInt(dataList.get(position).getUser_id()), position);
        } else {
            dataList.get(position).setIs_follow(1);
            ((TextView) view).setText("已关注");
            view.setVisibility(View.GONE);
            ((DynamicPresenter) presenter).follow(Integer.parseInt(loginId), token, Integer.parseInt(dataList.get(position).getUser_id()), position);
        }
    }

    @Override
    public void setDianZan(int position) {

    }

    @Override
    public void setUnDianZan(int position) {
    }

    @Override
    public void onItemSecondary(View view, int position) {

    }

    @Override
    public void onPositionC(int id) {

    }

    @Override
    public void onPositionE(int dataPositon) {

    }

    /**
     * Sends the vote with the option count and id; a reported success reloads the whole feed
     * through setVoteSelectSucess.
     */
    @Override
    public void onTextChanged(int num, String optionID) {
        ((DynamicPresenter) presenter).vote(Integer.parseInt(loginId), token, num, optionID);
    }

    @Override
    public void setVoteSelectSucess(boolean isSusecess) {
        // Reuses refreshData, so a vote made during a refresh is shown only by the next reload.
        if (isSusecess) {
            refreshData(refreshLayout);
        }
    }

    @Override
    public void setStringAt(int position, String path) {
    }

    @Override
    public void setTextViewAt(int num, TextView textView) {
    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
    }


    @Override
    public void onStateAction(boolean k1k2, String k3, String k4, int pos) {
    }

    @Override
    public void onDetailAction(boolean k1, String k2, String k3, String k4, String k5, String k6, int pos) {
    }

    @Override
    public void onPositionF(int position) {

    }

    @Override
    public void onPositionG(int dataPositon) {

    }

    @Override
    public void onPositionH(int dataPositon) {
    }

    /**
     * Must be set before onCreateView; refreshData, load-more and the data callbacks all read it.
     */
    public void setTopicType(int type) {
        topicType = type;
    }

    /**
     * Also given to adapter.setMode and used in the HTBean for publishing, so it has to be set
     * before onCreateView in "HThome" mode.
     */
    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Used for the "HTbanner" row built in setData and for the HTBean passed to FaDongTaiActivity.
     */
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Only read when setData builds the "HTbanner" row for page 1.
     */
    public void setHtImage(String htImage) {
        this.htImage = htImage;
    }

    public void setHtDesc(String htDesc) {
        this.htDesc = htDesc;
    }
}
