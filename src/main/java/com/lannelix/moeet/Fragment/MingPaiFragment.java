/*
 * Inflates a grid layout and keeps the stored login token and id current through login events
 * while its view exists; its presenter is a ShopPresenterImpl bound to this fragment as the
 * ShopView.
 */
package com.lannelix.moeet.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MingPaiFragment extends BaseFragment implements View.OnClickListener, MoeetContracts.ShopView{

    private String token;
    private String loginId;
    private GridView gridView;


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on each view creation and unregistered in onDestroyView, keeping one
        // registration per created view.
        EventBus.getDefault().register(this);
        View mainView = inflater.inflate(R.layout.fragment_mingpai, null);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Falls back to "0" when no id is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        gridView = mainView.findViewById(R.id.gridview);


        return mainView;
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent message) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this); //注销用户信息事件
    }


    /**
     * Creates the presenter that initPresenter hands back.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

}
