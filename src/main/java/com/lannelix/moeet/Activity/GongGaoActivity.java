/*
 * Shows a tabbed pager of list pages, each a HuoDongListFragment told which category to load. The
 * fragments list and the titles array feed the same TabPagerAdapter, and the XTabLayout is bound
 * to the ViewPager so that tab taps and swipes stay in step. Selecting or reselecting a tab calls
 * selectTab, which moves the pager to that tab's position. The back image closes the activity.
 */
package com.lannelix.moeet.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.lannelix.moeet.Fragment.HuoDongListFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GongGaoActivity extends BaseActivity implements MoeetContracts.DesignPriceView {

    // 当前选中的标签页
    private int currentTab = -1;

    // ViewPager
    public ViewPager viewPager;

    // 分页选项卡布局
    public XTabLayout tabLayout;
    // 分页标题数组
    private String[] titles = new String[]{"公告"};

    private ImageView fanhui;
    // 片段列表
    private ArrayList<Fragment> fragments;

    private HuoDongListFragment gonggaoFragment;
    private HuoDongListFragment huodongFragment;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Supplies initPresenter with a FollowPresenterImpl that reports back through the
     * DesignPriceView callbacks at the end of this class.
     */
    public MoeetContracts.DesignSharePresenter createPresenter() {
        return new FollowPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonggao_huodong);
        // 读取意图中的类型参数
        getIntent().getStringExtra("type");
        // 初始化View
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (XTabLayout) findViewById(R.id.tablayout);

        fanhui = (ImageView) findViewById(R.id.fanhui);
        fragments = new ArrayList<>();
        gonggaoFragment = new HuoDongListFragment();
        huodongFragment = new HuoDongListFragment();
        // Each fragment learns which list to show through setCategory before it goes into the
        // pager.
        gonggaoFragment.setCategory("gonggao");
        huodongFragment.setCategory("huodong");

        // Only the announcement fragment is added to the pager, matching the single entry in
        // titles.
        fragments.add(gonggaoFragment);

        // 初始化适配器
        TabPagerAdapter mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // 将适配器设置给pagerViewer
        viewPager.setAdapter(mTabPagerAdapter);
        // 将tablane设置给pager viewer
        tabLayout.setupWithViewPager(viewPager);
        // 设置tab的颜色
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        // 设置选项卡选择监听器

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabSelected" + tab.getPosition());
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabUnselected" + tab.getPosition());
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabReselected" + tab.getPosition());
                // Reselecting also runs selectTab, so tapping the current tab repeats the same
                // jump to its page.
                selectTab(tab);
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /***
     * 选项卡切换时调用
     *
     * @param tab
     * 被选择的选项卡
     */
    private void selectTab(XTabLayout.Tab tab) {

        // For every position, b is called on the tab layout with that position and the pager is
        // moved to the same page.
        if (tab.getPosition() == 0) {
            tabLayout.b(tab.getPosition());
            viewPager.setCurrentItem(tab.getPosition());
        } else {
            tabLayout.b(tab.getPosition());
            viewPager.setCurrentItem(tab.getPosition());
        }
    }


    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition", "positio" + position);

            // getItem and getCount read fragments while getPageTitle reads titles, so both must
            // have the same length and order; a fragment with no matching title would make
            // getPageTitle throw ArrayIndexOutOfBoundsException.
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

    /**
     * The DesignPriceView callbacks have empty bodies, so any fans or follow results delivered
     * here change nothing on screen.
     */
    @Override
    public void setFansdata(List data) {

    }

    @Override
    public void setGuanZhudata(List data) {

    }

    @Override
    public void setGuanzhu(int guanzhuUserId, int type) {

    }

    @Override
    public void setUnGuanzhu(int removeUserId, int type) {

    }
}
