/*
 * Shows combined search results in a list that has no paging of its own. showSearchResult stores
 * the keyword and rebuilds dataList with one marker Dongtai for each non-empty section of the
 * SearchAllBean (users, topic, user_star, topic_list, shop_tag, in that order), followed by the
 * bean's list items. setSearchAll appends a result page when one is delivered through the view
 * contract. Only the token and login id are read from the "UserInfo" preferences, at view creation
 * and again on each LoginInfoEvent received while the EventBus registration from onCreateView
 * lasts.
 */
package com.lannelix.moeet.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.SearchAllBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.SearchAllPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.MyLinearLayoutManager;
import com.lannelix.moeet.adapter.SearchAllAdapter;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchShopAllFragment extends RecommendFragment implements MoeetContracts.DesignOrderView
{
    private SearchAllPresenter searchPresenter;
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_platform_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.platform_recommend_listview);
        canyuLayout = (RelativeLayout) view.findViewById(R.id.platform_recommend_canyu_view_layout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.platform_recommend_refreshlayout);
        refreshLayout.setEnableRefresh(false);
        // Load-more starts off, and this class sets no load-more listener and never turns it on,
        // so the list normally holds only what showSearchResult puts in.
        refreshLayout.setEnableLoadMore(false);
        dataList = new ArrayList<>();

        //读取sharedpreferences中的token
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The default "0" is used when no login id has been stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        searchPresenter = new SearchAllPresenter(this);

        //实例化布局管理器
        layoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //实例化适配器
        adapter = new SearchAllAdapter(getActivity(), dataList, loginId,"SearchShopAllFragment" );
        adapter.setOnItemClickListener(this);
        adapter.setOnItemGuanZhuClickListener(this);

        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        // 给RecyclerView设置适配器
        recyclerView.setAdapter(adapter);

        actionHelper = new ShopPresenterImpl(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {

        //读取sharedpreferences中的token
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Only the token and login id are refreshed here, and rows already shown are not reloaded.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");

    }

    @Override
    public void setSearchAll(SearchAllBean mSearchAll,String mHasMore) {
        super.setSearchAll(mSearchAll,mHasMore);
        // A non-empty page is appended after the marker rows and earlier items.
        if (mSearchAll != null && mSearchAll.getList() != null && mSearchAll.getList().size() > 0){
            dataList.addAll(mSearchAll.getList());
        } else {
            // The page counter is stepped back only past page 1; for example, an empty reply with
            // page 2 sets it back to 1 and keeps load-more off.
            if (page > 1) {
                page = page -1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        // The finish calls and the clearing of isRefreshing are posted to the handler, so they run
        // after the current message has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isRefreshing = false;
            }
        });
    }

    /**
     * Unlike the other search fragment, this method leaves page unchanged. A null bean changes
     * only the keyword.
     */
    public void showSearchResult(SearchAllBean searchAll,String mKeyword) {
        keyword = mKeyword;


        if (searchAll != null) {
            dataList.clear();
            adapter.setSearchAll(searchAll);
            if (searchAll.getUsers() != null && searchAll.getUsers().size() > 0) {
                Dongtai data = new Dongtai();
                data.setType("users");
                dataList.add(data);
            }

            if (searchAll.getTopic() != null && searchAll.getTopic().size() > 0) {
                Dongtai data = new Dongtai();
                data.setType("topic");
                dataList.add(data);
            }

            if (searchAll.getUser_star() != null && searchAll.getUser_star().size() > 0) {
                Dongtai data = new Dongtai();
                data.setType("user_star");
                dataList.add(data);
            }

            if (searchAll.getTopic_list() != null && searchAll.getTopic_list().size() > 0) {
                Dongtai data = new Dongtai();
                data.setType("topic_list");
                dataList.add(data);
            }

            if (searchAll.getShop_tag() != null && searchAll.getShop_tag().size() > 0) {
                Dongtai data = new Dongtai();
                data.setType("shop_tag");
                dataList.add(data);
            }

            // A result with no list items turns load-more off; a non-empty list leaves it as it
            // was, and here it starts off.
            if (searchAll.getList() != null && searchAll.getList().size() > 0) {
                dataList.addAll(searchAll.getList());
            } else {
                refreshLayout.setEnableLoadMore(false);
            }

            // The adapter is notified once, after all markers and items have been added.
            adapter.notifyDataSetChanged();
        }
    }
}
