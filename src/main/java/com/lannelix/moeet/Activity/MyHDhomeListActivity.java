/*
 * Hosts two HDListFragment pages (type 1 and type 2) under an XTabLayout, beside a message icon
 * that carries a red dot. onCreate reads user settings from the "UserInfo" preferences, builds the
 * pages, then asks a ShopPresenter for the "posts_apply" reminder. The answer comes back through
 * setIsNew and shows or hides the dot. Tapping the icon hides the dot and opens ShenHeActivity.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Fragment.HDListFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.BlackListPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;

public class MyHDhomeListActivity extends BaseActivity  implements MoeetContracts.DesignUploadView,MoeetContracts.DesignReportView {

    public XTabLayout tabLayout;
    /**
     * The order must match the fragments list: title 0 goes with the type 1 fragment and title 1
     * with the type 2 fragment. The padding spaces are part of the shown text.
     */
    private String[] tabTitles = {"我参与的  ", "  我发起的"};

    private String token;
    private String loginId;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private RelativeLayout messageLayout;
    private RelativeLayout backLayout;
    private ImageView redDot;
    private String equipment;
    private String openTime;
    private String isTourist;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter kept by the base class is a BlackListPresenter; the reminder is loaded through
     * a separate ShopPresenter in onCreate.
     */
    public MoeetContracts.DesignCommentPresenter createPresenter() {

        return new BlackListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_my_hd_list);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // Leaves the screen empty when StringUtils.isEmpty treats the login id as blank; initViews
        // is skipped, so redDot stays null and setIsNew would throw if called.
        if(StringUtils.isEmpty(loginId)){return;}
        initViews();

        // Made only for this request and passed this activity as its view, so its result arrives
        // through setIsNew.
        new ShopPresenter(this).loadRemind(Integer.parseInt(loginId),token,"posts_apply",equipment,openTime,isTourist);
    }

    @Override
    public void setIsNew(RemindBean s, String msg) {
        // Only is_new equal to 1 shows the dot; any other value hides it.
        if (s.getIs_new() == 1){
            redDot.setVisibility(View.VISIBLE);
        }else{
            redDot.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        HDListFragment fragment1 = new HDListFragment();
        HDListFragment fragment2 = new HDListFragment();
        fragments = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        redDot = (ImageView) findViewById(R.id.hongdian_iv);
        backLayout = (RelativeLayout) findViewById(R.id.fanhui);
        tabLayout = (XTabLayout) findViewById(R.id.tablayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageLayout = (RelativeLayout) findViewById(R.id.home_fragment_message_icon);
        fragment1.setType(1);
        fragment2.setType(2);

        fragments.add(fragment1);
        fragments.add(fragment2);
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(homePagerAdapter);
        // Keeps both pages alive, so switching tabs does not rebuild either fragment.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.b(2);

        // With two pages the valid indices are 0 and 1; ViewPager clamps 2 to the last page, so
        // the screen opens on "  我发起的".
        viewPager.setCurrentItem(2);//设置当前显示标签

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
            }
        });
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redDot.setVisibility(View.GONE);
                startActivity(new Intent(context, ShenHeActivity.class));
            }
        });
    }

    /**
     * Mirrors a tab tap onto the pager so the tab strip and the visible page stay on the same
     * position.
     */
    private void selectTab(XTabLayout.Tab tab) {
        int position = tab.getPosition();
        tabLayout.b(position);
        viewPager.setCurrentItem(position);
    }


    class HomePagerAdapter extends FragmentPagerAdapter {
        private int[] counts = new int[]{};

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Hands back the prebuilt fragments rather than creating new ones; FragmentPagerAdapter
         * asks for a position only when it holds no fragment for it.
         */
        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_FunT", "positio" + position);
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
