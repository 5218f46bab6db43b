/*
 * Shows collected dress items on two ViewPager tabs, suits at index 0 and single items at index 1,
 * and returns the items picked on the tab in view. Items passed in under "selectDress" go into one
 * list or the other, judged only by the first item's suit id, and each list is handed to its
 * fragment. setSelectedDresses replaces the list of the tab named by currentTabItem and updates
 * the confirm label. Confirm returns that tab's list under "selectDress" and finishes only when
 * the list is not empty.
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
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

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Fragment.AttentionDiy_SC_Fragment;
import com.lannelix.moeet.Fragment.AttentionDiy_TZ_SC_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏 选择操作界面
 */

public class SelectShoucangDressActivity extends BaseActivity implements MoeetContracts.ShopView{

    private String token,loginId;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    /**
     * Titles by pager position; the order must match the fragments list built in initViews, suits
     * first.
     */
    private String[] mTitleArray = {  "套装", "单品" };
    private ArrayList<Fragment> fragments;
    private ImageView backIv;
    private TextView confirmTv;
    private List<DressUpBean> singleItems;//收藏单品
    private List<DressUpBean> suitItems;//收藏套装
    /**
     * Tab index set by onTabChanged; it stays 0 until a tab event occurs, so confirm and
     * setSelectedDresses act on suits by default.
     */
    private int currentTabItem;
    private List<DressUpBean> mSelectItems;//传入的已选择项

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diy_dress_activity_shoucang);

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");

        singleItems = new ArrayList<>();
        suitItems = new ArrayList<>();
        // Only the first item decides: an empty suit id puts the whole list into singleItems,
        // otherwise all of it goes into suitItems.
        mSelectItems = (List<DressUpBean>) getIntent().getSerializableExtra("selectDress");
        if(mSelectItems != null && mSelectItems.size() > 0){
            //分拣单品 套装
            if(StringUtils.isEmpty(mSelectItems.get(0).getSuit_id())){
                //单品
                singleItems.addAll(mSelectItems);
            }else{
                suitItems.addAll(mSelectItems);
            }
        }

        // With an empty login id the views are never bound and no listeners are set.
        if (StringUtils.isEmpty(loginId)){
            return;
        }
        initViews();

        // The label shows the count over a fixed 4 for suits, so two suits read "(2/4)" before the
        // confirm word; onTabChanged uses 5 for single items.
        if(suitItems.size() > 0){
            setConfirmText("("+suitItems.size()+"/"+4+")确认");
            setConfirmColor(getResources().getColor(R.color.zise));
        }else{
            setConfirmText("确认");
            setConfirmColor(getResources().getColor(R.color.textgreyctcolor));
        }

        //确认
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the list of the tab in view is returned; with an empty list the tap does
                // nothing.
                if(currentTabItem == 0){
                    if(suitItems.size() > 0){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectDress", (Serializable) suitItems);
                        setResult(Activity.RESULT_OK,new Intent().putExtras(bundle));
                        finish();
                    }
                }else{
                    if(singleItems.size() > 0){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectDress", (Serializable) singleItems);
                        setResult(Activity.RESULT_OK,new Intent().putExtras(bundle));
                        finish();
                    }
                }
            }
        });

    }

    private void initViews(){
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (XTabLayout) findViewById(R.id.tablayout);
        backIv = (ImageView) findViewById(R.id.fanhui_iv);
        confirmTv = (TextView) findViewById(R.id.queding_tv);
        fragments = new ArrayList<>();

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The suits fragment goes first to match mTitleArray index 0 and the default
        // currentTabItem of 0.
        AttentionDiy_TZ_SC_Fragment attentionDiy_tz_sc_fragment1 = new AttentionDiy_TZ_SC_Fragment();//套装
        AttentionDiy_SC_Fragment attentionDiy_sc_fragment2 = new AttentionDiy_SC_Fragment();//单品
        // Each fragment receives the activity's current list for its kind.
        attentionDiy_sc_fragment2.setSelectedDresses(singleItems);
        attentionDiy_tz_sc_fragment1.setSelectedDresses(suitItems);
        fragments.add(attentionDiy_tz_sc_fragment1);
        fragments.add(attentionDiy_sc_fragment2);


        DressPagerAdapter mDressPagerAdapter = new DressPagerAdapter(getSupportFragmentManager());
        // An offscreen limit of 2 keeps both pages alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mDressPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tabs draw in grey 0xFF888888 and the selected tab in opaque black.
        tabLayout.setTabTextColors(0xFF888888, 0xFF000000);
        tabLayout.b(0);
        viewPager.setCurrentItem(0);
        //设置的监听
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabSelected" + tab.getPosition());
                onTabChanged(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabUnselected" + tab.getPosition());
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabReselected" + tab.getPosition());
                // Reselecting runs the same handler, so the label is recomputed even when the tab
                // does not change.
                onTabChanged(tab);
            }
        });
    }

    /**
     * Records the tab, moves the pager to it and rewrites the confirm label from that tab's list,
     * counting over 4 for suits and 5 for single items.
     */
    private void onTabChanged(XTabLayout.Tab tab){
        int currentTab = tab.getPosition();
        currentTabItem = currentTab;
        tabLayout.b(currentTab);
        viewPager.setCurrentItem(currentTab);

        if(currentTab == 0){
            //套装
            if(suitItems.size() > 0){
                setConfirmText("("+suitItems.size()+"/"+4+")确认");
                setConfirmColor(getResources().getColor(R.color.zise));
            }else{
                setConfirmText("确认");
                setConfirmColor(getResources().getColor(R.color.textgreyctcolor));
            }
        }else{
            if(singleItems.size() > 0){
                setConfirmText("("+singleItems.size()+"/"+5+")确认");
                setConfirmColor(getResources().getColor(R.color.zise));
            }else{
                setConfirmText("确认");
                setConfirmColor(getResources().getColor(R.color.textgreyctcolor));
            }
        }
    }

    /**
     * Which list is replaced depends only on currentTabItem, not on who calls; the label then
     * updates as in onTabChanged.
     */
    public void setSelectedDresses(List<DressUpBean> items){
        if(currentTabItem == 0){
            suitItems = items;
            if(suitItems.size() > 0){
                setConfirmText("("+suitItems.size()+"/"+4+")确认");
                setConfirmColor(getResources().getColor(R.color.zise));
            }else{
                setConfirmText("确认");
                setConfirmColor(getResources().getColor(R.color.textgreyctcolor));
            }
        }else{
            singleItems = items;
            if(singleItems.size() > 0){
                setConfirmText("("+singleItems.size()+"/"+5+")确认");
                setConfirmColor(getResources().getColor(R.color.zise));
            }else{
                setConfirmText("确认");
                setConfirmColor(getResources().getColor(R.color.textgreyctcolor));
            }
        }
    }

    private void setConfirmText(String text){
        confirmTv.setText(text);
    }

    private void setConfirmColor(int color){
        confirmTv.setTextColor(color);
    }

    /**
     * Serves the prebuilt fragments and titles by position, so the page count follows the size of
     * the fragments list.
     */
    class DressPagerAdapter extends FragmentPagerAdapter {

        private int[] pageIds = new int[0];
        public DressPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
            return mTitleArray[position];

        }
    }
}
