/*
 * Shows a fans list and a following list as two swipeable pages under a tab strip, and closes when
 * the back image is tapped. onCreate builds both fragments into the fragments list, and the inner
 * pager adapter reads that list by position. It then links the tab strip to the pager and picks
 * the starting page from the "type" intent extra. Tab selection and reselection both go through
 * selectTab, which moves the pager to the tapped position. The presenter from initPresenter is a
 * FollowPresenterImpl built with this activity as its view.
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
import com.lannelix.moeet.Fragment.FansFragment;
import com.lannelix.moeet.Fragment.GuanZhuFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuanZhuActivity extends BaseActivity implements MoeetContracts.DesignPriceView {
    public ViewPager viewPager;
    public XTabLayout tabLayout;
    /**
     * Page list indexed by pager position. getItem and getCount both read it, so its order must
     * match tabTitles: fans at 0, following at 1.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Read by getPageTitle at the same index as fragments. If this array were shorter than
     * fragments, getPageTitle would throw for the extra positions.
     */
    private String[] tabTitles = {"粉丝", "关注"};
    private ImageView fanHui;
    private int i = -1;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    public MoeetContracts.DesignSharePresenter createPresenter() {
        return new FollowPresenterImpl(this);
    }
    @Override
    public void setFansdata(List list) {

    }

    @Override
    public void setGuanZhudata(List list) {
    }

    @Override
    public void setGuanzhu(int code, int user_id) {

    }

    @Override
    public void setUnGuanzhu(int code, int user_id) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_guanzhu);
        // Null when the launching intent has no such extra. The check at the end of onCreate
        // treats null like any value other than "fans".
        String type = this.getIntent().getStringExtra("type");
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        fanHui = findViewById(R.id.fanhui);
        fragments = new ArrayList<>();
        FansFragment fansFragment = new FansFragment();
        GuanZhuFragment guanZhuFragment = new GuanZhuFragment();
        fragments.add(fansFragment);
        fragments.add(guanZhuFragment);

        GuanZhuPagerAdapter adapter = new GuanZhuPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);   // 给 ViewPager 设置适配器
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so the
        // adapter has to be set on the pager before this call.
        tabLayout.setupWithViewPager(viewPager); // 将 TabLayout 和 ViewPager 关联起来。
        // 设置Tab的标题颜色
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {//添加监听
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {//  选中 Tab
                Log.d("mTabLayout", "onTabSelected" + tab.getPosition());
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {//  未选中 Tab
                Log.d("mTabLayout", "onTabUnselected" + tab.getPosition());
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {//  重复选中 Tab
                Log.d("mTabLayout", "onTabReselected" + tab.getPosition());
                // Reselecting the current tab also runs selectTab, which applies the same position
                // again.
                selectTab(tab);
            }

        });
        fanHui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Example: type "fans" opens position 0, the fans page; any other type, or no extra at
        // all, opens position 1.
        if (type != null && type.equals("fans")){
            tabLayout.b(0);
            viewPager.setCurrentItem(0);
        }else {
            tabLayout.b(1);
            viewPager.setCurrentItem(1);
        }

    }

    private void selectTab(XTabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position==0){//粉丝
            tabLayout.b(position);
            viewPager.setCurrentItem(position);
        }else {
            tabLayout.b(position);
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns the fragments built in onCreate instead of creating one per position. Count and
     * titles come from the same list and array.
     */
    class GuanZhuPagerAdapter extends FragmentPagerAdapter {

        public GuanZhuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // 核心方法，返回值就是对应于给定 position 的页面
        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition","positio"+position);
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
