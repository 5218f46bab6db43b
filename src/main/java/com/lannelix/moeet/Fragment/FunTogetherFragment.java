/*
 * Home screen that hosts six content tabs in a ViewPager linked to an XTabLayout, with header
 * icons for search, publishing, announcements, tasks and messages. Each tab selection is written
 * to the "UserInfo" preferences as "tab_selected" and logged with MobclickAgent; reselecting a tab
 * posts a CommonBarRefereshEvent carrying its index. On a MessageReadEvent, the MessagePresenter
 * fetches the unread state and reports it through setMessageReaddata, which can show the message
 * badge. The user id and token are cached from preferences and re-read on login and message
 * events, and the icons that need an account open LoginActivity while loginId is "0".
 */
package com.lannelix.moeet.Fragment;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.GongGaoActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MessageCenter;
import com.lannelix.moeet.Activity.MyLeveActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Activity.SearchActivity;
import com.lannelix.moeet.Bean.MessageReadBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MessagePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.CommonBarRefereshEvent;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.MessageReadEvent;
import com.lannelix.moeet.event.SendEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunTogetherFragment extends BaseFragment implements  View.OnClickListener,MoeetContracts.DesignCategoryView{
    private View rootView;
    public ViewPager viewPager;
    public XTabLayout tabLayout;
    private LinearLayout searchIcon;
    private ImageView publishIcon;
    private ImageView activityIcon;
    private ImageView announcementIcon;
    private ArrayList<Fragment> fragments;
    private ImageView messageBadge;
    private String token;
    private String loginId;
    private View messageRedDot;
    private View messageIcon;
    private View taskRedDot;
    private RelativeLayout taskIcon;
    /**
     * getPageTitle reads titles[position] for fragments.get(position), so both must keep the same
     * length and order.
     */
    private String[] titles={"关注","推荐","动态","Moeet","活动","灌水"};
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.home_fragment,container,false);
        EventBus.getDefault().register(this);
        token=SPUtils.getInstance("UserInfo").getString("token");
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");
        viewPager=(ViewPager)rootView.findViewById(R.id.viewpager);
        tabLayout =(XTabLayout)rootView.findViewById(R.id.tablayout);
        searchIcon=(LinearLayout)rootView.findViewById(R.id.home_fragment_search_icon);
        activityIcon=(ImageView)rootView.findViewById(R.id.huodong_iv);
        announcementIcon=(ImageView)rootView.findViewById(R.id.gonggao_iv);
        fragments=new ArrayList<>();
        messageIcon=rootView.findViewById(R.id.home_fragment_message_icon);
        taskIcon=(RelativeLayout)rootView.findViewById(R.id.home_fragment_renwu_icon);
        taskRedDot=rootView.findViewById(R.id.home_fragment_renwu_red_dot);
        messageBadge=(ImageView)rootView.findViewById(R.id.home_fragment_message_red_dot);
        publishIcon=(ImageView)rootView.findViewById(R.id.fadongtai_iv);
        messageIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        activityIcon.setOnClickListener(this);
        announcementIcon.setOnClickListener(this);
        publishIcon.setOnClickListener(this);

        // The order of the add calls below sets tab positions 0 to 5.
        AttentionFragment attentionFragment=new AttentionFragment();
        RecommendFragment recommendFragment=new RecommendFragment();
        DynamicsFragment dynamicsFragment = new DynamicsFragment();
        RecommendFragment aiMoeetFragment = new RecommendFragment();
        RecommendFragment huodongFragment = new RecommendFragment();
        RecommendFragment guanshuiFragment = new RecommendFragment();
        // Three of the four RecommendFragment instances get topic types 1, 2 and 3;
        // recommendFragment is left unset.
        aiMoeetFragment.setTopicType(1);
        huodongFragment.setTopicType(2);
        guanshuiFragment.setTopicType(3);
        dynamicsFragment.setTabType(1);
        fragments.add(attentionFragment);
        fragments.add(dynamicsFragment);
        fragments.add(recommendFragment);
        fragments.add(aiMoeetFragment);
        fragments.add(huodongFragment);
        fragments.add(guanshuiFragment);
        TabPagerAdapter adapter =new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With six pages, a limit of 5 keeps every page alive from any position, so switching tabs
        // never destroys one.
        viewPager.setOffscreenPageLimit(5);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors( 0xFF888888,0xFF000000);
        tabLayout.b(1);
        viewPager.setCurrentItem(1);
        // Written directly because the listener that normally records selections is attached only
        // afterwards.
        SPUtils.getInstance("UserInfo").put("tab_selected",""+tabLayout.getSelectedTabPosition(), true);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabSelected" + tab.getPosition());
                // The true argument makes SPUtils commit the value rather than apply it.
                SPUtils.getInstance("UserInfo").put("tab_selected",""+tab.getPosition(), true);
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabUnselected" + tab.getPosition());

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                Log.d("mTabLayout", "onTabReselected" + tab.getPosition());
                int index=tab.getPosition();
                // Tapping the current tab again reloads that page (each page listens for its index).
                EventBus.getDefault().post(new CommonBarRefereshEvent("" + index));
                selectTab(tab);
            }
        });


        messageRedDot=rootView.findViewById(R.id.home_fragment_message_red_dot);
        messageIcon=rootView.findViewById(R.id.home_fragment_message_icon);
        return rootView;
    }
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        super.setUserInfo(userInfoBean);
    }

    /**
     * Called by the SendEvent handler to return the user to position 1.
     */
    public void showRecommendTab(){
        tabLayout.b(1);
        viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageReadEvent event) {
        token=SPUtils.getInstance("UserInfo").getString("token");
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");
        ((MoeetContracts.DesignSearchPresenter) presenter).getMessageRead(Integer.parseInt(loginId),token);

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendEvent event) {
        showRecommendTab();

    };

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears down the view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token=SPUtils.getInstance("UserInfo").getString("token");
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");

    };
    private void selectTab(XTabLayout.Tab tab) {
        int index=tab.getPosition();

        if(index == 0){
            tabLayout.b(index);
            viewPager.setCurrentItem(index);
        }

        else {
            tabLayout.b(index);
            viewPager.setCurrentItem(index);
        }

        // One analytics event is sent for each of positions 0 to 4; position 5 sends none.
        if(index == 0){
            MobclickAgent.onEvent(getActivity(),"dt_guanzhu");
        }else if(index == 1){
            MobclickAgent.onEvent(getActivity(),"dt_tuijian");
        }else if(index == 2){
            MobclickAgent.onEvent(getActivity(),"dt_Moeet");
        }else if(index == 3){
            MobclickAgent.onEvent(getActivity(),"dt_huodong");
        }else if(index == 4){
            MobclickAgent.onEvent(getActivity(),"dt_guanshui");
        }

    }
    public MessagePresenter createPresenter(){
        return new MessagePresenter(this);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        private int[] tabIds = {};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);


        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_FunT","positio"+position);
            // Returns the instance built in onCreateView. FragmentPagerAdapter calls getItem only
            // when its FragmentManager holds no fragment for that position.
            Fragment newFragment = fragments.get(position);
            return newFragment;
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
    @Override
    public void onClick(View v) {
        Intent intent2;
        switch (v.getId()) {
            // Publishing first requires login, then a phone binding. SPUtils.getInt returns -1 for
            // a missing key, so only a stored 0 opens NewShiMingRenzhengActivity. Otherwise
            // FaDongTaiActivity opens with the selected tab index.
            case R.id.fadongtai_iv:
                if ("0".equals(loginId)){
                    intent2 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent2);
                }else{
                    int is_bindPhone = SPUtils.getInstance("UserInfo").getInt("is_bindPhone");
                    if(is_bindPhone==0){
                        intent2 = new Intent(context, NewShiMingRenzhengActivity.class);
                        context.startActivity(intent2);

                    }else{
                        MobclickAgent.onEvent(getActivity(), "fadongtai");
                        int selectedIndex = tabLayout.getSelectedTabPosition();
                        Intent intent=new Intent(getActivity(), FaDongTaiActivity.class);
                        intent.putExtra("index",selectedIndex);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.home_fragment_search_icon:

                MobclickAgent.onEvent(getActivity(), "dt_sousuo");
                Intent intent1 = new Intent(getContext(), SearchActivity.class);
                startActivity(intent1);
                break;
            case R.id.gonggao_iv:
                MobclickAgent.onEvent(getActivity(), "xiangguangonggao");
                intent2 = new Intent(context, GongGaoActivity.class);
                intent2.putExtra("type","gonggao");
                startActivity(intent2);
                break;
            case R.id.huodong_iv:
                if ("0".equals(loginId)){
                    intent2 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent2);
                }else{
                    MobclickAgent.onEvent(getActivity(), "dtfq_rwzx");
                    // Hidden when the task screen opens; showTaskRedDot is the only way to show it
                    // again.
                    taskRedDot.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(getContext(), MyLeveActivity.class);
                    startActivity(intent);

                }

                break;
            case R.id.home_fragment_message_icon:
                if ("0".equals(loginId)){
                    intent2 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent2);
                }else{
                    Intent intent = new Intent(getContext(), MessageCenter.class);
                    startActivity(intent);
                    // The badge is hidden when the message centre opens; setMessageReaddata can
                    // only turn it back on.
                    messageBadge.setVisibility(View.GONE);
                }
                break;
        }
    }
    /*个人消息回调*/
    @Override
    public void setPrivateMessagelist(List data) {
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }
    @Override
    public void setMessageReaddata(MessageReadBean messageReadBean) {
        // Only all_notify equal to 1 changes anything; any other value or a null bean leaves the
        // badge as it is.
        if(messageReadBean!=null&&messageReadBean.getAll_notify()==1){
            messageBadge.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Public so the host screen can show the task dot, which a tap on the activity icon hides.
     */
    public void showTaskRedDot(){
        taskRedDot.setVisibility(View.VISIBLE);

    }
}
