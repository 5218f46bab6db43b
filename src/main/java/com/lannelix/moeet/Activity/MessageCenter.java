/*
 * Hosts five message tabs, each backed by a fragment that the tab layout swaps into one container,
 * and puts a dot on the tabs that have unread items. On create it reads the token and login id
 * from the "UserInfo" preferences, builds the tab entries and asks a MessagePresenter for the read
 * state. setMessageReaddata then shows the dots, and selecting a tab clears its dot. Umeng
 * analytics is told when the page resumes and when it pauses.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Bean.MessageReadBean;
import com.lannelix.moeet.Fragment.AdmireFragment;
import com.lannelix.moeet.Fragment.MessageAboutMeFragment;
import com.lannelix.moeet.Fragment.MessageNotifyFragment;
import com.lannelix.moeet.Fragment.PrivateLetterFragment;
import com.lannelix.moeet.Fragment.ReplyFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MessagePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.api.TabEntity;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageCenter extends CustomTitleBarActivity implements MoeetContracts.DesignCategoryView {
    private CommonTabLayout tabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Handler handler;
    /**
     * titles, selectedIcons and unselectedIcons are indexed together by tab position, so all three
     * must keep the same length as fragments, which is five here.
     */
    private String[] titles;
    private int[] selectedIcons;
    private int[] unselectedIcons;
    private ArrayList<CustomTabEntity> tabEntities;
    private String token;
    private String loginId;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The arrays are filled in the constructor so they exist before onCreate builds the tab
     * entries. Every tab uses the same icon for its selected and unselected states.
     */
    public MessageCenter() {
        this.handler = new Handler();
        this.titles = new String[]{"点赞","评论", "@我", "私信", "通知"};
        this.selectedIcons = new int[]{R.mipmap.onepix, R.mipmap.onepix, R.mipmap.onepix, R.mipmap.onepix, R.mipmap.onepix};
        this.unselectedIcons = new int[]{R.mipmap.onepix, R.mipmap.onepix, R.mipmap.onepix, R.mipmap.onepix, R.mipmap.onepix};
        this.tabEntities = new ArrayList<CustomTabEntity>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_message_center);
         token=SPUtils.getInstance("UserInfo").getString("token");
        // A missing login id defaults to "0", which requestMessageRead parses to user id 0. A
        // stored value that is not a number would make that Integer.parseInt call throw.
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");
        this.setTitleText("消息提醒");
        this.showLeftImage();
        this.setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg1) {
                MessageCenter.this.finish();
            }
        });
        this.setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg1) {
            }
        });
        ReplyFragment mainFragment = new ReplyFragment();
        MessageAboutMeFragment libraryFragment = new MessageAboutMeFragment();
        AdmireFragment messageFragment = new AdmireFragment();
        PrivateLetterFragment mineFragment = new PrivateLetterFragment();
        MessageNotifyFragment messageNotifyFragment=new MessageNotifyFragment();
        // The order here decides which page each tab shows: 0 is AdmireFragment under the first
        // title, 1 is ReplyFragment, 2 is MessageAboutMeFragment, 3 is PrivateLetterFragment and 4
        // is MessageNotifyFragment.
        this.fragments.add(messageFragment);
        this.fragments.add(mainFragment);
        this.fragments.add(libraryFragment);
        this.fragments.add(mineFragment);
        this.fragments.add(messageNotifyFragment);
        int i = 0;
        while(i < this.titles.length) {
            this.tabEntities.add(new TabEntity(this.titles[i], this.unselectedIcons[i], this.selectedIcons[i]));
            ++i;
        }
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_3);
        // Passing the activity, the container id and the fragment list lets the tab layout add and
        // switch the fragments itself whenever a tab is chosen.
        tabLayout.setTabData(tabEntities,this,R.id.fl_change,fragments);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }
        });
        // Any exception from opening the first tab is swallowed, so onCreate still goes on to the
        // read-state request.
        try {
            tabLayout.setCurrentTab(0);
        } catch (Exception e) {
        }

        requestMessageRead();

    }

    public MoeetContracts.DesignSearchPresenter createPresenter() {
        return new MessagePresenter(this);
    }

    /**
     * Called on selection with the tab index; positions 1 to 4 pass their index to tabLayout.c,
     * and position 0 does nothing.
     */
    private void selectTab(int position) {

        // Each case removes the badge that setMessageReaddata draws with showDot on the chosen
        // tab. Tab 0 never receives a dot, so it has nothing to clear.
        switch (position) {
            case 0: {
                break;
            }
            case 1: {
                tabLayout.hideMsg(1);
                break;
            }
            case 2: {
                tabLayout.hideMsg(2);
                break;
            }
            case 3: {
                tabLayout.hideMsg(3);
                break;
            }
            case 4: {
                tabLayout.hideMsg(4);
                break;
            }
        }

    }


    @Override
    public void setPrivateMessagelist(List list) {

    }

    /**
     * The cast is needed because presenter is held as the base type; the answer comes back through
     * setMessageReaddata.
     */
    private  void requestMessageRead(){
     ((MoeetContracts.DesignSearchPresenter)presenter).getMessageRead(Integer.parseInt(loginId),token);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng's page session tracking needs these calls paired, onResume here and onPause below,
        // in the matching lifecycle callbacks.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void setMessageReaddata(MessageReadBean messageReadBean) {
        messageReadBean.getItem().getLike();
        // A flag equal to 1 marks unread items. The comment, at, letter and system flags map to
        // tabs 1 to 4, and any other value leaves the tab unmarked.
        if (messageReadBean.getItem().getComment()==1){
            tabLayout.showDot(1);
        }
        if (messageReadBean.getItem().getAt()==1){
            tabLayout.showDot(2);
        }
        if (messageReadBean.getItem().getLetter()==1){
            tabLayout.showDot(3);
        }
        if (messageReadBean.getItem().getSystem()==1){
            tabLayout.showDot(4);
        }


    }
}
