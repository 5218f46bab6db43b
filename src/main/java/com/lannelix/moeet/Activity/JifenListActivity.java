/*
 * Shows the signed-in user's coin history as a paged vertical list. Page 1 is requested in
 * onCreate. Each load-more gesture increments page and requests that page. Results arrive in
 * setJifenList, which appends them to jifenList; the adapter holds that same list. An empty page
 * after the first rolls page back and turns off load-more. Pull-to-refresh is disabled.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.AdressBean;
import com.lannelix.moeet.Bean.JifenListBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;

import java.util.ArrayList;
import java.util.List;

public class JifenListActivity extends CustomTitleBarActivity implements MoeetContracts.DesignReportView {

    private RecyclerView recyclerView;
    private String token;
    private String loginId;
    private List<JifenListBean> jifenList;
    private JifenListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int position = -1;
    /**
     * The number of the most recently requested page, starting at 1.
     */
    private int page = 1;
    /**
     * Built during construction on the main thread, so posted work runs there.
     */
    private Handler handler = new Handler();

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignOrderPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("萌币明细");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When StringUtils.isEmpty reports loginId as empty, the list is never built and no request
        // is made.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        initView();
        jifenList = new ArrayList<JifenListBean>();
        adapter = new JifenListAdapter(this, jifenList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        ((MoeetContracts.DesignOrderPresenter) presenter).loadJifenList(Integer.parseInt(loginId), token, page);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off. The refresh listener below would reset page to 1 and empty the
        // list but sends no new request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                jifenList.clear();
                adapter.notifyDataSetChanged();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page 1 shown, the user pulls up, and page 2 is requested. If page 2
                // comes back empty, setJifenList sets page back to 1.
                page += 1;
                ((MoeetContracts.DesignOrderPresenter) presenter).loadJifenList(Integer.parseInt(loginId), token, page);
            }
        });


    }


    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
    }

    @Override
    public void setAdress(AdressBean addressBeans) {

    }

    @Override
    public void setChangeAdress(boolean isChanged, String id, String name, String phone, String address) {

    }


    @Override
    public void setSingInList(List singInListBeans) {

    }

    @Override
    public void setMyProps(List props) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void setUsePropSucess(boolean success, int code) {

    }

    @Override
    public void setJifenList(List allCreditList) {
        if (allCreditList != null && allCreditList.size() > 0) {
            // Appends rather than replaces, so pages accumulate in the order their responses
            // arrive. Elements are added unchecked from the raw List.
            jifenList.addAll(allCreditList);
            adapter.notifyDataSetChanged();
        } else {
            // no more pages: step back and stop further loading
            if (page > 1) {
                page -= 1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Ends whichever indicator is running, refresh or load-more, in every case including an
        // empty result. Posting runs this after the current callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private class JifenListAdapter extends RecyclerView.Adapter<JifenListAdapter.JifenViewHolder> {

        private final Context context;
        private final List<JifenListBean> items;

        public JifenListAdapter(Context context, List<JifenListBean> items) {
            this.context = context;
            // Stores the caller's list itself, so additions to jifenList show up after
            // notifyDataSetChanged.
            this.items = items;
        }

        @Override
        public JifenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public JifenViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, because RecyclerView adds the row itself.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_jifen_list, parent, false);
            JifenViewHolder vh = new JifenViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(JifenViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(JifenViewHolder holder, int position) {
            holder.typeText.setText(items.get(position).getType());
            holder.timeText.setText(items.get(position).getCreate_time());
            // The points text joins the opt value with the count.
            holder.pointsText.setText(items.get(position).getOpt() + items.get(position).getCount());

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class JifenViewHolder extends RecyclerView.ViewHolder {
            private TextView typeText;
            private TextView timeText;
            private TextView pointsText;

            public JifenViewHolder(View view) {
                super(view);
                // Looks up the three text views once per holder so binding does not search the row
                // again.
                typeText = (TextView) view.findViewById(R.id.text);
                timeText = (TextView) view.findViewById(R.id.time_tv);
                pointsText = (TextView) view.findViewById(R.id.jifen_tv);
            }
        }
    }
}
