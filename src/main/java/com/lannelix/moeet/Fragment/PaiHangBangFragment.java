/*
 * Builds a ranking screen with three swipeable pages titled by the titles array, backed by a
 * ViewPager and a SlidingTabLayout tab strip. The type field must be set through setType before
 * the view is created, because onCreateView reads it to pick the background image and the page
 * fragment class. Each page fragment receives its own sort type or period, 1 to 3. The fragment
 * also re-reads the stored token and login id whenever a LoginInfoEvent arrives, and passes
 * request-code-80 activity results on to DiyPurBuilderUtils.
 */
package com.lannelix.moeet.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaiHangBangFragment extends BaseFragment implements View.OnClickListener, MoeetContracts.ShopView {
    private ViewPager viewPager;

    /**
     * 可爱的导航栏～
     */
    private com.flyco.tablayout.SlidingTabLayout tabLayout;

    /**
     * 背景
     */
    private ImageView bgImageView;

    /**
     * Read only in onCreateView. A value of 1 builds BangDanDiyFragment pages, and any other
     * value, including the default 0 when setType was never called, builds BangDanDiyFragment2
     * pages.
     */
    private int type;//type=1密币 type=2超赞

    private String token;

    private String loginId;

    /**
     * 存放的容器
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Holds one title per page, in the same order the pages are added to fragments; getPageTitle
     * indexes it by pager position.
     */
    private String[] titles = new String[]{"日榜", "周榜", "月榜"};


    /**
     * Hands the base fragment the ShopPresenterImpl made by createPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscription lasts exactly as long
        // as the view does.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_paihangbang, null);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing login id falls back to "0".
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (com.flyco.tablayout.SlidingTabLayout) view.findViewById(R.id.tablayout);
        bgImageView = (ImageView) view.findViewById(R.id.bj_iv);

        // For example, type 1 gives pages with sort types 1, 2 and 3 in pager positions 0, 1 and
        // 2, while type 2 gives BangDanDiyFragment2 pages with periods 1, 2 and 3 in the same
        // positions.
        if (type == 1) {
            bgImageView.setImageResource(R.mipmap.mengbixiaoliangbang_bj);
            BangDanDiyFragment fragment1 = new BangDanDiyFragment();
            BangDanDiyFragment fragment2 = new BangDanDiyFragment();
            BangDanDiyFragment fragment3 = new BangDanDiyFragment();
            fragment1.setSortType(1);
            fragment2.setSortType(2);
            fragment3.setSortType(3);
            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);

        } else {
            bgImageView.setImageResource(R.mipmap.chaozanpaihangbang_bj);
            BangDanDiyFragment2 fragment1 = new BangDanDiyFragment2();
            BangDanDiyFragment2 fragment2 = new BangDanDiyFragment2();
            BangDanDiyFragment2 fragment3 = new BangDanDiyFragment2();
            fragment1.setPeriod(1);
            fragment2.setPeriod(2);
            fragment3.setPeriod(3);
            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);
        }

        // The child fragment manager keeps the page fragments nested under this fragment's
        // lifecycle.
        RankPagerAdapter rankPagerAdapter = new RankPagerAdapter(getChildFragmentManager());

        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(rankPagerAdapter);
        tabLayout.setViewPager(viewPager, titles);
        try {
            // Opens on the middle page (index 1), with the tab strip and the pager moved together.
            tabLayout.setCurrentTab(1);
            viewPager.setCurrentItem(1);
        } catch (Exception e) {
        }
        //Tab监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        return view;
    }

    /**
     * Moves both the tab strip and the pager to the same index so they stay in step.
     */
    private void selectTab(int position) {
        try {
            tabLayout.setCurrentTab(position);
            viewPager.setCurrentItem(position);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当用户登录或注销，更新token和loginId
     *
     * @param event 登录event信息
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Refreshes the cached credentials from the same "UserInfo" store that onCreateView reads.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 80 and non-null data is forwarded to
        // DiyPurBuilderUtils.setUriData.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 80) {
                if (data != null) {
                    DiyPurBuilderUtils.setUriData(data);
                }

            }
        }
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    class RankPagerAdapter extends FragmentPagerAdapter {
        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_diy", "positio" + position);
            // Returns the instance already built in onCreateView rather than creating a new page.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Must be called before onCreateView runs, because the page set is chosen only once, there.
     */
    public void setType(int type) {
        this.type = type;
    }
}
