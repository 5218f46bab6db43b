/*
 * Shows a paged list of special-follow notifications for the stored login id, fetched through the
 * presenter and shown in a RecyclerView. onCreate requests page 1; pull-to-refresh resets the page
 * counter and empties the list before asking again, and load-more raises the counter by one. Each
 * answer comes back through setCareNotifydata. It appends to the same list object the adapter
 * holds, stops the refresh spinners and toggles the empty view. Rows with jump type "1" or "2"
 * open a shop or a post detail screen when tapped.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.CareNotifyBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝特别消息通知页面
 */

public class TeBieNotifyActivity extends CustomTitleBarActivity implements MoeetContracts.DesignPriceView {
    /**
     * Both come from the "UserInfo" preferences in onCreate. loginId falls back to "0" when no id
     * is stored, and it is parsed to an int for every list request.
     */
    private String token, loginId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest request: reset to 1 on refresh, raised by one on load-more, and
     * stepped back by setCareNotifydata when a later page comes back empty.
     */
    private int page = 1;
    private int itemCount;
    private List<CareNotifyBean> notifyList;//通知列表
    private MyRecyclerViewAdapter adapter;
    /**
     * Created during construction with that thread's looper; it posts the spinner-finishing calls
     * after the adapter update.
     */
    private Handler handler = new Handler();
    private RelativeLayout emptyView;
    /**
     * Set from the IsReceiver intent extra. A value of 1 makes back press open SplashActivity
     * instead of returning to the previous screen.
     */
    private int isReceiver;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds the FollowPresenterImpl returned from initPresenter; the list requests below cast
     * presenter to DesignSharePresenter.
     */
    public MoeetContracts.DesignSharePresenter createPresenter() {
        return new FollowPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tebie_fans);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("特别关注提醒");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stops when StringUtils.isEmpty reports the stored login id as blank. The presenter calls
        // below parse it with Integer.parseInt, and the default "0" is still passed on as a number.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        // Read only after the login check, so when onCreate returns early it stays 0 and back
        // press keeps its default behaviour.
        isReceiver = getIntent().getIntExtra("IsReceiver", 0);

        // Must run before refreshLayout and recyclerView are used below.
        initViews44();

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        // The adapter keeps this same list object, so the clear and addAll calls elsewhere change
        // what it shows once notifyDataSetChanged runs.
        notifyList = new ArrayList<>();
        itemCount = notifyList.size();
        adapter = new MyRecyclerViewAdapter(TeBieNotifyActivity.this, notifyList);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and empties the list first, so its answer replaces
                // the rows instead of extending them.
                page = 1;
                notifyList.clear();
                adapter.notifyDataSetChanged();
                ((MoeetContracts.DesignSharePresenter) presenter).getCareNotifyList(Integer.parseInt(loginId), token, page);

                // Turned back on because an empty later page switches load-more off in
                // setCareNotifydata.
                refreshlayout.setEnableLoadMore(true);
            }
        });


        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request is sent; if that page comes back empty,
                // setCareNotifydata lowers it again.
                page++;
                ((MoeetContracts.DesignSharePresenter) presenter).getCareNotifyList(Integer.parseInt(loginId), token, page);
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ((MoeetContracts.DesignSharePresenter) presenter).getCareNotifyList(Integer.parseInt(loginId), token, page);

    }

    /**
     * Handles each page answer. Example: an empty or null result for page 3 sets page back to 2
     * and disables load-more until the next refresh. An empty result for page 1 leaves both
     * unchanged. Non-empty results are appended.
     */
    @Override
    public void setCareNotifydata(List data) {
        if ((data == null) || (data.size() <= 0)) {
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            notifyList.addAll(data);
        }
        adapter.notifyDataSetChanged();

        // Both finish calls are posted, so they run on a later main-loop pass. Both are made
        // because this method cannot tell whether a refresh or a load-more asked for the data.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // Decided by the whole list, not by the last answer, so an empty later page keeps earlier
        // rows on screen.
        if (notifyList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isReceiver == 1) {
            startActivity(new Intent(context, SplashActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }

    }

    private void initViews44() {
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        emptyView = (RelativeLayout) findViewById(R.id.kongbai);
    }

    /**
     * Renders each CareNotifyBean with its time, its text and an optional jump area. It works on
     * the activity's list object, not a copy.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {

        private final List<CareNotifyBean> data;
        private final Context context;
        private SpanUtils spanUtils = new SpanUtils();

        public MyRecyclerViewAdapter(Context context, List<CareNotifyBean> data) {
            this.context = context;
            this.data = data;
        }

        //将创建ViewHolder的方法放在的adapter 中
        public NotifyViewHolder createNotifyViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_notify_tebie_message, parent, false);
            NotifyViewHolder viewHolder = new NotifyViewHolder(view);
            return viewHolder;
        }

        //绑定ViewHolder
        public void bindViewHolder(final NotifyViewHolder holder, final int position) {
            // Only "0" hides the jump area. Every other value shows it, though a tap leads
            // somewhere only for "1" and "2".
            if (data.get(position).getJump_type().equals("0")) {//0表示纯文本消息，没有跳转，
                holder.moreLayout.setVisibility(View.GONE);
            } else {
                holder.moreLayout.setVisibility(View.VISIBLE);
            }
            // The listener reads the item at the position given to this bind. Each rebind replaces
            // the holder's previous listener.
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (data.get(position).getJump_type().equals("1")) {//1=店铺页面
                        Intent intent = new Intent(context, OtherShopActivity.class);
                        // Both targets receive jump_id: under the key UserId for a shop and under
                        // id for a post.
                        intent.putExtra("UserId", data.get(position).getJump_id());
                        startActivity(intent);

                    } else if (data.get(position).getJump_type().equals("2")) {//2=动态详情页面
                        Intent intent2 = new Intent(context, DongTaiXiangQingActivity.class);
                        intent2.putExtra("id", data.get(position).getJump_id());
                        startActivity(intent2);
                    }


                }
            });

            holder.timeText.setText(data.get(position).getCreate_time());
            // Empty content leaves the TextView's current text as it is.
            if (!StringUtils.isEmpty(data.get(position).getContent())) {
                holder.contentText.setText(data.get(position).getContent());
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createNotifyViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only creates NotifyViewHolder instances.
            bindViewHolder((TeBieNotifyActivity.MyRecyclerViewAdapter.NotifyViewHolder) holder, position);
        }


        class NotifyViewHolder extends RecyclerView.ViewHolder {
            private TextView contentText;
            private RelativeLayout moreLayout;
            private TextView timeText;

            public NotifyViewHolder(View itemView) {
                super(itemView);
                contentText = (TextView) itemView.findViewById(R.id.content);
                timeText = (TextView) itemView.findViewById(R.id.time_tv);
                moreLayout = (RelativeLayout) itemView.findViewById(R.id.more_rl);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it follows refresh clears and appended pages.
            return data.size();
        }

    }

}
