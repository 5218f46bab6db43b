/*
 * Shows three swipeable list pages under a tab strip, each page set to its "Shoucang" list mode,
 * with titles taken from tabTitles. onCreate reads the token and login id from the UserInfo
 * preferences and builds the fragments in tab order. It then hands them to the pager through the
 * inner adapter and links the tab layout to the pager. Selecting or reselecting a tab goes through
 * selectTab, which moves the pager. The back control finishes the activity, and a successful
 * result for request code 80 is passed to DiyPurBuilderUtils.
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
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.Fragment.AttentionDiyFragment;
import com.lannelix.moeet.Fragment.AttentionDiy_TZ_Fragment;
import com.lannelix.moeet.Fragment.RecommendFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;

public class ShoucangActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Titles in tab order, where index i labels fragments.get(i), so this array and the fragment
     * list must keep the same length and order.
     */
    private String[] tabTitles = {"动态", "商品", "套装"};
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private RelativeLayout backLayout;
    /**
     * Pages held by the activity and served to the pager by index; the list is filled once in
     * onCreate, before the adapter is attached.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Read in onCreate; loginId falls back to "0" when nothing is stored.
     */
    private String userToken,loginId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_shoucang);
        userToken= SPUtils.getInstance("UserInfo").getString("token");
        loginId= SPUtils.getInstance("UserInfo").getString("loginid","0");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (XTabLayout) findViewById(R.id.tablayout);
        backLayout = (RelativeLayout) findViewById(R.id.home_fragment_fanhui_icon);

        fragments = new ArrayList<>();

        backLayout.setOnClickListener(this);
        RecommendFragment fragment1 = new RecommendFragment();
        AttentionDiyFragment fragment2 = new AttentionDiyFragment();
        AttentionDiy_TZ_Fragment fragment3 = new AttentionDiy_TZ_Fragment();
        // Each page gets its "Shoucang" mode before it is added to the list, so the setting is
        // already in place when the pager first asks for it.
        fragment2.setListType("Shoucang");
        fragment1.setListType("Shoucang");
        fragment3.setType("Shoucang");
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        ShoucangPagerAdapter shoucangPagerAdapter = new ShoucangPagerAdapter(getSupportFragmentManager());
        // A limit of 3 covers both neighbours of any page, so with three pages each one stays
        // loaded once shown and swiping does not rebuild it.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(shoucangPagerAdapter);
        // Called after setAdapter so the tabs can be created from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.b(0);

        viewPager.setCurrentItem(0);
        // Unselecting only logs; selecting and reselecting both sync the pager through selectTab.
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
                selectTab(tab);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 80 that carries an Intent is forwarded;
        // anything else stops after the base class has seen it.
        if (resultCode == RESULT_OK && requestCode == 80) {
            if (data != null) {
                DiyPurBuilderUtils.setUriData(data);
            }
        }
    }

    /**
     * Moves the pager to the tapped tab's index, e.g. tapping the third tab sets page 2.
     */
    private void selectTab(XTabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 0){
            tabLayout.b(position);
            viewPager.setCurrentItem(position);
        }else {
            tabLayout.b(position);
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_fragment_fanhui_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Serves the prebuilt fragments: getItem returns the stored instance instead of creating one,
     * and getCount follows the list size.
     */
    class ShoucangPagerAdapter extends FragmentPagerAdapter {

        private int[] pageIds = {};

        public ShoucangPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_FunT","positio"+position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays within 0..2 because getCount is the fragment count, which matches
            // tabTitles.length.
            return tabTitles[position];
        }
    }
}
