/*
 * Lists recommended people and lets the user follow them. recommendPresenter, a LoginPresenter,
 * fetches the list with a size of 10 at start, on pull-to-refresh after the list is cleared, and
 * on load-more. Each answer is appended in setMyTuiJianHsList. A follow tap from the adapter goes
 * through the inherited presenter cast to DynamicContract, or opens the login screen when the
 * login id is "0".
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.DynamicPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.adapter.MyLinearLayoutManager;
import com.lannelix.moeet.adapter.TuiJianHsAdapter;
import com.lannelix.moeet.adapter.ItemStateListener;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;

public class TuiJianhsActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.LoginView, MoeetContracts.ShopView, MoeetContracts.DynamicView {


    /**
     * Read from the "UserInfo" preferences. loginId defaults to "0", which the follow handler
     * treats as not logged in.
     */
    private String token;
    private String loginId;
    private RecyclerView recyclerView;
    private MyLinearLayoutManager layoutManager;
    private TuiJianHsAdapter adapter;
    private ArrayList<TuiJianHsBean> list;
    private SmartRefreshLayout refreshLayout;
    /**
     * Separate from the inherited presenter: this one only fetches the recommendation list, while
     * follow requests use the DynamicContract presenter.
     */
    private LoginPresenter recommendPresenter;
    /**
     * Posts the spinner-finishing calls after each list update.
     */
    public Handler handler = new Handler();
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian_hs_info);
        setTitleText("你可能感兴趣的人");
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter gets this list object and setMyTuiJianHsList appends to it, so refresh
        // clears it in place instead of replacing it.
        list = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_tuijian);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Also receives loginId and this screen's class name as a string.
        adapter = new TuiJianHsAdapter(this, list, loginId, "TuiJianhsActivity");
        recyclerView.setAdapter(adapter);

        recommendPresenter = new LoginPresenter(this);
        // Every request here passes the same three arguments and no page number, and each
        // non-empty answer is appended to the rows already shown.
        recommendPresenter.getTuiJianList(Integer.parseInt(loginId),token, 10);


        adapter.setOnItemClickListener(new ItemStateListener() {
            // State changes reported by the adapter are ignored on this screen.
            @Override
            public void onStateChanged(boolean follow, String userId, String phone, int index) {

            }

            @Override
            public void onIndexChanged(int position) {
                // "0" is the stored default id, so the user is sent to LoginActivity. Otherwise
                // the adapter's index goes into the follow request, with 0 as its last argument.
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    ((MoeetContracts.DynamicContract) presenter).follow(Integer.parseInt(loginId), token, position,
                            0);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first makes the refresh answer replace the rows, because
                // setMyTuiJianHsList only appends.
                list.clear();
                adapter.notifyDataSetChanged();
                recommendPresenter.getTuiJianList(Integer.parseInt(loginId),token, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Repeats the refresh request without clearing, so its answer is added after the
                // current rows.
                recommendPresenter.getTuiJianList(Integer.parseInt(loginId),token, 10);
            }
        });

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only image_iv is handled; clicks from any other id leave the screen as it is.
            case R.id.image_iv:
                finish();
                break;
        }
    }

    /**
     * Returned from initPresenter; onIndexChanged casts presenter to DynamicContract to send
     * follows.
     */
    public MoeetContracts.DynamicContract createPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null or empty answer adds nothing, but the spinners are still finished, so neither refresh
     * nor load-more keeps spinning.
     */
    @Override
    public void setMyTuiJianHsList(ArrayList listhuiuper) {
        if (listhuiuper != null && listhuiuper.size() > 0) {
            try {
                list.addAll(listhuiuper);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
        // Posted so the spinners finish on a later main-loop pass, after the adapter update.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


}
