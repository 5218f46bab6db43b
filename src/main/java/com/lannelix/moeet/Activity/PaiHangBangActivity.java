/*
 * Shows two ranking lists as swipeable tabs, each a PaiHangBangFragment told its list type through
 * setType. onCreate builds both fragments, wraps them in a FragmentPagerAdapter, and links the
 * pager to a SlidingTabLayout using the same title array. Tab taps go through selectTab, which
 * moves both the strip and the pager. The back icon finishes the activity.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lannelix.moeet.Fragment.PaiHangBangFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

public class PaiHangBangActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.ShopView{

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PaiHangBangFragment salesFragment,likesFragment;
    private String token, loginid;
    private ImageView backIcon;
    /**
     * Holds the fragments in tab order. Index 0 matches the first title and index 1 the second,
     * and the adapter reads both arrays by the same position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"装扮销量榜", "超赞排行榜"};


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paihangbang);
        QMUIStatusBarHelper.translucent(PaiHangBangActivity.this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginid = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        backIcon = findViewById(R.id.fanhui_iv);

        salesFragment=new PaiHangBangFragment();
        likesFragment=new PaiHangBangFragment();

        // The first tab's fragment gets type 1 and the second's gets type 2, in line with the
        // order of tabTitles.
        salesFragment.setType(1);
        likesFragment.setType(2);

        fragments.add(salesFragment);
        fragments.add(likesFragment);

        PaiHangBangPagerAdapter pagerAdapter = new PaiHangBangPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps the page that is not showing alive, so switching
        // tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Gives the tab strip the pager and the titles, so swiping and tapping stay in step.
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        backIcon.setOnClickListener(this);

    }

    /**
     * Sets the same position on both the strip and the pager, so the highlight and the shown page
     * agree.
     */
    private void selectTab(int position) {
        tabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        // Returns a ShopPresenterImpl bound to this activity, which initPresenter hands to the
        // base class.
        return new ShopPresenterImpl(this);
    }

    /**
     * Serves the prebuilt fragments from the outer list instead of creating new ones. Its count
     * and titles come from the same list and array.
     */
    class PaiHangBangPagerAdapter extends FragmentPagerAdapter {
        public PaiHangBangPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_diy", "positio" + position);
            // Returns the stored instance for the position, so the setType call made in onCreate
            // still applies.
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
        }
    }

}
