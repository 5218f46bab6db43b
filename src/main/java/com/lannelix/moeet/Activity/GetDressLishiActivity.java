/*
 * Shows gift history as two swipeable tabs, giving records and receiving records. Each tab holds a
 * GetDressListFragment whose setType value (1 or 2) matches the title at the same index.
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
import com.lannelix.moeet.Fragment.GetDressListFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;

public class GetDressLishiActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.ShopView {


    public XTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ImageView backIv;
    private int pageLimit = 2;
    private boolean flag = false;
    private int currentIndex = 0;
    private boolean enabled = true;
    private int pageType = 1;
    /**
     * Tab titles, matched to the fragments by index; getPageTitle assumes this array is at least
     * as long as fragments.
     */
    private String[] titles = {"赠送记录", "收礼记录"};

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_guanzhu);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        backIv = findViewById(R.id.fanhui);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragments are created and typed before the adapter is set, because the adapter reads
        // this list on its first layout.
        fragments = new ArrayList<>();
        GetDressListFragment fragment1 = new GetDressListFragment();
        GetDressListFragment fragment2 = new GetDressListFragment();
        fragment1.setType(1);
        fragment2.setType(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        LishiPagerAdapter adapter = new LishiPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's page count and titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.GRAY,Color.BLACK);

    }

    /**
     * A ShopPresenterImpl bound to this view; the base class keeps what initPresenter returns.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the fixed list of fragments: page n is fragments[n] with titles[n] as its label.
     */
    class LishiPagerAdapter extends FragmentPagerAdapter {


        public LishiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition", "positio" + position);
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
}
