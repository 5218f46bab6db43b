/*
 * Shows a wallet detail screen with four tabs, each holding its own MyWalletMxFragment whose type
 * is 1 to 4 in tab order. onCreate builds the fragments and tab entries in matching index order
 * and hands both to the tab layout. It then uses the Type intent extra to pick the title and the
 * starting tab. The presenter comes from createPresenter through initPresenter.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lannelix.moeet.Fragment.MyWalletMxFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.api.TabEntity;
import com.lannelix.moeet.presenter.MessagePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;

public class MyWallet_MX_Center extends CustomTitleBarActivity implements MoeetContracts.DesignCategoryView {

    /**
     * Position i in this list, in titles and in both icon arrays must describe the same tab,
     * because setTabData pairs them by index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private CommonTabLayout tabLayout;

    private String token,loginId;
    private String type;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The loop in onCreate walks this array and reads selectIcon and unselectIcon at the same
     * index. A new title therefore needs an icon in each array and a fragment, or the loop runs
     * past the end of an array.
     */
    private String[] titles = {
            "萌币",
            "萌钻",
            "萌鱼",
            "现金",
    };

    //设置未选中图标
    private int[] unselectIcon = {
            R.mipmap.onepix,
            R.mipmap.onepix,
            R.mipmap.onepix,
            R.mipmap.onepix
    };
    //设置选中图标
    private int[] selectIcon = {
            R.mipmap.onepix,
            R.mipmap.onepix,
            R.mipmap.onepix,
            R.mipmap.onepix
    };
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingxi_center);

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");

        type = getIntent().getStringExtra("Type");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each fragment's type is its tab index plus one, the same number the Type extra uses, so
        // Type "2" opens tab 1, whose fragment has type 2.
        MyWalletMxFragment fragment0 = new MyWalletMxFragment();
        MyWalletMxFragment fragment1 = new MyWalletMxFragment();
        MyWalletMxFragment fragment2 = new MyWalletMxFragment();
        MyWalletMxFragment fragment3= new MyWalletMxFragment();

        fragment0.setType(1);
        fragment1.setType(2);
        fragment2.setType(3);
        fragment3.setType(4);

        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectIcon[i], unselectIcon[i]));
        }
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_3);
        //给tabLayout设置标题、选中图标、未选中图标和对应的Fragment
        tabLayout.setTabData(tabEntities, MyWallet_MX_Center.this, R.id.fl_change, fragments);


        //切换监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {


            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // A missing Type extra leaves type null, and the exception from equals is caught, so no
        // title is set and the tab stays where setTabData left it. Any value other than "1" to "4"
        // also sets nothing.
        try {
            if(type.equals("1")){
                setTitleText("萌币明细");
                tabLayout.setCurrentTab(0);
            }else if(type.equals("2")){
                setTitleText("萌钻明细");
                tabLayout.setCurrentTab(1);
            }else if(type.equals("3")){
                setTitleText("萌鱼明细");
                tabLayout.setCurrentTab(2);
            }else if(type.equals("4")){
                setTitleText("现金明细");
                tabLayout.setCurrentTab(3);
            }
        }catch (Exception e){

        }

    }

    /**
     * Returns a MessagePresenter bound to this view, which initPresenter hands on as the screen's
     * presenter.
     */
    public MoeetContracts.DesignSearchPresenter createPresenter() {
        return new MessagePresenter(this);
    }
}
