/*
 * Shows a paged list of the users tied to one post, chosen by the "posts_id" intent extra.
 * onCreate reads the token and login id from the "UserInfo" preferences, attaches an adapter that
 * shares chaoZanList, and requests page 1 in pages of 10 through
 * UserPresenter.loadChaoZanListPaged. Pull-to-refresh is turned off, so load-more is the gesture
 * that fetches further pages, each appended by setChaoZanInfo. Each row shows avatar, nickname and
 * time. Tapping the avatar opens OtherDongTaiActivity for that user, and the follow icon is
 * hidden.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.ChaoZanBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.UserPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;


public class CanYuListActivity extends CustomTitleBarActivity implements MoeetContracts.AppView{
    private String token;
    private String loginId;
    /**
     * Parsed with Integer.parseInt on every request, so it must be numeric.
     */
    private String postsId;

    /*控件* */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ChaoZanAdapter adapter;

    /**
     * The adapter holds this same list object, so changes here show after notifyDataSetChanged.
     */
    private List<ChaoZanBean> chaoZanList;
    private int pendingIndex = -1;
    /**
     * The 1-based page last requested; load-more raises it and setChaoZanInfo lowers it again on
     * an empty later page.
     */
    private int pageNo=1;
    private Handler handler;
    /**
     * The Handler is bound to the looper of the thread that constructs the activity;
     * setChaoZanInfo posts the finish calls through it.
     */
    public CanYuListActivity(){
        handler = new Handler();
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the blacklist layout, so the list and refresh layout are found by the same ids.
        setContentView(R.layout.black_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        postsId = getIntent().getStringExtra("posts_id");
        setTitleText("参与列表");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (StringUtils.isEmpty(loginId))
            return;
        // Without a post id nothing beyond the title bar is set up and no request is made.
        if (StringUtils.isEmpty(postsId)) {
            return;
        }
        initView();
        chaoZanList = new ArrayList<>();
        adapter = new ChaoZanAdapter(CanYuListActivity.this, chaoZanList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Once the adapter is attached, page 1 of the post's list is requested with a page size of
        // 10.
        recyclerView.setAdapter(adapter);
        ((UserPresenter) presenter).loadChaoZanListPaged(Integer.parseInt(loginId), token, pageNo, 10,Integer.parseInt(postsId));
        // With refresh disabled, the listener below is kept but pull-to-refresh does not trigger
        // it from this screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                chaoZanList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                ((UserPresenter) presenter).loadChaoZanListPaged(Integer.parseInt(loginId), token, pageNo, 10, Integer.parseInt(postsId));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo advances before the request; an empty result rolls it back in
                // setChaoZanInfo.
                pageNo +=1;
                ((UserPresenter) presenter).loadChaoZanListPaged(Integer.parseInt(loginId), token, pageNo, 10,Integer.parseInt(postsId));
            }
        });
    }
    /**
     * 初始化布局
     */
    private void initView() {
        recyclerView = (RecyclerView)findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.platform_recommend_refreshlayout);
    }

    @Override
    public void setChaoZanInfo(List designCommentBeanList) {
        // An empty page 1 keeps pageNo at 1; an empty later page, for example page 4, rolls it
        // back to 3 and calls setEnableLoadMore(false).
        if (designCommentBeanList != null && designCommentBeanList.size() > 0) {
            chaoZanList.addAll(designCommentBeanList);
        } else {
            if (pageNo > 1) {
                pageNo = pageNo -1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Both finish calls are posted because either a refresh or a load-more may be in progress.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The size check ignores a position past the end of the list.
     */
    @Override
    public void setRemoveSucess(int position) {
        if (chaoZanList != null && chaoZanList.size() > position) {
            chaoZanList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    private class ChaoZanAdapter extends RecyclerView.Adapter<ChaoZanAdapter.ChaoZanViewHolder> {
        private final Context context;
        private final List<ChaoZanBean> chaoZans;
        public ChaoZanAdapter(Context context, List<ChaoZanBean> chaoZans) {
            this.context = context;
            this.chaoZans = chaoZans;
        }
        @Override
        public ChaoZanViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_chaozan, parent, false);
            return new ChaoZanViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ChaoZanViewHolder holder, final int position) {
            Glide.with(context).load(chaoZans.get(position).getAvatar()).into(holder.avatarView);
            holder.timeView.setText(chaoZans.get(position).getCreate_time());
            holder.nickNameView.setText(chaoZans.get(position).getNick_name());
            // getDimension returns pixels for dp_200, truncated to int, which caps the nickname
            // width.
            holder.nickNameView.setMaxWidth((int)getResources().getDimension(R.dimen.dp_200));
            // Cleared on every bind so a recycled holder never shows text from an earlier row.
            holder.textView.setText("");
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherDongTaiActivity.class);
                    // The user id string is parsed to int for the "userId" extra, so it must be
                    // numeric.
                    intent.putExtra("userId", Integer.parseInt(chaoZans.get(position).getUser_id()));
                    startActivity(intent);
                }
            });
            // The follow icon is hidden on every row.
            holder.followView.setVisibility(View.GONE);
        }
        @Override
        public int getItemCount() {
            return chaoZans.size();
        }

        class ChaoZanViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarView;
            private TextView nickNameView;
            private TextView timeView;
            private ImageView followView;
            private TextView textView;
            public ChaoZanViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView)itemView.findViewById(R.id.avatar_iv);
                nickNameView = (TextView) itemView.findViewById(R.id.nick_name_tv);
                // The content_tv view is used as the time label and gets the create_time text.
                timeView = (TextView) itemView.findViewById(R.id.content_tv);
                followView = (ImageView) itemView.findViewById(R.id.guanzhu_tv);
                textView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }
}
