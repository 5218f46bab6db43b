/*
 * Shows the user's achievements as two swipeable tabs, each page a ChengJiuFragment, and marks new
 * nameplates with a red point. onCreate reads the login data from the "UserInfo" preferences,
 * wires the tab strip and the ViewPager to each other, and sends two requests. The achievement
 * request returns through setMyChengJiuData, which sets the tab titles, the page data and the
 * unclaimed-reward dots. The nameplate request returns through setIsNew. A ChengJiuEvent posted on
 * EventBus sends both requests again with freshly read credentials.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Bean.ChengJiuBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Fragment.ChengJiuFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.ChengJiuEvent;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChengJiuActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.ShopView, MoeetContracts.DesignReportView {
    private ImageView backButton;
    private ViewPager viewPager;
    /**
     * Holds the two pages in tab order, index 0 for decorate and 1 for social; the inner adapter
     * serves pages straight from this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ChengJiuPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private TextView nameplateText;
    private ChengJiuFragment decorateFragment;
    private ChengJiuFragment socialFragment;
    private String token;
    private String loginId;
    private String openTime;
    private String isTourist;
    private String equipment;

    /**
     * Default tab labels, which setMyChengJiuData overwrites with names from the server before
     * rebinding the tab strip.
     */
    private String tabTitles[] = new String[]{
            "装扮",
            "社交"
    };
    private ImageView redPointView;
    /**
     * A second presenter, separate from the base presenter, used only for the "new_nameplate"
     * remind request whose result arrives in setIsNew.
     */
    private ShopPresenter nameplateLoader;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengjiu);
        QMUIStatusBarHelper.translucent(this);
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0" so the Integer.parseInt calls below get a number when no login id is
        // stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        backButton = findViewById(R.id.fanhui_iv);
        nameplateText = findViewById(R.id.mingpai_tv);
        redPointView = findViewById(R.id.redpoint_iv);

        decorateFragment  = new ChengJiuFragment();
        socialFragment = new ChengJiuFragment();

        fragments.add(decorateFragment);
        fragments.add(socialFragment);

        pagerAdapter = new ChengJiuPagerAdapter(getSupportFragmentManager());
        // A limit of 2 covers both pages, so neither fragment is torn down when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Clears the dot on the page the user has just opened; the try block keeps a
                    // failure in the tab library from reaching the listener caller.
                    tabLayout.hideMsg(position);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backButton.setOnClickListener(this);
        nameplateText.setOnClickListener(this);

        nameplateLoader = new ShopPresenter(this);
        nameplateLoader.loadRemind(Integer.parseInt(loginId), token, "new_nameplate", equipment, openTime, isTourist);

        //成就请求
        ((MoeetContracts.ShopPresenter) presenter).loadMyChengJiu(Integer.parseInt(loginId), token);

    }

    private void selectTab(int position) {
        tabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setMyChengJiuData(final List list) {
        if (list != null) {
            // Entry 0 of the reply feeds the decorate tab and entry 1 the social tab, for both the
            // title and the fragment data.
            tabTitles[0] = ((ChengJiuBean) list.get(0)).getName();
            tabTitles[1] = ((ChengJiuBean) list.get(1)).getName();

            decorateFragment.setData2(((ChengJiuBean) list.get(0)).getData());
            socialFragment.setData2(((ChengJiuBean) list.get(1)).getData());

            // Rebinds the tab strip only after the titles are replaced, so the tabs show the
            // server names and not the defaults.
            tabLayout.setViewPager(viewPager,tabTitles);
            pagerAdapter.notifyDataSetChanged();

            List<ChengJiuBean.DataBeanX> dataBeanReceives = ((ChengJiuBean) list.get(0)).getData();
            // Walks every group and every item in it. One item with is_show 1 and is_received 0 is
            // enough to show the dot on tab 0; further matches only call showDot again.
            for (int i = 0; i < dataBeanReceives.size(); i++) {
                if (dataBeanReceives.get(i).getData().size() > 0) {
                    for (int j = 0; j < dataBeanReceives.get(i).getData().size(); j++) {
                        if (dataBeanReceives.get(i).getData().get(j).getIs_show() == 1) {
                            if (dataBeanReceives.get(i).getData().get(j).getIs_received() == 0) {
                                tabLayout.showDot(0);
                            }
                        }

                    }
                }
            }

            // Same scan for the social list, which sets the dot on tab 1.
            List<ChengJiuBean.DataBeanX> dataBeanReceives2 = ((ChengJiuBean) list.get(1)).getData();
            for (int i = 0; i < dataBeanReceives2.size(); i++) {
                if (dataBeanReceives2.get(i).getData().size() > 0) {
                    for (int j = 0; j < dataBeanReceives2.get(i).getData().size(); j++) {
                        if (dataBeanReceives2.get(i).getData().get(j).getIs_show() == 1) {
                            if (dataBeanReceives2.get(i).getData().get(j).getIs_received() == 0) {
                                tabLayout.showDot(1);
                            }
                        }

                    }
                }
            }



        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChengJiuEvent event) {
        // Reads token and login id again, in case they changed since onCreate; equipment, open
        // time and tourist flag keep their onCreate values.
        token= SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        ((MoeetContracts.ShopPresenter) presenter).loadMyChengJiu(Integer.parseInt(loginId), token);
        nameplateLoader.loadRemind(Integer.parseInt(loginId), token, "new_nameplate", equipment, openTime, isTourist);
    }

    @Override
    public void setIsNew(RemindBean bean, String nameplate) {
        super.setIsNew(bean, nameplate);
        // The point is shown only when is_new equals 1; a null bean or any other value hides it.
        if (bean != null && bean.getIs_new() == 1) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus holds no reference to this activity
        // after it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.mingpai_tv:
                MobclickAgent.onEvent(context, "chengjiu_mingpai");
                // Hides the point at once on click, without waiting for a new remind reply.
                redPointView.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(this, MyMingPaiActivity.class);
                startActivity(intent);
                break;
        }
    }

    class ChengJiuPagerAdapter extends FragmentPagerAdapter {

        public ChengJiuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in onCreate, not a new one, so data set through setData2
            // stays on the same instance.
            Log.i("fragmentposition_diy", "positio" + position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
