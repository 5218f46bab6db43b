/*
 * Drives a dress-up shop home screen with point and diamond balances, a banner carousel, hot
 * shops, weekly and daily hot items, category and feature entries, and a two-tab pager of item
 * lists. onCreateView reads the stored credentials, binds the views and click handlers, builds the
 * pager and asks the presenter for shop data and user info. The presenter answers through the view
 * callbacks (setShopData, setUserInfo, setDetailData, setMyShopData, setIsNew), which fill the
 * views and wire per-item click handlers. EventBus login and ShangChuanEvent events re-read the
 * credentials, and the ShangChuanEvent also reloads the shop data. A two-step first-run guide
 * highlights the points entry and then the diamond entry.
 */
package com.lannelix.moeet.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Activity.DiyChildShopActivity;
import com.lannelix.moeet.Activity.DiyTopTuiJianShopActivity;
import com.lannelix.moeet.Activity.HomeActivity;
import com.lannelix.moeet.Activity.JifenChongZhiActivity;
import com.lannelix.moeet.Activity.JifenShopActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Activity.PaiHangBangActivity;
import com.lannelix.moeet.Activity.SearchShopActivity;
import com.lannelix.moeet.Activity.ZuanShiChongZhiActivity;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.ShopUserBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Weight.GuideShopBlurHint;
import com.lannelix.moeet.Weight.GuideShopDiamondHint;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.SelectDressFilterDialog;
import com.lannelix.moeet.Weight.ShopStatusDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.ShangChuanEvent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both the shop view and the design-report view contracts, so one presenter can push
 * shop data, user info, item details and cancel results into this fragment.
 */
public class DiyFragment extends BaseFragment implements View.OnClickListener, MoeetContracts.ShopView, MoeetContracts.DesignReportView {
    @Override
    public BasePresenter initPresenter() {
        // The presenter comes from createPresenter, so it is a ShopPresenterImpl. The casts to
        // MoeetContracts.ShopPresenter and ShopPresenterImpl further down depend on this.
        return createPresenter();
    }

    /**
     * Child list fragments in tab order. Index 0 is the newest list and index 1 the followed list,
     * matching titles and the pager positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Tab captions, read by position in ShopPagerAdapter.getPageTitle. Its length has to match the
     * size of fragments.
     */
    private String[] titles = {"最新", "关注"};
    private ImageView avatarImage, rankImage;
    private LinearLayout categoryLayout, featureLayout, searchLayout, hotShopLayout, hsMoreLayout;//分类、特色
    private LinearLayout hotMoreLayout;//热销更多
    private LinearLayout hotDayMoreLayout;
    private LinearLayout hotWeekLayout;
    private LinearLayout hotDayLayout;
    private ShopStatusDialog headerView;
    private MZBannerView bannerView;
    /**
     * Raw list of banner image URL strings. BannerHolder casts each entry back to String, and its
     * size decides whether the carousel loops.
     */
    private List bannerUrls = new ArrayList<>();
    /**
     * Credentials copied from the "UserInfo" preferences. loginId falls back to "0", which the
     * click handlers treat as a guest and send to login.
     */
    private String token, loginId, equipment, openTime, isTourist, avatar;
    private TextView integralText, diamondText;
    private LinearLayout integralLayout, diamondLayout;
    private SmartRefreshLayout refreshLayout;
    private ImageView refreshButton;
    private boolean firstLoaded = false;
    private int userLevel;
    private int pageLimit = 2;
    private RelativeLayout top1Layout, top2Layout, top3Layout;
    private AppBarLayout appBarLayout;
    private ShopDataBean shopData;
    private AttentionDiyFragment newFragment, followFragment;
    /**
     * Kept as fields so the follow and avatar click handlers, created in setShopData, can read and
     * update the same list entries later.
     */
    private List<ShopUserBean> hotShopUsers;
    private List<DressUpBean> hotWeekItems, hotDayItems;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    /**
     * A second presenter, used only for the comment-reminder request, whose answer comes back
     * through setIsNew.
     */
    private ShopPresenter commentHelper;
    private View rootView;
    private Guide guideView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so every view creation pairs with one
        // registration and the subscriber methods run only while the view exists.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.activity_diy, container, false);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // "0" is the guest marker that later checks compare against. The same key and default are
        // re-read by both event handlers.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
         avatar = SPUtils.getInstance("UserInfo").getString("avatar");
        viewPager = rootView.findViewById(R.id.viewpager);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        appBarLayout = rootView.findViewById(R.id.appbar);
        tabLayout = rootView.findViewById(R.id.tablayout);
        avatarImage = rootView.findViewById(R.id.avatar_iv);
        rankImage = rootView.findViewById(R.id.bangdan_iv);
        bannerView = rootView.findViewById(R.id.banner);
        integralText = rootView.findViewById(R.id.jifen_tv);
        integralLayout = rootView.findViewById(R.id.jifen_ll);
        diamondLayout = rootView.findViewById(R.id.zuanshi_ll);
        diamondText = rootView.findViewById(R.id.zuanshi_tv);
        top1Layout = rootView.findViewById(R.id.top1_rl);
        top2Layout = rootView.findViewById(R.id.top2_rl);
        top3Layout = rootView.findViewById(R.id.top3_rl);
        categoryLayout = rootView.findViewById(R.id.ll1);
        featureLayout = rootView.findViewById(R.id.ll2);
        hotMoreLayout = rootView.findViewById(R.id.hot_more_ll);
        hsMoreLayout = rootView.findViewById(R.id.hs_more_ll);
        searchLayout = rootView.findViewById(R.id.search_ll);
        hotShopLayout = rootView.findViewById(R.id.hot_shop_ll);
        hotWeekLayout = rootView.findViewById(R.id.hot_week_ll);
        hotDayLayout = rootView.findViewById(R.id.hot_day_ll);
        refreshButton = rootView.findViewById(R.id.shuaxin);
        hotDayMoreLayout = rootView.findViewById(R.id.hot_day_more_ll);
        // Both tabs use the same fragment class and differ only by the list type set just below.
        newFragment = new AttentionDiyFragment();
        followFragment = new AttentionDiyFragment();
        newFragment.setListType("New");
        followFragment.setListType("Guanzhu");
        fragments.add(newFragment);
        fragments.add(followFragment);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads the shop header data and hands the refresh layout to
                // the visible tab's list, so that child can end the refresh animation.
                refreshData();
                ((AttentionDiyFragment) fragments.get(viewPager.getCurrentItem())).refreshDelayed(refreshLayout);
            }
        });
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean enabled = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the bar offset: 0 when fully expanded and -totalScrollRange when fully
                // collapsed.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Fraction of the bar still showing. With a range of 600 and i = -540, value = 60
                // / 600 = 0.1, so top3 stays transparent. At i = -600 it is 0 and turns white.
                // With a range of 0 the float division gives NaN, every comparison is false, and
                // all three bars stay transparent.
                double value = (i + totalScrollRange) * 1.0f / totalScrollRange;
                if (value < 0.1) {
                    top3Layout.setBackgroundColor(getResources().getColor(R.color.white));

                } else {
                    top3Layout.setBackgroundColor(getResources().getColor(R.color.transparent));

                }
                // The two upper bars turn white sooner, while 80% of the bar is still visible. For
                // example i = -150 of 600 gives 0.75.
                if (value < 0.8) {
                    top1Layout.setBackgroundColor(getResources().getColor(R.color.white));
                    top2Layout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    top1Layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    top2Layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        commentHelper = new ShopPresenter(this);
        //积分
        integralLayout.setOnClickListener(this);
        //钻石
        diamondLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        hotDayMoreLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        rootView.findViewById(R.id.fanhui_iv).setOnClickListener(this);
        rootView.findViewById(R.id.shaixuan_iv).setOnClickListener(this);
        // Uses the child fragment manager because the pages are nested fragments of this fragment.
        ShopPagerAdapter pagerAdapter = new ShopPagerAdapter(getChildFragmentManager());
        // With two pages, a limit of 2 keeps both list fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.b(0);
        viewPager.setCurrentItem(0);
        // Selecting a tab goes through selectTab, which also moves the pager to the same position.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        //头像
        avatarImage.setOnClickListener(this);
        rankImage.setOnClickListener(this);
        bannerView.setIndicatorVisible(true);
        bannerView.setIndicatorRes(R.drawable.shop_indicator_normal, R.drawable.shop_indicator_selected);
        for (int j = 0; j < categoryLayout.getChildCount(); j++) {
            // Category ids run from 1 upward in child order. The first four children get both a
            // name and an analytics event; a fifth child or later would start DiyChildShopActivity
            // with only the type extra.
            final int type = j + 1;
            categoryLayout.getChildAt(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DiyChildShopActivity.class);
                    if (type == 1) {
                        MobclickAgent.onEvent(context, "xiaozhen_taozhuang");
                        intent.putExtra("name", "套装");

                    } else if (type == 2) {
                        MobclickAgent.onEvent(context, "xiaozhen_yuanchuang");
                        intent.putExtra("name", "原创");

                    } else if (type == 3) {
                        MobclickAgent.onEvent(context, "xiaozhen_tongren");
                        intent.putExtra("name", "同人");

                    } else if (type == 4) {
                        MobclickAgent.onEvent(context, "xiaozhen_qita");
                        intent.putExtra("name", "免费装扮");

                    }
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }
        //限量装扮
        featureLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "xiaozhen_xianliang");
                // The limited-item list reuses DiyChildShopActivity with type 5. The hot-sales and
                // painter entries in onClick use types 6 and 7, so each type number picks a
                // different list there.
                Intent intent = new Intent(getContext(), DiyChildShopActivity.class);
                intent.putExtra("name", "限量装扮");
                intent.putExtra("type", 5);

                startActivity(intent);
            }
        });
        //排行榜
        featureLayout.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same ranking screen as the bangdan_iv icon handled in onClick.
                MobclickAgent.onEvent(context, "paihangbang");
                Intent intent = new Intent(getContext(), PaiHangBangActivity.class);
                startActivity(intent);
            }
        });
        //游乐商店
        featureLayout.getChildAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth feature entry opens nothing. It only shows a single-button notice,
                // and tapping the button, pressing back or touching outside closes it.
                final MultiButtonDialog dialog = MultiButtonDialog.getInstance(getContext());
                dialog.setMessageCentered(true)
                        .hideTitle()
                        .setMessageText("此项游乐店铺正在建设中\n敬请期待～")
                        .setAnimDuration(700)
                        .setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true)
                        .setPositiveText("知道了")
                        .setSingleButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        //道具商店
        featureLayout.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The third feature entry, bound after the fourth, opens the points shop.
                MobclickAgent.onEvent(context, "daojushangdian");
                Intent intent = new Intent(getContext(), JifenShopActivity.class);
                startActivity(intent);
            }
        });
        //近期热销
        hotMoreLayout.setOnClickListener(this);
        //画师
        hsMoreLayout.setOnClickListener(this);
        // Loads the header data right away. The result arrives later in setShopData.
        refreshData();
        // "0" is not empty, so guests also request user info here. A non-numeric stored loginId
        // would throw from parseInt at this point.
        if (!StringUtils.isEmpty(loginId)) {
            ((MoeetContracts.ShopPresenter) presenter).loadUserInfo(Integer.parseInt(loginId), token);
        }
        return rootView;
    }

    @Override
    public void setData(ImageTokenBean qiniuTokenBean) {
        if (qiniuTokenBean != null) {
            // A null bean is ignored and the previous values stay. The stored bean is passed to
            // the purchase dialog in setDetailData, and the token and path are saved in
            // preferences for other screens.
            this.qiniuTokenBean = qiniuTokenBean;
            this.path = qiniuTokenBean.getPath();
            this.qiniuToken = qiniuTokenBean.getToken();
            //存储qiniu相关
            SPUtils.getInstance("UserInfo").put("imageToken", qiniuToken);
            SPUtils.getInstance("UserInfo").put("imagePath", path);
        }
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // The guide runs only while the "isnewuser8" flag in the "ISNew" preferences is still true
        // (true when missing). showGuide clears it.
        if (SPUtils.getInstance("ISNew").getBoolean("isnewuser8", true)) {
            // Waits for a layout pass so the highlighted views have real positions before the
            // guide measures them.
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on the first call, so the guide starts
                            // once per firstLoad. Older platforms only offer the deprecated
                            // removal method.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            showGuide();
                        }
                    });
        }


    }

    // 新手引导：先高亮积分入口，关闭后再高亮钻石入口
    public void showGuide() {
        // First step highlights the points entry with a rounded cutout, a 5px padding and a dimmed
        // backdrop, and blocks touches outside.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(integralLayout)
                .setAlpha(150)
                .setHighTargetCorner(50)
                .setOverlayTarget(false)
                .setHighTargetPadding(5)
                .setHighTargetGraphStyle(0)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The flag is cleared only when the first step is dismissed, so quitting before
                // that shows the guide again on the next first load.
                SPUtils.getInstance("ISNew").put("isnewuser8", false);

                GuideBuilder builder = new GuideBuilder();
                // The second step uses the same highlight settings on the diamond entry and starts
                // only after the first step closes.
                builder.setTargetView(diamondLayout)
                        .setAlpha(150)
                        .setHighTargetCorner(50)
                        .setOverlayTarget(false)
                        .setHighTargetPadding(5)
                        .setHighTargetGraphStyle(0)
                        .setOutsideTouchable(false);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                builder.addComponent(new GuideShopDiamondHint());
                guideView = builder.createGuide();
                guideView.setShouldCheckLocInWindow(true);
                guideView.show(getActivity());
            }
        });

        builder.addComponent(new GuideShopBlurHint());
        // guideView holds whichever guide step was created last. The second step replaces this
        // reference when it starts.
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(getActivity());

    }

    private void selectTab(XTabLayout.Tab tab) {
        // Used from the tab listener so the pager follows the tab the user selected.
        final int position = tab.getPosition();
        tabLayout.b(position);
        viewPager.setCurrentItem(position);
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs an analytics event (except back, filter and the guest or phone-binding
        // paths) and then opens the matching screen.
        switch (v.getId()) {
            case R.id.fanhui_iv:
                getActivity().finish();
                break;
            case R.id.hot_more_ll://近期热销
            {
                MobclickAgent.onEvent(context, "xiaozhen_rexiao");
                Intent intent = new Intent(getContext(), DiyChildShopActivity.class);
                intent.putExtra("name", "近期热销");
                intent.putExtra("type", 6);
                startActivity(intent);
            }
            break;
            case R.id.hs_more_ll://画师
            {
                MobclickAgent.onEvent(context, "huashi");
                Intent intent = new Intent(getContext(), DiyChildShopActivity.class);
                intent.putExtra("name", "热门画师");
                intent.putExtra("type", 7);
                startActivity(intent);
            }
            break;
            case R.id.zuanshi_ll://钻石
            {
                MobclickAgent.onEvent(context, "xiaozhen_mengzuanchongzhi");
                Intent intent = new Intent(getContext(), ZuanShiChongZhiActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.jifen_ll://积分
            {
                MobclickAgent.onEvent(context, "xiaozhen_mengbichongzhi");
                Intent intent = new Intent(getContext(), JifenChongZhiActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.shuaxin://刷新
            {
                // Resets and reloads only the list on the visible tab, not the header data.
                MobclickAgent.onEvent(context, "xiaozhen_shuaxin");
                ((AttentionDiyFragment) fragments.get(viewPager.getCurrentItem())).resetAndRefresh(refreshLayout);
            }
            break;
            case R.id.search_ll://搜索
            {
                MobclickAgent.onEvent(context, "xiaozhen_search");
                Intent intent = new Intent(getContext(), SearchShopActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.bangdan_iv://排行榜
            {
                MobclickAgent.onEvent(context, "paihangbang");
                Intent intent = new Intent(getContext(), PaiHangBangActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.hot_day_more_ll://每日推荐
            {
                MobclickAgent.onEvent(context, "xiaozhen_meirituijian");
                Intent intent = new Intent(getContext(), DiyTopTuiJianShopActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.avatar_iv://我的店铺
            {
                // Guests go to login. Logged-in users whose stored is_bindPhone is 0 go to the
                // verification screen first, and only the rest load their own shop.
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                        Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                        context.startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(context, "myshop");
                        try {
                            // The shop is loaded through the host activity. If the host is not a
                            // HomeActivity, the cast fails and the catch shows an error toast.
                            HomeActivity activity = (HomeActivity) getActivity();
                            activity.loadMyShopInfo();
                        }catch (Exception e){
                            Toast.makeText(getActivity(),"出错了呢~请重新打开商店",Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
            break;
            case R.id.shaixuan_iv: {
                showFilterDialog();
            }
            break;
        }
    }

    /**
     * Serves the prebuilt fragments from the fragments list instead of creating new ones, so the
     * tab fragments stay the same instances that updateFilter and the refresh calls reach.
     */
    class ShopPagerAdapter extends FragmentPagerAdapter {

        public ShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_diy", "positio" + position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


    }

    @Override
    public void setShopData(ShopDataBean shopData) {
        // A null result changes nothing. Otherwise balances, hot shops, hot items, banners and
        // download info are refreshed in that order.
        if (shopData != null) {
            this.shopData = shopData;
            userLevel = shopData.getUser_level();
            integralText.setText(shopData.getIntegral() + "");
            diamondText.setText(shopData.getDiamonds() + "");
            hotShopUsers = shopData.getHot_shop();
            hotWeekItems = shopData.getHot_week();
            hotDayItems = shopData.getHot_day();
            // Fills as many fixed slots as there are entries and hides the rest. With three slots
            // and two hot shops, slot 2 is set INVISIBLE, which keeps its space in the row.
            for (int i = 0; i < hotShopLayout.getChildCount(); i++) {
                if (hotShopUsers != null && hotShopUsers.size() > i) {
                    hotShopLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    // Each hot-shop slot is a RelativeLayout whose children 1 to 4 must be the
                    // avatar, name, count and follow views in that order, or these casts fail.
                    ImageView imageView = (ImageView) ((RelativeLayout) hotShopLayout.getChildAt(i)).getChildAt(1);
                    TextView nameText = (TextView) ((RelativeLayout) hotShopLayout.getChildAt(i)).getChildAt(2);
                    TextView countText = (TextView) ((RelativeLayout) hotShopLayout.getChildAt(i)).getChildAt(3);
                    final TextView followText = (TextView) ((RelativeLayout) hotShopLayout.getChildAt(i)).getChildAt(4);
                    Glide.with(this).load(hotShopUsers.get(i).getAvatar()).into(imageView);
                    nameText.setText(hotShopUsers.get(i).getNick_name());
                    countText.setText("创作:" + hotShopUsers.get(i).getGoods_count());
                    if (hotShopUsers.get(i).getIs_follow() == 1) {
                        followText.setText("已关注");
                        followText.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
                    } else {
                        followText.setText("+ 关注");
                        followText.setBackgroundResource(R.drawable.shape_4d0eb7_bg_100);
                    }
                    //判断是不是自己
                    if (hotShopUsers.get(i).getUser_id().equals(loginId)) {
                        // The user's own shop shows no follow button.
                        followText.setVisibility(View.INVISIBLE);
                    }
                    final String userId = hotShopUsers.get(i).getUser_id();
                    // Copied into finals so each listener keeps its own slot index and user id.
                    final int position = i;
                    followText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Acts only when not yet following, so a repeated tap does nothing.
                            if (hotShopUsers.get(position).getIs_follow() != 1) {
                                if ("0".equals(loginId)) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    ((MoeetContracts.ShopPresenter) presenter).followUser(Integer.parseInt(loginId), token, Integer.parseInt(userId), 0);
                                    // The button and the list entry switch to followed right after
                                    // the request is sent, without waiting for a reply.
                                    followText.setText("已关注");
                                    followText.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
                                    hotShopUsers.get(position).setIs_follow(1);
                                }
                            }
                        }
                    });
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The avatar opens the user's own shop when the id matches loginId,
                            // otherwise the other user's shop with that id. The new-task flag is
                            // set on both intents.
                            if (loginId.equals(userId)) {
                                Intent intent = new Intent(context, MyShopActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, OtherShopActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("UserId", userId);
                                context.startActivity(intent);
                            }

                        }
                    });
                } else {
                    hotShopLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }

            // Weekly and daily hot items use the same slot-filling rule as the hot shops. A tap
            // requests the item detail, which returns through setDetailData and opens the purchase
            // dialog.
            for (int i = 0; i < hotWeekLayout.getChildCount(); i++) {
                if (hotWeekItems != null && hotWeekItems.size() > i) {
                    hotWeekLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) hotWeekLayout.getChildAt(i);
                    Glide.with(this).load(hotWeekItems.get(i).getThumb()).into(imageView);
                    final DressUpBean dressUp = hotWeekItems.get(i);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(dressUp.getId()), 0, equipment, openTime, isTourist);
                        }
                    });
                } else {
                    hotWeekLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }

            for (int i = 0; i < hotDayLayout.getChildCount(); i++) {
                if (hotDayItems != null && hotDayItems.size() > i) {
                    hotDayLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) hotDayLayout.getChildAt(i);
                    Glide.with(this).load(hotDayItems.get(i).getThumb()).into(imageView);
                    final DressUpBean dressUp = hotDayItems.get(i);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(dressUp.getId()), 0, equipment, openTime, isTourist);
                        }
                    });
                } else {
                    hotDayLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }

            // A null or empty banner list leaves the previous carousel as it is. Otherwise the URL
            // list is cleared and rebuilt before the pages are set.
            if (shopData.getBanners() != null && shopData.getBanners().size() > 0) {
                bannerUrls.clear();
                for (int i = 0; i < shopData.getBanners().size(); i++) {
                    bannerUrls.add(shopData.getBanners().get(i).getImage());
                }
                bannerView.setPages(bannerUrls, new MZHolderCreator<BannerHolder>() {

                    @Override
                    public BannerHolder createViewHolder() {
                        return new BannerHolder(bannerUrls);
                    }
                });
                // Only two or more banners loop and autoplay. A single banner stays still.
                if (bannerUrls != null && bannerUrls.size() > 1) {
                    bannerView.setCanLoop(true);
                    bannerView.start();
                } else {
                    bannerView.setCanLoop(false);
                }

            }

            // Copies the download file's png and psd values into static fields on WFApplication,
            // where other screens can read them.
            if (shopData.getFile_download() != null) {
                WFApplication.channelCode = shopData.getFile_download().getPng();
                WFApplication.channelName = shopData.getFile_download().getPsd();
            }
            // Runs only when headerView is set. It then requests my-shop data and the comment
            // reminder, which return through setMyShopData and setIsNew.
            if (headerView != null) {
                headerView.setShopData(shopData);
                ((MoeetContracts.ShopPresenter) presenter).loadMyShop(Integer.parseInt(loginId), token);
                commentHelper.loadRemind(Integer.parseInt(loginId), token, "shop_comment", equipment, openTime, isTourist);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent sent) {
        // After a login change only the credentials are re-read. The avatar field and the screen
        // data are not reloaded here.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");

    }

    @Override
    public void setIsNew(RemindBean is_new, String shopCommentKey) {
        // Shows or hides the header's new-comment tag from the reminder result.
        if (headerView != null)
            headerView.setTagVisible(is_new.getIs_new());
    }

    @Override
    public void setMyShopData(MyShopDataBean myShopData) {
        if (myShopData != null) {
            if (headerView != null)
                headerView.setMyShopData(myShopData);
        }
    }

    @Override
    public void setDetailData(DressDetailBean detailData, int purchase_type) {
        super.setDetailData(detailData, purchase_type);
        // Opens the purchase dialog for the item fetched by a hot-item tap, with the current
        // credentials and the image token bean stored in setData.
        DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, (ShopPresenterImpl) presenter, getActivity(), purchase_type, detailData, qiniuTokenBean, null);
    }

    /**
     * One holder per banner page. Every holder shares the bannerUrls list and reads the URL at its
     * bound position.
     */
    public class BannerHolder implements MZViewHolder {

        private ImageView bannerImage;

        private List banners;

        public BannerHolder(List list) {
            banners = list;
        }

        @Override
        public View createView(Context context) {
            //返回页面布局文件
            View view = View.inflate(getContext(), R.layout.item_banner_round, null);
            // The image view is kept so onBind can load into it and attach the click handler.
            bannerImage = (ImageView) view.findViewById(R.id.mz_banner_View_image);
            return view;
        }

        @Override
        public void onBind(final Context context, final int position, Object data) {
            String url = (String) banners.get(position);
            Glide.with(context).load(url).into(bannerImage);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "xiaozhen_banner");
                    // Only banners with jump type "3" navigate. The position is re-checked against
                    // shopData's banner list because the holder indexes bannerUrls.
                    if (shopData.getBanners() != null && position < shopData.getBanners().size()
                            && shopData.getBanners().get(position).getJump_type().equals("3")) {
                        String relation_id = shopData.getBanners().get(position).getRelation_id();
                        if (!StringUtils.isEmpty(relation_id)) {
                            // A non-empty relation id names a shop owner: the user's own shop when
                            // it equals loginId, otherwise that user's shop.
                            if (loginId.equals(relation_id)) {
                                Intent intent = new Intent(context, MyShopActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, OtherShopActivity.class);
                                intent.putExtra("UserId", relation_id);
                                startActivity(intent);
                            }
                        }
                    }

                }
            });
        }
    }


    /**
     * On this event the credentials are re-read and the whole shop data reloaded, and the carousel
     * restarts if it has several pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShangChuanEvent sent) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        ((MoeetContracts.ShopPresenter) presenter).loadShopData(Integer.parseInt(loginId), token, equipment, openTime, isTourist);
        if (bannerUrls != null && bannerUrls.size() > 1) {
            bannerView.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so no events reach this fragment after its view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void refreshData() {
        // Every exception from parsing loginId or starting the load is caught and dropped, so a
        // failure here leaves the current data on screen.
        try {
            ((MoeetContracts.ShopPresenter) presenter).loadShopData(Integer.parseInt(loginId), token, equipment, openTime, isTourist);
        } catch (Exception e) {


        }
    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        // Returns early on null. The avatar and the level are updated only when an avatar URL is
        // present.
        if (userInfo == null) {
            return;
        }
        if (avatarImage != null && userInfo != null && !StringUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(DiyFragment.this).load(userInfo.getAvatar()).into(avatarImage);
            if (userInfo.getIntegral_level() != null) {
                userLevel = userInfo.getIntegral_level().getLevel();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is not visible. onResume restarts it only for two
        // or more pages, the same rule used in setShopData.
        bannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerUrls != null && bannerUrls.size() > 1) {
            bannerView.start();
        }
    }

    @Override
    public void setIsCancle(boolean isCancle, int itemPosition) {
        // On a successful cancel the cached shop data's status is set to 0 and a short toast
        // shows. shopData must already have been loaded by setShopData.
        super.setIsCancle(isCancle, itemPosition);
        if (isCancle) {
            shopData.setStatus(0);
            ToastUtils.showShort("撤销成功");
        }
    }

    public void showFilterDialog() {
        final SelectDressFilterDialog dialog = SelectDressFilterDialog.getInstance(getContext());
        // Back and outside touches close the dialog. Cancel dismisses it without changing
        // anything.
        dialog.setSelectedIndex(700)
                .setBackCancelable(true)
                .setTouchOutsideCancelable(true)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The five selections are read on confirm and passed only to
                        // followFragment, so the newest tab's list keeps its current filter.
                        int category = dialog.getSelectedCategory();

                        int styleType = dialog.getStyleType();
                        int purchaseType = dialog.getPurchaseType();
                        String currency = dialog.getCurrency();
                        String source = dialog.getSource();

                        followFragment.updateFilter(category, styleType, purchaseType, currency, source);

                        dialog.dismiss();
                    }
                })
                .show();
    }

}
