/*
 * Shows combined search results in a list and pages in more results on demand. showSearchResult
 * stores the keyword, rebuilds dataList with one marker Dongtai for each non-empty section of the
 * SearchAllBean (users, topic, user_star, topic_list, shop_tag, in that order), then appends the
 * bean's list items. Each load-more gesture asks SearchAllPresenter for the next page, and the
 * reply comes back through setSearchAll, which appends it. Session values are read from the
 * "UserInfo" preferences when the view is created and read again on each LoginInfoEvent; the
 * EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.lannelix.moeet.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

public class SearchAllFragment extends RecommendFragment implements MoeetContracts.DesignOrderView
{
    private SearchAllPresenter searchPresenter;
    private String keyword;
    private String equipment2;
    private String openTime2;
    private String isTourist2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_platform_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.platform_recommend_listview);
        canyuLayout = (RelativeLayout) view.findViewById(R.id.platform_recommend_canyu_view_layout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.platform_recommend_refreshlayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        dataList = new ArrayList<>();

        //读取sharedpreferences中的token
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The default "0" keeps Integer.parseInt in the load-more request working when no login id
        // is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        equipment2 = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime2 = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist2 = SPUtils.getInstance("UserInfo").getString("is_tourist");

        searchPresenter = new SearchAllPresenter(this);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // keyword is only set by showSearchResult, so until a search has been shown the
                // load-more gesture sends no request.
                if (!StringUtils.isEmpty(keyword))
                {
                    isRefreshing = true;
                    // page is raised before the reply arrives: after showSearchResult sets page to
                    // 1, the first load-more requests page 2, and an empty reply makes
                    // setSearchAll step back to 1.
                    page = page+1;
                    searchPresenter.search(Integer.parseInt(loginId), token, keyword, page, keyword, equipment2,openTime2,isTourist2);
                }
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the list cannot be scrolled or tapped
                // while a page request is pending; setSearchAll clears the flag.
                if (isRefreshing) {
                    return true;
                }
                else {
                    return false;
                }
            }
        });

        //实例化布局管理器
        layoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //实例化适配器
        adapter = new SearchAllAdapter(getActivity(), dataList, loginId,"RecommendFragment" );
        // The fragment itself receives the adapter's item clicks and GuanZhu clicks through
        // handlers it inherits.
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
        // Only later requests use the re-read session values; rows already in the list are not
        // reloaded.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");

        equipment2 = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime2 = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist2 = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    @Override
    public void setSearchAll(SearchAllBean mSearchAll,String mHasMore) {
        super.setSearchAll(mSearchAll,mHasMore);
        // A non-empty page is appended after the rows already shown, so the markers and earlier
        // pages stay in place.
        if (mSearchAll != null && mSearchAll.getList() != null && mSearchAll.getList().size() > 0){
            dataList.addAll(mSearchAll.getList());
        } else {
            // The rollback happens only past page 1: an empty page-3 reply sets page back to 2 and
            // turns load-more off, which stays off until the next showSearchResult.
            if (page > 1) {
                page = page -1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Posting to the handler runs the finish calls after the current message, and only then
        // clears isRefreshing, so list touches stay blocked until the load-more indicator is
        // closed.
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
     * With a bean that has users plus three list items, dataList becomes [users marker, item,
     * item, item]. The adapter draws each marker's section from the bean passed to setSearchAll.
     * With a null bean, only the keyword changes.
     */
    public void showSearchResult(SearchAllBean searchAll,String mKeyword) {
        keyword = mKeyword;
        if (searchAll != null) {
            dataList.clear();
            // Restarting at page 1 makes the next load-more request page 2 for the new keyword.
            page = 1;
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

            if (searchAll.getList() != null && searchAll.getList().size() > 0) {
                dataList.addAll(searchAll.getList());
                // Load-more is switched back on here because an earlier search may have ended with
                // it disabled by an empty page.
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
